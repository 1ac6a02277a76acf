/*
 * Fills the layout with one TextView tag per string, each a 10sp red label inside a thin red
 * rounded outline.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evmetro.lib.widget.label.LabelLayout;

import java.util.List;

/**
 * Shows each text as a small outlined tag, wrapping to new rows; a label layout, so a row that
 * holds it serves the binders that cast to either.
 */
public class TagGroup extends LabelLayout {

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTags(List<String> tags) {
        // Clears the old tags first, so each call replaces the whole set; null or an empty list
        // leaves no tags.
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int hPadding = Math.round(4 * density);
        int vPadding = Math.round(1 * density);
        int spacing = Math.round(4 * density);
        for (String tag : tags) {
            TextView textView = new TextView(getContext());
            textView.setText(tag);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setTextColor(0xFFE52F17);
            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            GradientDrawable background = new GradientDrawable();
            // The outline is half a dp, rounded, and at least 1px: density 1.5 rounds 0.75 to 1,
            // and density 3 rounds 1.5 to 2.
            background.setStroke(Math.max(1, Math.round(density / 2)), 0xFFE52F17);
            background.setCornerRadius(2 * density);
            textView.setBackgroundDrawable(background);
            // Each tag carries a 4dp right and bottom margin and none on the left or top, so
            // spacing falls only after and below a tag.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = spacing;
            params.bottomMargin = spacing;
            addView(textView, params);
        }
    }
}
