/*
 * Edits the personal motto. It shows the text from KEY_EDIT_USER_INFO, and on complete stores the
 * trimmed text under the title key of the shared EditMyPageFragment.map and sends that map through
 * editUserInfo. Once the presenter runs the callback, it returns the text as an OK result and
 * closes.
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
 * 个性签名：编辑主页（请求 5）带来当前签名，保存在服务器上（users/edituserinfo 的 title），以 key_edit_user_info_back 返回
 */
public class MottoActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.EditUserInfoView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.motto_et)
    EditText mMotto;

    private MainPagePresenter mMainPagePresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_motto);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainPagePresenter = new MainPagePresenter(this);
        mToolbar.setTitle(R.string.title_activity_motto);
        mToolbar.setRigthText(R.string.complete, R.color.color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // A missing extra leaves the field empty.
        mMotto.setText(getIntent().getStringExtra("KEY_EDIT_USER_INFO"));
    }

    private void save() {
        final String motto = mMotto.getText().toString().trim();
        // The map is static and shared, so the request also resends values other editors placed in
        // it, and title stays set after this screen closes.
        EditMyPageFragment.map.put("title", motto);
        mMainPagePresenter.editUserInfo(EditMyPageFragment.map, new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("key_edit_user_info_back", motto);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void showContent(String chooseItemArray) {
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its subscriptions before super.onDestroy runs.
        mMainPagePresenter.unSubscribe();
        super.onDestroy();
    }
}
