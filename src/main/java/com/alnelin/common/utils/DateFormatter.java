/*
 * Parses date strings or numeric timestamps into Date and reformats them in fixed patterns using
 * the China locale. Every string-taking method goes through parse, which returns null on blank or
 * unreadable input. In that case the formatters hand the input back unchanged and the field
 * getters return an empty string.
 */
package com.alnelin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化. 字符串参数可以是 "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
 * 或以秒(10 位以内)/毫秒为单位的时间戳
 */
public class DateFormatter {
    /**
     * Tried from longest to shortest because parse accepts a matching prefix and ignores what
     * follows, so trying "yyyy-MM-dd" first would drop the time from full strings.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String format(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    public static String formatDate(String date) {
        Date d = parse(date);
        return d == null ? date : format("yyyy-MM-dd", d);
    }

    public static String formatDateTime(String date) {
        Date d = parse(date);
        return d == null ? date : format("yyyy-MM-dd HH:mm", d);
    }

    /**
     * 月份 1-12, 无法解析时为空串
     */
    public static String getMonth(String date) {
        // Calendar.MONTH counts from 0, hence the offset of 1.
        return field(date, Calendar.MONTH, 1);
    }

    public static String getDay(String date) {
        return field(date, Calendar.DAY_OF_MONTH, 0);
    }

    private static String field(String date, int field, int offset) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return String.valueOf(calendar.get(field) + offset);
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String date) {
        if (date == null || (date = date.trim()).isEmpty()) {
            return null;
        }
        if (date.matches("\\d+")) {
            long time = Long.parseLong(date);
            // Ten digits or fewer count as seconds, so "86400" becomes 86400000 ms; longer strings
            // are taken as milliseconds. A digit string beyond the long range makes parseLong
            // throw NumberFormatException.
            return new Date(date.length() <= 10 ? time * 1000L : time);
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
