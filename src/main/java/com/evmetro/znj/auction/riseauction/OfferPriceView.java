/*
 * Displays one bid record row. setData copies the bidder's nickname, amount and time into the
 * inflated text views and keeps the amount for getOfferPriceNum. It then maps the state code to a
 * label.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionOfferItem;

/**
 * 出价记录中的一条：状态、出价人、出价金额、出价时间；第一条为领先，结束后为成交
 */
public class OfferPriceView extends LinearLayout {

    private TextView mState;
    private TextView mName;
    private TextView mPrice;
    private TextView mTime;
    private double offerPrice;

    public OfferPriceView(Context context) {
        this(context, null);
    }

    public OfferPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views inside this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_offer_price_item, this, true);
        mState = (TextView) findViewById(R.id.tv_offer_state);
        mName = (TextView) findViewById(R.id.tv_offer_name);
        mPrice = (TextView) findViewById(R.id.tv_offer_money);
        mTime = (TextView) findViewById(R.id.tv_offer_time);
    }

    public void setData(AuctionOfferItem item) {
        offerPrice = item.getMoney();
        mName.setText(item.getNickName());
        mPrice.setText("¥" + StringUtils.keepTwo(item.getMoney()));
        // createTime is turned into a string, then formatted as month-day and time to the second.
        mTime.setText(TimeUtils.formatTime(String.valueOf(item.getCreateTime()), "MM-dd HH:mm:ss"));
        setOfferPriceState(item.getState());
    }

    /**
     * @param state 0:领先 1:成交 其他:出局
     */
    public void setOfferPriceState(String state) {
        // The constant is the receiver, so a null state does not throw. Null, like any code other
        // than 0 or 1, shows the out label.
        if ("0".equals(state)) {
            mState.setText("领先");
        } else if ("1".equals(state)) {
            mState.setText("成交");
        } else {
            mState.setText("出局");
        }
    }

    /**
     * Returns the amount from the last setData call, or 0 before any call.
     */
    public double getOfferPriceNum() {
        return offerPrice;
    }
}
