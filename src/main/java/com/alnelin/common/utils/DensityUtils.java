/*
 * Caches display metrics and converts dp to pixels. The metrics come from the application, or from
 * the system resources when no application instance exists. They load lazily on first use, and
 * refresh reloads them on demand.
 */
package com.alnelin.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.alnelin.common.CommonApplication;

public class DensityUtils {
    private static DisplayMetrics metrics;

    /**
     * 重新读取屏幕参数
     */
    public static void refresh() {
        CommonApplication app = CommonApplication.getInstance();
        metrics = (app != null ? app.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    private static DisplayMetrics metrics() {
        if (metrics == null) {
            refresh();
        }
        return metrics;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
