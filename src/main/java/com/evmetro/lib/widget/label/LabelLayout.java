/*
 * A FlexboxLayout that reads label styling and selection settings from its XML attributes, or from
 * density-based defaults. These values have no setters and are read by the LabelAdapter through
 * the getters. setAdapter hands the layout to the adapter, which then adds its label views.
 */
package com.evmetro.lib.widget.label;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.evmetro.lib.R;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;

/**
 * Holds the labels a {@link LabelAdapter} makes, and the looks and selection rules the adapter
 * reads from it.
 */
public class LabelLayout extends FlexboxLayout {

    /**
     * Set once in the constructor from XML attributes and not changed afterwards.
     */
    private int buttonMode;
    private boolean multiSelect;
    private boolean cancelable;
    private int strokeWidth;
    private int corner;
    private int txtSize;
    private int horizontalPadding;
    private int verticalPadding;
    private int defaultFillColor;
    private int defaultEdgeColor;
    private int defaultFontColor;
    private int activeFillColor;
    private int activeEdgeColor;
    private int activeFontColor;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // The defStyleAttr is passed through, so a theme style can supply values that the XML
        // leaves out.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelLayout, defStyleAttr, 0);
        // Defaults to 1 when the attribute is missing.
        buttonMode = a.getInt(R.styleable.LabelLayout_label_buttonMode, 1);
        multiSelect = a.getBoolean(R.styleable.LabelLayout_label_multiSelect, false);
        cancelable = a.getBoolean(R.styleable.LabelLayout_label_cancelable, false);
        // Defaults to half a dp rounded, with at least one pixel. Density 1 gives round(0.5) = 1,
        // and density 3 gives round(1.5) = 2.
        strokeWidth = a.getDimensionPixelSize(R.styleable.LabelLayout_label_strokeWidth, Math.max(1, Math.round(density / 2)));
        corner = a.getDimensionPixelSize(R.styleable.LabelLayout_label_corner, Math.round(3 * density));
        // The default text size uses scaledDensity, so it follows the user's font-size setting,
        // unlike the dp-based paddings.
        txtSize = a.getDimensionPixelSize(R.styleable.LabelLayout_label_txtSize, Math.round(12 * scaledDensity));
        horizontalPadding = a.getDimensionPixelSize(R.styleable.LabelLayout_label_horizontalPadding, Math.round(8 * density));
        verticalPadding = a.getDimensionPixelSize(R.styleable.LabelLayout_label_verticalPadding, Math.round(3 * density));
        defaultFillColor = a.getColor(R.styleable.LabelLayout_label_defaultFillColor, Color.WHITE);
        defaultEdgeColor = a.getColor(R.styleable.LabelLayout_label_defaultEdgeColor, 0xFFCCCCCC);
        defaultFontColor = a.getColor(R.styleable.LabelLayout_label_defaultFontColor, 0xFF333333);
        activeFillColor = a.getColor(R.styleable.LabelLayout_label_activeFillColor, Color.WHITE);
        activeEdgeColor = a.getColor(R.styleable.LabelLayout_label_activeEdgeColor, 0xFFE52F17);
        activeFontColor = a.getColor(R.styleable.LabelLayout_label_activeFontColor, 0xFFE52F17);
        // Returns the TypedArray to the system. No values are read after this.
        a.recycle();
    }

    public void setAdapter(LabelAdapter<?, ?> adapter) {
        // Passes null params, so the adapter gets no layout params from the layout.
        setAdapter(adapter, null);
    }

    public void setAdapter(LabelAdapter<?, ?> adapter, FlexboxLayout.LayoutParams params) {
        if (adapter == null) {      // no labels yet (they arrive after the list)
            removeAllViews();
            return;
        }
        // The adapter is bound to this layout before it is asked to add its labels.
        adapter.bindView(this);
        adapter.addTags(params);
    }

    public int getButtonMode() {
        return buttonMode;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getCorner() {
        return corner;
    }

    public int getTxtSize() {
        return txtSize;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getDefaultFillColor() {
        return defaultFillColor;
    }

    public int getDefaultEdgeColor() {
        return defaultEdgeColor;
    }

    public int getDefaultFontColor() {
        return defaultFontColor;
    }

    public int getActiveFillColor() {
        return activeFillColor;
    }

    public int getActiveEdgeColor() {
        return activeEdgeColor;
    }

    public int getActiveFontColor() {
        return activeFontColor;
    }
}
