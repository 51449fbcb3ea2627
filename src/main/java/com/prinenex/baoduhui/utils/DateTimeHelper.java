/*
 * Converts between Date and text with SimpleDateFormat, creating a new formatter on each call so
 * no instance is shared between threads.
 */
package com.prinenex.baoduhui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateTimeHelper {

    /**
     * "yyyy-MM-dd" 转 Date
     */
    public static Date parseStringToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
    }

    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
