package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.evmetro.lib.R;

/**
 * A text view on a rounded background: outlined in one color ({@link #setDefaultColor}) or
 * filled ({@link #setDefaultFillColor}); {@link ViewGroupPosition} says which corners are round.
 */
public class AwesomeTextView extends PlaceHolderTextView {

    /**
     * Where a view sits in its group, which decides the corners that are rounded.
     */
    public enum ViewGroupPosition {
        SOLO, TOP, BOTTOM, LEFT, RIGHT, END;

        /**
         * @return the radii of the corners (top-left, top-right, bottom-right, bottom-left; x and y each)
         */
        public float[] getCornerRadii(float radius) {
            float tl = 0, tr = 0, br = 0, bl = 0;
            switch (this) {
                case SOLO:
                    tl = tr = br = bl = radius;
                    break;
                case TOP:
                    tl = tr = radius;
                    break;
                case BOTTOM:
                    bl = br = radius;
                    break;
                case LEFT:
                    tl = bl = radius;
                    break;
                case RIGHT:
                case END:
                    // END rounds the same corners as RIGHT.
                    tr = br = radius;
                    break;
                default:
                    break;
            }
            // Each corner takes an x and a y radius, e.g. TOP with radius 6 gives
            // {6,6,6,6,0,0,0,0}.
            return new float[]{tl, tl, tr, tr, br, br, bl, bl};
        }
    }

    private int mCorner;
    private int mStrokeWidth;
    private ViewGroupPosition mPosition = ViewGroupPosition.SOLO;

    public AwesomeTextView(Context context) {
        this(context, null);
    }

    public AwesomeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AwesomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AwesomeTextView, defStyleAttr, 0);
        mCorner = a.getDimensionPixelSize(R.styleable.AwesomeTextView_awesome_corner,
                Math.round(3 * getResources().getDisplayMetrics().density));
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.AwesomeTextView_awesome_stroke_width,
                Math.max(1, Math.round(getResources().getDisplayMetrics().density / 2)));
        // The attribute indexes the enum order, so reordering constants changes what layouts mean;
        // a value outside 0..5 throws.
        mPosition = ViewGroupPosition.values()[a.getInt(R.styleable.AwesomeTextView_awesome_position, 0)];
        a.recycle();
    }

    /**
     * Outlined: text and border in one color.
     */
    public void setDefaultColor(@ColorRes int colorRes) {
        setDefaultColor(colorRes, colorRes);
    }

    /**
     * Outlined: the text in one color, the border in another.
     */
    public void setDefaultColor(@ColorRes int textColorRes, @ColorRes int edgeColorRes) {
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        // The transparent fill leaves only the border and text colored.
        setBackgroundDrawable(makeBackground(Color.TRANSPARENT, ContextCompat.getColor(getContext(), edgeColorRes)));
    }

    /**
     * Filled with one color.
     */
    public void setDefaultFillColor(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        // The stroke uses the fill color, so no separate border shows.
        setBackgroundDrawable(makeBackground(color, color));
    }

    private GradientDrawable makeBackground(int fillColor, int edgeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(mStrokeWidth, edgeColor);
        // Radii follow the position read at inflation.
        drawable.setCornerRadii(mPosition.getCornerRadii(mCorner));
        return drawable;
    }
}
