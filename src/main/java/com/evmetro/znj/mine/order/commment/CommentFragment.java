/*
 * Shows one ordered product's review form: a star rating, labels that depend on the rating, a text
 * box and up to six photos. In append mode it instead shows the earlier review with a fixed rating
 * and a box for a follow-up. The host builds it with newInstance, and onCreate reads those
 * arguments back; onViewCreated then sets up the views, the listeners and the product details in
 * that order. Append mode asks the hosting PostCommentActivity's presenter for earlier comments,
 * and setCommentedContext shows one once given. Text and photo changes reach the host through
 * onInputChanged, tagged with this fragment's position, and public getters expose the rating,
 * text, label ids, photo paths and ids.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.RatingBar;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends ChoosePhotoFragment<BasePresenter> implements InputContentChangeListener {

    @BindView(R.id.comment_product_thumbnail)
    SimpleDraweeView mThumbnail;
    @BindView(R.id.comment_product_name)
    TextView mProductName;
    @BindView(R.id.comment_ratingbar)
    RatingBar mRatingBar;
    @BindView(R.id.comment_label_layout)
    LabelLayout mLabelLayout;
    @BindView(R.id.comment_content_container)
    CountDownEditText mCommentContentLayout;
    @BindView(R.id.comment_upload_img_count)
    TextView        mRemainUploadImgCount;
    @BindView(R.id.comment_populate_layout)
    PopulateImgLayout mPopulateImgLayout;
    @BindView(R.id.post_comment_additional_container)
    LinearLayout mAddtionalLayout;
    @BindView(R.id.post_comment_old_content)
    TextView  mOldContent;
    @BindView(R.id.post_comment_old_date)
    TextView  mOldDate;
    @BindView(R.id.comment_score_label)
    TextView  mCommentScoreLabel;

    private OrderItem orderItem;
    private boolean isAppend;
    private int     position;
    private CommentInfo commentInfo;

    /**
     * Packs the item, its index and the append flag into the arguments so they survive fragment
     * recreation; onCreate must read them back under the same three keys.
     */
    public static CommentFragment newInstance(OrderItem orderItem, int position, boolean isAppend) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_key_additional_evaluation", isAppend);
        bundle.putParcelable("intent_key_order_item", orderItem);
        bundle.putInt("intent_key_index", position);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host only becomes the listener if it implements InputChangeListener; otherwise
        // onChange reports nothing.
        if (context instanceof InputChangeListener) {
            listener = (InputChangeListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing flags default to a first review at index 0. The order item argument is required,
        // since showContent and getProductId read from it.
        isAppend = bundle.getBoolean("intent_key_additional_evaluation", false);
        orderItem = bundle.getParcelable("intent_key_order_item");
        position = bundle.getInt("intent_key_index", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_comment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: the rating listener is attached in bindListener only after setUpView
        // has set the initial rating, so that rating does not load any labels.
        setUpView();
        bindListener();
        showContent();
    }

    /**
     * Stores the earlier comment so getCommentId can return its id, then shows its rank, its text
     * and its creation time as year-month-day hour:minute. A null argument clears the stored
     * comment but leaves the views unchanged.
     */
    public void setCommentedContext(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        if (commentInfo == null) {
            return;
        }
        mRatingBar.setRating(commentInfo.getCommentRank());
        mOldContent.setText(commentInfo.getContent());
        mOldDate.setText(TimeUtils.formatTime(commentInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Rebuilds the labels from each LabelInfo whose rank equals grade; for example, grade 3 keeps
     * only rank-3 entries. A new adapter replaces the old one on every call, so earlier selections
     * are dropped.
     */
    public void setLabels(List<LabelInfo> labelInfoList, int grade) {
        List<Label> labels = new ArrayList<>();
        for (LabelInfo labelInfo : labelInfoList) {
            if (labelInfo.getRank() != grade) {
                continue;
            }
            // Each label is gray until chosen and red when active; its id is the rank label id
            // that getKeywordIds later joins.
            Label label = new Label.Builder(labelInfo.getName())
                    .isRequired(true)
                    .defaultFontColor(R.color.font_color_cccccc_white)
                    .defaultEdgeColor(R.color.bg_color_cccccc_white)
                    .defaultFillColor(R.color.bg_white)
                    .activeEdgeColor(R.color.bg_color_e52f17_red)
                    .activeFillColor(R.color.bg_white)
                    .activeFontColor(R.color.font_color_e52f17_red)
                    .id(labelInfo.getRankLabelId())
                    .build();
            labels.add(label);
        }
        mLabelAdapter = new StringLabelAdapter(getContext(), labels);
        mLabelAdapter.getSelectItems();
        mLabelLayout.setAdapter(mLabelAdapter);
    }

    private void setUpView() {

        Drawable roundDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_color_f5f5f5_white),
                Util.getDimensionPixelSize(R.dimen.dp_3));
        ViewUtils.setBackgroundDrawable(mCommentContentLayout, roundDrawable);
        // Append mode: the rating bar only displays the earlier score, the labels are hidden and
        // the block with the old comment is shown.
        if (isAppend) {
            mCommentScoreLabel.setText(R.string.comment_detail_ypf);
            mCommentScoreLabel.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
            mLabelLayout.setVisibility(View.GONE);
            mAddtionalLayout.setVisibility(View.VISIBLE);
            mCommentContentLayout.setHint(R.string.post_comment_hint_2);
            mRatingBar.setIndicator(true);

            // Requests the earlier comments for this order and product from the host's presenter;
            // the cast requires the host to be PostCommentActivity.
            PostCommentActivity activity = (PostCommentActivity) getContext();
            activity.getPresenter().getComments(activity.getOrderId(), getProductId());

        } else {
            mCommentScoreLabel.setText(R.string.post_comment_score);
            mCommentScoreLabel.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
            // A fresh review starts at five stars. The rating listener is not set yet, so no
            // labels appear until the rating changes or setLabels is called.
            mRatingBar.setRating(5);
            mAddtionalLayout.setVisibility(View.GONE);
            mLabelLayout.setVisibility(View.VISIBLE);
            mLabelLayout.setDividerDrawable(DrawableUtils.make(Util.getDimensionPixelSize(R.dimen.dp_10), 0));
        }
    }

    private void showContent() {
        mProductName.setText(orderItem.getGoodsName());
        mThumbnail.setImageURI(orderItem.getThumbnail());
    }

    private void bindListener() {
        // super.listener is the base photo fragment's listener, not this class's
        // InputChangeListener field of the same name; the add tile's dialog hands picks to it.
        mPopulateImgLayout.setSelectPicListener(super.listener);
        mCommentContentLayout.setInputListener(this);

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingView, float rating, boolean fromUser) {
                // Labels are fetched from the host on every rating change, so the host's full list
                // must already exist when the user rates.
                List<LabelInfo> labelInfoList = ((PostCommentActivity) getContext()).getAllCommentLabelInfos();
                // map the star rating to the label grade: 4-5 stars -> 5, 3 stars -> 3, otherwise 1
                int grade;
                if (rating == 4f || rating == 5f) {
                    grade = 5;
                } else if (rating == 3f) {
                    grade = 3;
                } else {
                    grade = 1;
                }
                setLabels(labelInfoList, grade);
            }
        });
    }

    @Override
    protected int getMaxCount() {
        // The number of photos still allowed is six minus those already placed; for example, 2
        // chosen leaves 4.
        return 6 - mPopulateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> picPathList) {
        // Each picked path becomes a thumbnail before the add tile, in the order picked.
        for (String imgUri : picPathList) {
            mPopulateImgLayout.populateImage(imgUri);
        }
    }

    @Override
    protected void takePhoto(String uri) {
        mPopulateImgLayout.populateImage(uri);
    }

    @Override
    public void onChange(boolean flag) {
        // Passes position so that a host with several of these fragments can tell which one
        // changed.
        if (listener != null) {
            listener.onInputChanged(position, flag);
        }
    }

    public String getContent() {
        return mCommentContentLayout.getContentText();
    }

    public String getKeywordIds() {
        // Null means no labels were offered or none was chosen; otherwise the selected ids 12 and
        // 7, for example, give 12_7.
        if (mLabelAdapter == null) {
            return null;
        }
        List<Label> selectedLabels = mLabelAdapter.getSelectItems();
        if (ListUtils.isEmpty(selectedLabels)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedLabels.size(); i++) {
            Label label = selectedLabels.get(i);
            builder.append(label.getId());    // label ids are joined with '_'
            if (i < selectedLabels.size() - 1) {
                builder.append("_");
            }
        }
        return builder.toString();
    }

    public List<String> getPicPaths() {
        return mPopulateImgLayout.getPathList();
    }

    public int getRating() {
        // Truncates the float rating; for example, 3.5 becomes 3.
        return (int) mRatingBar.getRating();
    }

    public int getProductId() {
        return orderItem.getProductId();
    }

    public int getCommentId() {
        // Stays -1 until setCommentedContext has stored a comment.
        if (commentInfo == null) {
            return -1;
        }
        return commentInfo.getId();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment no longer reports to it.
        listener = null;
    }

    /**
     * The host implements this to learn, per fragment index, the change flag sent by the text box
     * or the photo grid.
     */
    public interface InputChangeListener {
        void onInputChanged(int index, boolean isChanged);
    }

    InputChangeListener listener;
    /**
     * Null until setLabels first runs, which getKeywordIds checks for.
     */
    private StringLabelAdapter mLabelAdapter;

}
