/*
 * Shows a product's discussion section: a list of posts fed through a DiscussAdapter, a "more"
 * link, and publish buttons that open the new-post screen. setGoodsData stores the product id,
 * name and image URL, and setDiscussItem stores the forum data and decides visibility. The click
 * handlers read both sets of fields when they build their Bundles, so both should be set before
 * the user can tap. Views are bound in onFinishInflate, so the layout must be inflated from XML
 * with these child ids.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.linearlistview.LinearListView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.adapter.DiscussAdapter;
import com.evmetro.znj.locallife.productdetail.entity.DiscussInfo;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class DiscussLayout extends LinearLayout {

    @BindView(R.id.goods_detail_discuss_list) LinearListView mLinearListView;
    @BindView(R.id.goods_detail_discuss_more) TextImageView mMore;
    @BindView(R.id.goods_detail_discuss_publish) AwesomeTextView mPublishButton;
    @BindView(R.id.goods_detail_discuss_empty_view) LinearLayout mEmptyView;
    @BindView(R.id.goods_detail_discuss_publish_container) LinearLayout mPublishContainer;

    /**
     * Created in the constructor, before binding, so setUpView can attach it to the list as soon
     * as the views are found.
     */
    private DiscussAdapter mAdapter;
    private int goodsId;
    private DiscussItem discussItem;
    private String thumbnailUrl;
    private String goodsName;

    public DiscussLayout(Context context) {
        this(context, null);
    }

    public DiscussLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdapter = new DiscussAdapter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because bindListener and setUpView use the fields it fills;
        // ButterKnife.bind finds DiscussLayout_ViewBinding by the class name.
        ButterKnife.bind(this);

        bindListener();
        setUpView();
    }

    private void bindListener() {
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_key_goods_id", String.valueOf(goodsId));
                // The "more" link puts the forum id and name here as strings, while the item click
                // below puts a single post id as an int under the same forum_post_id key.
                bundle.putString("forum_post_id", discussItem.getForumId());
                bundle.putString("key_forum_name", discussItem.getForumName());
                bundle.putString("intent_key_goods_img", thumbnailUrl);
                bundle.putString("intent_key_goods_name", goodsName);
                NavigationUtil.toAllDiscuss(getContext(), bundle);
            }
        });

        mLinearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView linearListView, View view, int position, long id) {
                // The position maps straight to an adapter item; a null item ends the click with
                // no navigation.
                DiscussInfo discussInfo = (DiscussInfo) mAdapter.getItem(position);
                if (discussInfo == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("forum_post_id", discussInfo.getPostId());
                NavigationUtil.toForumDetail(getContext(), bundle);
            }
        });
    }

    @OnClick({R.id.goods_detail_discuss_publish, R.id.goods_detail_discuss_publish2})
    public void onPublishClick() {
        // Before setDiscussItem supplies a forum there is nothing to post into, so the click does
        // nothing.
        if (discussItem == null) {
            return;
        }

        if (!LoginManager.checkLoginState()) {
            // The context is cast to Activity here, so this view must sit in an Activity context
            // when a logged-out user taps publish.
            NavigationUtil.toLogin((Activity) getContext());
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("forum_post_id", discussItem.getForumId());
        bundle.putString("key_forum_name", discussItem.getForumName());
        bundle.putInt("intent_key_post_forum_type", 3);
        bundle.putString("intent_key_goods_id", String.valueOf(goodsId));
        bundle.putString("intent_key_goods_name", goodsName);
        bundle.putString("intent_key_goods_img", thumbnailUrl);
        NavigationUtil.toPostNewForum(getContext(), bundle);
    }

    private void setUpView() {
        mLinearListView.setEmptyView(mEmptyView);
        mLinearListView.setAdapter(mAdapter);
    }

    public void setDiscussItem(DiscussItem discussItem) {
        this.discussItem = discussItem;
        // The section hides when there is no item, no forum id, or a forum id that parses to zero
        // or less. For example, a forum id of "0" hides it and "12" shows it.
        if (discussItem == null || StringUtils.isEmpty(discussItem.getForumId()) || Integer.valueOf(discussItem.getForumId()) <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            List<DiscussInfo> data = discussItem.getDiscussInfos();
            // With no posts, the "more" link and the publish container both hide, and the list's
            // empty view, set in setUpView, shows in their place.
            boolean discussVisible = !ListUtils.isEmpty(data);
            mMore.setVisibility(discussVisible ? VISIBLE : GONE);
            mPublishContainer.setVisibility(discussVisible ? VISIBLE : GONE);

            // The list is handed to the adapter's appendItems whether or not it is empty.
            mAdapter.appendItems(data);
        }
    }

    /**
     * Only stores the values and redraws nothing; they are read later, when a click builds its
     * Bundle.
     */
    public void setGoodsData(int goodsId, String goodsName, String thumbnailUrl) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.thumbnailUrl = thumbnailUrl;
    }
}
