/*
 * Holds a single shared int constant with the value 1001.
 */
package com.example.a14409.overtimerecord.goods.utils;

public class Constants {
    public static final int req_code_good_catetory = 1001;
}
