/*
 * A row of six quick-raise buttons that add a multiple of the bid increment to the user's price.
 * onFinishInflate must run first: it collects the buttons, builds their two looks and registers
 * this view as their click listener. initData then supplies the increment, the current price and
 * the target EditText, labels each button and marks the first one. A tap goes through onClick to
 * setBtnView, which restyles the buttons and writes the current price plus multiple × increment
 * into the EditText. lastType carries the selection state between these calls.
 */
package com.evmetro.znj.auction.riseauction;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.math.BigDecimal;

public class AuctionRiseOrderItem extends LinearLayout implements View.OnClickListener {
    /**
     * Index of the selection that last wrote a price; -10 means none. It changes only on a write
     * or a deselect, so setBtnView returns early only when asked for that index again.
     */
    private int lastType = -10;//上一次选择的值  默认 不选中
    /**
     * Parallel to views: multiples[i] is the factor for views[i], so both arrays must keep the
     * same order and length.
     */
    private int[] multiples = new int[]{1, 2, 3, 5, 10, 20};
    private double addPrice;
    private String myPrice;
    private EditText et_user_price;
    /**
     * The increment as a BigDecimal, built from the double's exact binary value; it is the
     * per-multiple step added to myPrice.
     */
    private BigDecimal multipNum = null;
    private int corner;
    private TextView[] views;
    private Drawable bg1;
    private Drawable bg2;
    private int color1;
    private int color2;

    public AuctionRiseOrderItem(Context context) {
        super(context);
    }

    public AuctionRiseOrderItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AuctionRiseOrderItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Needs views from onFinishInflate, or the loop throws. Labels use only the integer part of
     * the increment: addPrice 50.0 gives "50.0", split gives "50", and index 3 (×5) shows " 加
     * ¥250".
     */
    public void initData(double addPrice, String myPrice, EditText et_user_price) {
        this.addPrice = addPrice;
        this.myPrice = myPrice;
        this.et_user_price = et_user_price;
        multipNum = new BigDecimal(this.addPrice);
        for (int i = 0; i < views.length; i++) {
            TextView mv = views[i];
            String txt = "¥" + (Integer.parseInt((String.valueOf(this.addPrice)).split("\\.")[0]) * multiples[i]);
            SpannableString spanString = new SpannableString(txt);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
            spanString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //第二个参数是开始截取的位置
            mv.setText(" 加 " + spanString.toString());
        }
        // Highlights the first button without writing a price; lastType stays -10, so a later tap
        // on that button still writes.
        setBtnView(0, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TextView tv_fast_one_multiple = (TextView) findViewById(R.id.tv_fast_one_multiple);
        TextView tv_fast_two_multiple = (TextView) findViewById(R.id.tv_fast_two_multiple);
        TextView tv_fast_three_multiple = (TextView) findViewById(R.id.tv_fast_three_multiple);
        TextView tv_fast_five_multiple = (TextView) findViewById(R.id.tv_fast_five_multiple);
        TextView tv_fast_ten_multiple = (TextView) findViewById(R.id.tv_fast_ten_multiple);
        TextView tv_fast_twenty_multiple = (TextView) findViewById(R.id.tv_fast_twenty_multiple);
        views = new TextView[]{tv_fast_one_multiple, tv_fast_two_multiple, tv_fast_three_multiple, tv_fast_five_multiple, tv_fast_ten_multiple, tv_fast_twenty_multiple};
        corner = Util.getDimensionPixelSize(R.dimen.dp_2);
        // bg1/color1 style an unselected button with an outline, and bg2/color2 style the selected
        // one with a red fill and white text.
        bg1 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.transparent), Util.resolveColor(R.color.color_cccccc_white), 1, 0, corner, AwesomeTextView.ViewGroupPosition.LEFT);
        bg2 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e52f17_red),corner);
        color1 = Util.resolveColor(R.color.font_color_333333_gray);
        color2 = Util.resolveColor(R.color.white);
        for (TextView mv : views) {
            mv.setOnClickListener(this);
        }
    }

    /**
     * @param index   选中按钮的下标，小于 0 表示不选中
     * @param isWrite 是否是输入 由默认一键加价和手动输入所有的差别
     */
    public void setBtnView(int index, boolean isWrite) {
        // Re-selecting the index that last wrote a price does nothing.
        if (lastType == index) {
            return;
        } else {
            // Resets every button to the unselected look and makes it clickable before the chosen
            // one is marked.
            for (TextView tv : views) {
                ViewUtils.setBackgroundDrawable(tv, bg1);
                tv.setTextColor(color1);
                tv.setClickable(true);
            }
         if (index > -1) {
                // myPrice must be a numeric string; BigDecimal throws NumberFormatException
                // otherwise, even on the no-write call from initData.
                BigDecimal myPriceNum = new BigDecimal(myPrice);
                ViewUtils.setBackgroundDrawable(views[index], bg2);
                // Makes the selected button unclickable so it cannot fire again while selected.
                views[index].setClickable(false);
                views[index].setTextColor(color2);
                int mul = multiples[index];
                BigDecimal multipBigDecimal = new BigDecimal(mul);
                if (isWrite) {
                    lastType = index;
                    // Example: myPrice "1000", increment 50, index 3 (×5) gives 1000 + 5 × 50 =
                    // 1250, formatted by keepTwo, with the cursor then moved to the end of the
                    // text.
                    et_user_price.setText(StringUtils.keepTwo(Double.parseDouble(myPriceNum.add(multipBigDecimal.multiply(multipNum)).toString())));
                    et_user_price.setSelection(et_user_price.getText().toString().trim().length());
                }
            } else {
                // A negative index clears the selection, so the next request for any index is
                // handled.
                lastType = -10;
             }
        }
    }


    @Override
    public void onClick(View v) {
        // Falls back to the first button if no id matches the clicked view.
        int mviewIndex = 0;
        for (int i = 0; i < views.length; i++) {
            if(views[i].getId()==v.getId()){
                mviewIndex=i;
                break;
            }
        }
        setBtnView(mviewIndex, true);
        // Assumes the view was inflated with an Activity context; otherwise the cast throws
        // ClassCastException.
        Util.hideSoftInputFromWindow((Activity) getContext());
    }
}
