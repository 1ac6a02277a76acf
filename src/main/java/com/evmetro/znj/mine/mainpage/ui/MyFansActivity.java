/*
 * Lists the fans of the user whose id arrives as key_user_id. The presenter is built with that id,
 * and the adapter receives both the id and the presenter. getFansUsersList fills the list through
 * showContent, which also shows a no-data view when the result is empty. The screen reuses the
 * follow-list layout with a fans title.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.mainpage.adapter.MyFansAdapter;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.List;

/**
 * 粉丝列表
 */
public class MyFansActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.FansView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.my_follow_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_follow_no_data)
    View noData;

    /**
     * Set to 0 when the extra is missing. The presenter and adapter receive it unchanged.
     */
    private int uid;
    private MainPagePresenter mMainPagePresenter;
    private MyFansAdapter mAdapter;

    @Override
    protected void parserIntent() {
        uid = getIntent().getIntExtra("key_user_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_follow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.my_fans_title);
        mMainPagePresenter = new MainPagePresenter(uid, this);
        mAdapter = new MyFansAdapter(uid, mMainPagePresenter, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mMainPagePresenter.getFansUsersList();
    }

    @Override
    public void showContent(List<FollowAndFansItemBean> list) {
        mAdapter.setData(list);
        // The empty view shows when ListUtils.isEmpty holds for the list and hides otherwise, so
        // every delivery updates it.
        noData.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        mMainPagePresenter.unSubscribe();
        super.onDestroy();
    }
}
