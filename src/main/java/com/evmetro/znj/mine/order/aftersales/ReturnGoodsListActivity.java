/*
 * Loads the user's return requests each time the screen resumes and rebuilds a plain list of rows
 * in a LinearLayout, showing an empty-state text when there are none. Only one request is tracked
 * at a time: each resume disposes the previous subscription, and destroy disposes the last one.
 * Tapping a row opens the return details with that record's id.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 售后列表：每条退货记录显示商品、状态，点击查看退货详情
 */
public class ReturnGoodsListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.return_goods_list_container)
    LinearLayout mContainer;
    @BindView(R.id.return_goods_list_empty)
    TextView mEmptyView;

    /**
     * Holds only the latest load subscription; it is replaced on each onResume.
     */
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_return_goods_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Disposing first keeps an older response from arriving after a newer one and drawing the
        // list a second time.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Called with fixed arguments; the JSON result is mapped to a list of ReturnGoodsInfo and
        // passed through the shared retry transformer before reaching showList.
        mDisposable = RetrofitManager.getInstance().getUserService().queryReturnGoodsList("gdmmOrderRefund", 1, 20)
                .map(RxUtil.<List<ReturnGoodsInfo>>transformerJson())
                .compose(RxUtil.<List<ReturnGoodsInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ReturnGoodsInfo>>(this) {
                    @Override
                    public void onNext(List<ReturnGoodsInfo> list) {
                        showList(list);
                    }
                });
    }

    private void showList(List<ReturnGoodsInfo> list) {
        // Old rows must be removed first, because every resume calls this again; without this step
        // rows would pile up.
        mContainer.removeAllViews();
        // An empty list shows the empty text and adds no rows; otherwise the text is hidden.
        mEmptyView.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (final ReturnGoodsInfo info : list) {
            // Passing attachToRoot as false gives the row layout params from mContainer, while the
            // row is added explicitly below.
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_return_goods, mContainer, false);
            ((OrderStatusLabelView) row.findViewById(R.id.return_goods_status)).setStatus(info.getStatus());
            ((OrderProductLayout) row.findViewById(R.id.return_goods_product)).setReturnGoodsData(info);
            // info is final, so each listener keeps its own record. The detail screen receives
            // that record's id under the order-id key.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_order_id", info.getId());
                    NavigationUtil.toReturnGoodsDetail(ReturnGoodsListActivity.this, bundle);
                }
            });
            mContainer.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending load so its callback does not run against a destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
