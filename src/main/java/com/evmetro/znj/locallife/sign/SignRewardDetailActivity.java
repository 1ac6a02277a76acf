/*
 * Shows the sign-in rewards for one month, with a row of selectable months above. On create it
 * asks the presenter for the current month's rewards and for the month list. The presenter answers
 * through showContent and showMouthContent. Tapping a month asks for that month's rewards through
 * the same call, and showContent redraws the total and the list. Pending requests are dropped in
 * onDestroy.
 */
package com.evmetro.znj.locallife.sign;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.sign.bean.SignRewardBean;
import com.evmetro.znj.mine.invite.bean.MouthBean;
import com.evmetro.znj.util.Tool;

import java.util.Calendar;
import java.util.List;

/**
 * 签到奖励明细：本月的签到奖励，可选有流水的月份
 */
public class SignRewardDetailActivity extends BaseActivity<SignRewardContract.Presenter> implements SignRewardContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.sign_reward_months)
    LinearLayout mMonths;
    @BindView(R.id.sign_reward_total)
    TextView mTotal;
    @BindView(R.id.sign_reward_list)
    LinearLayout mList;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_reward_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_sign_reward_detail);
        // Created before the two requests below, which both go through mPresenter.
        new SignRewardPresenter(this, this);
        // Sets the date to day 1 of the current month at 00:00:00 local time. The millisecond
        // field is not cleared, but dividing by 1000 truncates it away: for example, 1712345678567
        // ms becomes 1712345678 s.
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        // Sends the month start in whole seconds, as a decimal string. The month list later sends
        // its own ids through this same method.
        mPresenter.sendSignReward(String.valueOf(month.getTimeInMillis() / 1000));
        mPresenter.getMouthData();
    }

    @Override
    public void showMouthContent(List<MouthBean> mouthList) {
        // Clears the old buttons so a repeated answer replaces the month row instead of adding to
        // it.
        mMonths.removeAllViews();
        for (final MouthBean mouth : mouthList) {
            TextView item = new TextView(this);
            item.setText(mouth.getMouthName());
            // mouth is final so this listener can capture it. Each button asks for its own month's
            // rewards.
            item.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    mPresenter.sendSignReward(mouth.getMouthId());
                }
            });
            mMonths.addView(item);
        }
    }

    @Override
    public void showContent(SignRewardBean bean) {
        mTotal.setText(getString(R.string.sign_reward_total, Tool.getString(bean.getTotal())));
        // Each answer rebuilds the rows, so switching months does not mix entries. An empty list
        // leaves only the total shown.
        mList.removeAllViews();
        for (SignRewardBean.Item item : bean.getList()) {
            TextView row = new TextView(this);
            row.setText(getString(R.string.sign_reward_item, item.getDate(), Tool.getString(item.getReward())));
            mList.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so answers that are still pending are not delivered
        // to a torn-down screen.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
