/*
 * Lists the user's exchange records. onCreate sets a vertical RecyclerView with
 * ConvertRecordAdapter and makes one request for the first page of records. Whatever that page
 * returns is appended to the adapter. No further pages are requested.
 */
package com.evmetro.znj.mine.reward;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.reward.adapter.ConvertRecordAdapter;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 兑换记录
 */
public class ConvertRecordActivity extends BaseActivity {

    /**
     * Only page 1 is fetched, so the list holds at most this many records.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.convert_record_recycler)
    RecyclerView mRecyclerView;

    private ConvertRecordAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_convert_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_convert_record);
        mAdapter = new ConvertRecordAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Runs once, after the adapter is attached, so onNext can append straight into the visible
        // list. An empty reply adds nothing.
        RetrofitManager.getInstance().getUserService().getConvertRecordList(1, PAGE_SIZE)
                .map(RxUtil.<List<ConvertRecordBean>>transformerJson())
                .compose(RxUtil.<List<ConvertRecordBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<ConvertRecordBean>>(this) {
                    @Override
                    public void onNext(List<ConvertRecordBean> list) {
                        mAdapter.addAll(list);
                    }
                });
    }
}
