/*
 * Sends crash reports as HTTP form posts to a URL given at construction. reportCrash posts nine
 * device and app fields plus the live throwable's stack trace and waits for the post, then deletes
 * the named log files. sendSavedReports instead posts each saved file's text without waiting and
 * deletes the files once all posts are started. postForm runs every request on its own thread and
 * signals completion through the shared static LOCK and a per-call flag. StreamUtils supplies the
 * stream copying used to read saved logs.
 */
package com.alnelin.uec.handler;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpCrashHandler implements CrashHandler {
    /**
     * Shared by all instances, so any finished post wakes every thread waiting in postForm; each
     * waits again until its own post is done.
     */
    static final Object LOCK = new Object();
    private static final String TAG = "HTTPExceptionHandler";
    /**
     * Endpoint for every post; postForm opens a new connection to it per call.
     */
    private final String url;

    public HttpCrashHandler(String url) {
        this.url = url;
    }

    /**
     * A false return from delete is ignored, so a file that cannot be removed stays without
     * notice; the catch only covers exceptions such as SecurityException.
     */
    public void deleteFiles(String dir, String[] fileNames) {
        for (String fileName : fileNames) {
            File file = new File(dir, fileName);
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts blocking, so the report has been sent or has failed before returning. The log files
     * are deleted whatever the post's outcome, and the method returns true whenever it returns.
     */
    @Override
    public boolean reportCrash(Context context, Throwable throwable, String logDir, String[] logFileName) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        String model = Build.MODEL;
        String board = Build.BOARD;
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String display = Build.DISPLAY;
        String width = String.valueOf(displayMetrics.widthPixels);
        String height = String.valueOf(displayMetrics.heightPixels);
        String density = String.valueOf(displayMetrics.density);
        String versionCode = getVersionCode(context);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        throwable.printStackTrace(new PrintStream(byteArrayOutputStream));
        // Decoded with the platform default charset, the same one PrintStream used to encode the
        // trace.
        String stackTrace = new String(byteArrayOutputStream.toByteArray());
        // Twenty entries read as ten key/value pairs, so order matters: postForm pairs index i
        // with i + 1.
        postForm(true, new String[]{"model", model, "os_brand", board, "os_version", sdkVersion, "os_display", display, "os_width", width, "os_height", height, "os_density", density, "app_name", context.getPackageName(), "app_version", versionCode, "exception_reason", stackTrace});
        deleteFiles(logDir, logFileName);
        return true;
    }

    /**
     * Posts the key/value pairs as a form on a background thread. When blocking, the caller waits
     * until the post is done; otherwise a failed post kills the process.
     */
    public void postForm(final boolean blocking, final String[] params) {
        // Set under the lock when this post is done, so a post that ends before the caller
        // waits is not missed.
        final boolean[] done = {false};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A malformed url surfaces here as MalformedURLException, an IOException, and
                    // is handled like any failed post.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(HttpCrashHandler.this.url).openConnection();
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(true);
                    StringBuilder sb = new StringBuilder();
                    // Reads key/value pairs; a trailing key without a value is skipped. Only
                    // values are encoded, so keys must already be form-safe, and a null value is
                    // sent as the text null.
                    for (int i = 0; i < params.length - 1; i += 2) {
                        String key = params[i];
                        String value = params[i + 1];
                        sb.append(key).append("=").append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                        // The separator goes only between pairs: with 20 entries the last pair is
                        // at i = 18 and 18 + 2 equals the length, so no trailing &; with an odd
                        // length such as 3, i = 0 gives 2 != 3, so the body ends in &.
                        if (i + 2 != params.length) {
                            sb.append("&");
                        }
                    }
                    try (OutputStream outputStream = httpURLConnection.getOutputStream()) {
                        outputStream.write(sb.toString().getBytes());
                    }
                    // The request goes out only when the response is asked for.
                    httpURLConnection.getResponseCode();
                    httpURLConnection.disconnect();
                    synchronized (HttpCrashHandler.LOCK) {
                        done[0] = true;
                        HttpCrashHandler.LOCK.notifyAll();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only a non-blocking post ends the process on failure; sendSavedReports posts
                    // this way, so one failed upload stops the app.
                    if (!blocking) {
                        System.exit(1);
                        Process.killProcess(Process.myPid());
                        return;
                    }
                    // A blocking post still marks itself done on failure so the waiting caller is
                    // released.
                    synchronized (HttpCrashHandler.LOCK) {
                        done[0] = true;
                        HttpCrashHandler.LOCK.notifyAll();
                    }
                }
            }
        }).start();
        // Waits on the shared lock until this post is done; an interrupt ends the wait early.
        if (blocking) {
            synchronized (LOCK) {
                try {
                    while (!done[0]) {
                        LOCK.wait();
                    }
                } catch (InterruptedException e) {
                    // The caller then continues while the post may still be running, and the
                    // interrupt status stays cleared.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the versionCode as text, or null if this package is not found, which reaches the
     * form as app_version.
     */
    public String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts one report per saved file, each with current device data and the file's text as
     * exception_reason; the posts are non-blocking, so the loop only starts threads.
     */
    @Override
    public void sendSavedReports(Context context, String logDir, String[] logFileName) {
        int length = logFileName.length;
        int i = 0;
        while (i < length) {
            String fileName = logFileName[i];
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            String model = Build.MODEL;
            String board = Build.BOARD;
            String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
            String display = Build.DISPLAY;
            String width = String.valueOf(displayMetrics.widthPixels);
            String height = String.valueOf(displayMetrics.heightPixels);
            String density = String.valueOf(displayMetrics.density);
            String versionCode = getVersionCode(context);
            // Read into memory before posting, so deleting the files after the loop does not
            // affect posts already started; an unreadable file is sent as an empty reason.
            String readFileContent = readFileContent(new File(logDir, fileName).getAbsolutePath());
            postForm(false, new String[]{"model", model, "os_brand", board, "os_version", sdkVersion, "os_display", display, "os_width", width, "os_height", height, "os_density", density, "app_name", context.getPackageName(), "app_version", versionCode, "exception_reason", readFileContent});
            i++;
        }
        deleteFiles(logDir, logFileName);
    }

    /**
     * An opening error such as a missing file gives an empty string; a read error after opening
     * still returns the text read so far, since readString ignores copyStream's result.
     */
    public String readFileContent(String path) {
        try {
            return StreamUtils.readString(new FileInputStream(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void terminate(Context context) {
        System.exit(1);
        Process.killProcess(Process.myPid());
    }

    public static class StreamUtils {
        /**
         * A null closeable counts as closed; a failed close is logged and returns false.
         */
        public static boolean closeQuietly(Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }

        /**
         * The loop body is empty: the condition closes each element in turn and stops after the
         * first failed close unless continueOnFailure is set, so with false and the second of
         * three failing, the third is never closed.
         */
        public static void closeAll(boolean continueOnFailure, Closeable... closeables) {
            int length = closeables.length;
            for (int i = 0; i < length && (closeQuietly(closeables[i]) || continueOnFailure); i++) {
            }
        }

        public static void closeAll(Closeable... closeables) {
            closeAll(true, closeables);
        }

        /**
         * Copies until read returns -1, turning a non-positive bufferSize into 4096, and returns
         * false on an IOException with the bytes copied so far left in the output.
         */
        public static boolean copyStream(InputStream inputStream, OutputStream outputStream, int bufferSize, boolean closeStreams) {
            if (bufferSize <= 0) {
                bufferSize = 4096;
            }
            byte[] buffer = new byte[bufferSize];
            try {
                try {
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            } finally {
                // Runs on success and failure alike; close errors are only logged, since closeAll
                // with no flag continues past them.
                if (closeStreams) {
                    closeAll(inputStream, outputStream);
                }
            }
        }

        public static String readString(FileInputStream fileInputStream, String charsetName) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            copyStream(fileInputStream, byteArrayOutputStream, 8192, true);
            try {
                // The charset is applied only after the whole file is read and closed; an unknown
                // name gives an empty string.
                return new String(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size(), charsetName);
            } catch (UnsupportedEncodingException e) {
                return "";
            }
        }

        public static String readString(FileInputStream fileInputStream) {
            return readString(fileInputStream, "UTF-8");
        }

        public static byte[] readBytes(InputStream inputStream) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            copyStream(inputStream, byteArrayOutputStream, 4096, true);
            return byteArrayOutputStream.toByteArray();
        }

        /**
         * Closes outputStream after writing, so the caller cannot write to it afterwards.
         */
        public static boolean writeBytes(OutputStream outputStream, byte[] bytes) {
            return copyStream(new ByteArrayInputStream(bytes), outputStream, 4096, true);
        }

        public static boolean writeString(OutputStream outputStream, String text) {
            return copyStream(new ByteArrayInputStream(text.getBytes()), outputStream, 4096, true);
        }

        public static boolean writeString(OutputStream outputStream, String text, String charsetName) {
            try {
                // An unknown charset returns false before copyStream runs, so outputStream stays
                // open in that case.
                return copyStream(new ByteArrayInputStream(text.getBytes(charsetName)), outputStream, 4096, true);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
