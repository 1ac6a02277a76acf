/*
 * Draws an image centered horizontally with a line of text below it, an optional drawable after
 * the text, and a badge at the image's top-right corner that is either a rounded pill showing a
 * count or a supplied drawable. The constructor reads styled attributes and sizes the badge font
 * once. onMeasure then sizes the badge from the count and centers its label, onSizeChanged places
 * the image, text and drawables, and onDraw paints them from those cached positions. Everything is
 * shifted down by half the badge height so the badge can rise above the image.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.R;
import com.evmetro.lib.utils.DensityUtils;

public class ImageTextView extends View {

    private static final float MIN_TEXT_SIZE = 6f;

    /**
     * Border thickness in pixels around the count badge; it also narrows the width allowed for a
     * badge digit in computeTextSize.
     */
    private final int BORDER_WIDTH = 3;
    private int mImageTextSpacing = 10;
    private int mTextSize = 12;
    private int mTextColor = Color.BLACK;
    private int mRadius = 0;
    private int mNumber = 0;
    private boolean mShowBorder = true;
    private int mBorderColor = Color.WHITE;
    private int mContentColor = Color.RED;
    private boolean mShowBadge = false;
    private String mTextBadge;
    /**
     * Field initializers run after the View constructor has stored the context, so getContext() is
     * usable here.
     */
    private int mDrawablePadding = DensityUtils.dpToPixel(getContext(), 3f);
    private float mDrawableRightWidth = DensityUtils.dpToPixel(getContext(), 7f);
    private String mText;
    private final Paint mPaint;
    private final Paint.FontMetrics metrics;
    private Drawable mDrawable;
    private Drawable mBadgeDrawable;
    private Drawable mDrawableRight;
    private int mImageWidth;
    private int mImageHeight;
    private int mWidth;
    private int mBadgeHeight;
    private int mBadgeWidth;
    private Paint mPaintBadge;
    /**
     * Scratch bounds shared by computeTextSize and getTextDrawingOffset; computeTextSize creates
     * it, so it must run before onMeasure or setNumber use it.
     */
    private Rect textBound;

    /**
     * Left edge and baseline of the main text, set in onSizeChanged; onDraw adds half the badge
     * height to the baseline.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Badge label origin relative to the badge's top-left corner, set by getTextDrawingOffset.
     */
    private int offsetXBadge;
    private int offsetYBadge;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context
                .obtainStyledAttributes(attrs, R.styleable.IMAGE_TEXT_VIEW_ATTRS, defStyleAttr, 0);
        mDrawable = ta.getDrawable(R.styleable.IMAGE_TEXT_VIEW_ATTRS_src);
        mImageWidth = ta.getDimensionPixelSize(R.styleable.IMAGE_TEXT_VIEW_ATTRS_image_width, 0);
        mImageHeight = ta.getDimensionPixelSize(R.styleable.IMAGE_TEXT_VIEW_ATTRS_image_height, 0);
        mImageTextSpacing = ta
                .getDimensionPixelSize(R.styleable.IMAGE_TEXT_VIEW_ATTRS_image_text_spacing, 0);
        mText = ta.getString(R.styleable.IMAGE_TEXT_VIEW_ATTRS_text);
        mTextSize = ta.getDimensionPixelSize(R.styleable.IMAGE_TEXT_VIEW_ATTRS_text_size, mTextSize);
        mTextColor = ta.getColor(R.styleable.IMAGE_TEXT_VIEW_ATTRS_text_color, mTextColor);
        mRadius = ta.getDimensionPixelSize(R.styleable.IMAGE_TEXT_VIEW_ATTRS_badge_radius, mRadius);
        mShowBorder = ta.getBoolean(R.styleable.IMAGE_TEXT_VIEW_ATTRS_show_border, true);
        mShowBadge = ta.getBoolean(R.styleable.IMAGE_TEXT_VIEW_ATTRS_show_badge, false);
        mNumber = ta.getInt(R.styleable.IMAGE_TEXT_VIEW_ATTRS_badge_number, 0);
        mDrawableRight = ta.getDrawable(R.styleable.IMAGE_TEXT_VIEW_ATTRS_drawable_right);
        mBadgeDrawable = ta.getDrawable(R.styleable.IMAGE_TEXT_VIEW_ATTRS_drawable_badge);
        ta.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);
        // Metrics are read once, at the constructor's text size, and later drive the measured
        // height.
        metrics = mPaint.getFontMetrics();
        mPaintBadge = new Paint();
        mPaintBadge.setAntiAlias(true);
        mPaintBadge.setTextSize(MIN_TEXT_SIZE);

        // Needs mRadius from the attributes and mPaintBadge at MIN_TEXT_SIZE, so it must come
        // after both.
        computeTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The badge is a pill 2*radius tall plus the border on both sides, and wider counts
        // stretch it: with radius 8 and a border the height is 22, a count of 42 gives width 30
        // and 150 gives 34.
        mBadgeHeight = (mRadius * 2) + (mShowBorder ? (2 * BORDER_WIDTH) : 0);
        if (mNumber > 99) {
            mBadgeWidth = mBadgeHeight + (mRadius * 3) / 2;
        } else if (mNumber > 9) {
            mBadgeWidth = mBadgeHeight + mRadius;
        } else {
            mBadgeWidth = mBadgeHeight;

        }

        // Recomputes the badge label and its centering offsets now that the badge size is known.
        getTextDrawingOffset(textBound);

        // Width takes the spec size plus padding whatever the mode; height stacks padding, image,
        // spacing, one line of font height and the half of the badge that sits above the image.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + MeasureSpec.getSize(widthMeasureSpec),
                (int) (getPaddingTop() + getPaddingBottom() + mImageHeight + mImageTextSpacing + metrics.descent - metrics.ascent) + mBadgeHeight / 2);
    }

    /**
     * Counts above 99 show as "99+", 1 to 99 as digits, and zero or negative counts as an empty
     * label.
     */
    private void getNumberText() {
        if (mNumber > 99) {
            mTextBadge = "99+";
        } else if (mNumber > 0) {
            mTextBadge = String.valueOf(mNumber);
        } else {
            mTextBadge = "";
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getMeasuredWidth();

        // Centers the image within the padded width and lowers it by half the badge height; for
        // width 200, no padding and image width 48 the bounds run from 76 to 124.
        mDrawable.setBounds((mWidth + getPaddingLeft() - getPaddingRight() - mImageWidth) / 2,
                getPaddingTop() + mBadgeHeight / 2,
                (mWidth + getPaddingLeft() - getPaddingRight() + mImageWidth) / 2,
                getPaddingTop() + mImageHeight + mBadgeHeight / 2);


        Rect rect = new Rect();
        mPaint.getTextBounds(mText, 0, mText.length(), rect);
        int textWidth = rect.width();
        // The text is centered the same way; rect.top is negative above the baseline, so
        // subtracting it puts the text's top edge just below the image plus spacing.
        offsetX = (mWidth + getPaddingLeft() - getPaddingRight() - textWidth) / 2;
        offsetY = getPaddingTop() + mImageHeight + mImageTextSpacing - rect.top;

        if (mDrawableRight != null) {
            // The right drawable starts mDrawablePadding after the measured end of the text, is
            // mDrawableRightWidth wide and is as tall as the text bounds.
            mDrawableRight.setBounds((int) offsetX + textWidth + mDrawablePadding, getPaddingTop() + mImageHeight + mBadgeHeight / 2 + mImageTextSpacing
                    , (int) (offsetX + textWidth + mDrawablePadding + mDrawableRightWidth), (getPaddingTop() + mImageHeight + mBadgeHeight / 2 + mImageTextSpacing) + rect.height());
        }

        if (mBadgeDrawable != null) {
            int badgeWidth = mBadgeDrawable.getIntrinsicWidth();
            int badgeHeight = mBadgeDrawable.getIntrinsicHeight();
            // The badge drawable straddles the image's top-right corner: centered on the right
            // edge and raised by a third of its own height.
            int top = mDrawable.getBounds().top - badgeHeight / 3;
            int left = mDrawable.getBounds().right - badgeWidth / 2;
            mBadgeDrawable.setBounds(left, top, left + badgeWidth, top + badgeHeight);
        }
    }

    private void getTextDrawingOffset(Rect rect) {
        getNumberText();
        mPaintBadge.getTextBounds(mTextBadge, 0, mTextBadge.length(), rect);
        // Text bounds are relative to the baseline origin, so subtracting their center from the
        // badge center gives the origin that centers the label in the badge.
        offsetXBadge = (int) ((mBadgeWidth / 2) - rect.exactCenterX());
        offsetYBadge = (int) ((mBadgeHeight / 2) - rect.exactCenterY());
    }

    /**
     * Grows the badge text size until a single digit no longer fits inside the badge radius,
     * then steps back one size.
     */
    private void computeTextSize() {
        float textSize = MIN_TEXT_SIZE;
        // Limits for one digit: with radius 10 the glyph may reach 18 px tall and 6 px wide.
        float maxLimitTextHeight = 2f * mRadius - 2f;
        float maxLimitTextWidth = mRadius - BORDER_WIDTH - 1;
        textBound = new Rect();

        mPaintBadge.getTextBounds("9", 0, "9".length(), textBound);

        int w = textBound.width();
        int h = textBound.height();

        while (w <= maxLimitTextWidth && h <= maxLimitTextHeight) {
            ++textSize;
            mPaintBadge.setTextSize(textSize);
            mPaintBadge.getTextBounds("9", 0, "9".length(), textBound);
            w = textBound.width();
            h = textBound.height();
        }

        // If the starting size already exceeds the limits, the loop never runs and the size ends
        // one below MIN_TEXT_SIZE.
        --textSize;
        mPaintBadge.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }

        if (mShowBadge) {
            Rect rect = mDrawable.getBounds();
            if (mShowBorder) {

                mPaintBadge.setColor(mBorderColor);
                // Outer pill in the border color, its top-left corner placed radius plus border up
                // and to the left of the image's top-right corner.
                canvas.drawRoundRect(
                        new RectF(rect.right - mRadius - BORDER_WIDTH, rect.top - mRadius - BORDER_WIDTH
                                , rect.right - mRadius - BORDER_WIDTH + mBadgeWidth, rect.top - mRadius - BORDER_WIDTH + mBadgeHeight)
                        , mRadius + BORDER_WIDTH, mRadius + BORDER_WIDTH, mPaintBadge);

                mPaintBadge.setColor(mContentColor);
                // Inner pill in the content color, inset by the border on every side and rounded
                // with the plain radius.
                canvas.drawRoundRect(
                        new RectF(rect.right - mRadius - 0, rect.top - mRadius - 0
                                , rect.right - mRadius - 2 * BORDER_WIDTH + mBadgeWidth, rect.top - mRadius - 2 * BORDER_WIDTH + mBadgeHeight)
                        , mRadius, mRadius, mPaintBadge);
            } else {
                mPaintBadge.setColor(mContentColor);
                canvas.drawRoundRect(
                        new RectF(rect.right - mRadius - 0, rect.top - mRadius - 0
                                , rect.right - mRadius + mBadgeWidth, rect.top - mRadius + mBadgeHeight)
                        , mRadius, mRadius, mPaintBadge);
            }

            mPaintBadge.setColor(mBorderColor);
            // The label reuses the border color and is shifted by the same border offset as the
            // outer pill.
            canvas.drawText(mTextBadge, offsetXBadge + rect.right - mRadius - (mShowBorder ? BORDER_WIDTH : 0),
                    offsetYBadge + rect.top - mRadius - (mShowBorder ? BORDER_WIDTH : 0), mPaintBadge);

        }

        // The half-badge shift matches the one applied to the image bounds.
        canvas.drawText(mText, offsetX, offsetY + mBadgeHeight / 2, mPaint);

        if (mDrawableRight != null)
            mDrawableRight.draw(canvas);

        if (mBadgeDrawable != null)
            mBadgeDrawable.draw(canvas);
    }


    public void setImageResource(@DrawableRes int resId) {
        // Context.getDrawable exists from Lollipop on; older versions use Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDrawable = getContext().getDrawable(resId);
        } else {
            mDrawable = getResources().getDrawable(resId);
        }
        invalidate();
    }

    public void setText(String text) {
        this.mText = text;
        // Once sized, reruns the layout math at the current size so the text offset and right
        // drawable follow the new text width.
        if (mWidth > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        requestLayout();
        invalidate();
    }

    public void showBadge(boolean show) {
        // An unchanged state needs no redraw.
        if (show == mShowBadge) {
            return;
        }

        mShowBadge = show;

        invalidate();
    }

    public void setNumber(int number) {
        this.mNumber = number;
        // Refreshes the label with the current badge width; requestLayout then reruns onMeasure,
        // which resizes the badge for the new count and recomputes the offsets.
        getTextDrawingOffset(textBound);
        requestLayout();
    }
}
