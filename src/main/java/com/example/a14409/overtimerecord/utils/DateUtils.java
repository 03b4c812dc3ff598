/*
 * Converts between epoch milliseconds, Date objects and text in the SimpleDateFormat patterns held
 * as constants here, and also counts days, names weekdays and turns "a:b" text into a number. Each
 * call builds its own SimpleDateFormat or Calendar with the default locale and time zone, so no
 * formatter is shared between threads. The parsing helpers differ on failure. stringToDate and the
 * methods built on it fall back to the current time, and strToDateLong returns null. The
 * timestamp-to-text helpers hand back their input unchanged when it is not a number.
 */
package com.example.a14409.overtimerecord.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Pattern strings for SimpleDateFormat, where HH is the 24-hour field; FORMAT_TYPE_yyyy_MM_dd
     * and FORMAT_TYPE_DATE hold the same pattern.
     */
    public static final String FORMAT_TYPE_1 = "yyyy年MM月dd日 HH:mm:ss";
    //时间格式
    public final static String FORMAT_TYPE_yyyy_MM_dd = "yyyy-MM-dd";

    public final static String FORMAT_TYPE_Hms = "HHmmss";

    public static final String FORMAT_TYPE_DATE_YYYY = "yyyy";
    public static final String FORMAT_TYPE_DATE_MM = "MM";
    public static final String FORMAT_TYPE_DATE_DD = "dd";

    public final static String FORMAT_TYPE_DATE_3 = "yyyy/MM/dd";
    public final static String FORMAT_TYPE_H_M = "HH:mm";
    public final static String FORMAT_TYPE_H_m = "HHmm";
    public final static String FORMAT_TYPE_H_m_s = "HH:mm:ss";
    public final static String FORMAT_TYPE_H_M_2 = "HH时mm分";
    public final static String FORMAT_TYPE_DAY = "dd";
    public final static String FORMAT_TYPE_MONTH = "MM.yyyy";
    public final static String FORMAT_TYPE_DATE_2 = "yyyy年MM月dd日";
    public final static String FORMAT_TYPE_M_D = "MM月dd日";

    public final static String FORMAT_TYPE_2 = "MM/dd";
    public final static String FORMAT_TYPE_3 = "yyyy年MM月dd日HH时mm分";
    public final static String FORMAT_TYPE_5 = "dd MM.yyyy";
    public final static String FORMAT_TYPE_6 = "dd/MM yyyy";
    public final static String FORMAT_TYPE_7 = "MM.dd";
    public final static String FORMAT_TYPE_8 = "yyyy-MM-dd HH:mm";
    public final static String FORMAT_TYPE_MONTH_2 = "yyyy年MM月";
    public final static String FORMAT_TYPE_9 = "yyyy-MM-dd HH:mm:ss";
    public final static String FORMAT_TYPE_DATE = "yyyy-MM-dd";
    public final static String FORMAT_TYPE_2_1 = "MM-dd";
    public final static String FORMAT_TYPE_4 = "MM/dd-HH:mm";
    public final static String FORMAT_TYPE_DATE2 = "yyyyMMdd";


    /**
     * long转字符串
     *
     * @param time
     * @param formatType
     * @return
     */
    public static String l2s(long time, String formatType) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, and nothing here catches it.
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        return format.format(new Date(time));
    }

    /**
     * 获取当前日期
     *
     * @param format
     * @return
     */
    public static String currentTime(String format) {
        return l2s(System.currentTimeMillis(), format);
    }

    /**
     * @return
     * @描述   获得周几
     */
    public static String weekStr(long time) {
        // Calendar.getInstance uses the default time zone, so the same millisecond value can fall
        // on a different weekday on a device set to another zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        int dayNumber = c.get(Calendar.DAY_OF_WEEK);
        switch (dayNumber) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
        }
        return "";
    }

    /**
     * @return
     * @描述  将 "a:b" 形式的字符串换算为 a + b * 60，格式不符时返回0
     */
    public static int hmToLong(String hmStr) {
        // "5:" splits to a single element and gives 0, while "30:2" gives 30 + 2 * 60 = 150; a
        // part that is not an integer makes Integer.valueOf throw NumberFormatException.
        String[] hms = hmStr.split(":");
        if (hms.length != 2) {
            return 0;
        }
        return Integer.valueOf(hms[0]) + Integer.valueOf(hms[1]) * 60;
    }

    public static Date stringToDate(String strTime, String formatType) {
//        SimpleDateFormat 是java.text包中的

        try {
            SimpleDateFormat formatter = new SimpleDateFormat(formatType);
            return formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // A failed parse yields the current time rather than null, so callers cannot tell bad
            // text from "now" by the result alone.
            return new Date();
        }
    }

    /**
     * 把时间转化为指定格式的文本
     *
     * @param date
     * @param type
     */
    public static String dateToString(Date date, String type) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the pattern is invalid or the date is null, so both cases give an empty
        // string.
        return "";
    }

    /**
     * GTM时间字符串转成指定格式的字符串，解析失败时原样返回
     *
     * @param gtmString
     * @param TYPE
     * @return
     */
    public static String GTMDateToString(String gtmString, String TYPE) {

        // The pattern and Locale.US match the text Date.toString produces (English weekday and
        // month abbreviations, zone, then year), whatever the device language.
        SimpleDateFormat sFormat = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
        try {
            return new SimpleDateFormat(TYPE).format(sFormat.parse(gtmString));

        } catch (ParseException e) {
            e.printStackTrace();
            return gtmString;
        }
    }

    /*时间戳转时间2016-06-16*/
    public static String getDate(String time) {

        try {
            return l2s(Long.parseLong(time), "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Non-numeric input longer than 11 characters that contains "-", such as text in
            // "yyyy-MM-dd HH:mm" form, is cut to its first 10 characters, the date part; any other
            // input comes back as given.
            if (time.length() > 11 && time.contains("-")) {
                return time.substring(0, 10);
            } else {
                return time;
            }
        }
    }

    /**
     * 格式化时间，将不规则的时间txt转换为规定的long
     *
     * @param time       待转化时间
     * @param formatType 时间格式："yyyy-MM-dd HH:mm:ss"
     * @return time  格式化时间戳
     */
    public static Long getLongDate(String time, String formatType) {
        // Text with "-" is parsed as a date, so a parse failure returns the current time through
        // stringToDate; other text is read as a millisecond count, and text that is neither gives
        // 0.
        if (time.contains("-")) {
            Date date = stringToDate(time, formatType);
            return date.getTime();
        } else {
            try {
                return Long.parseLong(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                if (time.contains("-")) {
                    Date date = stringToDate(time, formatType);
                    return date.getTime();
                }
            }
        }
        return 0L;
    }

    /*时间戳转时间2016-06-16*/
    public static String getDateYYYYMMDD(String time) {
        // Same conversion as getDate, except that non-numeric text is always returned unchanged.
        try {
            return l2s(Long.parseLong(time), "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * Same conversion and fallback as getDateYYYYMMDD.
     */
    public static String formatDateTime(String time) {
        try {
            return l2s(Long.parseLong(time), "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return time;
        }
    }

    public static long stringToLong(String strTime, String formatType) throws ParseException {
        // A string that fails to parse yields the current time in milliseconds here, because
        // stringToDate falls back to new Date().
        Date date = stringToDate(strTime, formatType); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            return date.getTime(); // date类型转成long类型
        }
    }

    /*计算时间天 差*/
    public static int differentDaysByMillisecond(String date1, String date2, String time_format) {
        Date date1Format = strToDateLong(date1, time_format);
        Date date2Format = strToDateLong(date2, time_format);

        // Both strings must parse, because strToDateLong returns null on failure. Integer division
        // truncates toward zero: 36 hours gives 1, and the result is negative when date2 is
        // earlier. Each time's zone offset is added, so a daylight-saving change costs no day.
        TimeZone zone = TimeZone.getDefault();
        return (int) ((date2Format.getTime() + zone.getOffset(date2Format.getTime())
                - date1Format.getTime() - zone.getOffset(date1Format.getTime())) / (1000 * 3600 * 24));
    }

    /*String类型转成date类型
     * strTime time格式 strFormat 类似yyMMdd*/
    public static Date strToDateLong(String strTime, String strFormat) {
        // The ParsePosition overload returns null instead of throwing on failure, and it stops
        // where the pattern ends, so trailing text after a match is ignored.
        SimpleDateFormat formatter = new SimpleDateFormat(strFormat);
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strTime, pos);
    }

    /*
     * 计算两个时间之间的时间间隔 单位天
     * */
    public static long getDistanceTime(long time1, long time2) {
        long day = 0;

        long time;
        if (time1 < time2) {
            time = time2 - time1;
        } else {
            time = time1 - time2;
        }

        // The absolute difference is divided by the milliseconds in a day, so partial days are
        // dropped: 36 hours apart gives 1 and 23 hours gives 0, in either argument order.
        day = time / (24 * 60 * 60 * 1000);

        if (day != 0) {
            return day;
        }
        return 0;
    }
}
