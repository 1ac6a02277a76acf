/*
 * Shows the review summary on a goods detail page: the average score, the total review count,
 * clickable label chips and at most five review rows. Views are looked up in onFinishInflate, so
 * setData must come after inflation; setData stores the ProductCommentItem that the click handlers
 * later read for the total count. Every tap target leads through toCommentList, which takes the
 * goods id, thumbnail and name from the hosting GoodsDetailActivity and opens the comment list,
 * filtered only when a label was tapped. The whole layout hides itself whenever the item is null
 * or has no reviews.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.LabelInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.list.CommentItemLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论布局
 */
public class CommentLayout extends LinearLayout {

    /**
     * Maximum number of review rows shown inline; the "query all" entry appears only when the list
     * holds more than this.
     */
    private static final int THRESHOLD = 5;
    private BabushkaText mSynthesizeScore;
    private BabushkaText mEvaluationCount;
    private AwesomeTextView mQueryAllComment;
    private LabelLayout mLabelLayout;
    /**
     * 用于存储评论列表的容器
     */
    private LinearLayout mCommentContainer;
    /**
     * Item accepted by the last successful setData; it stays null until then, and getCommentCount
     * then yields 0.
     */
    private ProductCommentItem mCommentItem;

    public CommentLayout(Context context) {
        this(context, null);
    }

