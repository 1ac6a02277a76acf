/*
 * Lets the user pick values for one profile field chosen by key_edit_type. The current values
 * arrive as a comma-joined string, and the presenter fetches the available options into the
 * adapter through showContent. On complete, the adapter's selection is written into the shared
 * EditMyPageFragment.map and the whole map is sent through editUserInfo. When the presenter runs
 * the callback, the selection is returned as an OK result and the screen closes.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoAdapter;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 编辑资料：兴趣爱好（可多选）、教育情况、收入、职业信息的可选项，选中的保存在服务器上，以 key_edit_user_info_back 返回
 */
public class EditUserInfoActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.EditUserInfoView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.edit_user_info_rv)
    RecyclerView mRecyclerView;

    private MainPagePresenter mMainPagePresenter;
    /**
     * Resolved from key_edit_type in parserIntent. A missing extra is read as 0 and passed to
     * getType unchanged.
     */
    private EditUserInfoType mType;
    private EditUserInfoAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_info);
    }

    @Override
    protected void parserIntent() {
        mType = EditUserInfoType.getType(getIntent().getIntExtra("key_edit_type", 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(mType.getTitleString());
        mToolbar.setRigthText(R.string.complete, R.color.color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // A value such as "reading,music" becomes [reading, music]. Copying it into an ArrayList
        // gives the adapter a resizable list, since Arrays.asList is fixed-size. A null or empty
        // value hands the adapter null instead.
        String current = getIntent().getStringExtra("KEY_EDIT_USER_INFO");
        mAdapter = new EditUserInfoAdapter(TextUtils.isEmpty(current) ? null : new ArrayList<>(Arrays.asList(current.split(","))),
                mType != EditUserInfoType.Favourite);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mMainPagePresenter = new MainPagePresenter(this);
        mMainPagePresenter.getUserInfoSelectItemList(mType);
    }

    @Override
    public void showContent(String chooseItemArray) {
        // Options also arrive joined by commas. An empty string splits into one empty option.
        mAdapter.setData(Arrays.asList(chooseItemArray.split(",")));
    }

    private void save() {
        final String selected = mAdapter.getSelectedString();
        // The map is static and shared with the other editors. The request therefore also carries
        // every value they put there earlier, and this key keeps the new value after the screen
        // closes.
        EditMyPageFragment.map.put(mType.getPrefKey(), selected);
        mMainPagePresenter.editUserInfo(EditMyPageFragment.map, new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("key_edit_user_info_back", selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mMainPagePresenter.unSubscribe();
        super.onDestroy();
    }
}
