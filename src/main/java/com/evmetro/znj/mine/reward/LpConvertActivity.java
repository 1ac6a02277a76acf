/*
 * The cat food exchange home. A two-column grid shows a full-width header with food stamp counts
 * followed by exchangeable goods, and the toolbar's right text opens the exchange records. The
 * counts and the first page of goods come from two independent UserService requests, which may
 * finish in either order. Tapping a goods item opens its detail with the item's id. A return with
 * RESULT_OK and request code 2 re-fetches the counts.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.adapter.LpConvertAdapter;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 猫粮兑换：我的猫粮、粮票数量，可兑换的商品
 */
public class LpConvertActivity extends BaseActivity {

    /**
     * The goods list requests only page 1, so at most this many goods are asked for.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.lp_convert_recycler)
    RecyclerView mRecyclerView;

    private LpConvertAdapter mAdapter;
    private UserService mUserService;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_lp_convert);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_lp_convert);
        // The right text opens the exchange record list.
        mToolbar.setRigthText(R.string.title_activity_convert_record, R.color.font_color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toConvertRecord(LpConvertActivity.this);
            }
        });
        mUserService = RetrofitManager.getInstance().getUserService();
        mAdapter = new LpConvertAdapter(this);
        // The grid has two spans per row, and the lookup below decides how many each position
        // takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header fills both spans and each goods item takes one. For example, position
                // 0 is the full-width header, and positions 1 and 2 then share the next row.
                return mAdapter.getItemViewType(position) == LpConvertAdapter.TYPE_HEADER ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The tapped item's id is passed under intent_key_id, the key
                // ConvertDetailActivity reads, defaulting to 0.
                ConvertGoodsBean goods = mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_id", goods.getId());
                NavigationUtil.toConvertDetail(LpConvertActivity.this, bundle);
            }
        });
        // The header is built from the count request, separately from the goods request just
        // below.
        getFoodstampsCount();
        mUserService.getConvertGoodsList(1, PAGE_SIZE)
                .map(RxUtil.<List<ConvertGoodsBean>>transformerJson())
                .compose(RxUtil.<List<ConvertGoodsBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<ConvertGoodsBean>>(this) {
                    @Override
                    public void onNext(List<ConvertGoodsBean> goodsList) {
                        // Goods are appended, so each call adds to whatever the adapter already
                        // holds.
                        mAdapter.addAll(goodsList);
                    }
                });
    }

    /**
     * 猫粮、粮票数量
     */
    private void getFoodstampsCount() {
        mUserService.getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson())
                .compose(RxUtil.<FoodstampCountBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<FoodstampCountBean>(this) {
                    @Override
                    public void onNext(FoodstampCountBean countBean) {
                        LpConvertHeadBean headBean = new LpConvertHeadBean();
                        // An empty ad list is set so the header always has a list object even
                        // though no ads are loaded here.
                        headBean.setAdList(new ArrayList<AdInfo>());
                        headBean.setFoodstampNum(countBean);
                        // Each call builds and sets a new header, so re-fetching after an exchange
                        // replaces the old counts.
                        mAdapter.setHeader(headBean);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Counts are re-fetched only for request code 2 with RESULT_OK, which
        // ConvertDetailActivity sets after a successful payment. The goods list is not reloaded.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            getFoodstampsCount();
        }
    }
}
