/*
 * Two UI helpers: an oval drawable with a solid fill and a 1 dp light-gray border, and a switch of
 * the app's resource locale.
 */
package com.almetia.light.protocol;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;

import java.util.Locale;

public class UiUtils {

    /**
     * create an oval background with a solid color and a gray stroke
     */
    public static GradientDrawable createRoundBackground(Context context, int color) {
        GradientDrawable draw = new GradientDrawable();
        draw.setShape(GradientDrawable.OVAL);
        draw.setColor(color);
        draw.setCornerRadius(DensityUtils.dpToPx(context, 32.0F));
        draw.setStroke(DensityUtils.dpToPx(context, 1.0F), Color.parseColor("#FFD0D0D0"));
        return draw;
    }

    public static void setLanguage(Context context, String languageType) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // "0" selects Chinese for China and "1" English; any other value keeps the current locale
        // but still re-applies the configuration.
        if ("0".equals(languageType)) {
            config.locale = Locale.CHINA;
        } else if ("1".equals(languageType)) {
            config.locale = Locale.ENGLISH;
        }
        // Only this context's Resources are updated, so text already on screen keeps its language
        // until it is loaded again.
        resources.updateConfiguration(config, dm);
    }
}
