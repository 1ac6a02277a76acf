/*
 * Shows the result screen after opening a medal. It sets the layout and the toolbar title; the
 * bound top and bottom boxes are held as fields but not changed here.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 开通勋章结果
 */
public class OpenMedalResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.open_medal_pay_result_top_box)
    View mTopBox;
    @BindView(R.id.open_medal_pay_result_bottom_box)
    View mBottomBox;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_open_medal_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.mine_open_medal);
    }
}
