/*
 * Screen that lists the user's food-stamp records, built the same way as the cat-food list:
 * toolbar title, a MyFoodStampsAdapter on a vertical RecyclerView, then a single getMyCatFoodList
 * request whose items are appended in onNext. The adapter must be attached before subscribing,
 * since onNext uses mAdapter. Rows are MyCatFoodItemBean, the same type the cat-food screen shows.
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
import com.evmetro.znj.mine.reward.adapter.MyFoodStampsAdapter;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 我的粮票：获得、过期的记录
 */
public class MyFoodStampsActivity extends BaseActivity {

    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.my_food_stamps_recycler)
    RecyclerView mRecyclerView;

    private MyFoodStampsAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_food_stamps);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_my_food_stamps);
        mAdapter = new MyFoodStampsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The leading argument 2 is what separates this request from the cat-food one, which
        // passes 1; only the first response is loaded, with PAGE_SIZE 50 as the third argument.
        RetrofitManager.getInstance().getUserService().getMyCatFoodList(2, 1, PAGE_SIZE)
                .map(RxUtil.<List<MyCatFoodItemBean>>transformerJson())
                .compose(RxUtil.<List<MyCatFoodItemBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<MyCatFoodItemBean>>(this) {
                    @Override
                    public void onNext(List<MyCatFoodItemBean> list) {
                        mAdapter.addAll(list);
                    }
                });
    }
}
