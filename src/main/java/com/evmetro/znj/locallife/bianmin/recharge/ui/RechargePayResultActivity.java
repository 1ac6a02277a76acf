/*
 * Shows a payment result built only from intent extras. A PayTypeEnum resolved from
 * key_pay_type_native_int supplies the toolbar title, icon and name, and intent_key_amount fills
 * the amount line. The parallel key_pay_result_title and key_pay_result_detail lists become one
 * text row each in the details container. MobileRechargeActivity.paySuccess is one sender of this
 * bundle.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;

import java.util.ArrayList;

/**
 * 缴费结果：缴费类型、实付金额与各项明细
 */
public class RechargePayResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.recharge_result_icon)
    ImageView mIcon;
    @BindView(R.id.recharge_result_name)
    TextView mName;
    @BindView(R.id.recharge_result_amount)
    TextView mAmount;
    @BindView(R.id.recharge_result_details)
    LinearLayout mDetails;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_recharge_pay_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra is resolved as type 0.
        PayTypeEnum payType = PayTypeEnum.getPayTypeEnum(getIntent().getIntExtra("key_pay_type_native_int", 0));
        mToolbar.setTitle(payType.getToolBarTitle());
        mIcon.setImageResource(payType.getIcon());
        mName.setText(payType.getName());
        mAmount.setText(getString(R.string.bianmin_pay_result_amount, getIntent().getStringExtra("intent_key_amount")));
        ArrayList<String> titles = getIntent().getStringArrayListExtra("key_pay_result_title");
        ArrayList<String> details = getIntent().getStringArrayListExtra("key_pay_result_detail");
        // A missing title list shows no rows. details must have at least as many entries as
        // titles, e.g. four titles need four details.
        for (int i = 0; titles != null && i < titles.size(); i++) {
            TextView row = new TextView(this);
            // Each row joins title and detail with a full-width colon, e.g. "充值面额" and "50元" give
            // "充值面额：50元".
            row.setText(titles.get(i) + "：" + details.get(i));
            mDetails.addView(row);
        }
    }
}
