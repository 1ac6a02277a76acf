/*
 * Shows all goods of one shop in a pull-to-refresh RecyclerView that can switch between list and
 * two-column grid and be re-sorted. newInstance stores a ShopTypeItem in the arguments. onCreate
 * reads it, gives a ShopAllGoodsPresenter its shop id and sort type 1, and creates the adapter, so
 * onViewCreated can rely on both. Fetches go through presenter.getData on first fetch, pull-up and
 * retry, and results return through showContent into the adapter. ShopRadioLayout callbacks change
 * the layout (onChange) or the sort (onSelectChange), and scrolling toggles a back-to-top button.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.SpaceItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class ShopAllGoodsFragment extends LazyFragment<ShopAllGoodsContract.Presenter>
        implements ShopAllGoodsContract.View, ItemClickSupport.OnItemClickListener, ShopRadioLayout.ListChangeListener {

    /**
     * Inner list of ptrRecyclerView. It is null until onViewCreated, which is why onDestroyView
     * checks it.
     */
    RecyclerView allGoodsRecyclerView;
    ShopAllGoodsAdapter shopAllGoodsAdapter;
    @BindView(R.id.shop_allgoods_fragment_rv)
    PullToRefreshRecyclerView ptrRecyclerView;
    @BindView(R.id.shop_radio_layout)
    ShopRadioLayout shopRadioLayout;
    /**
     * Created in onCreate and unsubscribed in onDestroy. setPresenter does nothing, so this field
     * is the presenter in use.
     */
    ShopAllGoodsPresenter mPresenter;
    @BindView(R.id.fab)
    ImageView fabButton;
    ShopTypeItem shopTypeItem;
    /**
     * Added only when switching to grid and removed for list mode.
     */
    SpaceItemDecoration spaceItemDecoration;

    public static ShopAllGoodsFragment newInstance(ShopTypeItem shopTypeItem) {
        ShopAllGoodsFragment allGoodsFragment = new ShopAllGoodsFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putParcelable("ShopTypeItem", shopTypeItem);
        allGoodsFragment.setArguments(bundle);
        return allGoodsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopTypeItem = getArguments().getParcelable("ShopTypeItem");
        mPresenter = new ShopAllGoodsPresenter(getContext(), this);
        // Shop id and sort type are set before any getData call, which can only happen after the
        // view exists.
        mPresenter.setShopId(shopTypeItem.getShopId());
        mPresenter.setSortType(1);
        shopAllGoodsAdapter = new ShopAllGoodsAdapter(getContext());
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the superclass teardown, so presenter work stops while the fragment
        // is still intact.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_allgoods;
    }

    @Override
    public void fetchData() {
        // Shares getData with pull-up loading and retry.
        getData();
    }

    private void getData() {
        mPresenter.getData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int dimensionPixelSize = DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_5);
        spaceItemDecoration = new SpaceItemDecoration(dimensionPixelSize, 2);
        allGoodsRecyclerView = ptrRecyclerView.getRefreshableView();
        // Starts in list mode, matching the adapter's default and onChange(1). Removing a
        // decoration that was never added has no effect.
        allGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        allGoodsRecyclerView.removeItemDecoration(spaceItemDecoration);
        shopAllGoodsAdapter.setList(true);
        allGoodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows once the estimated scroll exceeds screen height plus 200dp. For
                // example, if 200dp is 600px on a 1920px screen, it shows past 2520px.
                int distance = getScollYDistance(recyclerView);
                int height = DensityUtils.getScreenHeightPixel(getContext());
                fabButton.setVisibility(distance > (height + DensityUtils.dpToPixel(getContext(), 200.0F)) ? View.VISIBLE : View.GONE);
            }
        });
        allGoodsRecyclerView.setAdapter(shopAllGoodsAdapter);
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up uses the same getData as the first fetch. The presenter's loadmore flag
                // in showContent chooses addAll or appendAll.
                getData();
            }
        });
        // Registered here and removed in onDestroyView, so the click support does not outlive the
        // view.
        ItemClickSupport.addTo(allGoodsRecyclerView).setOnItemClickListener(this);
        shopRadioLayout.setCheckPosition(0);
        shopRadioLayout.setListChangeListener(this);
    }

    /**
     * Estimates the scroll offset by assuming every row has the first visible row's height:
     * position × height − top. Position 4, height 300 and top −120 give 1320. It returns 0 when no
     * first child is found, as in an empty list. The cast also holds in grid mode because
     * GridLayoutManager extends LinearLayoutManager.
     */
    public static int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (allGoodsRecyclerView != null) {
            ItemClickSupport.removeFrom(allGoodsRecyclerView);
        }
    }

    @OnClick(R.id.fab)
    public void backTop() {
        // Jumps without animation. The next scroll callback then hides the button again.
        allGoodsRecyclerView.scrollToPosition(0);
    }

    @Override
    public void showContent(List<ProductInfo> infoList, boolean loadmore) {
        if (!loadmore) {
            shopAllGoodsAdapter.addAll(infoList);
        } else {
            shopAllGoodsAdapter.appendAll(infoList);
        }
        // Runs after the adapter update, so the item count it can see is already the new one.
        super.showContentOrEmptyView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Whenever the presenter ends loading, the pull-to-refresh indicator is reset too.
        loadComplete();
    }

    @Override
    public void loadComplete() {
        ptrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // With a header, position 0 is the header and has no product. A null item also ends the
        // click quietly.
        if (shopAllGoodsAdapter.hasHeader() && position == 0) {
            return;
        }
        ProductInfo item = shopAllGoodsAdapter.getItem(position);
        if (item == null)
            return;
        Bundle bundle = new Bundle();
        // Product detail receives the goods id under this key.
        bundle.putInt("intent_key_goods_id", item.getGoodsId());
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    @Override
    public void onChange(int type) {
        // Type 1 means list, and any other value means a two-column grid. Each switch installs a
        // new layout manager, and notifyDataSetChanged makes items rebind under the new view type.
        if (type == 1) {
            allGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            allGoodsRecyclerView.removeItemDecoration(spaceItemDecoration);
            shopAllGoodsAdapter.setList(true);
        } else {
            allGoodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            allGoodsRecyclerView.addItemDecoration(spaceItemDecoration);
            shopAllGoodsAdapter.setList(false);
        }
        shopAllGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectChange(int type) {
        // Re-sorting is delegated entirely to the presenter, which supplies the new list through
        // showContent.
        mPresenter.getAllGoodsBySort(type);
    }

    @Override
    public void setPresenter(ShopAllGoodsContract.Presenter presenter) {

    }

    @Override
    protected void onRetryFetchData() {
        // Resets the presenter's page state before fetching again.
        mPresenter.refreshPage();
        getData();
    }

    @Override
    protected boolean hasContent() {
        // Content counts as present when the adapter reports at least one item.
        return shopAllGoodsAdapter.getItemCount() > 0;
    }
}
