/*
 * Lists the users the current account has invited, loaded by one request when the screen opens.
 * onCreate wires the adapter, then asks for page 1 with PAGE_SIZE entries. It maps the response
 * with RxUtil.transformerJson and applies RxUtil's retry-when transformer. When the response
 * arrives, the entries are appended and the header is set to their count.
 */
package com.evmetro.znj.mine.invite.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.mine.invite.adapter.InviteDetailAdapter;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 邀请明细：已邀请的好友
 */
public class InviteDetailActivity extends BaseActivity {

    /**
     * This is the page size sent with the request for page 1; no later page is requested here.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.invite_detail_recycler)
    RecyclerView mRecyclerView;

    private InviteDetailAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_invite_detail);
        mAdapter = new InviteDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        RetrofitManager.getInstance().getUserService().getRecommonDetailList(ShareEnum.INVITE.getName(), "recommendList", PAGE_SIZE, 1)
                .map(RxUtil.<List<RecommonedBean>>transformerJson())
                .compose(RxUtil.<List<RecommonedBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<RecommonedBean>>(this) {
                    @Override
                    public void onNext(List<RecommonedBean> list) {
                        mAdapter.addAll(list);
                        // The header shows the size of this one response, for example "12" for 12
                        // entries, rather than a separate total.
                        mAdapter.setHeader(String.valueOf(list.size()));
                    }
                });
    }
}
