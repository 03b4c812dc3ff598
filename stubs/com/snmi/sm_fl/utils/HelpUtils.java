// Stand-in for the maker's task centre (ad rewards), which no registry serves: opens the stand-in
// screen.
package com.snmi.sm_fl.utils;

import android.app.Activity;

import com.snmi.baselibrary.ui.StandInActivity;

public class HelpUtils {
    public static void goToTaskActivity(Activity activity, String from, String extra, String backClassName) {
        StandInActivity.open(activity, "任务中心");
    }
}
