/*
 * Shows one comment for a product in an order. The order id and an OrderItem come from the intent,
 * and the item's product id selects the comment. The response is converted from JSON and retried
 * under RxUtil's retry policy. On success it fills the comment layout along with the goods name.
 * The subscription is kept so onDestroy can dispose it.
 */
package com.evmetro.znj.mine.evaluation;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.list.CommentItemLayout;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

/**
 * 评论详情（建议详情）：intent_key_order_id 订单编号，intent_key_key_product_id 评论的商品
 */
public class CommentDetailActivity extends BaseActivity {

    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.title_activity_comment_detail);
        // Defaults to 0 when the extra is absent, and is sent as a string.
        int orderId = getIntent().getIntExtra("intent_key_order_id", 0);
        // This extra holds a whole OrderItem; its product id keys the query, and its goods name is
        // shown with the comment.
        final OrderItem orderItem = getIntent().getParcelableExtra("intent_key_key_product_id");
        // Declared final so the observer below can fill the layout.
        final CommentItemLayout commentLayout = (CommentItemLayout) findViewById(R.id.comment_detail_item);
        mDisposable = RetrofitManager.getInstance().getUserService()
                .queryCommentDetail("gdmmComment", "queryCommentDetail", String.valueOf(orderId), String.valueOf(orderItem.getProductId()))
                .map(RxUtil.<CommentInfo>transformerJson())
                .compose(RxUtil.<CommentInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommentInfo>(this) {
                    @Override
                    public void onNext(CommentInfo info) {
                        commentLayout.setData(info);
                        commentLayout.setGoodsName(orderItem.getGoodsName());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further delivery, so onNext cannot touch the layout after the activity
        // is destroyed.
        mDisposable.dispose();
        super.onDestroy();
    }
}
