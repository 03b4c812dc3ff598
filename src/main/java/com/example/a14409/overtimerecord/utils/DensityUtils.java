/*
 * Converts between pixels and dp using the display density.
 */
package com.example.a14409.overtimerecord.utils;

import android.content.Context;

public class DensityUtils {

    /** The screen's height in dp. */
    public static float getHeight(Context context) {
        // Example: 1600 px tall at density 2.0 gives 800 dp.
        return px2dip(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    public static float px2dip(Context context, float px) {
        // Density is pixels per dp, so dividing turns px into dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
