/*
 * Contract for formatting a throwable, locating the log directory, listing its files, and saving a
 * throwable as a named log file.
 */
package com.alnelin.uec.handler;

import android.content.Context;

public interface CrashLogStore {
    String formatLog(Context context, Throwable throwable);

    String getLogDir(Context context);

    String[] listLogFiles(Context context);

    boolean saveLog(Context context, String logDir, String fileName, Throwable throwable);
}
