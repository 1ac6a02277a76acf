/*
 * Collects a payment password for an amount passed in the intent. When the password is complete,
 * it returns it to the calling screen as the extra "intent_key_string" with RESULT_OK.
 * parserIntent reads the amount, and onCreate shows it.
 */
package com.evmetro.znj.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;
import com.evmetro.znj.util.Tool;

/**
 * 输入支付密码：输入完成后把密码交回调用的页面
 */
public class PaymentActivity extends BaseActivity {

    private double mAmount;

    @Override
    protected void parserIntent() {
        // A missing extra gives 0, which is then shown as a zero amount.
        mAmount = getIntent().getDoubleExtra("intent_key_balance_amount", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.payment_input_password);
        TextView priceView = (TextView) findViewById(R.id.payment_price);
        // Tool.getString formats mAmount, and the result fills the amount_str template.
        priceView.setText(getString(R.string.amount_str, Tool.getString(mAmount)));
        PasswordView passwordView = (PasswordView) findViewById(R.id.payment_password);
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordChange(String password, boolean isFull) {
            }

            @Override
            public void passwordComplete(String password) {
                // Leaving without finishing the password keeps Android's default result,
                // RESULT_CANCELED, with no data.
                Intent data = new Intent();
                data.putExtra("intent_key_string", password);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
