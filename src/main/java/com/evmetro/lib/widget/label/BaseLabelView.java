/*
 * A clickable frame holding one centered TextView that shows a label for a generic item and
 * switches its background and text color between a default and a selected style. The style setters
 * store both styles, but only the default setters apply theirs at once; setItemSelected later
 * applies one pair or the other. A click passes the bound item to the listener, which decides
 * whether the selected flag changes.
 */
package com.evmetro.lib.widget.label;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ViewUtils;

public class BaseLabelView<T> extends FrameLayout implements View.OnClickListener {
    protected TextView mTextView;
    private Drawable itemDefaultDrawable;
    private Drawable itemSelectDrawable;
    private int itemDefaultTextColor;
    private int itemSelectTextColor;
    private boolean isItemSelected;
    private T item;
    private LabelWithListener<T> listener;

    public void setListener(LabelWithListener<T> listener) {
        this.listener = listener;
    }

    public BaseLabelView(@NonNull Context context) {
        this(context, null);
    }

    public BaseLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLabelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView);
        // The view registers itself as its own click listener, so another call to
        // setOnClickListener would replace it and stop clicks from reaching the label listener.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click never changes the selected state here, and with no listener set it does nothing.
        // The item passed is whatever setItem last stored, or null if it was never called.
        if (listener != null) {
            listener.onItemSelect(item);
        }
    }

    /**
     * @param selected 标签是否选中
     */
    public void setItemSelected(boolean selected) {
        // The state is applied every time, even when it already matches, so calling this again
        // after changing a drawable or color restyles the label.
        isItemSelected = selected;
        if (selected) {
            ViewUtils.setBackgroundDrawable(this, itemSelectDrawable);
            mTextView.setTextColor(itemSelectTextColor);
        } else {
            ViewUtils.setBackgroundDrawable(this, itemDefaultDrawable);
            mTextView.setTextColor(itemDefaultTextColor);
        }
    }

    /**
     * Applied at once because a label starts unselected; the select drawable and color are only
     * stored until setItemSelected(true) uses them.
     */
    public void setItemDefaultDrawable(Drawable itemDefaultDrawable) {
        this.itemDefaultDrawable = itemDefaultDrawable;
        ViewUtils.setBackgroundDrawable(this, itemDefaultDrawable);
    }

    public void setItemSelectDrawable(Drawable itemSelectDrawable) {
        this.itemSelectDrawable = itemSelectDrawable;
    }

    public void setItemDefaultTextColor(@ColorInt int itemDefaultTextColor) {
        this.itemDefaultTextColor = itemDefaultTextColor;
        mTextView.setTextColor(itemDefaultTextColor);
    }

    public void setItemSelectTextColor(@ColorInt int itemSelectTextColor) {
        this.itemSelectTextColor = itemSelectTextColor;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public TextView getTextView() {
        return mTextView;
    }

}
