/*
 * Converts between dp and pixels with the context's display density, rounding to the nearest whole
 * value.
 */
package com.milelix.junbanshanghu.im.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class AbScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The screen width, in dp when isDp is true, otherwise in pixels.
     */
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (isDp) {
            // For example, 1080 px at density 3 gives 360 dp; adding 0.5 rounds instead of
            // truncating.
            return (int) (metrics.widthPixels / metrics.density + 0.5f);
        }
        return metrics.widthPixels;
    }
}
