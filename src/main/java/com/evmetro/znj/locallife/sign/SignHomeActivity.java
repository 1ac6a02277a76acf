/*
 * Runs the daily check-in screen. On create it asks the local-life service whether today is
 * signed, fetches the income summary, and loads the check-in question ad. Tapping the button signs
 * in and then repeats both state requests. When a question ad is present, the first one shows an
 * entry. Tapping that entry opens a dialog whose two buttons log option1 or option2 against the ad
 * and then hide the entry. mQuestionAd is the state shared by loading, the click handler and
 * answer.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.signview.SignQuestionDialog;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 每日签到：今天是否已签、累计收益；签到后领取余额奖励；签到问答
 */
public class SignHomeActivity extends BaseActivity {

    @BindView(R.id.sign_title_layout)
    SignTitleLayout mTitleLayout;
    @BindView(R.id.sign_home_btn)
    Button mSignButton;
    @BindView(R.id.sign_home_income)
    TextView mIncome;
    @BindView(R.id.sign_home_question)
    TextView mQuestion;

    private LocalLifeService mService;
    /**
     * First ad from the question slot, or null when none came back; answerQuestion and answer both
     * depend on it.
     */
    private AdInfo mQuestionAd;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleLayout.setTitle(getString(R.string.title_activity_sign_home));
        // Fetched once so showSignState and sign share the same service.
        mService = RetrofitManager.getInstance().getLocalLifeService();
        // The sign-state and question requests are independent, and each updates only its own
        // views.
        showSignState();
        showQuestion();
    }

    private void showSignState() {
        mService.hasSign()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Integer>(this) {
                    @Override
                    public void onNext(Integer signed) {
                        // Only the value 1 counts as signed; any other value, such as 0, shows the
                        // sign text.
                        mSignButton.setText(signed == 1 ? R.string.sign_home_signed : R.string.sign_home_sign);
                    }
                });
        mService.getSignIncome()
                .map(RxUtil.<SignIncomeBean>transformerJson())
                .compose(RxUtil.<SignIncomeBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<SignIncomeBean>(this) {
                    @Override
                    public void onNext(SignIncomeBean income) {
                        // The text takes the day count and the total reward, which is formatted by
                        // Tool.getString.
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
                        // Reloads both the signed flag and the income, so the button label and
                        // income reflect the new sign-in.
                        showSignState();
                    }
                });
    }

    /**
     * 签到问答：问答广告位有问题时显示入口
     */
    private void showQuestion() {
        // Unlike the other requests here, this one uses applySchedulers instead of the retry
        // transformer, and its observer is built without the activity.
        RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.SIGN_QUESTION.getModule(), AdEnum.SIGN_QUESTION.getCode(), null, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> list) {
                        // Only the first ad is used; a list that ListUtils.isEmpty rejects hides
                        // the entry and sets mQuestionAd to null.
                        mQuestionAd = ListUtils.isEmpty(list) ? null : list.get(0);
                        mQuestion.setVisibility(mQuestionAd == null ? View.GONE : View.VISIBLE);
                        if (mQuestionAd != null) {
                            mQuestion.setText(mQuestionAd.getQuestions());
                        }
                    }
                });
    }

    @OnClick(R.id.sign_home_question)
    void answerQuestion() {
        // Guards clicks made before the ad has loaded or when none came back.
        if (mQuestionAd == null) {
            return;
        }
        SignQuestionDialog dialog = new SignQuestionDialog(this, new SignQuestionDialog.OnViewClikListener() {
            @Override
            public void onForget() {
                // onForget answers option2 and onRetry answers option1.
                answer("option2");
            }

            @Override
            public void onRetry() {
                answer("option1");
            }
        });
        dialog.setText(mQuestionAd);
        dialog.show();
    }

    /**
     * 回答记入问答广告的点击统计：actionType 为所选的选项
     */
    private void answer(String option) {
        // Reads the ad id from mQuestionAd, so this must only run after answerQuestion's null
        // check has passed.
        RetrofitManager.getInstance().getApiService()
                .userActionLog("mongodbLog", option, mQuestionAd.getAdId(),
                        AdEnum.SIGN_QUESTION.getModule(), AdEnum.SIGN_QUESTION.getCode())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        // Only the entry is hidden after the answer is logged; mQuestionAd keeps
                        // its value.
                        mQuestion.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick(R.id.sign_home_reward)
    void showReward() {
        NavigationUtil.toSignReward(this);
    }
}
