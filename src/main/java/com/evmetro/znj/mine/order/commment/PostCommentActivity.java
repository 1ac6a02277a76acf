package com.evmetro.znj.mine.order.commment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价 / 追加评价：订单中每个商品一个 CommentFragment
 */
public class PostCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    private int orderId;
    private boolean isAppend;
    private ArrayList<OrderItem> orderItems;
    private List<LabelInfo> allCommentLabelInfos = new ArrayList<>();
    private PostCommentPresenter mPostCommentPresenter;

    @Override
    protected void parserIntent() {
        orderId = getIntent().getIntExtra("intent_key_order_id", 0);
        isAppend = getIntent().getBooleanExtra("intent_key_additional_evaluation", false);
        orderItems = getIntent().getParcelableArrayListExtra("intent_key_order_list");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_comment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_post_comment);
        mPostCommentPresenter = new PostCommentPresenter(this);
        if (orderItems == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < orderItems.size(); i++) {
            OrderItem item = orderItems.get(i);
            ft.add(R.id.post_comment_container, CommentFragment.newInstance(item, i, isAppend), tagOf(item.getProductId()));
        }
        ft.commit();
    }

    public PostCommentPresenter getPresenter() {
        return mPostCommentPresenter;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<LabelInfo> getAllCommentLabelInfos() {
        return allCommentLabelInfos;
    }

    public void showCommentedContext(int productId, CommentInfo commentInfo) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tagOf(productId));
        if (fragment instanceof CommentFragment) {
            ((CommentFragment) fragment).setCommentedContext(commentInfo);
        }
    }

    private static String tagOf(int productId) {
        return "comment_" + productId;
    }

    @Override
    protected void onDestroy() {
        mPostCommentPresenter.unSubscribe();
        super.onDestroy();
    }
}
