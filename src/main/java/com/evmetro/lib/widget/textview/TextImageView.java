/*
 * Sets the drawable on one side of the text and keeps the other three. Each setter reads the
 * current compound drawables (left, top, right, bottom) and passes them back with one replaced.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A text view with a drawable on one of its sides.
 */
public class TextImageView extends PlaceHolderTextView {

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        // Intrinsic bounds size the drawable at its own width and height; passing null clears that
        // side.
        setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public void setTopDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
    }

    public void setRightDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }
}