    public CommentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEvaluationCount = (BabushkaText) findViewById(R.id.evaluate_user_evaluation_count);
        mSynthesizeScore = (BabushkaText) findViewById(R.id.evaluate_synthesize_score);
        mLabelLayout = (LabelLayout) findViewById(R.id.evaluate_label_layout);
        mCommentContainer = (LinearLayout) findViewById(R.id.evaluate_content_panel);
        // Draws 10dp separators in the divide_eeeeee color only between review rows, never before
        // the first or after the last.
        mCommentContainer.setDividerDrawable(DrawableUtils.makeDividerHorizontal(
                LinearLayout.SHOW_DIVIDER_MIDDLE,
                Util.getDimensionPixelSize(R.dimen.dp_10),
                0,
                Util.resolveColor(R.color.divide_eeeeee)));
        mCommentContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mQueryAllComment = (AwesomeTextView) findViewById(R.id.evaluate_query_all);
        mQueryAllComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null text and label id 0 open the unfiltered list.
                toCommentList(null, 0, getCommentCount());
            }
        });
        mSynthesizeScore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toCommentList(null, 0, getCommentCount());
            }
        });
    }

    /**
     * Goes through checkNonNull, so besides returning 0 for a missing or empty item it also hides
     * the layout in that case.
     */
    private int getCommentCount() {
        ProductCommentItem item = checkNonNull(mCommentItem);
        return item == null ? 0 : item.getTotalCommentNum();
    }

    /**
     * Does nothing when the host is not a GoodsDetailActivity or its detail info is null. The cast
     * below therefore holds whenever it is reached, because getDetailInfo only returns non-null
     * for that activity type.
     */
    private void toCommentList(String text, int labelId, int totalCommentNum) {
        ProductDetailInfo detailInfo = getDetailInfo();
        if (detailInfo == null)
            return;

        NavigationUtil.toGoodsCommentList(
                (GoodsDetailActivity) getContext(),
                detailInfo.getGoodsId(),
                detailInfo.getThumbnail(),
                detailInfo.getName(),
                text,
                labelId,
                totalCommentNum
        );
    }

    /**
     * 初始化评论布局
     */
    public void setData(final ProductCommentItem commentItem) {
        // On a null item or empty review list, checkNonNull has already hidden the view, and
        // score, count and labels are left as they were.
        ProductCommentItem item = checkNonNull(commentItem);
        if (item == null)
            return;
        this.mCommentItem = item;
        // Visibility is restored here because an earlier checkNonNull call may have set it to
        // GONE.
        setVisibility(VISIBLE);
        setScore(item.getAvgCommentRank());
        setCommentCount(item.getTotalCommentNum());
        setCommentLabels(item);

        // Clears rows from a previous setData so repeated calls do not stack them.
        mCommentContainer.removeAllViews();
        List<CommentInfo> commentInfos = item.getCommentInfos();
        if (null != commentInfos && !commentInfos.isEmpty()) {
            // For example, 8 reviews give 5 rows and a visible "query all", while exactly 5
            // reviews give 5 rows and hide it.
            for (int i = 0; i < commentInfos.size() && i < THRESHOLD; i++) {
                CommentItemLayout commentItemLayout = (CommentItemLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_comment_list, null);
                CommentInfo info = commentInfos.get(i);
                commentItemLayout.setData(info, false);
                commentItemLayout.setGoodsName(info.getGoodName());
                commentItemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toCommentList(null, 0, getCommentCount());
                    }
                });
                mCommentContainer.addView(commentItemLayout);
            }
            mQueryAllComment.setVisibility(commentInfos.size() > THRESHOLD ? VISIBLE : GONE);
        }
    }

    /**
     * Returns the item only when it is non-null and has at least one review; otherwise it hides
     * the whole layout as a side effect and returns null.
     */
    @Nullable
    private ProductCommentItem checkNonNull(ProductCommentItem commentItem) {
        ProductCommentItem item = commentItem;
        if (item == null || ListUtils.isEmpty(item.getCommentInfos())) {
            setVisibility(GONE);
            item = null;
        }
        return item;
    }

    @Nullable
    private ProductDetailInfo getDetailInfo() {
        Context context = getContext();
        ProductDetailInfo detailInfo = null;
        if (context instanceof GoodsDetailActivity) {
            detailInfo = ((GoodsDetailActivity) context).getDetailInfo();
        }
        return detailInfo;
    }

    /**
     * With a null or empty label list the label layout keeps whatever adapter it had before.
     */
    private void setCommentLabels(ProductCommentItem commentItem) {
        // Held in a final local so the label listener reports the total count of this item.
        final ProductCommentItem item = commentItem;
        List<LabelInfo> labelInfos = item.getLabelInfos();
        if (null != labelInfos && !labelInfos.isEmpty()) {
            List<Label> labels = new ArrayList<>();
            for (LabelInfo labelInfo : labelInfos) {
                String text = Util.getString(R.string.product_detail_lable_count, labelInfo.getName(), labelInfo.getNum());
                int fillColor;
                int labelId = labelInfo.getId();
                // Labels with id 1 or 2, or with rank 3 or more, get the light red fill; for
                // example, id 5 with rank 2 stays gray.
                if (labelId == 1 || labelId == 2 || labelInfo.getRank() >= 3) {
                    fillColor = R.color.color_ffe7e4_red;
                } else {
                    fillColor = R.color.divide_eeeeee;
                }
                labels.add(new Label.Builder(text)
                        .isRequired(true)
                        .defaultFontColor(R.color.font_color_333333_gray)
                        .defaultFillColor(fillColor)
                        .id(labelInfo.getId())
                        .build());
            }
            // A transparent 10dp-by-10dp shape serves only as spacing between label chips.
            int space = Util.getDimensionPixelSize(R.dimen.dp_10);
            ShapeDrawable shapeDrawable = DrawableUtils.makeLine(space, space,
                    Util.resolveColor(R.color.transparent));
            mLabelLayout.setDividerDrawable(shapeDrawable);
            StringLabelAdapter adapter = new StringLabelAdapter(getContext(), labels);
            adapter.setOnSubscribeListener(new LabelWithListener<Label>() {
                @Override
                public void onItemSelect(Label label) {
                    toCommentList(label.getText(), label.getId(), item.getTotalCommentNum());
                }
            });
            mLabelLayout.setAdapter(adapter);
        }
    }

    /**
     * Builds a two-piece text: the "user evaluation" title in large dark gray, then the formatted
     * count in small light gray.
     */
    private void setCommentCount(int totalCommentNum) {
        final String evaluationStr = Util.getString(R.string.product_detail_user_evaluation);
        String countStr = Util.getString(R.string.product_detail_comment_count, totalCommentNum);

        // reset discards the pieces of any earlier call; without it, each setData would append
        // another copy.
        mEvaluationCount.reset();
        mEvaluationCount.addPiece(Util.createPiece(evaluationStr,
                R.color.font_color_333333_gray, R.dimen.font_size_big));
        mEvaluationCount.addPiece(Util.createPiece(countStr,
                R.color.font_color_999999_gray, R.dimen.font_size_small));
        mEvaluationCount.display();
    }

    /**
     * 设置评分参数, avgCommentRank 为其评分值
     */
    private void setScore(float avgCommentRank) {
        final String synthesizeStr = Util.getString(R.string.product_detail_synthesize);
        String scoreStr = Util.getString(R.string.product_detail_score, avgCommentRank);

        // Same reset-then-append pattern as setCommentCount; here the score piece is red and both
        // pieces use the normal font size.
        mSynthesizeScore.reset();
        mSynthesizeScore.addPiece(Util.createPiece(synthesizeStr,
                R.color.font_color_333333_gray, R.dimen.font_size_normal));
        mSynthesizeScore.addPiece(Util.createPiece(scoreStr,
                R.color.font_color_e52f17_red, R.dimen.font_size_normal));
        mSynthesizeScore.display();
    }
}
