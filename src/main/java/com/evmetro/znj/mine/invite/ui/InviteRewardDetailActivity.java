/*
 * Shows this month's daily invite rewards, with their sum in the header. onCreate fetches the
 * records for the current time in seconds. It maps the response through RxUtil and applies the
 * retry-when transformer. When the list arrives, it is appended to the adapter, and total adds up
 * the money strings exactly with BigDecimal.
 */
package com.evmetro.znj.mine.invite.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.mine.invite.adapter.InviteRewardDetailAdapter;
import com.evmetro.znj.mine.invite.bean.DayProfitBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 奖励明细：本月每日的邀请奖励
 */
public class InviteRewardDetailActivity extends BaseActivity {

    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.invite_reward_detail_recycler)
    RecyclerView mRecyclerView;

    private InviteRewardDetailAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_reward_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_invite_reward_detail);
        mAdapter = new InviteRewardDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        RetrofitManager.getInstance().getUserService().getRewardDetailList(ShareEnum.INVITE.getName(), "rewardDetail", String.valueOf(System.currentTimeMillis() / 1000))
                .map(RxUtil.<List<DayProfitBean>>transformerJson())
                .compose(RxUtil.<List<DayProfitBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<DayProfitBean>>(this) {
                    @Override
                    public void onNext(List<DayProfitBean> list) {
                        mAdapter.addAll(list);
                        // The header is computed from the same list that was just appended, so it
                        // sums only the entries of this response.
                        mAdapter.setHeader(total(list));
                    }
                });
    }

    /**
     * 本月奖励合计
     */
    private static String total(List<DayProfitBean> list) {
        // BigDecimal keeps decimal amounts exact: "0.10" plus "0.20" gives "0.30", where double
        // arithmetic would not.
        BigDecimal total = BigDecimal.ZERO;
        for (DayProfitBean bean : list) {
            String money = bean.getMoney();
            // Null, empty or blank amounts are skipped instead of parsed, so an entry of " " adds
            // nothing.
            if (TextUtils.isEmpty(money) || TextUtils.isEmpty(money.trim())) {
                continue;
            }
            // The trimmed text is parsed, so " 1.5 " counts as 1.5; text that is not a number
            // makes the BigDecimal constructor throw NumberFormatException.
            total = total.add(new BigDecimal(money.trim()));
        }
        // toPlainString avoids exponent notation, and an empty list gives "0".
        return total.toPlainString();
    }
}
