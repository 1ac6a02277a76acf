/*
 * Hosts the page editor: onCreate puts a new EditMyPageFragment into fragment_container.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * 编辑个人主页
 */
public class EditMyPageActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_my_page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace swaps out whatever the container already holds, so only this fragment is shown
        // there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new EditMyPageFragment())
                .commit();
    }
}
