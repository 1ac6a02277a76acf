/*
 * Small tip bubble whose text the caller sets after construction. It inflates its layout, looks up
 * the single TextView and binds no listeners.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 发帖时切换匿名后的提示气泡
 */
public class MyAnonymousPopupWindow extends MyPopupWindow {

    private TextView mTextView;

    public MyAnonymousPopupWindow(Context context) {
        super(context, R.layout.layout_anonymous_pop);
        initPopupWindowWrap();
        initViews();
        bindLisener();
    }

    @Override
    public void initViews() {
        mTextView = (TextView) view.findViewById(R.id.tv_anonymous_tip);
    }

    @Override
    public void bindLisener() {
    }

    /**
     * Valid only after construction, since initViews is what finds mTextView.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }
}
