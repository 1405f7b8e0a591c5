package com.almetia.light.protocol;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts density-independent pixels to whole pixels for this screen, rounding to nearest.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
