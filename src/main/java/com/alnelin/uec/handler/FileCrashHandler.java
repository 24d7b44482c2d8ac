/*
 * Overrides saveLog of BaseLogHandler to write a throwable's full stack trace into fileName under
 * logDir, replacing any existing file of that name, and returns whether the write succeeded.
 */
package com.alnelin.uec.handler;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class FileCrashHandler extends BaseLogHandler {
    @Override
    public boolean saveLog(Context context, String logDir, String fileName, Throwable throwable) {
        try {
            File file = new File(logDir, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            throwable.printStackTrace(new PrintStream(byteArrayOutputStream));
            try {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
            } finally {
                // The file is closed even when the write fails; an IOException from opening,
                // writing or closing is caught below and turned into false.
                fileOutputStream.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
