/*
 * Styles the Android status bar. setLightStatusBar, on API 23 and above, makes the bar transparent
 * and chooses dark or light icons, then repeats that icon choice through Xiaomi or Meizu window
 * flags found by reflection. setTransparentStatusBar lays content behind a transparent or
 * translucent bar depending on the API level. The brand flags are fixed from Build.BRAND when the
 * class loads. A static block reads two system properties through the hidden SystemProperties.get
 * method and keeps null when they are empty or unreadable.
 */
package com.project.cato.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnelin.common.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Implemented the style of the top status bar : transparent transparent color deep light dark
 */

public class StatusBarUtils {
    /**
     * Exact, case-sensitive match on Build.BRAND; these two flags decide which vendor branch
     * applyVendorDarkIcons takes.
     */
    private static final boolean isXiaomi = "Xiaomi".equals(android.os.Build.BRAND);
    private static final boolean isMeizu = "Meizu".equals(android.os.Build.BRAND);
    private static String miuiVersion;
    private static String mainKeysProperty;

    public static final String XIAOMI_BRAND = "Xiaomi";
    public static final String MEIZU_BRAND = "Meizu";

    static {
        // Below API 19 nothing is read and both properties stay null.
        int version = Build.VERSION.SDK_INT;
        try {
            if (version >= 19) {
                Class<?> classType = Class.forName("android.os.SystemProperties");
                // SystemProperties.get is static, so the receiver passed to invoke is ignored; the
                // two calls below behave alike whether given the class or null.
                Method getMethod = classType.getDeclaredMethod("get", new Class<?>[]{String.class});
                getMethod.setAccessible(true);
                if (isXiaomi) {
                    try {
                        miuiVersion = (String) getMethod.invoke(classType, "ro.miui.ui.version.name");
                        // An empty property counts as absent.
                        if (TextUtils.isEmpty(miuiVersion)) {
                            miuiVersion = null;
                        }
                    } catch (Exception e) {
                        miuiVersion = null;
                    }
                }
                mainKeysProperty = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            }
        } catch (Throwable e) {
            // Any failure, such as the class or method not existing, leaves mainKeysProperty null;
            // miuiVersion keeps whatever was set before the failure, null by default.
            mainKeysProperty = null;
        }
    }

    /**
     * Set status bar icon and font is dark or discolored
     *
     * @param dark     is dark
     * @param activity Activity
     */
    private static void applyVendorDarkIcons(boolean dark, Activity activity) {
        if (isXiaomi) {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

                // setExtraFlags takes a value and a mask; passing the flag as the mask, with
                // either the flag or 0 as the value, sets or clears only that bit.
                extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
                ToastUtils.logError("SBTM", e);
            }
        } else if (isMeizu) {
            try {
                if (activity == null) return;
                Window win = activity.getWindow();
                WindowManager.LayoutParams lp = win.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so it is read with a null receiver, while
                // meizuFlags is read from this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Dark sets the bit and light clears it, leaving the other Meizu flags intact;
                // setAttributes then applies the changed attributes to the window.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                win.setAttributes(lp);
            } catch (Exception e) {
                ToastUtils.logError("SBTM", e);
            }
        }
    }

    /**
     * Set status bar icon and font as dark or discoloration
     *
     * @param dark     is dark
     * @param activity Activity
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // On API levels below 23 this method does nothing.
        int version = Build.VERSION.SDK_INT;
        //6.0
        if (version >= 23) {
            Window window = activity.getWindow();
            //Clear the translucent status and navigation bars
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            //Lay the content out behind the status bar; the light status bar flag turns its icons dark

            //Light icons
            if (!dark) {
                // Both branches replace the whole visibility value, so any other system UI flags
                // set earlier are dropped.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                //Dark icons
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // setStatusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and the translucent status flag is cleared, which is why those flags were cleared
            // first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // Runs after the standard flags, so on Xiaomi and Meizu both mechanisms apply the same
            // icon choice.
            applyVendorDarkIcons(dark, activity);
        }
    }


    /**
     * Set transparent status bar
     *
     * @param activity Activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        int version = Build.VERSION.SDK_INT;
        // API 23 and above gets a transparent bar with dark icons, 21 to 22 a transparent bar with
        // default icons, and 19 to 20 a translucent bar; below 19 nothing changes.
        if (version >= 19) {
            //5.0
            if (version >= 21) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(
                        version >= 23 ?
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //4.4
                Window window = activity.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // ORs in the translucent flag so the window flags already set stay set.
                params.flags = params.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(params);
            }
        }
    }
}
