/*
 * Image button with two states. Each click flips the checked flag, swaps the background to the on
 * or off resource, and then tells an optional listener the new state.
 */
package com.galnefen.media.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 开/关两种背景的按钮，点击切换状态
 */
public class SwitchButton extends ImageView implements View.OnClickListener
{
    public interface OnCheckedChangeListener
    {
        void onCheckedChanged(SwitchButton switchView, boolean isChecked);
    }

    private boolean mChecked;
    private int mOnResId;
    private int mOffResId;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context)
    {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The view registers itself as its own click listener, so a later outside call to
        // setOnClickListener replaces the toggling.
        setOnClickListener(this);
    }

    public void setOnBackgroundResource(int resId)
    {
        mOnResId = resId;
        updateBackground();
    }

    public void setOffBackgroundResource(int resId)
    {
        mOffResId = resId;
        updateBackground();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
    {
        mListener = listener;
    }

    /**
     * Does not call the listener; only clicks notify it.
     */
    public void setChecked(boolean checked)
    {
        mChecked = checked;
        updateBackground();
    }

    @Override
    public void onClick(View v)
    {
        setChecked(!mChecked);
        if (mListener != null)
            mListener.onCheckedChanged(this, mChecked);
    }

    /**
     * A resource id of 0 means not set, so the current background is kept.
     */
    private void updateBackground()
    {
        int resId = mChecked ? mOnResId : mOffResId;
        if (resId != 0)
            setBackgroundResource(resId);
    }
}
