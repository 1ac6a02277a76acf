package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 每日签到：今天是否已签、累计收益；签到后领取余额奖励
 */
public class SignHomeActivity extends BaseActivity {

    @BindView(R.id.sign_title_layout)
    SignTitleLayout mTitleLayout;
    @BindView(R.id.sign_home_btn)
    Button mSignButton;
    @BindView(R.id.sign_home_income)
    TextView mIncome;

    private LocalLifeService mService;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleLayout.setTitle(getString(R.string.title_activity_sign_home));
        mService = RetrofitManager.getInstance().getLocalLifeService();
        showSignState();
    }

    private void showSignState() {
        mService.hasSign()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer signed) {
                        mSignButton.setText(signed == 1 ? R.string.sign_home_signed : R.string.sign_home_sign);
                    }
                });
        mService.getSignIncome()
                .map(RxUtil.<SignIncomeBean>transformerJson())
                .compose(RxUtil.<SignIncomeBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<SignIncomeBean>(this) {
                    @Override
                    public void onNext(SignIncomeBean income) {
                        mIncome.setText(Util.getString(R.string.sign_home_income, income.getDays(), Tool.getString(income.getTotalReward())));
                    }
                });
    }

    @OnClick(R.id.sign_home_btn)
    void sign() {
        mService.toSignQianDao()
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        ToastUtil.showShortToast(R.string.sign_home_success);
                        showSignState();
                    }
                });
    }

    @OnClick(R.id.sign_home_reward)
    void showReward() {
        NavigationUtil.toSignReward(this);
    }
}
