/*
 * A vertical list of logistics steps built from plain TextViews. Each setData call rebuilds it,
 * with the first step in red and the rest in gray.
 */
package com.evmetro.znj.mine.order.logistics;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 竖直排列的物流步骤：第一条为最新状态
 */
public class VerticalStepView extends LinearLayout {

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<String> steps) {
        // Clearing first means a null list leaves the view empty instead of keeping the old steps.
        removeAllViews();
        if (steps == null) {
            return;
        }
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        for (int i = 0; i < steps.size(); i++) {
            TextView step = new TextView(getContext());
            step.setText(steps.get(i));
            step.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Only index 0 gets the red color, so the list must put the newest step first.
            step.setTextColor(Util.resolveColor(i == 0 ? R.color.font_color_e52f17_red : R.color.font_color_999999_gray));
            // The top and bottom padding are half the side padding; for example, 30px sides give
            // 15px above and below.
            step.setPadding(padding, padding / 2, padding, padding / 2);
            addView(step, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
