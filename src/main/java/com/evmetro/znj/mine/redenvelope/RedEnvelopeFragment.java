/*
 * Shows a paged list of red envelopes whose mode is the int `type` taken from the fragment
 * arguments. That type decides the footer text, the item spacing, the adapter form, whether the
 * header amount appears and whether the expired-list button shows. `newInstance` packs the
 * arguments and `onCreate` unpacks them. `fetchData` asks the presenter for a page and, on page
 * one, the available amount; results come back through `showContent` and `showRedEnvelopeAmount`.
 * `curPage` is shared between these: pull-down resets it to 1 and each non-empty page advances it.
 */
package com.evmetro.znj.mine.redenvelope;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包列表
 */

public class RedEnvelopeFragment extends BaseRecyclerViewFragment<AllRedEnvelopeContract.Presenter> implements AllRedEnvelopeContract.View {
    /**
     * Number of items requested per page call.
     */
    private final int PAGESIZE = 10;
    /**
     * One-based index of the next page to request; it stays put after an empty page, so pulling up
     * again asks for the same page.
     */
    private int curPage = 1;
    private String productJson;
    private ArrayList<RedEnvelopeInfo> checkedRedEnvelopeInfos;
    private double totalAmount; //待抵扣金额，用于计算红包是否可用
    private int type;
    private boolean isAddFragment; //为true时在onActivityCreated中直接加载数据
    private ICallback mCallback;
    private AllRedEnvelopePresenter mPresenter;

    @BindView(R.id.red_envelope_button)
    Button mBtnQueryExpired;

