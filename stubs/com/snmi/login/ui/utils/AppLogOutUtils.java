// Stand-in for the maker's login library (sign-in is not rebuilt): logging out forgets the
// stored login.
package com.snmi.login.ui.utils;

import android.content.Context;

public class AppLogOutUtils {
    public static void AppLogOut(Context context) {
        SharedPUtils.prefs(context).edit().clear().apply();
    }
}
