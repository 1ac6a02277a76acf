/*
 * Lets the user enter an offer for a running auction. It shows the item name and current auction
 * price from the AuctionInfoItem passed in and checks the typed amount. The amount is stored in
 * the item's money, and the item goes to the pay screen with type 1; then this screen closes.
 */
package com.evmetro.znj.auction.auction;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

/**
 * 竞价出价：填写出价金额后去支付
 */
public class AuctionOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.auction_order_name)
    TextView mName;
    @BindView(R.id.auction_order_current)
    TextView mCurrent;
    @BindView(R.id.auction_order_money)
    EditText mMoney;

    private AuctionInfoItem mDetail;

    @Override
    protected void parserIntent() {
        // mDetail must be present in the intent, because onCreate uses it without a null check.
        mDetail = getIntent().getParcelableExtra("key_auction_detail");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_auction_order);
        mName.setText(mDetail.getName());
        mCurrent.setText(getString(R.string.auction_order_current, Tool.getString(mDetail.getCurrentAuctionMoney())));
    }

    @OnClick(R.id.auction_order_next)
    void next() {
        String money = mMoney.getText().toString().trim();
        // Empty text and text that does not parse give the same toast, and the user stays on the
        // screen. For example, "12.5" becomes 12.5 and goes on, while "abc" throws
        // NumberFormatException and stops here. Any text parseDouble accepts, such as "0", passes
        // this step.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShortToast(R.string.auction_order_input);
            return;
        }
        try {
            mDetail.setMoney(Double.parseDouble(money));
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast(R.string.auction_order_input);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_auction_detail", mDetail);
        bundle.putInt("key_auction_type", 1);
        NavigationUtil.toAuctionPay(this, bundle);
        // Finishing here means pressing back on the pay screen does not return to this form.
        finish();
    }
}
