/*
 * A blank view whose height is fixed at 33% of the screen height, whatever height its parent asks
 * for.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.util.Util;

public class TransParentView extends View {
    /**
     * Computed once when the view is created, so a later change in screen height is not picked up.
     * A 1920-pixel screen gives 633, since 633.6 is truncated.
     */
    private int height = (int) (0.33f * Util.getScreenH());

    public TransParentView(Context context) {
        this(context, null);
    }

    public TransParentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransParentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's spec and falls back to 0 when the spec is unspecified; the
        // height spec is ignored in favour of the fixed height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
    }
}
