/*
 * Formats an epoch-ms time as text by delegating to DateUtils.
 */
package com.example.a14409.overtimerecord.utils;

public class Utils {
    public static String getDateStr(long time, String format) {
        return DateUtils.l2s(time, format);
    }
}