    /**
     * Optional values are stored only when they carry something (a positive amount, non-empty
     * JSON, a non-empty list), so `onCreate` checks `containsKey` and otherwise leaves the fields
     * at 0 or null.
     */
    public static RedEnvelopeFragment newInstance(ArrayList<RedEnvelopeInfo> checkedRedEnvelopeInfos, String productJson,
                                                  double amount, double rewardPoint, int type, boolean from) {
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", type);
        bundle.putBoolean("intent_key_from", from);
        if (rewardPoint > 0) {
            bundle.putDouble("intent_key_coupons_amount", rewardPoint);
        }
        if (amount > 0) {
            bundle.putDouble("intent_key_amount", amount);
        }
        if (!StringUtils.isEmpty(productJson)) {
            bundle.putString("intent_key_string", productJson);
        }
        if (!ListUtils.isEmpty(checkedRedEnvelopeInfos)) {
            bundle.putParcelableArrayList("intent_key_list", checkedRedEnvelopeInfos);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RedEnvelopeFragment newInstance(int type){
        // Passes no preselection, amounts or product data, and `from` false, so
        // `onActivityCreated` will not start loading by itself.
        return newInstance(null,null,0,0,type,false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a `RedEnvelopeActivity` host is cast to the callback; other hosts leave `mCallback`
        // null and the type-5 button update in `showContent` is skipped.
        if (context instanceof RedEnvelopeActivity) {
            mCallback = (ICallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments are unpacked before `super.onCreate` runs, so `type`, `totalAmount` and
        // the checked list are already set during any base-class work in that call.
        Bundle arguments = getArguments();
        type = arguments.getInt("intent_key_type");
        isAddFragment = arguments.getBoolean("intent_key_from");
        if (arguments.containsKey("intent_key_amount")) {
            totalAmount = arguments.getDouble("intent_key_amount");
        }
        if (arguments.containsKey("intent_key_list")) {
            checkedRedEnvelopeInfos = arguments.getParcelableArrayList("intent_key_list");
        }
        if (arguments.containsKey("intent_key_string")) {
            productJson = arguments.getString("intent_key_string");
        }
        super.onCreate(savedInstanceState);
        mPresenter = new AllRedEnvelopePresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The button starts hidden; only type 2 opened without `from` shows it.
        mBtnQueryExpired.setVisibility(View.GONE);
        if (type == 4) {
            mAdapter.setFooter(Util.getString(R.string.red_envelope_expired_tips));
        }
        if (type == 3) {
            mAdapter.setFooter(Util.getString(R.string.red_envelope_used_tips));
        }
        if (type == 2 && !isAddFragment) {
            mBtnQueryExpired.setVisibility(View.VISIBLE);
        }
        // When opened with `from` true, it marks itself visible and loads at once instead of
        // waiting for the usual visibility trigger.
        if (isAddFragment) {
            isVisibleToUser = true;
            fetchData();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Types 3 and 4 get a 10dp top gap above every item; the other types get a divider of that
        // height drawn with a default `ColorDrawable`.
        if (type == 3 || type == 4) {
            return new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.top = Util.getDimensionPixelSize(R.dimen.dp_10);
                }
            };
        } else {
            return new DividerItemDecoration(new ColorDrawable(), Util.getDimensionPixelSize(R.dimen.dp_10));
        }
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // Type 5 is the selection mode: the checked envelopes are keyed by id so the adapter can
        // mark them. A duplicate id keeps the last entry, and the map stays null when nothing was
        // passed in.
        if (type == 5) {
            Map<Integer, RedEnvelopeInfo> selectedRedEnvelopeMap = null;
            if (!ListUtils.isEmpty(checkedRedEnvelopeInfos)) {
                selectedRedEnvelopeMap = new HashMap<>();
                for (RedEnvelopeInfo redEnvelopeInfo : checkedRedEnvelopeInfos) {
                    selectedRedEnvelopeMap.put(redEnvelopeInfo.getId(), redEnvelopeInfo);
                }
            }
            return new RedEnvelopeAdapter(type, totalAmount, selectedRedEnvelopeMap);
        } else {
            return new RedEnvelopeAdapter(type);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Page 1 is restored before refreshing, so the response goes through `addAll` rather than
        // `appendAll` and the amount is fetched again.
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fetchData();
    }

    @Override
    public void fetchData() {
        // Both requests use the same `productJson`; the amount request is tied to page 1 only.
        mPresenter.getRedEnvelopeList(productJson, type, curPage, PAGESIZE);
        if (curPage == 1) {  //只在加载第一页时获取红包额度
            mPresenter.getRedEnvelopeAmount(productJson);
        }
    }

    @Override
    public void showContent(RedEnvelopeItem redEnvelopeItem) {
        double maxDeductibleAmount = redEnvelopeItem.getMaxCanUseRedEnvelopeMoney();
        ((RedEnvelopeAdapter) mAdapter).setMaxDeductibleAmount(maxDeductibleAmount); //设置最大可抵扣金额
        List<RedEnvelopeInfo> redEnvelopeList = redEnvelopeItem.getRedEnvelopeInfos();
        // Example: page 1 returns 10 items, `curPage` becomes 2. Page 2 returns an empty list,
        // `curPage` stays 2 and the no-more-data toast shows. An empty page 1 leaves `curPage` at
        // 1, shows no toast, and the empty view is left to `showContentOrEmptyView`.
        if (curPage == 1) {
            mAdapter.addAll(redEnvelopeList);
        } else {
            mAdapter.appendAll(redEnvelopeList);
        }

        if (!ListUtils.isEmpty(redEnvelopeList)) {
            curPage++;
        }

        if (curPage > 1 && ListUtils.isEmpty(redEnvelopeList)) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
        super.showContentOrEmptyView();

        // In selection mode the host's button follows whether the adapter holds any items after
        // this page.
        if (type == 5 && mCallback != null) {
            mCallback.showOrHideButton(hasContent());
        }
    }

    @Override
    public void showRedEnvelopeAmount(double amount) {
        // Used (3) and expired (4) lists show no header amount.
        if (type != 4 && type != 3) {
            mAdapter.setHeader(amount);
        }
    }

    public ArrayList<RedEnvelopeInfo> getCheckedRedEnvelopeInfos() {
        return ((RedEnvelopeAdapter) mAdapter).getCheckedRedEnvelopes();
    }

    @OnClick(R.id.red_envelope_button)
    public void onClickQueryExpiredRedEnvelope() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", 4);
        NavigationUtil.toUseRedEnvelope(getContext(), bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_envelope;
    }

    @Override
    protected boolean hasContent() {
        return !ListUtils.isEmpty(mAdapter.getAll());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    @Override
    public void onDestroy() {
        // The presenter subscriptions are dropped before the base destroy runs.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Lets the hosting activity show or hide its own button depending on whether the selection
     * list has items.
     */
    public interface ICallback {
        void showOrHideButton(boolean show);
    }
}
