/*
 * Shows the coupons a user can claim for the current product and reports whether each claim
 * worked. When the fragment becomes visible, it asks the presenter for the list using the host
 * activity's goods and product ids, and the answer comes back through showCouponsList into the
 * adapter. obtainCoupons turns a row position into a coupon id for the presenter, and the success
 * or error callback shows a toast. setPresenter must run before the fragment is shown or a coupon
 * is claimed, because both paths dereference mPresenter.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.ui.CouponsListAdapter;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ObtainCouponsListFragment extends BaseFragment<GoodsDetailContract.Presenter> implements CouponsListAdapter.Callback, GoodsDetailContract.CouponsView {

    @BindView(R.id.btn_ok) Button mBtnOk;
    @BindView(R.id.dialog_coupon_recyclerview) RecyclerView mRecyclerView;

    private GoodsDetailContract.Presenter mPresenter;

    private CouponsListAdapter mAdapter;
    /**
     * Set only when the host context implements View.OnClickListener, and cleared in onDetach.
     * Both the root view and the OK button forward their clicks to it.
     */
    private View.OnClickListener listener;

    public static ObtainCouponsListFragment newInstance() {
        ObtainCouponsListFragment fragment = new ObtainCouponsListFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof View.OnClickListener)
            this.listener = (View.OnClickListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Created once per fragment instance, so the adapter and its items outlive a recreated
        // view. setCallback(this) routes the adapter's callbacks back into this fragment.
        mAdapter = new CouponsListAdapter(7);
        mAdapter.setCallback(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Root-view clicks reach the host as clicks on mBtnOk, so the host sees them the
                // same way as a press of the OK button.
                if (listener != null)
                    listener.onClick(mBtnOk);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(new ColorDrawable(), Util.getDimensionPixelSize(R.dimen.dp_10)));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_obtain_coupons_list;
    }

    @Override
    public void obtainCoupons(int couponPosition) {
        // getItem must return a coupon for couponPosition. The same position goes to the presenter
        // with the id, and obtainCouponsSuccessCallback later receives a position whose row button
        // it updates.
        int couponId = mAdapter.getItem(couponPosition).getCouponId();
        mPresenter.obtainCoupons(couponPosition, couponId);
    }

    @Override
    public void obtainCouponsSuccessCallback(int couponPosition) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_coupons_obtain_success));
        mAdapter.updateObtainStatusButton(mRecyclerView, couponPosition);
    }

    @Override
    public void obtainCouponsErrorCallback() {
        ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_coupons_obtain_fail));
    }

    @Override
    public void showCouponsList(List<CouponsInfo> couponList) {
        // When ListUtils reports the list empty, the adapter is cleared. Any other list is handed
        // to addAll.
        if (ListUtils.isEmpty(couponList)) {
            mAdapter.clear();
        } else {
            mAdapter.addAll(couponList);
        }
    }

    @Override
    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        mPresenter =presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Fetches only on becoming visible, not on hiding. The context must be a
            // GoodsDetailActivity or this cast throws ClassCastException.
            GoodsDetailActivity parent = (GoodsDetailActivity) getContext();
            mPresenter.getCouponsList(parent.getGoodsId(), parent.getProductId());
        }

    }

    @OnClick(R.id.btn_ok)
    public void onClickComplete(){
        if (this.listener != null)
            this.listener.onClick(mBtnOk);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is null, clicks after detach reach no host, because both click paths check the
        // listener for null first.
        this.listener = null;
    }
}
