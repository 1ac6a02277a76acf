/*
 * Shows the text passed under "key_avatar_string" in the qr_result_text view. If the extra is
 * absent, getStringExtra returns null and the TextView shows no text.
 */
package com.evmetro.znj.mine.scancode;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 扫描结果：key_avatar_string 为扫描到的内容
 */
public class QrResultActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_qr_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.qr_result_text)).setText(getIntent().getStringExtra("key_avatar_string"));
    }
}
