/*
 * Prepares an activity window, on API 21 and above, so that its status bar color can be set later.
 */
package com.alnelin.common.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 在 super.onCreate 之前调用: 让窗口自己绘制状态栏背景, 以便之后设置状态栏颜色
     */
    public static void setup(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // Both flag changes are needed for Window.setStatusBarColor to take effect; below API
            // 21 the window is left untouched.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
