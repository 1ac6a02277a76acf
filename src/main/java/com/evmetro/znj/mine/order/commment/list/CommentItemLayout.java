/*
 * Renders one product review as a list row: avatar, nickname, level, star rating, text, main and
 * appended image grids, two seller replies, spec, date and a reward button. The constructors run
 * init, which works out a square tile size from the screen width. onFinishInflate then finds the
 * child views by id, and setData fills them from a CommentInfo, so setData needs inflation to have
 * finished first. The isExpand flag picks the full review or a compact form: text clipped to two
 * lines, at most three main images, and no appended comment, appended images or seller replies.
 * The reward button builds a RewardBean from the last CommentInfo and the goods name passed to
 * setGoodsName.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.RatingBar;
import com.evmetro.lib.widget.bubble.BubbleTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CommentItemLayout extends LinearLayout {

    private MyImageView mAvatar;
    private TextView mNickname;
    private AwesomeTextView mLevel;
    private RatingBar mRatingBar;
    private TextView mCommentText;
    private FlexboxLayout mCommentImages;
    private BubbleTextView mSellerReply;
    private BabushkaText mAppendComment;
    private FlexboxLayout mAppendImgComment;
    private BubbleTextView mSellerAppendReply;
    private TextView mCommentDate;
    private PlaceHolderTextView mStandard;
    private TextImageView mReward;
    /**
     * Transparent spacer that setImageComment puts between image tiles in both grids.
     */
    private ShapeDrawable dividerDrawable;
    private CommentInfo mCommentInfo;
    /**
     * Side length in pixels of every square image tile, set once in init and used for both the
     * decode size and the layout params.
     */
    private int width;
    /**
     * Highest image index kept in compact mode; indices 0, 1 and 2 pass, so at most three main
     * images show.
     */
    private final int MAX_INDEX = 2;

    public CommentItemLayout(Context context) {
        super(context);
        init();
    }

    public CommentItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Created here because both toReward and onDetachedFromWindow use it.
        rewardPermissions = new RewardPermissions();

        int dividerWidth = Util.getDimensionPixelSize(R.dimen.dp_5);
        int dividerHeight = dividerWidth;
        int columnNumber = 3;
        // horizontal space taken by paddings and dividers
        int layoutPadding = dividerWidth * 2;
        // Three times layoutPadding, i.e. six divider widths; with a 15 px divider that is 90 px.
        int spaceWidth = layoutPadding * 2 + layoutPadding;
        int dividerColor = Util.resolveColor(R.color.transparent);
        dividerDrawable = DrawableUtils.makeLine(dividerWidth, dividerHeight, dividerColor);

        // Example: a 1080 px screen and 90 px of spacing give (1080 - 90) / 3 = 330 px per tile;
        // integer division drops any remainder.
        width = (Util.getScreenW() - spaceWidth) / columnNumber;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mAvatar = findViewById(R.id.comment_item_user_head_img);
        mNickname = findViewById(R.id.comment_item_nickname);
        mLevel = findViewById(R.id.comment_item_level);
        mRatingBar = findViewById(R.id.comment_item_ratingbar);

        mCommentText = findViewById(R.id.comment_item_comment_text);
        mCommentImages = findViewById(R.id.comment_item_comment_images);

        mSellerReply = findViewById(R.id.comment_item_seller_reply);

        mAppendComment = findViewById(R.id.comment_item_appended);
        mAppendImgComment = findViewById(R.id.comment_item_appended_images);

        mSellerAppendReply = findViewById(R.id.comment_item_seller_appended_reply);

        mCommentDate = findViewById(R.id.comment_item_date);
        mStandard = findViewById(R.id.comment_item_standard);

        mReward = findViewById(R.id.comment_item_prise);
        // toReward reads mCommentInfo, so the reward acts on whichever comment the latest setData
        // call bound.
        mReward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toReward();
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel runs on every detach, so the helper's work is tied to this row staying attached.
        rewardPermissions.cancel();
    }

    RewardPermissions rewardPermissions;

    private void toReward() {
        // The uid is turned into a string by concatenation, and goodsName is whatever setGoodsName
        // last stored.
        RewardBean bean = new RewardBean(mCommentInfo.getUid() + "", mCommentInfo.getNickName(), mCommentInfo.getHeadImg(), goodsName);
        bean.setType(3);
        // The comment's own id becomes the resource id, so the reward points at this review rather
        // than at the user alone.
        bean.setResourceId(mCommentInfo.getId() + "");
        // getContext is cast to BaseActivity, so this view must be inflated with such an activity
        // as its context.
        rewardPermissions.toReward((BaseActivity) getContext(), bean);
    }

    public void setData(CommentInfo info) {
        // The one-argument form always shows the expanded review.
        setData(info, true);
    }

    public void setData(CommentInfo info, boolean isExpand) {
        // A null info returns early and leaves every child showing its previous data.
        if (info == null) {
            return;
        }
        this.mCommentInfo = info;

        mAvatar.setImageURI(info.getHeadImg());
        mAvatar.setUid(info.getUid() + "");
        mNickname.setText(info.getNickName());

        setLevelText(info.getUserLevel());
        mRatingBar.setRating(info.getCommentRank());

        //用户评论
        setUserComment(info, isExpand);
        //商家回复
        setSellerAppendReply(mSellerReply, info.getShopComment(), isExpand);

        //追加评论
        setUserAppendComment(info, isExpand);
        //商家追加回复
        setSellerAppendReply(mSellerAppendReply, info.getShopComment1(), isExpand);

        // Only the lowest bit counts: 1 or 3 mean praised, 0 or 2 do not.
        boolean hasPraise = (info.getHasPraise() & 0x1) == 0x1;
        setRewardText(info.getPraiseNum(), hasPraise);

        mStandard.setTxt(StringUtils.getSpecificationString(info.getSpecificationString()));
        // The create time goes through TimeUtils with a "yyyy-MM-dd" pattern, so no time of day is
        // shown.
        mCommentDate.setText(TimeUtils.formatTime(info.getCreateTime(), "yyyy-MM-dd"));
    }

    //用户评论内容部分
    private void setUserComment(CommentInfo info, boolean isExpand) {

        // Text first, then the main image grid; each part hides itself on its own when its data is
        // empty.
        setUserTextComment(info, isExpand);
        setUserImgComment(mCommentImages, info.getImgUrls(), isExpand);
    }

    private void setUserTextComment(CommentInfo info, boolean isExpand) {
        String content = info.getContent();
        if (StringUtils.isEmpty(content)) {
            mCommentText.setVisibility(GONE);

        } else {
            mCommentText.setVisibility(VISIBLE);
            mCommentText.setText(content);
            // Compact mode caps the text at two lines with a trailing ellipsis; the expanded
            // branch does not touch these settings.
            if (!isExpand) {
                mCommentText.setMaxLines(2);
                mCommentText.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

    }

    private void setUserImgComment(FlexboxLayout layout, List<String> urls, boolean isExpand) {
        // Main images show in both modes; setImageComment caps them at three when compact.
        setImageComment(layout, urls, isExpand);
    }

    //追加评论内容部分
    private void setUserAppendComment(CommentInfo info, boolean isExpand) {
        setUserAppendTextComment(info, isExpand);
        setUseAppendImgComment(mAppendImgComment, info.getAppendImgUrls(), isExpand);
    }

    private void setUseAppendImgComment(FlexboxLayout layout, List<String> urls, boolean isExpand) {

        // Appended images are hidden entirely in compact mode, unlike the main images, which are
        // only capped.
        if (!isExpand) {
            layout.setVisibility(GONE);
        } else {
            setImageComment(layout, urls, isExpand);

        }

    }

    private void setUserAppendTextComment(CommentInfo info, boolean isExpand) {

        String content = info.getUserComment1();
        // The appended text hides when it is empty or the row is compact, whichever holds first.
        if (StringUtils.isEmpty(content) || !isExpand) {
            mAppendComment.setVisibility(GONE);

        } else {
            mAppendComment.setVisibility(VISIBLE);
            // The pieces are rebuilt on each call: reset, a red appended-comment label, the gray
            // content, then display.
            mAppendComment.reset();
            mAppendComment.addPiece(Util.createPiece(Util.getString(R.string.product_detail_append_comment), R.color.font_color_e52f17_red, R.dimen.font_size_small));
            mAppendComment.addPiece(Util.createPiece(content, R.color.font_color_333333_gray, R.dimen.font_size_small));
            mAppendComment.display();
        }
    }

    /**
     * Used for both seller reply bubbles; each one hides when empty or compact, otherwise shows
     * the merchant-reply label and then the content.
     */
    private void setSellerAppendReply(BabushkaText view, String content, boolean isExpand) {
        if (StringUtils.isEmpty(content) || !isExpand) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.reset();
            view.addPiece(Util.createPiece(Util.getString(R.string.product_detail_merchants_reply), R.color.font_color_333333_gray, R.dimen.font_size_small));
            view.addPiece(Util.createPiece(content, R.color.font_color_666666_gray, R.dimen.font_size_small));
            view.display();
        }
    }

    /**
     * Each tile keeps its own index and the full url list, so a tap opens the album preview at
     * that image.
     */
    private View inflateView(final List<String> urls, String url, final int index) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_image, null);

        SimpleDraweeView imageView = view.findViewById(R.id.image);
        ImageRequestBuilder builder =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Decoding is capped at the tile size so large photos are not loaded at full resolution.
        builder.setResizeOptions(new ResizeOptions(width, width));
        if (isDebug()) {
            Logger.d("mImage width :%d , height :%d", width, width);
        }

        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(builder.build()).
                setOldController(imageView.getController()).build();
        imageView.setController(controller);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toPreviewAlbum(getContext(), (ArrayList<String>) urls, index);
            }
        });
        return view;
    }

    private void setImageComment(FlexboxLayout layout, List<String> urls, boolean isExpand) {
        // A null or empty list hides the grid; otherwise earlier tiles are removed first, so
        // rebinding a recycled row does not stack images.
        if (urls == null || urls.isEmpty()) {
            layout.setVisibility(GONE);

        } else {
            layout.removeAllViews();
            layout.setVisibility(VISIBLE);
            for (int i = 0; i < urls.size(); i++) {
                // Example: five urls in compact mode add indices 0 to 2; expanded adds all five.
                if (isExpand || i <= MAX_INDEX) {
                    View view = inflateView(urls, urls.get(i), i);
                    layout.addView(view, new FlexboxLayout.LayoutParams(width, width));
                }
            }
            layout.setDividerDrawable(dividerDrawable);

        }
    }


    private String goodsName;

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private void setLevelText(int currentLevel) {
        mLevel.setTxt(currentLevel);
    }


    private void setRewardText(int count, boolean checked) {

        mReward.setLeftDrawable(Util.getDrawable(checked ? R.drawable.ic_reward_press : R.drawable.ic_reward_normal));

        // A count of 0 or less shows no text; 7 shows "(7)".
        String txt = count > 0 ? "(" + count + ")" : "";
        mReward.setText(txt);

        // The praised state switches both the icon and the text color between the red and gray
        // versions.
        int color = Util.resolveColor(checked ? R.color.font_color_e52f17_red : R.color.font_color_999999_gray);
        mReward.setTextColor(color);
    }

    private boolean isDebug() {
        // Returns false, so the size log in inflateView does not run.
        return false;
    }
}
