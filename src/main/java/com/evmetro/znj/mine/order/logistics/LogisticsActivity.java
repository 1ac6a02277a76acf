/*
 * Shows shipment tracking for one order. It requests the logistics details for the intent's order
 * id, and on the reply fills in the carrier, the tracking number and the step list. The
 * subscription is kept so that onDestroy can dispose it and a late reply no longer reaches this
 * screen's views.
 */
package com.evmetro.znj.mine.order.logistics;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * 物流信息：intent_key_order_id 为订单编号
 */
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.logistics_company)
    TextView mCompany;
    @BindView(R.id.logistics_shipping_no)
    TextView mShippingNo;
    @BindView(R.id.logistics_step_view)
    VerticalStepView mStepView;

    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_logistics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_logistics);
        // The order id is 0 when the extra is absent.
        int orderId = getIntent().getIntExtra("intent_key_order_id", 0);
        // The reply is mapped to LogisticsInfo by transformerJson and then wrapped by
        // transformerRetryWhen. Unlike the recharge submit, no loading indicator is applied here.
        mDisposable = RetrofitManager.getInstance().getUserService().queryLogisticsDetail("gdmmOrder", "getLogistics", orderId)
                .map(RxUtil.<LogisticsInfo>transformerJson())
                .compose(RxUtil.<LogisticsInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<LogisticsInfo>(this) {
                    @Override
                    public void onNext(LogisticsInfo info) {
                        mCompany.setText(info.getCompany());
                        mShippingNo.setText(info.getShippingNo());
                        // A null step list just leaves the step view empty.
                        mStepView.setData(info.getLogisticsItems());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy cancels the request while the views are still bound.
        mDisposable.dispose();
        super.onDestroy();
    }
}
