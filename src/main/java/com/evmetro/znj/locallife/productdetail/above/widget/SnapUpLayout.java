/*
 * Shows a flash-sale panel on a product detail page: price, original price, stock, sold percentage
 * and a day, hour, minute and second countdown. setData hides the whole layout unless the category
 * check passes, then compares the product's system time with its start and end times to pick one
 * of three states: not started, running or ended. Two countdown timers created in onFinishInflate
 * drive the digits, and the start timer hands over to the end timer when it runs out. Each tick
 * adds one to the stored system time. The Callback hears when the sale starts and ends, and the
 * click listener receives taps on the remind button.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.CountDownTimer;

/**
 * 秒杀layout
 *
 */

public class SnapUpLayout extends RelativeLayout {
    @BindView(R.id.snap_up_amount)
    MoneyTextView mMarketTextView;
    @BindView(R.id.snap_up_original_price)
    StrikeThruTextView mOriginalPrice;
    @BindView(R.id.snap_up_day)
    AwesomeTextView mDayTextView;
    @BindView(R.id.snap_up_hour)
    AwesomeTextView mHourTextView;
    @BindView(R.id.snap_up_minute)
    AwesomeTextView mMinuteTextView;
    @BindView(R.id.snap_up_second)
    AwesomeTextView mSecondTextView;
    @BindView(R.id.snap_up_start_label)
    TextView mRushPurchaseLabel;
    @BindView(R.id.snap_up_end)
    TextView mEndTextView;
    @BindView(R.id.snap_up_count_down_container)
    LinearLayout mCountDownContainer;
    @BindView(R.id.snap_up_setting)
    AwesomeTextView mSettingButton;
    @BindView(R.id.snap_up_stock)
    PlaceHolderTextView mStock;
    @BindView(R.id.snap_up_progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.snap_up_ratio)
    PlaceHolderTextView mRatioLabel;
    /**
     * Bound to the stock and sold-ratio row, not to this layout; its visibility is the third
     * argument of updateRushPurchaseStaus.
     */
    @BindView(R.id.snap_up_stock_ratio)
    LinearLayout mSnapUpLayout;
    /**
     * Counts down to the sale start; it is created in onFinishInflate, so setData must come after
     * inflation.
     */
    private CountDownTimer mBeginCountDownTimer;
    /**
     * Counts down to the sale end; it is started either directly by setData or by the start
     * timer's onFinish.
     */
    private CountDownTimer mEndCountDownTimer;
    /**
     * endTime and curTime are in the same units that setSeconds receives. curTime is refreshed on
     * each tick by updateCurrentTime, and setUpEndCountDownTimer measures from it.
     */
    private int endTime;
    private int curTime;
    private OnClickListener listener;
    /**
     * Last value passed to setData, kept so updateCurrentTime can write the advanced time back
     * into its default product.
     */
    private ProductDetailInfo detailInfo;
    private Callback callback;

    public SnapUpLayout(Context context) {
        super(context);
    }

