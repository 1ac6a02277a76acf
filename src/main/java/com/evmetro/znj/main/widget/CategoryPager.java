/*
 * Splits a flat category list across ViewPager pages, one RecyclerView grid per page. setData
 * refills mData and notifies the pager adapter, which slices mData per page and gives each slice
 * to its own grid adapter. onMeasure then sizes the pager to its tallest page.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.main.model.CategoryBean;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地生活分类：每页两行五列，可左右翻页
 */
public class CategoryPager extends ViewPager {

    private static final int COLUMNS = 5;
    /**
     * With ten items per page, page n covers mData indexes 10n to 10n + 9.
     */
    private static final int PAGE_SIZE = COLUMNS * 2;

    /**
     * Owned by the pager and refilled in place, so it is never null; the grid adapters copy their
     * slices rather than keep views of it.
     */
    private final List<CategoryBean> mData = new ArrayList<>();

    public CategoryPager(Context context) {
        this(context, null);
    }

    public CategoryPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new CategoryPagerAdapter());
    }

    public void setData(List<CategoryBean> categories) {
        // A null argument clears the pager instead of keeping the old items.
        mData.clear();
        if (categories != null) {
            mData.addAll(categories);
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先让 ViewPager 建好页面，高度再取决于页面的内容
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page report its natural height instead of being
            // forced to the pager's; the width spec passes through unchanged.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // This second pass fixes the pager to the tallest page. With no pages the height stays 0
        // and the pager collapses.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private class CategoryPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Ceiling division: 23 categories give (23 + 9) / 10 = 3 pages, 20 give exactly 2, and
            // an empty list gives 0.
            return (mData.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged;
            // without it, pages built from old data would stay after setData.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView page = new RecyclerView(container.getContext());
            page.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
            // For page 2 of 23 items, from is 20 and the end is min(30, 23) = 23, so the last page
            // gets three cells.
            int from = position * PAGE_SIZE;
            page.setAdapter(new CategoryAdapter(mData.subList(from, Math.min(from + PAGE_SIZE, mData.size()))));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

        private final List<CategoryBean> mItems;

        CategoryAdapter(List<CategoryBean> items) {
            // The copy matters because a subList view of mData throws
            // ConcurrentModificationException once setData clears mData.
            mItems = new ArrayList<>(items);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final CategoryBean category = mItems.get(position);
            holder.icon.setImageURI(category.getImgUrl());
            holder.name.setText(category.getName());
            // The listener is replaced on each bind, so a recycled holder opens the category it
            // currently shows.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toCommonAd(holder.itemView.getContext(), category);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final SimpleDraweeView icon;
            final TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                icon = (SimpleDraweeView) itemView.findViewById(R.id.category_icon);
                name = (TextView) itemView.findViewById(R.id.category_name);
            }
        }
    }
}
