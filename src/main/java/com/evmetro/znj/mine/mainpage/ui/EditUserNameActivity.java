/*
 * Edits the nickname. The current name arrives in KEY_EDIT_USER_INFO, and the complete action
 * sends the trimmed text to MainPagePresenter.editUserName together with a callback. The callback
 * returns that text as an OK result and closes the screen.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

/**
 * 修改昵称：编辑主页（请求 11）带来当前昵称，新昵称保存在服务器上（gdmmUsers update），以 key_edit_user_info_back 返回
 */
public class EditUserNameActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.EditUserNameView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.edit_user_name_et)
    EditText mUserName;

    private MainPagePresenter mMainPagePresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainPagePresenter = new MainPagePresenter(this);
        mToolbar.setTitle(R.string.title_activity_edit_user_name);
        mToolbar.setRigthText(R.string.complete, R.color.color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // A missing extra leaves the field empty.
        mUserName.setText(getIntent().getStringExtra("KEY_EDIT_USER_INFO"));
    }

    private void save() {
        // The text is trimmed before sending, so "  Tom " is saved and returned as "Tom". An
        // all-space entry becomes empty and is still sent.
        final String userName = mUserName.getText().toString().trim();
        mMainPagePresenter.editUserName(userName, new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("key_edit_user_info_back", userName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity is torn down.
        mMainPagePresenter.unSubscribe();
        super.onDestroy();
    }
}