    public SnapUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the info even when it is null, then leaves the layout untouched for null or
     * non-flash-sale data. Both timers are cancelled before a restart so a repeated call never
     * leaves two countdowns writing the same digits. Example: system 1000, start 1600 and end 5200
     * give the not-started state with 600 left; system 2000 gives the running state with 3200
     * left; system 6000 gives the ended state.
     */
    public void setData(ProductDetailInfo info) {
        detailInfo = info;
        if (detailInfo == null) {
            return;
        }
        if (!showOrHideRushPurchase(detailInfo)) {
            return;
        }
        cancelCountDown();
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo == null) return;
        curTime = productInfo.getSystemTime();
        endTime = productInfo.getEndTime();
        int beginTime = productInfo.getStartTime();
        if (beginTime > curTime) {
            // Only bit 0 of the remind flag says whether a reminder is already set; other bits are
            // ignored.
            boolean mHasRemind = (detailInfo.getIsRushPurchaseRemind() & 1) == 1;
            mSettingButton.setText(mHasRemind ? R.string.product_detail_setted_tips : R.string.product_detail_setting_tips);
            updateRushPurchaseStaus(VISIBLE, VISIBLE, GONE, GONE);
            mRushPurchaseLabel.setText(R.string.product_detail_to_start);
            mBeginCountDownTimer.setSeconds(beginTime - curTime);
            mBeginCountDownTimer.start();
        }
        // Both bounds are inclusive, so a system time equal to the end time still enters the
        // running state with 0 left.
        if (curTime >= beginTime && curTime <= endTime) {
            setUpEndCountDownTimer();
        }
        if (curTime > endTime) {
            updateRushPurchaseStaus(GONE, GONE, VISIBLE, VISIBLE);
        }
        // Price and stock are filled in for every state.
        showContent(detailInfo);
    }

    /**
     * Running state: the countdown and stock row are shown, and the remind button and end label
     * are hidden. When the start timer calls this, curTime has already been advanced by its ticks,
     * so endTime minus curTime counts from the real start moment.
     */
    private void setUpEndCountDownTimer() {
        mRushPurchaseLabel.setText(R.string.product_detail_to_end);
        updateRushPurchaseStaus(VISIBLE, GONE, VISIBLE, GONE);
        mEndCountDownTimer.setSeconds(endTime - curTime);
        mEndCountDownTimer.start();
    }

    /**
     * Callers pass VISIBLE or GONE for, in order, the countdown container, the remind button, the
     * stock-and-ratio row and the end label.
     */
    public void updateRushPurchaseStaus(int countDownStatus, int remindVisible, int stockLayoutStatus, int endEnable) {
        mCountDownContainer.setVisibility(countDownStatus);
        mSettingButton.setVisibility(remindVisible);
        mSnapUpLayout.setVisibility(stockLayoutStatus);
        mEndTextView.setVisibility(endEnable);
    }


    private boolean showOrHideRushPurchase(ProductDetailInfo info) {
        // 18 is the flash-sale category
        boolean isMiaoSha = (info.getCatId() == 18);
        if (!isMiaoSha) {
            setVisibility(GONE);
            return false;
        }
        setVisibility(VISIBLE);
        return true;
    }

    /**
     * Negative stock is shown as 0. The sold percentage is first stock minus current stock,
     * divided by first stock and rounded: a first stock of 200 and a stock of 50 give 75%. A first
     * stock of 0 or below leaves 0% and avoids dividing by zero.
     */
    private void showContent(ProductDetailInfo productDetailInfo) {
        ProductInfo defaultProduct = productDetailInfo.getDefaultProductInfo();
        if (defaultProduct == null) return;
        int stockCount = Math.max(defaultProduct.getStock(), 0);
        mStock.setTxt(stockCount);
        mStock.setVisibility(productDetailInfo.isShowStock() ? VISIBLE : GONE);

        mOriginalPrice.setDefaultSymbolTexet(defaultProduct.getOriginalPrice());
        mOriginalPrice.setVisibility(productDetailInfo.isShowOriginalPrice() ? VISIBLE : GONE);

        mMarketTextView.setAmount(defaultProduct.getPrice());

        int sellPercent = 0;
        if (defaultProduct.getFirstStock() > 0) {
            // Multiplying by 1.0f makes the division floating-point; integer division would turn
            // every value below 100% into 0.
            sellPercent = Math.round((defaultProduct.getFirstStock() - defaultProduct.getStock())
                    / (defaultProduct.getFirstStock() * 1.0f) * 100.0f);
        }
        mProgressbar.setProgress(sellPercent);
        mRatioLabel.setTxt(sellPercent + "%");
    }


    /**
     * Splits a second count into days, hours, minutes and seconds by successive remainders: 93784
     * gives 1 day, 2 hours, 3 minutes and 4 seconds, shown as 01, 02, 03, 04. Days are not capped,
     * so 100 days or more show three digits.
     */
    public void setCountTimeStr(long leftSeconds) {
        int day = (int) (leftSeconds / (60 * 60 * 24));
        int hour = (int) (leftSeconds % (60 * 60 * 24) / (60 * 60));
        int minute = (int) (leftSeconds % (60 * 60) / 60);
        int second = (int) (leftSeconds % 60);

        mDayTextView.setText(formatStr(day));
        mHourTextView.setText(formatStr(hour));
        mMinuteTextView.setText(formatStr(minute));
        mSecondTextView.setText(formatStr(second));

    }

    /**
     * Any exception, such as the NullPointerException thrown when the timers do not exist yet, is
     * printed rather than passed on.
     */
    public void cancelCountDown() {
        try {
            mBeginCountDownTimer.cancel();
            mEndCountDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards remind-button taps to the listener from setClickListener, passing the button as the
     * view; it does nothing when no listener is set.
     */
    @OnClick(R.id.snap_up_setting)
    public void onClickSettingRemind() {
        if (listener != null) {
            listener.onClick(mSettingButton);
        }
    }

    /**
     * Refreshes only the remind button text, using the same bit-0 rule as setData.
     */
    public void setRushPurchaseButtonStatus(ProductDetailInfo productDetailInfo) {
        if (productDetailInfo == null) {
            return;
        }
        boolean mHasRemind = (productDetailInfo.getIsRushPurchaseRemind() & 1) == 1;
        mSettingButton.setText(mHasRemind ? R.string.product_detail_setted_tips : R.string.product_detail_setting_tips);
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Child views only exist once inflation finishes, so binding and timer creation happen here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Each tick redraws the digits and advances the stored system time. On finish the layout
        // switches to the running state and then notifies onStart.
        mBeginCountDownTimer = new CountDownTimer(0) {
            @Override
            public void onTick(long leftSeconds) {
                setCountTimeStr(leftSeconds);
                updateCurrentTime();
            }

            @Override
            protected void onFinish() {
                setUpEndCountDownTimer();
                if (callback != null) {
                    callback.onStart();
                }
            }
        };
        // On finish the layout switches to the ended state, showing the stock row and the end
        // label, and then notifies onFinish.
        mEndCountDownTimer = new CountDownTimer(0) {
            @Override
            public void onTick(long leftSeconds) {
                setCountTimeStr(leftSeconds);
                updateCurrentTime();
            }

            @Override
            protected void onFinish() {
                updateRushPurchaseStaus(GONE, GONE, VISIBLE, VISIBLE);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
    }

    /**
     * Adds one to the default product's system time and writes it back into that product, so
     * curTime and a later setData with the same object both see the ticks that have passed.
     */
    public void updateCurrentTime() {
        if (detailInfo == null) {
            return;
        }
        ProductInfo info = detailInfo.getDefaultProductInfo();
        if (info == null) {
            return;
        }
        curTime = info.getSystemTime() + 1;
        info.setSystemTime(curTime);
    }

    /**
     * Pads 0 to 9 with a leading zero: 7 becomes 07, and 12 stays 12.
     */
    private String formatStr(int number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * onStart fires only when the start countdown runs out, and onFinish only when the end
     * countdown runs out. Neither fires when setData finds the sale already running or ended.
     */
    public interface Callback {
        void onStart();

        void onFinish();
    }
}
