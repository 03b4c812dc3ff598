// Stand-in for the maker's login library (sign-in is not rebuilt): the VIP expiry check.
package com.snmi.login.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AppUtilsDevices {

    /** True once the date-time expire ("yyyy-MM-dd HH:mm:ss") has passed. */
    public static boolean DateTimeSP(String expire) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expire).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date-time: " + expire, e);
        }
    }
}
