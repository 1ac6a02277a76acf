/*
 * A static screen: it supplies the network tips layout and titles its toolbar. The toolbar lookup
 * relies on the layout being in place once super.onCreate returns.
 */
package com.evmetro.znj.common;

import android.os.Bundle;

import com.evmetro.znj.R;

/**
 * 网络不可用时的说明页面
 */
public class NetworkTipsActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_network_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.network_tips_title);
    }
}
