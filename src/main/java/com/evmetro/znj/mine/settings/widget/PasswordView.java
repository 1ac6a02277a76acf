/*
 * Collects a fixed-length numeric password as a row of square cells, drawing a black dot, or one
 * character of a hint string, in each filled cell. Digits and deletions arrive through onKeyDown,
 * insert and delete, and the view hands a PasswordViewInputConnection to the keyboard. Every
 * change ends in endBatchEdit, which trims the buffer, notifies the listener, schedules the
 * completion callback 500 ms after the row fills and redraws. While attached, a help-info request
 * may replace the dots with characters from the server's first entry.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class PasswordView extends View {

    /**
     * Dot radius in pixels, from 7dp.
     */
    private final int CIPHER_HOLDER_RADIUS = DensityUtils.dpToPixel(getContext(), 7);
    /**
     * Cell count, read in the constructor from the first PasswordView attribute; onMeasure and
     * onDraw size the row from it.
     */
    private int mPasswordLength = 6;
    private int mCornerRadius = DensityUtils.dpToPixel(getContext(), 5);
    /**
     * Side of each square cell in pixels and also the view's height; onMeasure recomputes it under
     * an exact width.
     */
    private int mCellLength = DensityUtils.dpToPixel(getContext(), 44);
    private int mCellLineColor = Color.parseColor("#CCCCCC");

    private int mCellLineStrokeWidth = 1;
    private Paint mPaintForCell;
    private Paint mPaintForCipherHolder;

    /**
     * Supplies one character per filled cell when mDrawTextCipherHolder is true.
     */
    private String mCipherText = getContext().getString(R.string.settings_cipher_holder);
    private int mTextSize = DensityUtils.dpToPixel(getContext(), 22);
    private boolean mDrawTextCipherHolder = false;
    private int mTextCipherColor = Util.resolveColor(R.color.font_color_e52f17_red);
    private char[] CIPHER_TEXT_HOLDER;

    private PasswordListener mPasswordListener;
    /**
     * Always a SpannableStringBuilder, created in the constructor, which lets delete, insert and
     * onKeyDown cast it to edit in place.
     */
    private CharSequence mPassword;
    private InputMethodManager mInputMethodManager;

    /**
     * Kept so onDetachedFromWindow can dispose the request started on attach.
     */
    private SimpleDisposableObserver<List<HelpInfo>> simpleDisposableObserver;
    /**
     * Scratch rect that getTextBounds fills for each drawn character.
     */
    private Rect bound = new Rect();
    private int offsetX, offsetY;
    // 输满后稍候再回调；期间再改动则取消
    private final Runnable mPasswordComplete = new Runnable() {
        @Override
        public void run() {
            // Reads the password when it runs, not when it was posted. endBatchEdit removes any
            // pending copy before reposting, so at most one is queued.
            mPasswordListener.passwordComplete(getPassword());
        }
    };

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        // Index 0 is the first attribute of R.styleable.PasswordView; without it the default of 6
        // stays.
        mPasswordLength = array.getInt(0, mPasswordLength);
        array.recycle();
        // Lets the view take focus on touch so it can receive key events and open an input
        // connection.
        setFocusableInTouchMode(true);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mPaintForCell = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForCell.setColor(mCellLineColor);
        mPaintForCell.setStyle(Paint.Style.STROKE);
        mPaintForCell.setStrokeWidth(mCellLineStrokeWidth);

        mPaintForCipherHolder = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForCipherHolder.setColor(Color.BLACK);
        mPaintForCipherHolder.setStyle(Paint.Style.FILL);
        CIPHER_TEXT_HOLDER = mCipherText.toCharArray();
        // White rounded background with a grey border; it draws the outer frame, while onDraw adds
        // only the inner separators.
        ViewUtils.setBackgroundDrawable(this,
                DrawableUtils.makeRoundDrawable(Color.WHITE, Color.parseColor("#CCCCCC"), 1, mCornerRadius, AwesomeTextView.ViewGroupPosition.SOLO));
        mPassword = new SpannableStringBuilder("");
    }

    public PasswordView(Context context) {
        this(context, null);
    }

    /**
     * @param attrs 自定义属性
     */
    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置提示text
     */
    public void setCipherText(String text) {
        // onDraw indexes one character per filled cell, so text needs at least mPasswordLength
        // characters; onAttachedToWindow checks this before calling. The dot paint is reused, so
        // dots drawn after showTextCipher(false) are red.
        mCipherText = text;
        CIPHER_TEXT_HOLDER = mCipherText.toCharArray();
        mDrawTextCipherHolder = true;
        mPaintForCipherHolder.setTextSize(mTextSize);
        mPaintForCipherHolder.setColor(mTextCipherColor);
        requestLayout();
    }

    /**
     * Switches between characters and dots without changing the hint string or the password.
     */
    public void showTextCipher(boolean isShow) {
        mDrawTextCipherHolder = isShow;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = 0;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                // Fits the cells to the given width, with integer division: width 270, six cells,
                // stroke 1 gives (270 - 7) / 6 = 43.
                mCellLength = (width - mCellLineStrokeWidth * (mPasswordLength + 1)) / mPasswordLength;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Width grows from the cell size: 44dp at density 3 gives 132 * 6 + 7 = 799 px.
                width = mCellLength * mPasswordLength + mCellLineStrokeWidth * (mPasswordLength + 1);
                break;
        }
        // Height ignores heightMeasureSpec and equals one cell, keeping the cells square.
        int totalHeight = mCellLength;
        setMeasuredDimension(width, totalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 画背景
        super.onDraw(canvas);

        // 画分隔线条
        canvas.save();
        // Separators land at x = stroke + i * (cell + stroke); with cell 43 and stroke 1 that is
        // 45, 89 and so on, one fewer line than cells.
        canvas.translate(mCellLineStrokeWidth, 0);
        for (int i = 1; i < mPasswordLength; ++i) {
            canvas.translate(mCellLength + mCellLineStrokeWidth, 0);
            canvas.drawLine(0, 0, 0, mCellLength, mPaintForCell);
        }
        canvas.restore();

        canvas.save();
        if (mPassword.length() == 0) {
            return;
        }

        // Draws at most mPasswordLength cells even if the buffer is longer. Translations add up
        // across iterations, so each step moves from the previous cell to the next.
        for (int i = 0; i < mPassword.length() && i < mPasswordLength && !TextUtils.isEmpty(String.valueOf(mPassword.charAt(i))); ++i) {
            if (mDrawTextCipherHolder) {
                canvas.translate(i == 0 ? mCellLineStrokeWidth : mCellLineStrokeWidth + mCellLength, 0);
                mPaintForCipherHolder.getTextBounds(String.valueOf(CIPHER_TEXT_HOLDER[i]), 0, 1, bound);
                // Centres the glyph bounds horizontally in the cell.
                offsetX = (mCellLength - bound.width()) / 2;
                // Puts the baseline so the glyph's middle sits at the cell's middle: cell 43, top
                // -16, bottom 0 gives (43 + 16) / 2 = 29.
                offsetY = (mCellLength - bound.top - bound.bottom) / 2;
                canvas.drawText(String.valueOf(CIPHER_TEXT_HOLDER[i]), offsetX, offsetY, mPaintForCipherHolder);
            } else {
                // The first step moves to the first cell's centre, and later steps move one cell
                // plus one stroke right; cell 43 gives centres at x 21, 65 and 109.
                canvas.translate(i == 0 ? mCellLength / 2 : mCellLength + mCellLineStrokeWidth, i == 0 ? mCellLength / 2 : 0);
                canvas.drawCircle(0, 0, CIPHER_HOLDER_RADIUS, mPaintForCipherHolder);

            }
        }
        canvas.restore();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPasswordListener(PasswordListener listener) {
        this.mPasswordListener = listener;
    }

    public String getPassword() {
        return mPassword.toString();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Hides the soft keyboard whenever the window loses focus.
        if (!hasWindowFocus) {
            mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach issues a new request; the observer is kept for disposal on detach.
        simpleDisposableObserver = RetrofitManager.getInstance().getApiService()
                .getHelpInfoList("gdmmParams", "PAY", "PASSWORD")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>() {
                    @Override
                    public void onNext(List<HelpInfo> value) {
                        super.onNext(value);
                        if (!ListUtils.isEmpty(value)) {
                            String text = value.get(0).getValue();
                            if (TextUtils.isEmpty(text)) {
                                return;
                            }
                            // Strips commas and spaces, so "A, B, C, D, E, F" becomes "ABCDEF",
                            // six characters, enough for six cells.
                            text = text.replace(",", "").replace(" ", "");
                            // Shorter strings are ignored and dots remain.
                            if (TextUtils.isEmpty(text) || text.length() < mPasswordLength) {
                                return;
                            }
                            setCipherText(text);
                        }
                    }
                });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the subscription so onNext no longer reaches a detached view.
        simpleDisposableObserver.dispose();
    }

    // 监听输入
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for numeric input.
        outAttrs.inputType = EditorInfo.TYPE_CLASS_NUMBER;
        return new PasswordViewInputConnection(this);
    }

    // 监听键盘事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        synchronized (this) {
            // Despite its name, this holds the meta state. Only keys with no modifier are handled;
            // others are consumed unchanged.
            int unicodeChar = event.getMetaState();
            switch (unicodeChar) {
                case 0: {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Returning false lets the back key propagate.
                        return false;
                    }
                    // 删除按钮
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (mPassword.length() == 0) {
                            return true;
                        }
                        mPassword = ((SpannableStringBuilder) mPassword).delete(
                                mPassword.length() - 1, mPassword.length());
                    } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                        if (mPassword.length() >= mPasswordLength) {
                            return true;
                        }
                        // KEYCODE_0 to KEYCODE_9 are consecutive, so KEYCODE_7 - KEYCODE_0 appends
                        // "7".
                        mPassword = ((SpannableStringBuilder) mPassword).append(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
                    }

                    // Reached for any unmodified key, including unrecognised ones, so the listener
                    // is notified even without a change.
                    endBatchEdit();
                    return true;
                }
            }
            return true;
        }
    }

    /**
     * 删除一个密码
     */
    public void delete() {
        if (mPassword.length() == 0) {
            return;
        }
        // Same as the delete key, for callers without a key event.
        mPassword = ((SpannableStringBuilder) mPassword).delete(mPassword.length() - 1, mPassword.length());
        endBatchEdit();
    }

    /**
     * 插入一个密码
     */
    public void insert(String text) {
        if (mPassword.length() >= mPasswordLength) {
            return;
        }
        // Appends the whole string with no digit check; with 5 of 6 filled, "12" gives 7
        // characters and endBatchEdit keeps only the "1".
        mPassword = ((SpannableStringBuilder) mPassword).append(text);
        endBatchEdit();
    }

    public Editable getEditableText() {
        // Returns the live buffer, not a copy, so edits through it change mPassword directly;
        // endBatchEdit enforces the length afterwards.
        return (Editable) mPassword;
    }

    public void beginBatchEdit() {
    }

    /**
     * Runs after every change, and with no listener it only trims and redraws.
     */
    public void endBatchEdit() {
        if (mPassword.length() > mPasswordLength) {
            mPassword = mPassword.subSequence(0, mPasswordLength);
        }

        if (mPasswordListener != null) {
            // Passes an empty string rather than the digits, plus whether every cell is filled.
            mPasswordListener.passwordChange("", mPassword.length() == mPasswordLength);
            removeCallbacks(mPasswordComplete);
            if (mPassword.length() == mPasswordLength) {
                // Each full-length call restarts the 500 ms wait, and a deletion within it cancels
                // passwordComplete.
                postDelayed(mPasswordComplete, 500);
            }
        }
        invalidate();
    }

    /**
     * 回调接口
     */
    public interface PasswordListener {

        /**
         * 密码改变
         *
         * @param password 输入密码
         */
        void passwordChange(String password, boolean isFull);

        /**
         * 密码输入完成
         *
         * @param password 输入密码
         */
        void passwordComplete(String password);
    }
}
