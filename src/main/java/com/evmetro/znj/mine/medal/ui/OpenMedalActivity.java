/*
 * Lets the user pick one of three medal tiers that is not yet opened, shows that tier's conditions
 * and price, and pays for it from the account balance. Intent extras decide which tiers are
 * already opened, and those tiers are masked and cannot be selected. initView then auto-selects
 * the first open tier, and each click goes through selectItem, which keeps mCurrentIndex,
 * mCurrentSelectedValue and medalType in step. Payment runs as a chain: doPay asks the presenter
 * to check the goods, checkOrderSuccess checks the payment password against the balance loaded in
 * onResume, the password screen's result arrives in onActivityResult to place the order, and
 * paySuccess opens the result screen and finishes. Every per-tier array here is indexed 0 default,
 * 1 silver, 2 gold.
 */
package com.evmetro.znj.mine.medal.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.MedalPresenter;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

public class OpenMedalActivity extends BaseWithDialogActivity<MedalContract.Presenter> implements MedalContract.OpenMedalView {
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.bianmin_huafei_chongzhi_sale)
    TextView price;
    @BindView(R.id.open_medal_default)
    FrameLayout mContainerDefault;
    @BindView(R.id.open_medal_silver)
    FrameLayout mContainerSilver;
    @BindView(R.id.open_medal_gold)
    FrameLayout mContainerGold;
    @BindView(R.id.open_medal_default_type)
    TextView mDefaultType;
    @BindView(R.id.open_medal_default_price)
    TextView mDefaultPrice;
    @BindView(R.id.open_medal_silver_type)
    TextView mSilverType;
    @BindView(R.id.open_medal_silver_price)
    TextView mSilverPrice;
    @BindView(R.id.open_medal_gold_type)
    TextView mGoldType;
    @BindView(R.id.open_medal_gold_price)
    TextView mGoldPrice;
    @BindView(R.id.open_medal_default_mask)
    View mDefaultMask;
    @BindView(R.id.open_medal_silver_mask)
    View mSilverMask;
    @BindView(R.id.open_medal_gold_mask)
    View mGoldMask;
    @BindView(R.id.medal_details_case_lt)
    TextView condition;
    @BindView(R.id.medal_details_case_desc_lt)
    TextView conditionDetail;
    @BindView(R.id.medal_details_case_rt)
    TextView levelUp;
    @BindView(R.id.medal_details_case_desc_rt)
    TextView levelUpDetail;
    @BindView(R.id.medal_details_case_lb)
    TextView limitDate;
    @BindView(R.id.medal_details_case_desc_lb)
    TextView limitDateDetail;
    @BindView(R.id.medal_details_case_rb)
    TextView otherLimit;
    @BindView(R.id.medal_details_case_desc_rb)
    TextView otherLimitDetail;
    @BindView(R.id.open_medal_balance)
    TextView mAvailableBalanceTv;

    /**
     * These arrays are index-aligned with the other per-tier arrays and are filled in initData
     * from the bound views.
     */
    private View[] mMasks;
    private View[] mContainers;
    private TextView[] mTypes;
    private TextView[] mPricesTV;
    /**
     * Holds the tier last chosen in selectItem; it picks the PayTypeEnum sent to the presenter for
     * the goods check, the order and the result screen.
     */
    private int mCurrentIndex;
    private Drawable mSelectDrawable;
    private Drawable mUnselectedDrawable;
    private MedalType medalType;//勋章类型

    private int openedFlag;
    private int choosedMedal;

    /**
     * Prices per tier: sales feeds the balance comparison and the password screen, while
     * salesString is the text shown in price, so both must change together.
     */
    private double[] sales = new double[]{0.99, 9.9, 99.0};
    private String[] salesString = new String[]{"0.99", "9.9", "99"};
    private double mCurrentSelectedValue;
    /**
     * Set from the intent bit flags; a true entry masks the tier and makes selectItem ignore
     * clicks on it.
     */
    private boolean[] mOpenedFlags = new boolean[]{false, false, false};
    private MedalPresenter mPresenter;
    private PayTypeEnum[] mPayType = new PayTypeEnum[]{
            PayTypeEnum.Default, PayTypeEnum.Silver, PayTypeEnum.Gold
    };
    /**
     * Updated by showUserBalance after each onResume, and stays 0 until the first balance arrives.
     */
    private double mAvailableBalance = 0d;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // opened medals come as bit flags: 0x1 normal, 0x10 silver, 0x100 gold
        openedFlag = getIntent().getIntExtra("key_opened_medal", 0);
        // Each bit is tested on its own, so 0x101 marks default and gold as opened and leaves
        // silver as the only selectable tier.
        if ((openedFlag & 1) == 1) {
            mOpenedFlags[0] = true;
        }
        if ((openedFlag & 0x10) == 0x10) {
            mOpenedFlags[1] = true;
        }
        if ((openedFlag & 0x100) == 0x100) {
            mOpenedFlags[2] = true;
        }
        // Only the exact values 1, 0x10 and 0x100 map to a type, and any other value leaves
        // medalType as it was. initView's selectItem overwrites it whenever an unopened tier
        // exists.
        choosedMedal = getIntent().getIntExtra("key_choosed_medal_type", 0);
        if (choosedMedal == 1) {
            medalType = MedalType.Normal;
        } else if (choosedMedal == 0x10) {
            medalType = MedalType.Silver;
        } else if (choosedMedal == 0x100) {
            medalType = MedalType.Gold;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first: initView and selectItem read the arrays it builds, and onResume
        // needs the presenter it creates.
        initData();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so coming back from the recharge screen refreshes
        // mAvailableBalance before the next payment check.
        mPresenter.getUserBalance();
    }

    private void initData() {
        mContainers = new View[]{mContainerDefault, mContainerSilver, mContainerGold};
        mTypes = new TextView[]{mDefaultType, mSilverType, mGoldType};
        mPricesTV = new TextView[]{mDefaultPrice, mSilverPrice, mGoldPrice};
        mMasks = new View[]{mDefaultMask, mSilverMask, mGoldMask};
        mPresenter = new MedalPresenter(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_open_medal);
        // Rounded 5dp backgrounds: grey for unselected tiers, red for the selected one.
        mUnselectedDrawable = DrawableUtils.makeRoundDrawable(0xffeeeeee, DensityUtils.dpToPixel(this, 5));
        mSelectDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e52f17_red),
                DensityUtils.dpToPixel(this, 5));

        // Only the first unopened tier is auto-selected, and opened tiers show their mask instead.
        // If all three are opened, nothing is selected and mCurrentIndex keeps its initial 0.
        boolean selected = false;
        for (int i = 0; i < mContainers.length; i++) {
            if (!mOpenedFlags[i]) {
                if (!selected) {
                    selectItem(i);
                    selected = true;
                }
            } else {
                mMasks[i].setVisibility(View.VISIBLE);
            }
            // Listeners are set on opened tiers too; selectItem itself ignores clicks on them.
            final int finalI = i;
            mContainers[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(finalI);
                }
            });
        }
    }

    /**
     * Repaints the tiers for a click on index and records it as the current choice.
     */
    private void selectItem(int index) {
        for (int i = 0; i < mContainers.length; i++) {
            // Tests index, not i, so a click on an opened tier skips every pass and leaves the
            // current selection untouched.
            if (mOpenedFlags[index]) {
                continue;
            }
            if (index == 0) {
                this.medalType = MedalType.Normal;
            } else if (index == 1) {
                this.medalType = MedalType.Silver;
            } else if (index == 2) {
                this.medalType = MedalType.Gold;
            }
            // Opened tiers keep their mask and are not repainted. For index 1 with only default
            // opened: i 0 is skipped, i 1 turns red with white text, i 2 turns grey with black
            // text, and the price becomes "9.9" with mCurrentSelectedValue 9.9.
            if (!mOpenedFlags[i]) {
                ViewUtils.setBackgroundDrawable(mContainers[i], i == index ? mSelectDrawable : mUnselectedDrawable);
                mTypes[i].setTextColor(i == index ? Color.WHITE : Color.BLACK);
                mPricesTV[i].setTextColor(i == index ? Color.WHITE : Color.BLACK);
                // The detail texts, price and current index depend only on index, so repeating
                // them on each pass gives the same result.
                condition.setText(medalType.getCondition());
                conditionDetail.setText(medalType.getConditionDetail());
                levelUp.setText(medalType.getLevelUp());
                levelUpDetail.setText(medalType.getLevelUpDetail());
                limitDate.setText(medalType.getLimitDate());
                limitDateDetail.setText(medalType.getLimitDateDetail());
                otherLimit.setText(medalType.getOtherLimit());
                otherLimitDetail.setText(medalType.getOtherLimitDetail());
                Util.setupMoneyTextView(price, String.valueOf(salesString[index]), 0.78f);
                mCurrentSelectedValue = sales[index];
                mCurrentIndex = index;
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_open_medal);
    }


    @Override
    public void showUserBalance(BalanceInfo balanceInfo) {
        // Kept as a number for checkOrderSuccess, while the label shows the same amount formatted.
        mAvailableBalance = balanceInfo.getAvailableAmount();
        mAvailableBalanceTv.setText(Util.getString(R.string.bianmin_yue_available, Tool.getString(balanceInfo.getAvailableAmount())));
    }

    @Override
    public void checkOrderSuccess() {
        // Proceeds only when checkHasSetPaymentPassword returns true.
        if (checkHasSetPaymentPassword()) {
            // When comparing the selected price with the balance gives a positive result, the user
            // is offered the recharge screen instead of paying.
            if (Util.compareTwoDoubleSign(mCurrentSelectedValue, mAvailableBalance) > 0) {
                DialogUtil.showConfirmDialog(this, StringUtils.getString(this, R.string.bianmin_not_enough_balance),
                        StringUtils.getString(this, R.string.bianmin_go_to_charge), new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                NavigationUtil.toBalanceRecharge(OpenMedalActivity.this, null);
                            }
                        });
            } else {
                // The price goes to the password screen as the amount, and that screen's result
                // comes back through onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putDouble("intent_key_balance_amount", mCurrentSelectedValue);
                NavigationUtil.toInputPaymentPassword(OpenMedalActivity.this, bundle);
            }
        }
    }

    @Override
    protected void onRetryInputPayPwd() {
        // Re-runs the whole check, so the password and balance rules apply again on each retry.
        checkOrderSuccess();
    }

    @Override
    public void paySuccess(ResponseOrderInfo responseOrderInfo) {
        hideLoading();

        // titles and details are matched by position: item, pay time, order number.
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("key_pay_type_native_int", mPayType[mCurrentIndex].getNativeInt());
        resultBundle.putString("intent_key_amount", String.valueOf(responseOrderInfo.getAmountAllPay()));
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> details = new ArrayList<>();
        titles.add("缴费项目");
        titles.add("支付时间");
        titles.add("订单号");
        details.add("开通勋章");
        // Pay time and order number both come from the first entry of the order list, cast to
        // OrderInfo.
        details.add(TimeUtils.formatTime(String.valueOf(((OrderInfo) responseOrderInfo.getOrderInfoList().get(0)).getPayTime()),
                "yyyy-MM-dd HH:mm"));
        details.add(((OrderInfo) responseOrderInfo.getOrderInfoList().get(0)).getOrderSn());
        resultBundle.putStringArrayList("key_pay_result_title", titles);
        resultBundle.putStringArrayList("key_pay_result_detail", details);
        NavigationUtil.toRechargePayResult(OpenMedalActivity.this, resultBundle);
        // RESULT_OK tells the opening screen that a medal was bought before this one closes.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void showLoading() {
        // mProgressUtil may be null, so both loading methods check it first.
        if (mProgressUtil != null) {
            mProgressUtil.showProgress(this, false);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. Only request code 4 carries the password
        // used to place the order for the current tier.
        if (resultCode != RESULT_OK) {
            return;
        } else if (requestCode == 4) {
            String password = data.getStringExtra("intent_key_string");
            showLoading();
            mPresenter.orderMedal(password, mPayType[mCurrentIndex].getNativeInt());
        }
    }

    @OnClick(R.id.my_medal_pay)
    void doPay() {
        checkGoodsAndPay();
    }

    private void checkGoodsAndPay() {
        // Sends the current tier's pay type for the goods check before any order is placed.
        mPresenter.checkGoodsBeforeOrder(1, "MEDAL", mPayType[mCurrentIndex].getNativeInt(), 1);
    }

    @Override
    protected void onDestroy() {
        // Hides any progress dialog and unsubscribes the presenter before the base class tears
        // down.
        hideLoading();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
