/*
 * Builds drawables in code: resource lookups, transparent spacers, lines and dividers, gradients
 * and rounded rectangles. Most makeRoundDrawable overloads fill in defaults and end in the
 * six-argument version. Where a value is not given they use SOLO for the position and 0 for the
 * stroke or dash. An AwesomeTextView.ViewGroupPosition decides which corners are rounded.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static void setTextViewLeftDrawable(TextView textView, int drawableId) {
        // Id 0 means no drawable, which removes any left drawable from the view.
        Drawable drawable = drawableId == 0 ? null : getDrawable(textView.getContext(), drawableId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 透明的占位 drawable，固有大小为 width x height（用作间隔）
     */
    public static Drawable make(int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        // Color 0 makes it fully transparent, so only the size set next has any effect.
        drawable.setColor(0);
        drawable.setSize(width, height);
        return drawable;
    }

    public static ShapeDrawable makeLine(int strokeWidth, int color) {
        // Square shape whose sides are both strokeWidth.
        return makeLine(strokeWidth, strokeWidth, color);
    }

    public static ShapeDrawable makeLine(int width, int height, int color) {
        ShapeDrawable drawable = new ShapeDrawable(new RectShape());
        // The intrinsic size lets a container size the line, while the RectShape fills whatever
        // bounds it is given.
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * 水平分割线：高 height，左右缩进 insetLeft / insetRight
     */
    public static Drawable makeDividerHorizontal(int height, int insetLeft, int insetRight, int color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        // -1 leaves the width undefined, so the line spans whatever width its bounds give it.
        line.setSize(-1, height);
        // Insets only the left and right: in a container 360 wide with insetLeft 16, the line runs
        // from 16 to 360 minus insetRight.
        return new InsetDrawable(line, insetLeft, 0, insetRight, 0);
    }

    public static GradientDrawable makeGradientDrawable(GradientDrawable.Orientation orientation, int[] colors) {
        return new GradientDrawable(orientation, colors);
    }

    public static GradientDrawable makeRoundDrawable(int solidColor, int radius) {
        return makeRoundDrawable(solidColor, radius, AwesomeTextView.ViewGroupPosition.SOLO);
    }

    public static GradientDrawable makeRoundDrawable(int solidColor, int radius,
                                                     AwesomeTextView.ViewGroupPosition position) {
        // No stroke: a strokeWidth of 0 skips setStroke in the full version.
        return makeRoundDrawable(solidColor, 0, 0, 0, radius, position);
    }

    public static GradientDrawable makeRoundDrawable(int solidColor, int strokeColor, int strokeWidth, int radius) {
        return makeRoundDrawable(solidColor, strokeColor, strokeWidth, 0, radius,
                AwesomeTextView.ViewGroupPosition.SOLO);
    }

    public static GradientDrawable makeRoundDrawable(int solidColor, int strokeColor, int strokeWidth, int radius,
                                                     AwesomeTextView.ViewGroupPosition position) {
        return makeRoundDrawable(solidColor, strokeColor, strokeWidth, 0, radius, position);
    }

    public static GradientDrawable makeRoundDrawable(int solidColor, int strokeColor, int strokeWidth,
                                                     int dashWidth, int radius) {
        return makeRoundDrawable(solidColor, strokeColor, strokeWidth, dashWidth, radius,
                AwesomeTextView.ViewGroupPosition.SOLO);
    }

    /**
     * 圆角矩形：position 决定哪几个角是圆角（SOLO 四角，LEFT/RIGHT/END/TOP/BOTTOM 对应一侧）；dashWidth 为 0 时为实线描边
     */
    public static GradientDrawable makeRoundDrawable(int solidColor, int strokeColor, int strokeWidth,
                                                     int dashWidth, int radius,
                                                     AwesomeTextView.ViewGroupPosition position) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        // A zero or negative width leaves the rectangle without a border, and strokeColor is then
        // ignored.
        if (strokeWidth > 0) {
            // Dashes and gaps have the same length: a dashWidth of 4 draws 4 px on and then 4 px
            // off.
            drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashWidth);
        }
        float r = radius;
        float[] radii;
        // radii holds x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so LEFT rounds the top-left and bottom-left corners.
        if (position == AwesomeTextView.ViewGroupPosition.LEFT) {
            radii = new float[]{r, r, 0, 0, 0, 0, r, r};
        } else if (position == AwesomeTextView.ViewGroupPosition.RIGHT
                || position == AwesomeTextView.ViewGroupPosition.END) {
            radii = new float[]{0, 0, r, r, r, r, 0, 0};
        } else if (position == AwesomeTextView.ViewGroupPosition.TOP) {
            radii = new float[]{r, r, r, r, 0, 0, 0, 0};
        } else if (position == AwesomeTextView.ViewGroupPosition.BOTTOM) {
            radii = new float[]{0, 0, 0, 0, r, r, r, r};
        } else if (position == AwesomeTextView.ViewGroupPosition.SOLO) {
            radii = new float[]{r, r, r, r, r, r, r, r};
        } else {
            // Any other position, including null, leaves all four corners square.
            radii = new float[8];
        }
        // The array sets all four corners at once, so radius takes effect only through it.
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
