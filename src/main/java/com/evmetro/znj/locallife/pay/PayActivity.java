/*
 * Confirms an order and drives its payment. The section layouts found in onCreate share the
 * amounts: showOrderContent feeds the order totals to the summary and promotion sections, and
 * refreshAmount copies coupon and red envelope amounts into the summary and then the summary's
 * total into the submit bar. Submitting runs the presenter's pre-purchase check first. When it
 * passes, bank-zone orders go straight to the bank order request and the bank's web page; other
 * orders open the payment password screen, whose result submits the normal payment. Both success
 * paths store the order on the application and finish.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.locallife.pay.entity.PayOrderListItem;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseBankPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ResponsePayItem;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单：intent_key_order_list 为按店铺分的订单，intent_key_from 为下单类型，intent_key_source 为银行专区编码，
 * intent_key_physical 为是否含实物商品，intent_key_boolean 为能否使用优惠券
 */
public class PayActivity extends BaseWithDialogActivity<PayContract.Presenter> implements PayContract.View {

    /**
     * Request codes routed in onActivityResult; only REQUEST_BANK_PAY is handled before the
     * result-code check.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_COUPONS = 2;
    private static final int REQUEST_RED_ENVELOPE = 3;
    private static final int REQUEST_PAY_PASSWORD = 4;
    private static final int REQUEST_BANK_PAY = 10;

    /**
     * Starts empty and is replaced only by a non-null extra, so later calls never get null.
     */
    private ArrayList<OrderInfo> orderInfoList = new ArrayList<>();
    /**
     * Order type from intent_key_from, 0 when absent; isBankOrder tests it against 0x04.
     */
    private int orderFrom;
    private String orderSource;
    /**
     * Label from intent_key_string; when empty the balance label is shown instead.
     */
    private String payWay;
    private boolean isPhysical;
    private boolean canUseCoupon;

    private RecipientLayout mRecipientLayout;
    private CombinationOrderLayout mOrderLayout;
    private PromotionLayout mPromotionLayout;
    private SummaryAmountLayout mSummaryLayout;
    private PayWayLayout mPayWayLayout;
    private SubmitLayout mSubmitLayout;
    private PayPresenter mPayPresenter;

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        ArrayList<OrderInfo> list = intent.getParcelableArrayListExtra("intent_key_order_list");
        if (list != null) {
            orderInfoList = list;
        }
        orderFrom = intent.getIntExtra("intent_key_from", 0);
        orderSource = intent.getStringExtra("intent_key_source");
        payWay = intent.getStringExtra("intent_key_string");
        isPhysical = intent.getBooleanExtra("intent_key_physical", false);
        canUseCoupon = intent.getBooleanExtra("intent_key_boolean", false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.title_activity_pay);
        mRecipientLayout = (RecipientLayout) findViewById(R.id.pay_recipient_layout);
        mOrderLayout = (CombinationOrderLayout) findViewById(R.id.pay_order_layout);
        mPromotionLayout = (PromotionLayout) findViewById(R.id.pay_promotion_layout);
        mSummaryLayout = (SummaryAmountLayout) findViewById(R.id.pay_summary_layout);
        mPayWayLayout = (PayWayLayout) findViewById(R.id.pay_way_layout);
        mSubmitLayout = (SubmitLayout) findViewById(R.id.pay_submit_layout);

        mPayPresenter = new PayPresenter(this);
        // The base class gets the same instance kept in mPayPresenter, so both reach one
        // presenter.
        setPresenter(mPayPresenter);

