/*
 * Static helpers for click throttling, phone and password checks, process-name lookup, network
 * state, image URI conversion and bulk instance creation. Only isClickAllowed keeps state: the
 * elapsed-realtime time of the last accepted click, shared by every caller and guarded by the
 * class lock.
 */
package com.alnelin.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import com.alnelin.common.CommonApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * 两次有效点击的最小间隔
     */
    private static final long CLICK_INTERVAL_MS = 500L;
    /**
     * Eleven digits: a leading 1, then a digit from 3 to 9, then nine more. The anchors make the
     * whole string match.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Starts one interval in the past so the first call passes even at elapsedRealtime 0: 0 -
     * (-500) = 500, which is not below 500.
     */
    private static long lastClickTime = -CLICK_INTERVAL_MS;

    /**
     * 防止重复点击: 距上次有效点击不足 {@link #CLICK_INTERVAL_MS} 时返回 false
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        // Only accepted clicks move the timestamp, so a burst of rejected taps does not extend the
        // wait.
        lastClickTime = now;
        return true;
    }

    /**
     * 大陆手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 密码不能为空, 也不能是纯数字
     */
    public static boolean isValidPassword(String password) {
        // \d* also matches the empty string, so an empty password is rejected just like "123456",
        // while "abc123" passes.
        return password != null && !password.matches("\\d*");
    }

    /**
     * Returns the name of the listed running process whose pid is this process's pid. If none
     * matches, it falls back to Application.getProcessName on API 28 and above, and returns null
     * below that.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CommonApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 转成图片加载器可以加载的 uri, 没有 scheme 的当作文件路径
     */
    public static String toDisplayUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        return uri.getScheme() == null ? "file://" + uri.getPath() : uri.toString();
    }

    /**
     * 用无参构造器创建 {@code count} 个实例, 返回可修改的列表
     */
    public static <T> List<T> createList(Class<T> clazz, int count) {
        List<T> list = new ArrayList<>(count);
        try {
            for (int i = 0; i < count; i++) {
                list.add(clazz.newInstance());
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // The class needs an accessible no-arg constructor; a reflection failure is rethrown
            // with the class name as the message.
            throw new IllegalArgumentException(clazz.getName(), e);
        }
        return list;
    }
}
