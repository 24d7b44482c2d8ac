package com.project.cato.utils;

import android.app.Activity;

/**
 * Theme of the title-less screens: dark status-bar icons over their transparent status bar,
 * including the vendor (MIUI/Flyme) flags.
 */
public class ActivityThemeHelper {

    public static void apply(Activity activity) {
        StatusBarUtils.setLightStatusBar(activity, true);
    }
}
