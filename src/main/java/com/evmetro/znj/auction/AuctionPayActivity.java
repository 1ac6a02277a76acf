package com.evmetro.znj.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.login.widget.ClearEditText;

/**
 * 拍卖支付
 */
public class AuctionPayActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mTool;
    @BindView(R.id.confirm_order_recipient_layout)
    RecipientLayout mRecipientLayout;
    @BindView(R.id.tv_auction_name)
    TextView tvName;
    @BindView(R.id.tv_auction_price)
    MoneyTextView offerPrice;
    @BindView(R.id.rel_fee)
    RelativeLayout relFee;
    @BindView(R.id.tv_auction_free)
    MoneyTextView freePrice;
    @BindView(R.id.remark)
    View remarkContainer;
    @BindView(R.id.rel_num)
    RelativeLayout relNum;
    @BindView(R.id.tv_auction_num)
    TextView tvNum;
    @BindView(R.id.tv_available_money)
    TextView availableMoney;
    @BindView(R.id.auction_pay_money)
    MoneyTextView payMoney;
    @BindView(R.id.et_auction_remark)
    ClearEditText etRemark;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTool.setTitle(R.string.title_activity_auction_pay);
    }

    @OnClick(R.id.btn_pay)
    void pay() {
    }
}
