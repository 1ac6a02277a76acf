/*
 * Shows the wallet coupon screen: a header with three counts and a list of coupons, filled by two
 * presenters started in onCreate. The activity acts as both MainView and View, and each presenter
 * is built with one role, so count results arrive in showCouponsCount and list results arrive in
 * showContent. This screen offers no obtaining, so the two obtain callbacks do nothing. The header
 * link opens the used/expired screen. Both presenters are unsubscribed in onDestroy.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.coupons.CouponsContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.CouponsPresenter;
import com.evmetro.znj.mine.coupons.ResponseCouponsCountItem;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 我的优惠券：三种状态的数量，未使用的券
 */
public class AllCouponsActivity extends BaseActivity<CouponsContract.Presenter> implements CouponsContract.MainView,
        CouponsContract.View {

    /**
     * Page size of the single list request; only page 1 is ever asked for.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.all_coupons_unused_count)
    TextView mUnusedCountTv;
    @BindView(R.id.all_coupons_used_count)
    TextView mUsedCountTv;
    @BindView(R.id.all_coupons_expired_count)
    TextView mExpiredCountTv;
    @BindView(R.id.all_coupons_recycler)
    RecyclerView mRecyclerView;

    private CouponsPresenter mCountPresenter;
    private CouponsPresenter mListPresenter;
    private CouponsListAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_coupons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_all_coupons);
        // Type 1 is not TYPE_OBTAIN, so the rows show no obtain button.
        mAdapter = new CouponsListAdapter(1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The casts choose which view role each presenter is given, since this activity implements
        // both interfaces.
        mCountPresenter = new CouponsPresenter((CouponsContract.MainView) this);
        mListPresenter = new CouponsPresenter((CouponsContract.View) this);
        mCountPresenter.getCouponsCount();
        // Requests list type 1, page 1.
        mListPresenter.getCouponsList(1, 1, PAGE_SIZE);
    }

    @Override
    public void showCouponsCount(ResponseCouponsCountItem couponsCountItem) {
        // A null result leaves the header text unchanged.
        if (couponsCountItem == null) {
            return;
        }
        mUnusedCountTv.setText(getString(R.string.wallet_coupons_unused_count, couponsCountItem.getCount1()));
        mUsedCountTv.setText(getString(R.string.wallet_coupons_used_count, couponsCountItem.getCount2()));
        mExpiredCountTv.setText(getString(R.string.wallet_coupons_expired_count, couponsCountItem.getCount3()));
    }

    @Override
    public void showContent(List<CouponsInfo> couponsInfoList) {
        mAdapter.addAll(couponsInfoList);
    }

    @Override
    public void obtainCallback(boolean success, int position) {
    }

    @Override
    public void obtainAllCouponsCallback() {
    }

    @OnClick(R.id.all_coupons_deprecated)
    void toDeprecated() {
        NavigationUtil.toDeprecatedCoupons(this);
    }

    @Override
    protected void onDestroy() {
        // Each presenter holds its own subscriptions, so both must be released here before the
        // activity goes away.
        mCountPresenter.unSubscribe();
        mListPresenter.unSubscribe();
        super.onDestroy();
    }
}
