// Stand-in for the maker's login library (sign-in is not rebuilt): the login state, kept in the
// app's preferences.
package com.snmi.login.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPUtils {
    static final String FILE_NAME = "login_info";
    private static final String KEY_USER_SUCCESS = "user_success";
    private static final String KEY_VIP_EXPIRE = "vip_expire";
    private static final String KEY_IS_VIP = "is_vip";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getUserSuccess(Context context) {
        return prefs(context).getBoolean(KEY_USER_SUCCESS, false);
    }

    public static void setUserSuccess(Context context, boolean success) {
        prefs(context).edit().putBoolean(KEY_USER_SUCCESS, success).apply();
    }

    public static void setUserLogin(Context context, String userId, String token, String phone,
                                    String nickname, String vipExpire) {
        prefs(context).edit().putString("user_id", userId).putString("token", token)
                .putString("phone", phone).putString("nickname", nickname)
                .putString(KEY_VIP_EXPIRE, vipExpire).apply();
    }

    /** The VIP expiry as "yyyy-MM-dd HH:mm:ss", or "" when none is stored. */
    public static String getVipExpire(Context context) {
        return prefs(context).getString(KEY_VIP_EXPIRE, "");
    }

    public static void setIsVip(Context context, boolean isVip) {
        prefs(context).edit().putBoolean(KEY_IS_VIP, isVip).apply();
    }
}
