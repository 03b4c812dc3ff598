// Stand-in for the screen-adaptation library, which no registry serves: scales the display
// metrics so that the screen's width spans the design width set in the manifest.
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * Fits the screen width to the manifest's design_width_in_dp in both the activity's and the
 * application's display metrics; unlike the library, this stub never adapts by screen height.
 */
public class AutoSize {

    public static void autoConvertDensityOfGlobal(Activity activity) {
        int designWidth;
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            designWidth = info.metaData == null ? 0 : info.metaData.getInt("design_width_in_dp");
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (designWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = (float) metrics.widthPixels / designWidth;
        float fontScale = metrics.scaledDensity / metrics.density;
        for (DisplayMetrics target : new DisplayMetrics[]{metrics,
                activity.getApplication().getResources().getDisplayMetrics()}) {
            target.density = density;
            target.scaledDensity = density * fontScale;
            target.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
