// Stand-in for the maker's agreement pages, which no registry serves: opens the stand-in screen.
package com.snmi.baselibrary.utils;

import android.app.Activity;

import com.snmi.baselibrary.ui.StandInActivity;

public class CommonUtils {
    public static void startPrivacyActivity(Activity activity, String title) {
        StandInActivity.open(activity, title);
    }
}
