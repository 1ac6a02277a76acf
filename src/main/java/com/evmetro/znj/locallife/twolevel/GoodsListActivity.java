/*
 * Lists the goods of one area, taking the area id from the intent and filtering by goods type.
 * Paging and loading are done by ShopAllGoodsPresenter, which returns pages through showContent.
 * This screen makes two extra requests through the same presenter's subscriptions: one for the
 * area name, used as the title, and one for the type list, which adds one radio button per type.
 * Each button sets the type on the presenter, resets paging and reloads. Tapping a row opens
 * product detail with that row's goods id, and onDestroy cancels everything the presenter holds.
 */
package com.evmetro.znj.locallife.twolevel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopAllGoodsAdapter;
import com.evmetro.znj.locallife.shop.ShopAllGoodsContract;
import com.evmetro.znj.locallife.shop.ShopAllGoodsPresenter;
import com.evmetro.znj.locallife.twolevel.bean.FirstAreaBean;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 二级分类列表：intent_key_area_id 为区域 id；标题为区域名，可按区域内的商品分类筛选，点击商品进入商品详情
 */
public class GoodsListActivity extends BaseActivity<ShopAllGoodsContract.Presenter> implements ShopAllGoodsContract.View,
        ItemClickSupport.OnItemClickListener {

    /**
     * Stays 0 when the intent has no area id, and 0 is then sent to every request below.
     */
    private int areaId;
    /**
     * Kept as the concrete type because setAreaId, setSortType, setGoodsTypeId and addSubscribe
     * are called on it directly.
     */
    private ShopAllGoodsPresenter mGoodsPresenter;
    private ShopAllGoodsAdapter mAdapter;
    private RadioGroup mTypeGroup;

    @Override
    protected void parserIntent() {
        areaId = getIntent().getIntExtra("intent_key_area_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTypeGroup = (RadioGroup) findViewById(R.id.goods_list_types);
        mAdapter = new ShopAllGoodsAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.goods_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
        mGoodsPresenter = new ShopAllGoodsPresenter(this, this);
        // Area and sort are set before any getData, so even the first page uses them.
        mGoodsPresenter.setAreaId(areaId);
        mGoodsPresenter.setSortType(1);
        // The "all" button with type 0 is added first and checked. setChecked does not run its
        // click listener, so this causes no extra load.
        addTypeButton(0, getString(R.string.goods_list_all_types)).setChecked(true);
        // Added to the presenter's subscriptions so unSubscribe in onDestroy cancels it too. Only
        // the toolbar title depends on it.
        mGoodsPresenter.addSubscribe(RetrofitManager.getInstance().getLocalLifeService().getAreaInfoById("gdmmArea", "findById", areaId)
                .map(RxUtil.<FirstAreaBean>transformerJson())
                .compose(RxUtil.<FirstAreaBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FirstAreaBean>(this) {
                    @Override
                    public void onNext(FirstAreaBean area) {
                        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(area.getName());
                    }
                }));
        // This request takes the area id as a string, while the area request above takes an int.
        mGoodsPresenter.addSubscribe(RetrofitManager.getInstance().getLocalLifeService().getTypeListByArea("gdmmGoodsType", String.valueOf(areaId))
                .map(RxUtil.<List<TypeItemBean>>transformerJson())
                .compose(RxUtil.<List<TypeItemBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<TypeItemBean>>(this) {
                    @Override
                    public void onNext(List<TypeItemBean> types) {
                        // The buttons follow the "all" button in the order the server sends the
                        // types, and each button keeps its own goods type id.
                        for (TypeItemBean type : types) {
                            addTypeButton(type.getGoodsTypeId(), type.getName());
                        }
                    }
                }));
        // Loads the first page before the type list has arrived.
        mGoodsPresenter.getData();
    }

    /**
     * 分类按钮：点击后只显示该分类（0 为全部）的商品
     */
    private RadioButton addTypeButton(final int goodsTypeId, String name) {
        RadioButton button = new RadioButton(this);
        button.setText(name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter is set and paging reset before getData, so the new request asks for
                // the chosen type from the first page.
                mGoodsPresenter.setGoodsTypeId(goodsTypeId);
                mGoodsPresenter.refreshPage();
                mGoodsPresenter.getData();
            }
        });
        mTypeGroup.addView(button);
        return button;
    }

    @Override
    public void showContent(List<ProductInfo> infoList, boolean loadmore) {
        // Pages after the first go through appendAll; a first page goes through addAll.
        if (loadmore) {
            mAdapter.appendAll(infoList);
        } else {
            mAdapter.addAll(infoList);
        }
    }

    @Override
    public void loadComplete() {
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Bundle bundle = new Bundle();
        // Uses the adapter's item at the tapped position, so the id matches the row that is
        // currently shown.
        bundle.putInt("intent_key_goods_id", mAdapter.getItem(position).getGoodsId());
        NavigationUtil.toProductDetail(this, bundle);
    }

    @Override
    protected void onDestroy() {
        // Cancels the goods requests together with the area-name and type-list requests added
        // above.
        mGoodsPresenter.unSubscribe();
        super.onDestroy();
    }
}
