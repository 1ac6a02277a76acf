/*
 * Collects reviews for the items of one order, either first reviews or appended ones, with one
 * CommentFragment per item, tagged by product id. The order id, append flag and item list come
 * from the intent. When there are items, the toolbar's submit action gathers the fragments and
 * hands them to the presenter, which later calls back showLabels, showCommentedContext and
 * showPostSuccess. hasInput tracks which item positions report content, and decides what an append
 * submits.
 */
package com.evmetro.znj.mine.order.commment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价 / 追加评价：订单中每个商品一个 CommentFragment
 */
public class PostCommentActivity extends BaseActivity implements CommentFragment.InputChangeListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    private int orderId;
    private boolean isAppend;
    private ArrayList<OrderItem> orderItems;
    private List<LabelInfo> allCommentLabelInfos = new ArrayList<>();
    private PostCommentPresenter mPostCommentPresenter;
    /**
     * One entry per order item, indexed like orderItems; fragments report their position through
     * onInputChanged.
     */
    private boolean[] hasInput;

    @Override
    protected void parserIntent() {
        // Missing extras give order id 0, a non-append review and a null item list.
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
        // Without items, only the title is set: there is no submit action, no fragments and no
        // label request.
        if (orderItems == null) {
            return;
        }
        hasInput = new boolean[orderItems.size()];
        mToolbar.setRigthText(R.string.post_comment_submit, R.color.font_color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComments();
            }
        });
        // On recreation the fragment manager restores the fragments already added, so adding them
        // again would duplicate each item.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < orderItems.size(); i++) {
                OrderItem item = orderItems.get(i);
                // i is the fragment's position in hasInput. Tags come from the product id, so two
                // items with the same product id get the same tag and lookups find only one of
                // them.
                ft.add(R.id.post_comment_container, CommentFragment.newInstance(item, i, isAppend), tagOf(item.getProductId()));
            }
            ft.commit();
        }
        // Labels are requested once, for the first item's goods id, and only for first reviews.
        if (!isAppend && !orderItems.isEmpty()) {
            mPostCommentPresenter.getCommentLabels(orderItems.get(0).getGoodsId());
        }
    }

    /**
     * 追评只提交写了内容的商品
     */
    private void postComments() {
        List<CommentFragment> fragments = new ArrayList<>();
        for (int i = 0; i < orderItems.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tagOf(orderItems.get(i).getProductId()));
            // First reviews submit every fragment found; appends submit only positions whose
            // hasInput is true. For example, with three items and only the second edited, just
            // that one is sent.
            if (fragment instanceof CommentFragment && (!isAppend || hasInput[i])) {
                fragments.add((CommentFragment) fragment);
            }
        }
        // With nothing to send, the tap does nothing.
        if (fragments.isEmpty()) {
            return;
        }
        mPostCommentPresenter.postComments(orderId, isAppend, fragments);
    }

    @Override
    public void onInputChanged(int index, boolean isChanged) {
        // index must lie in 0 to orderItems.size() - 1, or the array access throws.
        hasInput[index] = isChanged;
    }

    public void showLabels(List<LabelInfo> labelInfos) {
        // Keeps the same list object and replaces its contents, so anyone holding it from
        // getAllCommentLabelInfos sees the new labels.
        allCommentLabelInfos.clear();
        allCommentLabelInfos.addAll(labelInfos);
        for (OrderItem item : orderItems) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tagOf(item.getProductId()));
            if (fragment instanceof CommentFragment) {
                ((CommentFragment) fragment).setLabels(allCommentLabelInfos, 5);
            }
        }
    }

    public void showPostSuccess() {
        // The result is set before the dialog, so RESULT_OK is already in place when finish runs.
        setResult(RESULT_OK);
        DialogUtil.showPostCommentSuccessDialog(this, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                dialog.dismiss();
                finish();
            }
        });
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
        // Looks up the fragment by product id; a result for a product with no fragment is ignored.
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
