/*
 * Sets the status bar to a colour resource on API 21 and above, and does nothing on older
 * versions.
 */
package com.project.cato.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * Paints the status bar with a colour resource (API 21 and up).
 */
public class StatusBarColorHelper {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The window paints the status bar colour only while it draws system bar backgrounds
            // and the translucent status flag is off, so both flags are set first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
