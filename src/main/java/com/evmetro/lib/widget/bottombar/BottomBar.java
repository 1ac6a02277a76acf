/*
 * Builds a horizontal bar of equal-width tabs from styled attributes and keeps one child selected.
 * The constructor reads colours and resource ids and creates a TextView per title. bindTabs then
 * gives every current child a click listener bound to its index and repaints. onFinishInflate runs
 * it again so children from the layout XML, placed after the generated tabs, join in. Every
 * selection, whether from a click or setDefaultTabPosition, runs through selectTabAtPosition,
 * which repaints and calls the select or reselect listener.
 */
package com.evmetro.lib.widget.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.R;

/**
 * A row of tabs: the titles (and icons) named by {@code bb_tabTitles} / {@code bb_tabIcons},
 * followed by any child views the layout puts in it. A click on a tab selects it and tells
 * the {@link OnTabSelectListener}, or the {@link OnTabReselectListener} when it already was.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    public interface OnTabReselectListener {
        void onTabReSelected(int position);
    }

    /**
     * Starts at 0, so the first child shows as selected before any call.
     */
    private int currentTabPosition;
    private int activeTabColor;
    private int inActiveTabColor;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomBar, defStyleAttr, 0);
        activeTabColor = a.getColor(R.styleable.BottomBar_bb_activeTabColor, 0xFFE52F17);
        inActiveTabColor = a.getColor(R.styleable.BottomBar_bb_inActiveTabColor, Color.GRAY);
        int titlesId = a.getResourceId(R.styleable.BottomBar_bb_tabTitles, 0);
        int iconsId = a.getResourceId(R.styleable.BottomBar_bb_tabIcons, 0);
        // The ids and colours are read before recycle, since a recycled TypedArray must not be
        // used again.
        a.recycle();
        if (titlesId != 0) {
            addTabs(context, titlesId, iconsId);
        }
        bindTabs();
    }

    private void addTabs(Context context, int titlesId, int iconsId) {
        CharSequence[] titles = getResources().getTextArray(titlesId);
        TypedArray icons = iconsId != 0 ? getResources().obtainTypedArray(iconsId) : null;
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // Icons are matched by index; titles past the end of the icon array get none.
            Drawable icon = icons != null && i < icons.length() ? icons.getDrawable(i) : null;
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            // Zero width with weight 1 gives each generated tab an equal share of the leftover
            // width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (icons != null) {
            icons.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindTabs();
    }

    /**
     * Rebinding replaces the listeners from an earlier pass, so running it twice still leaves one
     * listener per child.
     */
    private void bindTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            // Every child gets setSelected, but only TextViews also change colour. A position with
            // no child leaves all of them unselected.
            tab.setSelected(i == currentTabPosition);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == currentTabPosition ? activeTabColor : inActiveTabColor);
            }
        }
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public void setDefaultTabPosition(int position) {
        selectTabAtPosition(position);
    }

    private void selectTabAtPosition(int position) {
        // Computed before the update: choosing the current tab again, including
        // setDefaultTabPosition(0) at start, goes to the reselect listener instead.
        boolean changed = position != currentTabPosition;
        currentTabPosition = position;
        updateTabs();
        if (changed) {
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(position);
            }
        } else if (onTabReselectListener != null) {
            onTabReselectListener.onTabReSelected(position);
        }
    }

    /**
     * Sets the listener and tells it the tab selected now.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null) {
            listener.onTabSelected(currentTabPosition);
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }
}
