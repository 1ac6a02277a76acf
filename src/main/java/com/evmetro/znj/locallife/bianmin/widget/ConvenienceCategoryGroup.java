/*
 * Shows one category as a titled block of tiles. setData writes the category name and rebuilds the
 * flow layout with one inflated tile per item, each showing the item's image and title. Tapping a
 * tile's image navigates through NavigationUtil with that item. The title and box views are found
 * in onFinishInflate, so setData relies on that having run first.
 */
package com.evmetro.znj.locallife.bianmin.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategoryItem;
import com.evmetro.znj.util.NavigationUtil;

public class ConvenienceCategoryGroup extends FrameLayout {

    private TextView title;
    private FlowLayout box;
    private ConvenienceCategory mData;

    private int width;

    public ConvenienceCategoryGroup(@NonNull Context context) {
        this(context, null);
    }

    public ConvenienceCategoryGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenienceCategoryGroup(@NonNull Context context, @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_convenience_category_group, this);
        // Tile width is a quarter of the screen width after taking off 26 dp. For example, on a
        // 1080 px screen where 26 dp is 78 px, the width is (1080 - 78) / 4 = 250 px, and integer
        // division drops any remainder.
        width = (DensityUtils.getScreenWidthPixel(context) - DensityUtils.dpToPixel(context, 26)) / 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.convenience_category_group_title);
        box = (FlowLayout) findViewById(R.id.convenience_category_group_items_box);
    }

    public void setData(ConvenienceCategory data) {
        mData = data;
        // A null category is stored, but the title and tiles already shown stay in place.
        if (mData == null) {
            return;
        }
        title.setText(mData.getName());
        // Clears the old tiles so that a repeated call replaces them rather than appending.
        box.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (final ConvenienceCategoryItem item : mData.getConvenienceProjectList()) {
            // Passes this only to build layout params and does not attach; the view is added to
            // box below.
            View view = layoutInflater.inflate(R.layout.layout_convenience_category_group_item, this, false);
            SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.convenience_category_group_item_image);
            TextView title = (TextView) view.findViewById(R.id.convenience_category_group_item_title);
            imageView.setImageURI(item.getImgUrl());
            // Only the image is clickable. The captured final item makes each tile navigate with
            // its own data.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toCommonAd(getContext(), item);
                }
            });
            title.setText(item.getTitle());

            // Fixed quarter width per tile, with the height wrapping the tile's content.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            box.addView(view, layoutParams);
        }
    }

}
