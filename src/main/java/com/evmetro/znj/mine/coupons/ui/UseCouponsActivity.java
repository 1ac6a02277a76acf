/*
 * Lets the user pick a coupon for an order. The product JSON from the intent goes to the
 * presenter, which answers with usable and unusable lists shown in two separate lists. Tapping a
 * usable row, or the no-coupon button, ends the screen with RESULT_OK and a Parcelable list under
 * intent_key_list that holds one coupon or none. Unusable rows have no click handling.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.coupons.CouponsContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.CouponsPresenter;
import com.evmetro.znj.mine.coupons.LineThroughLayout;
import com.evmetro.znj.mine.coupons.ResponseCouponsInfoItem;

import java.util.ArrayList;

/**
 * 下单时选择优惠券：intent_key_string 为下单商品，选中的券以 intent_key_list 返回
 */
public class UseCouponsActivity extends BaseActivity<CouponsContract.Presenter> implements CouponsContract.UseView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.use_coupons_can_use_recycler)
    RecyclerView mCanUseRecyclerView;
    @BindView(R.id.use_coupons_disable_title)
    LineThroughLayout mDisableTitle;
    @BindView(R.id.use_coupons_disable_recycler)
    RecyclerView mDisableRecyclerView;

    private CouponsPresenter mUsePresenter;
    private CouponsListAdapter mCanUseAdapter;
    private CouponsListAdapter mDisableAdapter;
    /**
     * getStringExtra gives null when the extra is absent, and the value is passed on unchanged.
     */
    private String productJson;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        productJson = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_use_coupons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_use_coupons);
        // Types 2 and 3 both hide the obtain button, so the two adapters differ only in which list
        // they hold.
        mCanUseAdapter = new CouponsListAdapter(2);
        mDisableAdapter = new CouponsListAdapter(3);
        mCanUseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCanUseRecyclerView.setAdapter(mCanUseAdapter);
        mDisableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDisableRecyclerView.setAdapter(mDisableAdapter);
        // Only the usable list gets a click listener, so an unusable coupon cannot be chosen.
        ItemClickSupport.addTo(mCanUseRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The result is always a list, even for one coupon, so the caller reads the same
                // key whether a coupon or none was chosen.
                ArrayList<CouponsInfo> selected = new ArrayList<>();
                selected.add(mCanUseAdapter.getItem(position));
                useCoupons(selected);
            }
        });
        mUsePresenter = new CouponsPresenter(this);
        // Asks for both lists in one call, passing types 2 and 3 as given.
        mUsePresenter.getCanUseAndDisableCouponsList(productJson, 2, 3);
    }

    @Override
    public void showContent(ResponseCouponsInfoItem couponsInfoItem) {
        mCanUseAdapter.addAll(couponsInfoItem.getCanUseCoupons());
        mDisableAdapter.addAll(couponsInfoItem.getDisableCoupons());
        // The unusable heading shows only when that list has items.
        mDisableTitle.setVisibility(couponsInfoItem.getDisableCoupons().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.use_coupons_none)
    void notUse() {
        // An empty list means no coupon. It still returns RESULT_OK, so the caller can tell it
        // apart from backing out, which gives no OK result.
        useCoupons(new ArrayList<CouponsInfo>());
    }

    private void useCoupons(ArrayList<CouponsInfo> selected) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("intent_key_list", selected);
        // setResult must run before finish for the result to reach the caller.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mUsePresenter.unSubscribe();
        super.onDestroy();
    }
}
