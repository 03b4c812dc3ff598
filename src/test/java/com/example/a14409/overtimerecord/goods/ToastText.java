/*
 * Returns the first text found, depth-first, in the latest toast's view.
 */
package com.example.a14409.overtimerecord.goods;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/** Text of the latest toast: utilcode's ToastUtils shows it in a custom view. */
final class ToastText {

    static String latest() {
        return first(ShadowToast.getLatestToast().getView());
    }

    /**
     * Children are searched in order; the result is null when no TextView lies under v, and a v
     * that is not a group ends the loop at once.
     */
    private static String first(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = first(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
