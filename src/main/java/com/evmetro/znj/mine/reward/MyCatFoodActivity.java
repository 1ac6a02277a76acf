/*
 * Screen that lists the user's cat-food records. onCreate titles the toolbar, attaches a
 * MyCatFoodAdapter to a vertical RecyclerView, then issues one getMyCatFoodList request and
 * appends whatever list arrives to the adapter. The adapter is created and attached before the
 * request is subscribed, because the onNext callback writes into mAdapter. No further pages are
 * requested, so the screen shows only the first response.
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
import com.evmetro.znj.mine.reward.adapter.MyCatFoodAdapter;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 我的猫粮：获得、兑换、过期的记录
 */
public class MyCatFoodActivity extends BaseActivity {

    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.my_cat_food_recycler)
    RecyclerView mRecyclerView;

    private MyCatFoodAdapter mAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_cat_food);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_my_cat_food);
        mAdapter = new MyCatFoodAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The leading argument is 1 here and 2 in MyFoodStampsActivity, which otherwise issues the
        // same call; PAGE_SIZE, 50, is passed as the third argument.
        RetrofitManager.getInstance().getUserService().getMyCatFoodList(1, 1, PAGE_SIZE)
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
