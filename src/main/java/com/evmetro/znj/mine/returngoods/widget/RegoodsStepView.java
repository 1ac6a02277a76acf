/*
 * Draws a four-step progress bar for a return request: a horizontal line with a marker and a label
 * at each step, and a status icon at the current step. setCheckedPosition maps a return status
 * code to the current step, rewrites some labels, and invalidates. onMeasure fixes the height and
 * computes the text baselines that onDraw uses. onDraw lays a gradient line across the width,
 * greys it from the current step onward, and draws the markers and labels from left to right.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class RegoodsStepView extends View {
    public static final int STATE_CHECKING = 1;
    public static final int STATE_RETURNING = 2;
    public static final int STATE_RETURNED = 3;

    /**
     * Number of steps; onDraw spaces the markers over COUNT - 1 equal gaps.
     */
    private final int COUNT = 4;


    private final int[] COLORS = new int[]{Color.parseColor("#ff8a65"), Color.parseColor("#e52f17")};//渐变线颜色
    /**
     * One color per step, indexed by step number, so it needs COUNT entries.
     */
    private final int[] Circle_COLORS = new int[]{Color.parseColor("#ff8a65"), Color.parseColor("#ff6434"), Color.parseColor("#ff5722"), Color.parseColor("#e52f17")};//圆环颜色
    private int defaultColor = Color.parseColor("#cccccc");
    /**
     * Step labels drawn at each marker. setCheckedPosition overwrites entries in place, and the
     * changes stay on this instance.
     */
    private final String[] TXTS = {"申请退货", "审核中", "退货中", "已退货"};

    private int innerRadius;

    private int bigRadius;

    private Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint checkTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index of the current step, 0 to 3. Markers up to it are colored and later ones are grey.
     */
    private int statePosition = 1;

    /**
     * Status code last passed to setCheckedPosition; it chooses the icon and which markers are
     * hidden.
     */
    private int reGoodsState = 0;

    private int textColor;

    private int textSize;

    /**
     * Baseline for the step labels, set in onMeasure; it is 0 until the first measure.
     */
    private int baseLine;

    private String checkTime;
    private int verticalSpace = Util.getDimensionPixelSize(R.dimen.dp_5);
    private int verticalSpace_4dp = Util.getDimensionPixelSize(R.dimen.dp_4);
    /**
     * Baseline for the bottom text row, also set in onMeasure.
     */
    private int checkBaseLine;

    public RegoodsStepView(Context context) {
        this(context, null);
    }

    public RegoodsStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        innerRadius = Util.getDimensionPixelSize(R.dimen.dp_4);
        bigRadius = Util.getDimensionPixelSize(R.dimen.dp_8);
        initPaint();
    }

    int textFontColor_cc = Util.resolveColor(R.color.font_color_cccccc_white);
    int textFontColor_99 = Util.resolveColor(R.color.font_color_999999_gray);
    int textFontColor_red = Util.resolveColor(R.color.font_color_e52f17_red);
    int textFontSize_11 = Util.getDimensionPixelSize(R.dimen.dp_11);
    int textFontSize_12 = Util.getDimensionPixelSize(R.dimen.dp_12);
    /**
     * Read from R.dimen.dp_16. It sizes the current step's label and is part of the measured
     * height.
     */
    int textFontSize_14 = Util.getDimensionPixelSize(R.dimen.dp_16);

    private void initPaint() {
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(Util.getDimensionPixelSize(R.dimen.dp_3));

        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(defaultColor);

        textSize = textFontSize_14;
        textColor = textFontColor_99;

        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        checkTextPaint.setColor(Util.resolveColor(R.color.font_color_333333_gray));
        checkTextPaint.setTextSize(textFontSize_11);
        checkTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingSize = getPaddingLeft() + getPaddingRight();
        // Example: a width of 320 with 10 px padding on each side gives lineWidth 300 and deltaW
        // 100, placing markers at startX, +100, +200 and +300.
        int lineWidth = getMeasuredWidth() - paddingSize;

        int startX = getPaddingLeft() + innerRadius;
        int bigRadius = this.bigRadius;
        int endX = startX + lineWidth;
        //渐变长线
        drawLine(canvas, startX, bigRadius, lineWidth, endX);

        int deltaW = lineWidth / (COUNT - 1);
        for (int i = 0; i < COUNT; i++) {
            int color;
            // Markers up to and including the current step take their own color from
            // Circle_COLORS; later ones use defaultColor.
            if (i <= statePosition) {
                color = Circle_COLORS[i];

            } else {
                color = defaultColor;
            }
            int rad;
            if (i == statePosition) {
                rad = bigRadius;
            } else {
                rad = innerRadius;
            }
            // The grey line runs from the current step to endX over the gradient. Later markers
            // are drawn after it, so they sit on top.
            if (i == statePosition) {

                drawGrayLine(canvas, startX, bigRadius, endX);
            }
            mInnerPaint.setColor(color);

            // Status 2 hides the third marker and status -1 hides the second and third, matching
            // the labels that setCheckedPosition blanks.
            if (reGoodsState == 2 && i == 2
                    || reGoodsState == -1 && i == 1
                    || reGoodsState == -1 && i == 2) {
                rad = 0;
            }

            // The current step shows an icon instead of a circle. Example bounds with bigRadius 16
            // px, dp_14 28 px and startX 100: left 92, right 120, top 0, bottom 28.
            if (i == statePosition) {
                Drawable drawable = null;
                switch (reGoodsState) {
                    case -1:
                    case 2:
                        drawable = Util.getDrawable(R.drawable.ic_step_fail);
                        break;
                    case 0:
                        drawable = Util.getDrawable(R.drawable.ic_step_sh_ing);
                        break;
                    case 1:
                    case 3:
                    case 4:
                        drawable = Util.getDrawable(R.drawable.ic_step_ing);
                        break;
                    case 5:
                        drawable = Util.getDrawable(R.drawable.ic_step_success);
                        break;
                }
                int width = Util.getDimensionPixelSize(R.dimen.dp_14);
                drawable.setBounds(startX - rad / 2, 0, startX - rad / 2 + width, width);
                drawable.draw(canvas);
            } else {
                drawInnerCircle(canvas, startX, bigRadius, rad);
            }

            // Past labels are small and grey, the current label is large and red, and future
            // labels are small and light grey. mTextPaint keeps the last size set here, and
            // caclBaseLine later reads its metrics.
            if (i < statePosition) {
                textSize = textFontSize_12;
                textColor = textFontColor_99;
            } else if (i == statePosition) {
                textSize = textFontSize_14;
                textColor = textFontColor_red;
            } else {
                textSize = textFontSize_12;
                textColor = textFontColor_cc;
            }
            mTextPaint.setColor(textColor);
            mTextPaint.setTextSize(textSize);

            drawText(canvas, startX, TXTS[i]);

            startX = startX + deltaW;
        }
    }

    private void drawLine(Canvas canvas, int startX, int bigRadius, int lineWidth, int endX) {
        // The gradient spans the line's two ends, so its colors stretch with the line width.
        LinearGradient mLinearGradient = new LinearGradient(startX, bigRadius, endX, bigRadius,
                COLORS[0], COLORS[1], Shader.TileMode.REPEAT);
        mLinePaint.setShader(mLinearGradient);
        canvas.drawLine(startX, bigRadius, endX, bigRadius, mLinePaint);
    }


    private void drawGrayLine(Canvas canvas, int startX, int bigRadius, int endX) {
        LinearGradient mLinearGradient = new LinearGradient(startX, bigRadius, endX, bigRadius,
                defaultColor, defaultColor, Shader.TileMode.REPEAT);
        mLinePaint.setShader(mLinearGradient);
        canvas.drawLine(startX, bigRadius, endX, bigRadius, mLinePaint);
    }

    private void drawInnerCircle(Canvas canvas, int startX, int bigRadius, int radius) {
        canvas.drawCircle(startX, bigRadius, radius, mInnerPaint);
    }

    private void drawText(Canvas canvas, int startX, String text) {

        canvas.drawText(text, startX, baseLine, mTextPaint);
    }

    private void drawTimeText(Canvas canvas, int startX, String checkTime) {
        canvas.drawText(checkTime, startX, checkBaseLine, checkTextPaint);
    }

    /**
     * Status 0 puts the current step at index 1; 1, 3 and 4 put it at 2; 2, 5 and -1 put it at 3.
     * Any other code keeps the previous position and labels but is still stored in reGoodsState.
     */
    public void setCheckedPosition(int status) {
        this.reGoodsState = status;
        switch (status) {
            case 1:
            case 3:
            case 4:
                statePosition = 2;
                TXTS[1] = "审核通过";
                break;
            case 2:
                statePosition = 3;
                TXTS[1] = "审核被拒";
                TXTS[2] = "";
                TXTS[3] = "退货失败";
                break;
            case 5:
                statePosition = 3;
                TXTS[1] = "审核通过";
                break;
            case -1:
                statePosition = 3;
                TXTS[1] = "";
                TXTS[2] = "";
                TXTS[3] = "已取消申请";
                break;
            case 0:
                statePosition = 1;
                TXTS[1] = "审核中";
                break;
        }

        invalidate();
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Centers the label in a band textFontSize_14 tall that sits just above a bottom strip of
     * textFontSize_11 plus 4dp. The band runs from offset to interval - textFontSize_11 -
     * verticalSpace_4dp. The baseline is (bandTop + bandBottom - top - bottom) / 2, using the font
     * metrics.
     */
    private int caclBaseLine() {
        int offset;
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        int interval = getMeasuredHeight();
        offset = interval - textFontSize_14 - textFontSize_11 - verticalSpace_4dp;
        return (interval - textFontSize_11 - verticalSpace_4dp + offset - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
    }

    /**
     * Uses the same centering for a band textFontSize_11 tall along the bottom edge, from interval
     * - textFontSize_11 to interval.
     */
    private int checkBaseLine() {
        int offset;
        Paint.FontMetricsInt fontMetricsInt = checkTextPaint.getFontMetricsInt();
        int interval = getMeasuredHeight();
        offset = interval - textFontSize_11;
        return (interval + offset - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height covers two marker radii for the line row, the label row, the bottom row and
        // their spacing; the width comes from the spec.
        int height = bigRadius * 2 + textFontSize_14 + verticalSpace + verticalSpace_4dp + textFontSize_11;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
        // Both baselines depend on the measured height, so they are recomputed on each measure.
        baseLine = caclBaseLine();
        checkBaseLine = checkBaseLine();
    }

}
