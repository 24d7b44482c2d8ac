/*
 * Logging helpers plus a short toast. log attaches the stack trace when the message is a
 * Throwable, and logError always attaches it.
 */
package com.alnelin.common.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastUtils {

    public static void log(String tag, Object msg) {
        if (msg instanceof Throwable) {
            Log.d(tag, String.valueOf(msg), (Throwable) msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logError(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    public static void show(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
