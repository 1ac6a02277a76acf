/*
 * Shows one exchangeable item and redeems it in three steps. convert first asks the server whether
 * the item can be exchanged, then opens a pay-password dialog, and the entered password is sent by
 * payConvert. The detail load and every step pass through RxUtil's JSON and retry transformers and
 * are observed with SimpleDisposableObserver. exchangeId, read from the intent, ties all of these
 * requests to the same item.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.util.PayPwdCustomDialog;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 兑换详情：校验可否兑换，输入支付密码后用猫粮兑换
 */
public class ConvertDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.convert_detail_img)
    SimpleDraweeView mImg;
    @BindView(R.id.convert_detail_name)
    TextView mNameTv;
    @BindView(R.id.convert_detail_need)
    TextView mNeedTv;
    @BindView(R.id.convert_detail_desc)
    TextView mDescTv;

    private UserService mUserService;
    /**
     * Set once from the intent and then reused by the detail, check and payment requests.
     */
    private int exchangeId;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Falls back to 0 when the launcher passed no id, and each request below then uses that 0.
        exchangeId = getIntent().getIntExtra("intent_key_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_convert_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_convert_detail);
        mUserService = RetrofitManager.getInstance().getUserService();
        // The detail is fetched once here and again after each successful payment.
        getDetail();
    }

    private void getDetail() {
        mUserService.getConvertDetailData(exchangeId)
                .map(RxUtil.<ConvertDetailBean>transformerJson())
                .compose(RxUtil.<ConvertDetailBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<ConvertDetailBean>(this) {
                    @Override
                    public void onNext(ConvertDetailBean detail) {
                        mImg.setImageURI(detail.getThumbnail());
                        mNameTv.setText(detail.getName());
                        // The need line formats two values into one string resource: the cat food
                        // price and the remaining stock.
                        mNeedTv.setText(getString(R.string.wallet_convert_need, detail.getCatFood(), detail.getStock()));
                        mDescTv.setText(detail.getDescription());
                    }
                });
    }

    @OnClick(R.id.convert_detail_btn)
    void convert() {
        // The dialog is created only inside this check's onNext, so the password step cannot begin
        // before the check has replied.
        mUserService.convertCheck(exchangeId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean canConvert) {
                        PayPwdCustomDialog dialog = new PayPwdCustomDialog(ConvertDetailActivity.this, new PayPwdCustomDialog.PayPasswordCallBack() {
                            @Override
                            public void getPassword(String pwd) {
                                // The typed password goes straight into the payment request for
                                // the same exchangeId.
                                payConvert(pwd);
                            }
                        });
                        dialog.show();
                        // The title is set after show(), the order in which the dialog is prepared
                        // here.
                        dialog.setTitle(getString(R.string.wallet_convert_pay_title));
                    }
                });
    }

    private void payConvert(String password) {
        mUserService.payConvertGoods(exchangeId, password)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        ToastUtil.showShortToast(R.string.wallet_convert_success);
                        // RESULT_OK lets LpConvertActivity refresh its counts when it started this
                        // screen with request code 2. getDetail then reloads the name, price and
                        // stock after the exchange.
                        setResult(Activity.RESULT_OK);
                        getDetail();
                    }
                });
    }
}