        // isPhysical sets the recipient and shipping fee sections and, below, whether the default
        // address is queried.
        mRecipientLayout.showContent(isPhysical);
        mPromotionLayout.setEnable(canUseCoupon);
        mSummaryLayout.showShippingFee(isPhysical);
        mPayWayLayout.setPayWay(StringUtils.isEmpty(payWay) ? getString(R.string.pay_way_balance) : payWay);
        mSubmitLayout.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });

        // Totals come from the intent's orders at once; the address, balance and coupon queries
        // answer later through the view callbacks.
        showOrderContent(orderInfoList);
        if (isPhysical) {
            mPayPresenter.queryDefaultAddress();
        }
        mPayPresenter.getUserAccountBalance();
        if (canUseCoupon) {
            mPayPresenter.getCouponsAndRedEnvelope(orderInfoList);
        }
    }

    /**
     * 本次下单的商品
     */
    public ArrayList<OrderInfo> getOrderInfoList() {
        // Returns the live list, not a copy, so a caller that changes it changes what is
        // submitted.
        return orderInfoList;
    }

    private boolean isBankOrder() {
        // Orders of this type pay through the bank page instead of the password screen.
        return orderFrom == 0x04;
    }

    private void onSubmit() {
        // A physical order needs a chosen address; an id of 0 or less counts as none, for example
        // while the default address query has not answered.
        if (isPhysical && mRecipientLayout.getAddressId() <= 0) {
            ToastUtil.showShortToast(R.string.confirm_order_set_address_tips);
            return;
        }
        // Only the check is sent here; the payment request starts from onSuccessForBuyCheck.
        mPayPresenter.checkBeforeShopping(orderInfoList, orderFrom, orderSource);
    }

    /**
     * Bank orders pass null as the password. num, productId, payMethodId, vCode and remark are not
     * set, so they keep 0 or null.
     */
    private RequestPayParamItem makePayParam(String payPassword) {
        RequestPayParamItem item = new RequestPayParamItem();
        item.setType(orderFrom);
        item.setCode(orderSource);
        item.setPhone(SharedPreferenceManager.instance().getPhone());
        item.setAddressId(mRecipientLayout.getAddressId());
        item.setPayPassword(payPassword);
        item.setCouponIds(mPromotionLayout.getCouponIds());
        item.setRedEnvelopeIds(mPromotionLayout.getRedEnvelopeIds());
        return item;
    }

    /**
     * The summary gets the nominal and the actually used coupon and red envelope amounts first;
     * only then is its total read into the submit bar.
     */
    private void refreshAmount() {
        mSummaryLayout.setCouponsAmount(mPromotionLayout.getCouponsAmount());
        mSummaryLayout.setRealUseCouponsAmount(mPromotionLayout.getRealUseCouponsAmount());
        mSummaryLayout.setRedEnvelopeAmount(mPromotionLayout.getUseRedEnvelopeAmount());
        mSummaryLayout.setRealUseRedEnvelopeAmount(mPromotionLayout.getRealUseRedEnvelopeAmount());
        mSubmitLayout.setAmount(mSummaryLayout.getAmount());
    }

    @Override
    public void showRecipientAddress(AddressItemBean addressItemBean) {
        mRecipientLayout.setData(addressItemBean);
        // Every new address triggers a fresh shipping fee query with its id.
        mPayPresenter.queryShippingFee(orderInfoList, mRecipientLayout.getAddressId());
    }

    @Override
    public void showCouponsAndRedEnvelope(ResponsePayItem item) {
        mPromotionLayout.setCouponsTotalCount(item.getCouponsCount());
        mPromotionLayout.setRedEnvelopeTotalAmount(item.getRedEnvelopeTotalAmount());
    }

    @Override
    public void showOrderContent(List<OrderInfo> list) {
        mOrderLayout.setData(list);
        // One figure feeds both the summary and the promotion section.
        double totalAmount = mOrderLayout.getTotalAmount();
        mSummaryLayout.setTotalAmount(totalAmount);
        mSummaryLayout.setTotalLogisticsAmount(mOrderLayout.getTotalLogisticsAmount());
        mPromotionLayout.setTotalAmount(totalAmount);
        refreshAmount();
    }

    @Override
    public void showAccountBalance(BalanceInfo balanceInfo) {
        mPayWayLayout.setBalance(balanceInfo.getAvailableAmount());
    }

    @Override
    public void checkVerifyCodeSuccess() {
    }

    @Override
    public void onSuccessForBuyCheck() {
        // Bank-zone orders skip the password step: the order is created at once with a null
        // password and the per-shop notes.
        if (isBankOrder()) {
            mPayPresenter.submitBankOrderPayRequest(makePayParam(null), orderInfoList, mOrderLayout.getNoteMap());
            return;
        }
        Bundle bundle = new Bundle();
        // The password screen receives the amount to pay, taken from the submit bar.
        bundle.putDouble("intent_key_balance_amount", mSubmitLayout.getAmount());
        NavigationUtil.toInputPaymentPassword(this, bundle);
    }

    @Override
    protected void onRetryInputPayPwd() {
        // A retry takes the same branch as a passed check.
        onSuccessForBuyCheck();
    }

    @Override
    public void showPaySuccessInfo(PayOrderListItem orderListItem) {
    }

    @Override
    public void onBankPaySuccess(ResponseOrderInfo responseOrderInfo) {
        // A paid bank order ends the same way as a balance payment.
        onBalancePaySuccess(responseOrderInfo);
    }

    @Override
    public void onBankPayFailure() {
        showFailDialog();
    }

    @Override
    public void onBankCreateOrderSuccess(ResponseBankPayParamItem payParamItem, String bankCode) {
        // 银行的支付页（abc_pay、boc_pay、ccb_pay）：返回时带回 order_id，再向服务端查询订单是否已付款
        Intent intent = new Intent(this, Html5Activity.class);
        // The page type is the bank code in lower case plus _pay, e.g. BOC gives boc_pay.
        intent.putExtra("type", bankCode.toLowerCase() + "_pay");
        intent.putExtra("order_id", String.valueOf(payParamItem.getOrderId()));
        intent.putExtra("isNoShowShare", true);
        // BOC gets the whole parameter item; every other bank opens bankUrl as the intent data.
        if ("BOC".equalsIgnoreCase(bankCode)) {
            intent.putExtra("bocPayItem", payParamItem);
        } else {
            intent.setData(Uri.parse(payParamItem.getBankUrl()));
        }
        // The result comes back under REQUEST_BANK_PAY and starts the order status query.
        startActivityForResult(intent, REQUEST_BANK_PAY);
    }

    @Override
    public void onBalancePaySuccess(ResponseOrderInfo responseOrderInfo) {
        // Kept on the application object, since the bundle carries only the physical flag.
        ZNJApplication.getInstance().orderInfo = responseOrderInfo;
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_key_boolean", isPhysical);
        // Physical orders go to the general success screen, others to the voucher screen; this
        // screen closes either way.
        if (isPhysical) {
            NavigationUtil.toPaySuccess(this, bundle);
        } else {
            NavigationUtil.toPaySuccessVoucher(this);
        }
        finish();
    }

    @Override
    public void showFailDialog() {
        ToastUtil.showShortToast(R.string.pay_fail);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Comes before the result check, so an order id returned without RESULT_OK is still
        // queried, together with orderSource.
        if (requestCode == REQUEST_BANK_PAY && data != null) {
            mPayPresenter.queryBankOrder(orderSource, data.getStringExtra("order_id"));
            return;
        }
        // Every other request needs RESULT_OK and data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ADDRESS:
                showRecipientAddress((AddressItemBean) data.getSerializableExtra("addressitemBean"));
                break;
            case REQUEST_COUPONS:
                ArrayList<CouponsInfo> coupons = data.getParcelableArrayListExtra("intent_key_list");
                // A missing list becomes an empty one, so the selection is still applied and the
                // totals recalculated.
                mPromotionLayout.setCouponsUseAmount(coupons == null ? new ArrayList<CouponsInfo>() : coupons);
                refreshAmount();
                break;
            case REQUEST_RED_ENVELOPE:
                ArrayList<RedEnvelopeInfo> envelopes = data.getParcelableArrayListExtra("intent_key_list");
                mPromotionLayout.setRedEnvelopeUseAmount(envelopes == null ? new ArrayList<RedEnvelopeInfo>() : envelopes);
                refreshAmount();
                break;
            case REQUEST_PAY_PASSWORD:
                // The password comes back under intent_key_string.
                mPayPresenter.submitNormalOrderPayRequest(makePayParam(data.getStringExtra("intent_key_string")),
                        orderInfoList, mOrderLayout.getNoteMap());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mPayPresenter.unSubscribe();
        super.onDestroy();
    }
}
