// Stand-in for Orhanobut Logger 1.12's AndroidLogTool (com.orhanobut.logger), not on any registry: writes to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public class AndroidLogTool implements LogTool {
    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void i(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void v(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void wtf(String tag, String message) {
        Log.wtf(tag, message);
    }
}
