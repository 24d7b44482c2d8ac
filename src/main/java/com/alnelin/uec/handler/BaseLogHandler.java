/*
 * Supplies the shared parts of crash-log storage: a throwable is formatted as its full stack
 * trace, and logs live in a crash folder under the app's files directory. getLogDir creates that
 * folder on demand, and listLogFiles relies on it.
 */
package com.alnelin.uec.handler;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃日志存放在 files/crash 目录下, 如何保存由子类决定
 */
public abstract class BaseLogHandler implements CrashLogStore {

    @Override
    public String formatLog(Context context, Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace also writes the causes and suppressed exceptions, not only the top
        // frame.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    @Override
    public String getLogDir(Context context) {
        File dir = new File(context.getFilesDir(), "crash");
        // The result of mkdirs is ignored, so the path is returned even when the folder already
        // exists or cannot be created.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override
    public String[] listLogFiles(Context context) {
        String[] names = new File(getLogDir(context)).list();
        // File.list gives null when the folder is missing or unreadable, so callers get an empty
        // array instead.
        return names != null ? names : new String[0];
    }
}
