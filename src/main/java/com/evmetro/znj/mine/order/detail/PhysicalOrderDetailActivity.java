/*
 * Shows one physical order, using PhysicalOrderDetailPresenter for data and actions. The detail is
 * queried again on every onResume and stored by showContent, which refreshes the adapter header
 * and the status buttons. The button listeners confirm receipt or delete through dialogs, or
 * navigate to logistics and to commenting. The comment button and the receipt-success handler read
 * the stored detail, so they depend on a completed load.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.detail.adapter.PhysicalOrderDetailAdapter;
import com.evmetro.znj.mine.order.detail.presenter.PhysicalOrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.PhysicalOrderDetailPresenter;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情：intent_key_order_id 为订单编号；底部为订单状态按钮（确认收货、删除、查看物流、评价）
 */
public class PhysicalOrderDetailActivity extends BaseActivity<PhysicalOrderDetailContract.Presenter>
        implements PhysicalOrderDetailContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.order_detail_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.order_detail_status_layout)
    OrderStatusLayout mStatusLayout;

    /**
     * Read from the intent in parserIntent; it is 0 when the extra is absent.
     */
    private int orderId;
    /**
     * Null until the first showContent. The comment listener and showConfirmReceiptGoodsSuccess
     * read its item list, so they depend on that call having run.
     */
    private OrderDetailInfo mDetailInfo;
    private PhysicalOrderDetailAdapter mAdapter;

    @Override
    protected void parserIntent() {
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_physical_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_physical_order_detail);
        mAdapter = new PhysicalOrderDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Stored in the base class's mPresenter field, which the listeners, onResume and onDestroy
        // all use.
        mPresenter = new PhysicalOrderDetailPresenter(this);
        mStatusLayout.setConfirmReceiptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt and delete ask the user to confirm first. The presenter is called only
                // from the dialog callback.
                DialogUtil.showConfirmDialog(PhysicalOrderDetailActivity.this, Util.getString(R.string.dialog_sure_receipt_msg),
                        Util.getString(R.string.confirm_1), new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                mPresenter.invokeGoods(orderId);
                            }
                        });
            }
        });
        mStatusLayout.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showConfirmDialog(PhysicalOrderDetailActivity.this, Util.getString(R.string.dialog_sure_delete_msg),
                        Util.getString(R.string.confirm), new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                mPresenter.deleteOrder(orderId);
                            }
                        });
            }
        });
        mStatusLayout.setQueryLogisticsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logistics opens straight away, with no confirmation.
                NavigationUtil.toLogisticsDetail(PhysicalOrderDetailActivity.this, orderId);
            }
        });
        mStatusLayout.setCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_order_id", orderId);
                bundle.putBoolean("intent_key_additional_evaluation", false);
                // putParcelableArrayList needs an ArrayList, so the item list is copied. The false
                // flag marks this as a first comment, not an added one.
                bundle.putParcelableArrayList("intent_key_order_list", new ArrayList<>(mDetailInfo.getOrderItemList()));
                NavigationUtil.toPostCommentActivity(PhysicalOrderDetailActivity.this, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is reloaded every time the screen comes back to the front. This includes the
        // first start and returning from the comment or trading-success screens, so the status
        // stays current.
        mPresenter.queryOrderDetail(orderId);
    }

    @Override
    public void showContent(OrderDetailInfo data) {
        mDetailInfo = data;
        mAdapter.setHeader(data);
        // With no items the goods type defaults to 1. Otherwise the first item's type is used for
        // the whole order.
        int goodsType = ListUtils.isEmpty(data.getOrderItemList()) ? 1 : data.getOrderItemList().get(0).getGoodsType();
        mStatusLayout.setStatus(data.getStatus(), goodsType, 0);
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> productInfoList) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.user_order_confirm_receive_success));
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        bundle.putParcelableArrayList("intent_key_order_list", new ArrayList<>(mDetailInfo.getOrderItemList()));
        // new ArrayList<>(null) throws, so productInfoList must not be null here.
        bundle.putParcelableArrayList("you_like", new ArrayList<>(productInfoList));
        NavigationUtil.toTradingSuccess(this, bundle);
        // The order is requeried after navigating, so the status buttons already show the new
        // state when the user comes back.
        mPresenter.queryOrderDetail(orderId);
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_delete_success));
        // Closes the screen once the deletion succeeds.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are released before the base class tears down the activity.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
