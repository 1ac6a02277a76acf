/*
 * Shows a quantity stepper: a label on the left, and a minus button, an editable count and a plus
 * button packed against the right edge, with a rounded border around the three. init inflates the
 * children into this group, and onFinishInflate looks them up and wires both buttons to onClick.
 * Clicks and setCount change the shared count, write it into the edit text and call
 * updateButtonState, which swaps the icons. The count lies between 1 and maxCount (default 20).
 * onLayout and dispatchDraw both compute the stepper's x-extent from the children's measured
 * widths and the right padding.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class PlusMinusLayout extends ViewGroup implements View.OnClickListener {
    /**
     * The border and divider width in pixels. dispatchDraw uses half of it (2 / 2 = 1 in integer
     * math) to offset the dividers.
     */
    private int strokeWidth = 2;
    private int corner;
    private EditText mCountEditText;
    private ImageView mMinus;
    private ImageView mPlus;
    private TextView mLabel;
    private Paint mPaint;
    private int count = 1;
    private int maxCount = 20;
    private RectF mRectF = new RectF();

    public PlusMinusLayout(Context context) {
        this(context, null);
    }

    public PlusMinusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlusMinusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children directly to this group, so
        // onFinishInflate can find them by id.
        inflate(context, R.layout.layout_plus_minus, this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(Util.resolveColor(R.color.bg_color_cccccc_white));
        mPaint.setStyle(Paint.Style.STROKE);
        corner = Util.getDimensionPixelSize(R.dimen.dp_2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLabel = findViewById(R.id.num_label);
        mMinus = findViewById(R.id.minus_imageview);
        mPlus = findViewById(R.id.plus_imageview);
        mCountEditText = findViewById(R.id.count_edittext);
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        updateButtonState();
    }

    /**
     * Setting minus non-clickable at count 1 stops its clicks, which is what keeps onClick's
     * unchecked decrement at 1 or above. Plus stays clickable at the limit so that onClick can
     * show the max-count toast.
     */
    private void updateButtonState() {
        mMinus.setClickable(count > 1);
        mMinus.setImageResource(count > 1 ? R.drawable.ic_minus_enable : R.drawable.ic_minus_disable);
        mPlus.setImageResource(count < maxCount ? R.drawable.ic_plus_enable : R.drawable.ic_plus_disable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // this view needs a bounded width and height from its parent.
        int width = this.getDefaultSize(0, widthMeasureSpec);
        int height = this.getDefaultSize(0, heightMeasureSpec);
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
            // Children are measured against this view's own specs with zero padding used, so each
            // child's layout_width and layout_height apply to the full parent size.
            child.measure(getChildMeasureSpec(widthMeasureSpec, 0, childLayoutParams.width),
                getChildMeasureSpec(heightMeasureSpec, 0, childLayoutParams.height));
        }
        this.setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curLeft = getPaddingLeft();
        int right = getPaddingRight();
        int availableHeight = getMeasuredHeight();
        int availableWidth = getMeasuredWidth();
        // 1、Lay Label
        int labelMeasuredHeight = mLabel.getMeasuredHeight();
        int labelMeasuredWidth = mLabel.getMeasuredWidth();
        int labelTop = (availableHeight - labelMeasuredHeight) / 2;
        int labelBottom = labelMeasuredHeight + labelTop;
        // The label starts at the left padding and is centred vertically.
        mLabel.layout(curLeft, labelTop, labelMeasuredWidth + curLeft, labelBottom);
        // 2、Lay plus
        curLeft = availableWidth - right;
        int curRight = curLeft - mPlus.getMeasuredWidth();
        mPlus.layout(curRight, 0, curLeft, availableHeight);
        // 3、Lay Count
        curLeft = curRight;
        curRight = curRight - mCountEditText.getMeasuredWidth();
        mCountEditText.layout(curRight, 0, curLeft, availableHeight);
        // 4、Lay minus
        curLeft = curRight;
        curRight = curRight - mMinus.getMeasuredWidth();
        mMinus.layout(curRight, 0, curLeft, availableHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children, so it sits on top of their backgrounds.
        super.dispatchDraw(canvas);
        int rectRight = getMeasuredWidth() - getPaddingRight();
        // This recomputes the same span that onLayout used. With the example above it gives
        // rectLeft = 290 − 140 = 150.
        int rectLeft = rectRight - mPlus.getMeasuredWidth() - mCountEditText.getMeasuredWidth() - mMinus.getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        mRectF.set(rectLeft, 0, rectRight, measuredHeight);
        canvas.drawRoundRect(mRectF, corner, corner, mPaint);

        // Each divider is moved by half the stroke toward the count field. With the numbers above,
        // the plus divider is at 249 and the minus divider at 191.
        float plusLineStart = rectRight - mPlus.getMeasuredWidth() - strokeWidth / 2;
        canvas.drawLine(plusLineStart, 0, plusLineStart, measuredHeight, mPaint);
        float minusLineStart = rectLeft + mMinus.getMeasuredWidth() + strokeWidth / 2;
        canvas.drawLine(minusLineStart, 0, minusLineStart, measuredHeight, mPaint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.minus_imageview:
                count--;
                break;
            case R.id.plus_imageview:
                if (count >= maxCount) {
                    ToastUtil.showShortToast(R.string.product_detail_max_count);
                    // At the limit the count is left unchanged, but the text and icons below are
                    // still rewritten.
                    break;
                }
                count++;
                break;
            default:
                break;
        }
        mCountEditText.setText(String.valueOf(count));
        updateButtonState();
    }

    public int getCount() {
        return count;
    }

    /**
     * The value is stored as given, and the text and icons follow it.
     */
    public void setCount(int count) {
        this.count = count;
        mCountEditText.setText(String.valueOf(count));
        updateButtonState();
    }

    public void setMaxCount(int maxCount) {
        // Only the icons are refreshed. The displayed count is not touched, even if it now exceeds
        // the new maximum.
        this.maxCount = maxCount;
        updateButtonState();
    }

}
