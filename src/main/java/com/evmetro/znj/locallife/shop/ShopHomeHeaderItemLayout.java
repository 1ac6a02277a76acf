/*
 * Builds one section of the shop home header in code: a vertical stack of a centered title, a
 * centered subtitle and a BoxGridLayout for product cells. setUpView sets the texts and the grid's
 * columns, spacing and ratio from a HeaderItemParam. Grid cells are cleared with removeViews and
 * added one by one with addChilcView.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.flexbox.BoxGridLayout;

/**
 * 店铺首页头部的一栏：标题、副标题和商品宫格
 */
public class ShopHomeHeaderItemLayout extends LinearLayout {

    private final TextView mTitle;
    private final TextView mSubTitle;
    private final BoxGridLayout mGridLayout;

    public ShopHomeHeaderItemLayout(Context context) {
        // Passes no attributes, so both constructors build the same three children in the same
        // order.
        this(context, null);
    }

    public ShopHomeHeaderItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mSubTitle = new TextView(context);
        mSubTitle.setGravity(Gravity.CENTER);
        addView(mSubTitle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mGridLayout = new BoxGridLayout(context);
        addView(mGridLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setUpView(HeaderItemParam param) {
        mTitle.setText(param.getTitle());
        mSubTitle.setText(param.getSubTitle());
        mGridLayout.setData(param.getColumns(), param.getVerticalSpacing(), param.getHorizontalSpacing(), param.getRatio());
    }

    public void removeViews() {
        // Removes only the grid cells; the title and subtitle stay in place.
        mGridLayout.removeAllViews();
    }

    public void addChilcView(View view) {
        mGridLayout.addView(view);
    }
}
