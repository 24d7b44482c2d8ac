/*
 * Debug and info log wrappers, where String.valueOf turns a null message into "null".
 */
package com.alnelin.common.utils;

import android.util.Log;

public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
