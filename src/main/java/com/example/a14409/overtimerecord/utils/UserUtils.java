/*
 * Holds one preference key name, whose value equals its name.
 */
package com.example.a14409.overtimerecord.utils;

public class UserUtils {
    public static final String sp_buildUserInfoSuccess = "sp_buildUserInfoSuccess";
}
