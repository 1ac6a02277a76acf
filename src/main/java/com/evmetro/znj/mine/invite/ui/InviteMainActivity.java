/*
 * Main invite screen: it shows this month's reward total and invite count, lists reward records,
 * and lets the user share the invite link. onCreate takes the current time in seconds once and
 * passes the same value to two independent requests. One request fetches the totals and the other
 * fetches the first page of records. Each maps its response through RxUtil, applies the retry-when
 * transformer, and updates only its own views. The total and count views also open the two detail
 * screens. The invite button opens a share dialog that sends the link to WeChat or opens the
 * copy-link screen.
 */
package com.evmetro.znj.mine.invite.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.invite.adapter.InviteRewardListAdapter;
import com.evmetro.znj.mine.invite.bean.InviteRewardBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;

import java.util.List;

/**
 * 邀请有礼：本月奖励、已邀请人数、奖励记录，邀请好友
 */
public class InviteMainActivity extends BaseActivity {

    /**
     * Page size for the single first-page request of reward records.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Service name shared by both requests, taken from the invite share type.
     */
    private static final String SERVICE_NAME = ShareEnum.INVITE.getName();

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.invite_main_total)
    TextView mTotalTv;
    @BindView(R.id.invite_main_num)
    TextView mNumTv;
    @BindView(R.id.invite_main_recycler)
    RecyclerView mRecyclerView;

    private InviteRewardListAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_invite_main);
        mAdapter = new InviteRewardListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Current time in whole seconds; for example, 1500000000123 ms becomes "1500000000". Both
        // requests use it, so they ask about the same instant.
        String monthTime = String.valueOf(System.currentTimeMillis() / 1000);
        UserService userService = RetrofitManager.getInstance().getUserService();
        userService.getInviteRewardTotal(SERVICE_NAME, "rewardTotal", monthTime)
                .map(RxUtil.<RewardTotalBean>transformerJson())
                .compose(RxUtil.<RewardTotalBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<RewardTotalBean>(this) {
                    @Override
                    public void onNext(RewardTotalBean total) {
                        // The money text is inserted unchanged into the formatted reward string,
                        // while the count below goes in as an int.
                        mTotalTv.setText(getString(R.string.wallet_invite_month_reward, total.getMoney()));
                        mNumTv.setText(getString(R.string.wallet_invite_num, total.getNum()));
                    }
                });
        userService.getAmounthList(SERVICE_NAME, monthTime, PAGE_SIZE, 1)
                .map(RxUtil.<List<InviteRewardBean>>transformerJson())
                .compose(RxUtil.<List<InviteRewardBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<InviteRewardBean>>(this) {
                    @Override
                    public void onNext(List<InviteRewardBean> list) {
                        // Records are appended, not replaced, and onCreate starts this load only
                        // once per screen instance.
                        mAdapter.addAll(list);
                    }
                });
    }

    @OnClick(R.id.invite_main_num)
    void toInviteDetail() {
        NavigationUtil.toInviteDetail(this);
    }

    @OnClick(R.id.invite_main_total)
    void toRewardDetail() {
        NavigationUtil.toRewardDetail(this);
    }

    @OnClick(R.id.invite_main_btn)
    void invite() {
        // The URL is built before the dialog opens and captured by the listener, so every share
        // choice uses the same link.
        final String shareUrl = ShareUtil.getShareUrl(ShareEnum.INVITE, String.valueOf(LoginManager.getUid()));
        DialogUtil.showInviteShareDialog(this, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Taps on any other view in the dialog fall to default and leave the dialog open.
                switch (view.getId()) {
                    case R.id.invite_share_wechat:
                        // The chat share sends a title, content text and the logo; the timeline
                        // share below sends no content text.
                        ShareUtil.getInstance().shareToWeChatSession(shareUrl, getString(R.string.wallet_invite_share_title),
                                getString(R.string.wallet_invite_share_content), R.drawable.logo);
                        dialog.dismiss();
                        break;
                    case R.id.invite_share_moments:
                        ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, getString(R.string.wallet_invite_share_title), R.drawable.logo);
                        dialog.dismiss();
                        break;
                    case R.id.invite_share_copy:
                        // Only navigation happens here, because the copy-link screen builds the
                        // link itself.
                        NavigationUtil.toCopyLink(InviteMainActivity.this);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
