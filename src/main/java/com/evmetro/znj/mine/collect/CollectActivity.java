/*
 * Shows the user's favourites in three pager tabs, for goods, radio and forum, each a RecyclerView
 * over its own CollectsAdapter. On creation it sends three separate requests for the first page of
 * each list. The toolbar's right text toggles edit mode on the current tab's adapter. Changing
 * tabs turns edit mode off on every tab. In edit mode, the delete text sends the selected items'
 * record ids with the tab's type, and on success removes those items and leaves edit mode. CTYPES,
 * TITLES and mAdapters share indices with pager positions, so all three must stay in the same
 * order.
 */
package com.evmetro.znj.mine.collect;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.collect.adapter.CollectFmAdapter;
import com.evmetro.znj.mine.collect.adapter.CollectForumAdapter;
import com.evmetro.znj.mine.collect.adapter.CollectLocalAdapter;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品、电台、论坛三栏，编辑后删除所选
 */
public class CollectActivity extends BaseActivity {

    /**
     * Only page 1 is ever requested, with this size, for each tab.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Type sent with each list and delete request, indexed by pager position.
     */
    private static final String[] CTYPES = {"goods", "5", "6"};
    private static final int[] TITLES = {R.string.wallet_collect_goods, R.string.wallet_collect_fm, R.string.wallet_collect_forum};

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.collect_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.collect_pager)
    ViewPager mPager;
    @BindView(R.id.collect_delete_tv)
    TextView mDeleteTv;

    /**
     * The adapters live as long as the activity, so their data and selection survive when the
     * pager destroys and rebuilds a page. Each gets its own index as type.
     */
    private final CollectsAdapter[] mAdapters = {new CollectLocalAdapter(0), new CollectFmAdapter(1), new CollectForumAdapter(2)};
    private UserService mUserService;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_collect);
        mToolbar.setRigthText(R.string.wallet_edit, R.color.font_color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the current tab's own flag, so the button follows whichever tab is
                // showing.
                setEditState(!mAdapters[mPager.getCurrentItem()].isEditState());
            }
        });
        // The delete action is hidden until edit mode starts.
        mDeleteTv.setVisibility(View.GONE);
        mUserService = RetrofitManager.getInstance().getUserService();
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mAdapters.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is the RecyclerView itself, so the pager compares them by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new RecyclerView is built each time a page is created, but it reuses the
                // stored adapter.
                RecyclerView recyclerView = new RecyclerView(container.getContext());
                recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
                recyclerView.setAdapter(mAdapters[position]);
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every adapter leaves edit mode and drops its selection, not just the one on the
                // old page. setEditState then resets the toolbar text and the delete action.
                for (CollectsAdapter adapter : mAdapters) {
                    adapter.setEditState(false);
                }
                setEditState(false);
            }
        });
        mTabLayout.setupWithViewPager(mPager);
        // Called once, after the pager and tabs are set up.
        getCollectList();
    }

    private void getCollectList() {
        // Each request feeds only its own adapter, so the three can finish in any order.
        mUserService.getLocalCollectList(CTYPES[0], 1, PAGE_SIZE)
                .map(RxUtil.<List<CollectLocalItem>>transformerJson())
                .compose(RxUtil.<List<CollectLocalItem>>transformerRetryWhen(this))
                .subscribeWith(new CollectObserver<CollectLocalItem>(mAdapters[0]));
        mUserService.getFmCollectList(CTYPES[1], 1, PAGE_SIZE)
                .map(RxUtil.<List<CollectFMItem>>transformerJson())
                .compose(RxUtil.<List<CollectFMItem>>transformerRetryWhen(this))
                .subscribeWith(new CollectObserver<CollectFMItem>(mAdapters[1]));
        mUserService.getForumCollectList(CTYPES[2], 1, PAGE_SIZE)
                .map(RxUtil.<List<CollectForumItem>>transformerJson())
                .compose(RxUtil.<List<CollectForumItem>>transformerRetryWhen(this))
                .subscribeWith(new CollectObserver<CollectForumItem>(mAdapters[2]));
    }

    /**
     * Lets one observer class serve all three lists, whose element types differ.
     */
    private class CollectObserver<T> extends SimpleDisposableObserver<List<T>> {
        private final CollectsAdapter adapter;

        CollectObserver(CollectsAdapter adapter) {
            super(CollectActivity.this);
            this.adapter = adapter;
        }

        @Override
        public void onNext(List<T> list) {
            // Copied into a List<Object> because the adapters hold items as Object.
            adapter.addAll(new ArrayList<Object>(list));
        }
    }

    /**
     * Acts on the current page only. The toolbar label switches between done and edit, and the
     * delete action shows only in edit mode.
     */
    private void setEditState(boolean editState) {
        mAdapters[mPager.getCurrentItem()].setEditState(editState);
        mToolbar.getRightText().setText(editState ? R.string.wallet_done : R.string.wallet_edit);
        mDeleteTv.setVisibility(editState ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the favourite record's id, not the favourited item's itemid. Any object that is
     * neither a local nor a radio item is cast to CollectForumItem, so any other type throws
     * ClassCastException.
     */
    private static int collectId(Object item) {
        if (item instanceof CollectLocalItem) {
            return ((CollectLocalItem) item).getId();
        } else if (item instanceof CollectFMItem) {
            return ((CollectFMItem) item).getId();
        }
        return ((CollectForumItem) item).getId();
    }

    /**
     * 删除所选的收藏
     */
    @OnClick(R.id.collect_delete_tv)
    void deleteSelected() {
        final CollectsAdapter adapter = mAdapters[mPager.getCurrentItem()];
        // Copied because the adapter's live list can change while the request is in flight, and is
        // cleared by setEditState.
        final List<Object> selected = new ArrayList<>(adapter.getSelectedItems());
        // With nothing selected, no request is sent.
        if (selected.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Object item : selected) {
            // A comma goes only between ids, so records 7, 12 and 30 give "7,12,30".
            ids.append(ids.length() > 0 ? "," : "").append(collectId(item));
        }
        // The type is taken from the tab shown at click time, matching the adapter captured above.
        mUserService.deleteCollectById(ids.toString(), CTYPES[mPager.getCurrentItem()])
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean success) {
                        // Removes the copied items from the adapter captured at click time, even
                        // if the user has switched tabs since.
                        for (Object item : selected) {
                            adapter.remove(item);
                        }
                        // Resets edit mode on whichever page is current when the response arrives.
                        setEditState(false);
                    }
                });
    }
}
