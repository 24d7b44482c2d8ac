/*
 * Contract for reporting a crash with its log files, sending saved reports, and ending the
 * process.
 */
package com.alnelin.uec.handler;

import android.content.Context;

public interface CrashHandler {
    void sendSavedReports(Context context, String logDir, String[] logFileName);

    void terminate(Context context);

    boolean reportCrash(Context context, Throwable throwable, String logDir, String[] logFileName);
}
