/*
 * Confirms and pays an auction offer. It shows the goods name and offer amount from the
 * AuctionInfoItem passed in the intent, a recipient address and the available balance. Pressing
 * pay opens a dialog for an SMS verification code. The presenter checks the code and calls back
 * checkVerifyCodeSuccess, which closes the dialog and submits the payment with type and the order
 * fields. payAuctionSuccess returns RESULT_OK and finishes.
 */
package com.evmetro.znj.auction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionPayPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionPayContract;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;

/**
 * 拍卖支付：竞价（type 1）或专家评估出价（type 11），验证短信验证码后从余额中冻结出价金额
 */
public class AuctionPayActivity extends BaseActivity<AuctionPayContract.Presenter> implements AuctionPayContract.View {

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

    private AuctionInfoItem detailItem;
    private int type;
    private AddressItemBean address;
    private VerifyCodeLayout mVerifyCodeLayout;
    private DialogPlus mVerifyCodeDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_pay);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // type falls back to 1 when the extra is missing. detailItem may be null, and then the
        // fields stay blank and pay does nothing.
        detailItem = getIntent().getParcelableExtra("key_auction_detail");
        type = getIntent().getIntExtra("key_auction_type", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTool.setTitle(R.string.title_activity_auction_pay);
        setPresenter(new AuctionPayPresenter(this));
        if (detailItem != null) {
            tvName.setText(detailItem.getName());
            offerPrice.setAmount(detailItem.getMoney());
            payMoney.setAmount(detailItem.getMoney());
            // The quantity is fixed at one, so the amount paid equals the offer amount.
            tvNum.setText("1");
        }
        // The fee row is hidden in every case on this screen.
        relFee.setVisibility(View.GONE);
        // Both loads start together and answer through the view callbacks below. submitPay uses
        // whatever address has arrived by the time the code is verified.
        mPresenter.getData();
        mPresenter.userBalance(LoginManager.getUid());
    }

    /**
     * 支付前先验证手机短信验证码
     */
    @OnClick(R.id.btn_pay)
    void pay() {
        if (detailItem == null) {
            return;
        }
        // Each press builds a new layout and dialog and overwrites both fields, so
        // checkVerifyCodeSuccess acts on the newest dialog.
        mVerifyCodeLayout = (VerifyCodeLayout) LayoutInflater.from(this).inflate(R.layout.layout_pay_verify_code, null);
        mVerifyCodeLayout.setObtainVCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.obtainVerifyCode();
            }
        });
        mVerifyCodeLayout.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.checkVerifyCode(mVerifyCodeLayout.getVerifyCode());
            }
        });
        mVerifyCodeDialog = DialogUtil.showInputVerifyCodeDialog(this, mVerifyCodeLayout);
        mVerifyCodeLayout.onClickObtainVCode();
    }

    /**
     * Runs only after the code check succeeds, and pay() has already made sure detailItem is not
     * null. userAddressId is sent only when an address has been loaded. The remark is the trimmed
     * text and may be empty.
     */
    private void submitPay() {
        HashMap<String, String> payModel = new HashMap<>();
        payModel.put("goodsId", String.valueOf(detailItem.getGoodsId()));
        payModel.put("productId", String.valueOf(detailItem.getProductId()));
        payModel.put("money", StringUtils.keepTwo(detailItem.getMoney()));
        if (address != null) {
            payModel.put("userAddressId", address.getUserAddressId());
        }
        payModel.put("remark", etRemark.getText().toString().trim());
        mPresenter.auctionPay(type, payModel);
    }

    @Override
    public void showRecipientAddress(AddressItemBean addressItemBean) {
        // The address is kept so that submitPay can send its userAddressId.
        address = addressItemBean;
        mRecipientLayout.setData(addressItemBean);
    }

    @Override
    public void payAuctionSuccess() {
        ToastUtil.showShortToast(R.string.toast_auction_offer_success);
        // RESULT_OK lets the caller know the offer went through.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getUserBalance(BalanceInfo balanceInfo) {
        // A null balance leaves the previous text on screen.
        if (balanceInfo != null) {
            availableMoney.setText(getString(R.string.rmb) + " " + StringUtils.keepTwo(balanceInfo.getAvailableAmount()));
        }
    }

    @Override
    public void checkVerifyCodeSuccess() {
        // The countdown stops and the dialog closes before the payment is sent, so the dialog does
        // not stay open during the payment call.
        mVerifyCodeLayout.cancelCountDown();
        mVerifyCodeDialog.dismiss();
        submitPay();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the presenter's pending calls from reaching this destroyed activity.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
