package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.detail.adapter.PhysicalOrderDetailAdapter;
import com.evmetro.znj.mine.order.detail.presenter.PhysicalOrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.PhysicalOrderDetailPresenter;

import java.util.List;

/**
 * 订单详情：intent_key_order_id 为订单编号
 */
public class PhysicalOrderDetailActivity extends BaseActivity<PhysicalOrderDetailContract.Presenter>
        implements PhysicalOrderDetailContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.order_detail_recycler_view)
    RecyclerView mRecyclerView;

    private int orderId;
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
        mPresenter = new PhysicalOrderDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.queryOrderDetail(orderId);
    }

    @Override
    public void showContent(OrderDetailInfo data) {
        mAdapter.setHeader(data);
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> productInfoList) {
        mPresenter.queryOrderDetail(orderId);
    }

    @Override
    public void showDeleteSuccess() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
