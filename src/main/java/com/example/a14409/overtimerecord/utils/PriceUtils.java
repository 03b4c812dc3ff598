/*
 * Normalises user-typed price text so it can be parsed. Empty input becomes "0", a leading or
 * trailing decimal point gets a zero, and text the number parser rejects becomes "0". The TextView
 * overloads read the view's text and pass it to the String versions.
 */
package com.example.a14409.overtimerecord.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.text.DecimalFormat;

public class PriceUtils {
    /**
     * 标准化价格数字，小数点开始或结尾补0
     *
     * @param etNumber
     * @return
     */
    public static String standardNumber(TextView etNumber) {
        String str = etNumber.getText().toString();
        return standardNumber(str);
    }

    public static String standardNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        if (str.startsWith(".")) {//小数点开始补0
            str = "0" + str;
        }
        if (str.endsWith(".")) {//小数点结束补0
            str = str + "0";
        }
        try {
            // This only checks validity and discards the value, so accepted text such as "1e3" is
            // returned as typed, not reformatted.
            Float.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            str = "0";
        }
        return str;
    }

    /**
     * 标准化价格数字，小数点开始或结尾补0
     *
     * @param etNumber
     * @return
     */
    public static String standardNumber2(TextView etNumber) {
        String str = etNumber.getText().toString();
        return standardNumber2(str);
    }

    public static String standardNumber2(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        if (str.startsWith(".")) {//小数点开始补0
            str = "0" + str;
        }
        if (str.endsWith(".")) {//小数点结束补0
            str = str + "0";
        }
        // The fraction is cut, not rounded, to three digits: "1.23456" becomes "1.234", and "."
        // alone has already become "0.0" through the padding above.
        if (str.contains(".")) {
            String[] split = str.split("\\.");
            if (split[1].length() > 3) {
                str = split[0] + "." + split[1].substring(0, 3);
            }
        }
        try {
            // DecimalFormat only feeds the log line; the Double.valueOf inside it is what rejects
            // non-numeric text and resets the result to "0".
            DecimalFormat dm=new DecimalFormat("#.000");
            Log.i("snmitest","standardNumber2=="+str+"   "+dm.format(Double.valueOf(str)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            str = "0";
        }
        return str;
    }
}
