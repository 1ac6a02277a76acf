/*
 * Resolves a color resource id to its color value through ContextCompat.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    public static int resolveColor(int colorId, Context context) {
        return ContextCompat.getColor(context, colorId);
    }
}
