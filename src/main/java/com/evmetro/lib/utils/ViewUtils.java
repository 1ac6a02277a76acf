/*
 * Thin wrappers that set a view's background drawable or color, or tint an ImageView.
 */
package com.evmetro.lib.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ViewUtils {

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setColorFilter(ImageView view, int color) {
        // The int overload tints in SRC_ATOP mode, recoloring only the image's non-transparent
        // pixels.
        view.setColorFilter(color);
    }
}
