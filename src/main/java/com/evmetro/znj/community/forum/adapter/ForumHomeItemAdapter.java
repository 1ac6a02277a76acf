/*
 * Turns a list of forum post beans, plus an optional ad-banner header, into RecyclerView rows.
 * RecyclerArrayAdapter calls the create and bind hooks. Posts get a ForumHomeItemViewHolder, and
 * the header gets a HeaderViewHolder fed from getHeader(). Reward and report taps go to the
 * ClickCallBack set with setCallBack. A long press on a post's content stores that post's text, id
 * and position in adapter fields, asks LoginManager for the forum permission, and then opens the
 * single shared ForumStausLayout popup, whose copy and delete actions read those stored fields.
 * setKeyWord and setNoNeedShield are read on every bind, so they affect only rows bound after the
 * call.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForumHomeItemAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ForumDetailPostItemBean, List<AdInfo>, Void> {
    Context mContext;
    ClickCallBack callBack;
    /**
     * Compared with 2 in bindViewHolder. Only that value shows the forum name on each row.
     */
    private int source;
    /**
     * When true, the report icon is hidden on every row, whoever wrote the post.
     */
    private boolean isNoNeedShield;
    /**
     * Passed to EmojiUtil for both the title and the content, with the title, content and keyword
     * handling left to EmojiUtil.
     */
    private String keyWord;
    /**
     * One popup is shared by all rows. It is built once in the constructor and shown for whichever
     * row was long-pressed last.
     */
    private ForumStausLayout statusLayout;
    /**
     * text, deletePostId and deletePosition hold only the most recent long-pressed post. They are
     * written by the long-press listener and read by the popup's copy and delete actions.
     */
    private String text;
    private String deletePostId;
    private int deletePosition;

    public ForumHomeItemAdapter(Context context, int source) {
        this.source = source;
        this.mContext = context;
        // The popup is created with mContext, so the context must be usable at construction time.
        initPopVindow();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setNoNeedShield(boolean noNeedShield) {
        this.isNoNeedShield = noNeedShield;
    }

    private void initPopVindow() {
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override

            public void leftListener() {
                // Copies the content saved by the last long press, not the spannable currently
                // shown in the view.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                // Deletion and dismissal happen only when a callback is set. Afterwards
                // deletePostId is reset to an empty string, while deletePosition keeps its value.
                if (callBack != null) {
                    callBack.deleteComment(deletePostId, deletePosition);
                    deletePostId = "";
                    statusLayout.onDismiss();
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.layout_forum_home_item, parent, false);
        return new ForumHomeItemViewHolder(view);
    }

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ForumHomeItemViewHolder) holder).bindViewHolder(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.layout_forum_adbanner_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base hook runs first, then the holder shows the header data.
        super.onBindHeaderViewHolder(holder, position);
        ((HeaderViewHolder) holder).bindViewHolder(position);
    }

    /**
     * Positions passed to these methods come from getAdapterPosition at the moment of the click.
     */
    public interface ClickCallBack {
        void rewardClick(int position);

        void shieldClick(int position);

        void deleteComment(String postId, int position);
    }

    class HeaderViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.news_banner)
        AdBanner mBanner;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The banner is filled from getHeader(), the List<AdInfo> header of this adapter.
            mBanner.isShowTitle(true);
            mBanner.setData(getHeader());
        }
    }

    class ForumHomeItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.root_view)
        FrameLayout rootView;
        @BindView(R.id.forum_home_item_avatar)
        MyImageView mAvatar;
        @BindView(R.id.forum_home_item_nick_name)
        TextView mNickName;
        @BindView(R.id.forum_home_item_level)
        AwesomeTextView mUserLevel;
        @BindView(R.id.forum_home_item_moderator)
        View mIsHost;
        @BindView(R.id.forum_home_item_date)
        TextView mUpdateTime;
        @BindView(R.id.forum_home_item_report)
        ImageView mReport;
        @BindView(R.id.forum_home_item_title)
        TextView mTitle;
        @BindView(R.id.forum_home_item_content)
        TextView mContent;
        @BindView(R.id.forum_home_item_imgs)
        IntelliAlignmentLayout mImages;
        @BindView(R.id.forum_home_item_child_comment)
        TextView mCommentNum;
        @BindView(R.id.forum_home_item_reward)
        TextView mRewardNum;
        @BindView(R.id.tv_forum_name)
        TextView forumName;//版块名称
        @BindView(R.id.iv_recommend)
        TextView ivRecommend;//推荐标签

        public ForumHomeItemViewHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields before the listeners below use them. Without this call,
            // mRewardNum and the other fields would still be null.
            ButterKnife.bind(this, itemView);
            // callBack is called directly, so setCallBack must be called before these rows can be
            // clicked.
            mRewardNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.rewardClick(getAdapterPosition());
                }
            });
            mReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user gets a login dialog, and the shield callback is not
                    // called.
                    if (!LoginManager.checkLoginState()) {
                        DialogUtil.needLoginDialog(itemView.getContext());
                        return;
                    }
                    callBack.shieldClick(getAdapterPosition());
                }
            });

            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a tap on the content to the row's root view, so tapping the text acts
                    // like tapping the row.
                    itemView.performClick();
                }
            });
            mContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A logged-out long press opens login with request code 3. This casts mContext
                    // to BaseActivity, so the adapter's context must be one.
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin((BaseActivity) mContext, 3);
                        return true;
                    }
                    int position = getAdapterPosition();
                    ForumDetailPostItemBean item = getItem(position);
                    // Saves the post for the popup: its text for copying, its id as a string and
                    // its position for deletion.
                    text = item.getContent();
                    deletePostId = item.getId() + "";
                    deletePosition = position;
                    // The popup appears only once the permission check below reports back.
                    getSqPermission(mContent, item);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }


        @Override
        public void bindViewHolder(int position) {
            final ForumDetailPostItemBean item1 = getItem(position);
            mAvatar.setImageURI(item1.getImgUrl());
            mAvatar.setUid(item1.getUid() + "");
            mAvatar.setAnonymous(item1.getAnonymous());
            mNickName.setText(item1.getUserName());
            mUserLevel.setText("LV" + item1.getMedalLevel());
            mIsHost.setVisibility(View.GONE);
            // The report icon shows only when shielding is allowed and the post's uid differs from
            // the logged-in uid. For example, a user viewing their own post sees no report icon.
            mReport.setVisibility(isNoNeedShield ? View.GONE : (LoginManager.getUid() != item1.getUid() ? View.VISIBLE : View.GONE));
            mUpdateTime.setText(TimeUtils.formatTime(item1.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // -1 means no icon for EmojiUtil. A seeLevel of "1" adds the permission icon, and a
            // non-empty video URL adds the video icon.
            int seeLevel = "1".equals(item1.getSeeLevel()) ? R.drawable.gb_forum_primiss_icon : -1;
            int videoUrl = !TextUtils.isEmpty(item1.getVideoUrl()) ? R.drawable.gb_forum_video_icon : -1;
            String prefix;
            // Attribute values 1 to 4 choose the share, help, like or vote prefix text. Any other
            // value gives a null prefix.
            switch (item1.getAttribute()) {
                case 1:
                    prefix = mContext.getString(R.string.attribute_share);
                    break;
                case 2:
                    prefix = mContext.getString(R.string.attribute_help);
                    break;
                case 3:
                    prefix = mContext.getString(R.string.attribute_like);
                    break;
                case 4:
                    prefix = mContext.getString(R.string.attribute_vote);
                    break;
                default:
                    prefix = null;
                    break;
            }
            try {
                // An empty subject hides the title. Otherwise the title is built with the prefix,
                // the icons and the keyword, and emoji are applied to it.
                if (StringUtils.isEmpty(item1.getSubject())) {
                    mTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = EmojiUtil.getGbLimitStrings(mContext, item1.getSubject().toString().trim(), prefix, seeLevel, videoUrl, keyWord, mTitle);
                    EmojiUtil.handlerEmojiText(mTitle, builder, itemView.getContext());

                    String color = item1.getColor();
                    if (!TextUtils.isEmpty(color)) {
                        // Only the 7-character "#RRGGBB" form is parsed. For example, "#FF0000"
                        // turns the title red, while "#F00" or "red" falls back to the gray
                        // resource color.
                        if (color.startsWith("#") && color.length() == 7) {
                            mTitle.setTextColor(Color.parseColor(color));
                        } else {
                            mTitle.setTextColor(Util.resolveColor(R.color.font_color_333333_gray));
                        }
                    }
                }

                if (item1.getContent() != null) {
                    // Strips HTML-like tags (matched non-greedily) and newlines before emoji
                    // handling. For example, "<p>Hi</p>\nthere" becomes "Hithere".
                    String desc = item1.getContent().trim().replaceAll("\\<.*?>|\\n", "");
                    EmojiUtil.handlerEmojiText(mContent, desc, itemView.getContext(), keyWord);
                } else {
                    mContent.setText("");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            mCommentNum.setText(item1.getCommentNum());
            mRewardNum.setText(item1.getRewardNum());

            Drawable red = ContextCompat.getDrawable(mContext, R.drawable.ic_reward_sel);
            Drawable gray = ContextCompat.getDrawable(mContext, R.drawable.ic_reward);
            // The red reward icon shows only when isReward is "1" and the user is logged in.
            // Otherwise the gray icon shows.
            Drawable rewardDrawable = "1".equals(item1.getIsReward()) && LoginManager.checkLoginState() ? red : gray;
            mRewardNum.setCompoundDrawablesWithIntrinsicBounds(rewardDrawable, null, null, null);

            // A value of 0 hides the tag. 1, 2 and 3 set the recommend, essence and ad text and
            // background. Any other non-zero value shows the tag with the text and background last
            // set on this view.
            ivRecommend.setVisibility(item1.getIsRec() == 0 ? View.GONE : View.VISIBLE);
            switch (item1.getIsRec()) {
                case 1:
                    ivRecommend.setText(mContext.getString(R.string.post_recommend));
                    ivRecommend.setBackgroundResource(R.drawable.icon_post_recommend);
                    break;
                case 2:
                    ivRecommend.setText(mContext.getString(R.string.post_essence));
                    ivRecommend.setBackgroundResource(R.drawable.icon_post_essence);
                    break;
                case 3:
                    ivRecommend.setText(mContext.getString(R.string.post_ad));
                    ivRecommend.setBackgroundResource(R.drawable.icon_post_ad);

                    break;
                default:
                    break;
            }
            final List<GlobalImageItemBean> imgList = item1.getBcImgList();

            // Only source 2 shows the forum name on the row.
            if (source == 2) {
                forumName.setVisibility(View.VISIBLE);
                forumName.setText(item1.getForumName());
            } else {
                forumName.setVisibility(View.GONE);
            }

            if (imgList == null || imgList.size() == 0) {
                mImages.setVisibility(View.GONE);
            } else {
                mImages.setVisibility(View.VISIBLE);
                // Clears thumbnails left from an earlier bind of this recycled view before adding
                // new ones.
                mImages.removeAllViews();
                // The first image's width and height are given to the layout as the first item's
                // dimensions.
                mImages.setFirstItemDimension(imgList.get(0).getWidth(), imgList.get(0).getHeight());
                // The URL list holds every image, even past six, so the preview can page through
                // all of them. For example, 8 images give 6 thumbnails and a preview of 8, and
                // tapping the third thumbnail opens it at index 2.
                final ArrayList<String> imageUrls = new ArrayList<>();
                for (GlobalImageItemBean itemBean : imgList) {
                    imageUrls.add(itemBean.getImgUrl());
                }
                for (int i = 0; i < Math.min(6, imgList.size()); i++) {
                    SimpleDraweeView imageView = new SimpleDraweeView(mImages.getContext());
                    // A light gray background shows behind each thumbnail while it loads. The
                    // default picture is used both as placeholder and on failure.
                    imageView.setBackgroundColor(0xffeeeeee);
                    GenericDraweeHierarchy hierarchy = imageView.getHierarchy();

                    hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // An effectively final copy of i is needed so that each thumbnail's listener
                    // opens the preview at its own index.
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationUtil.toPreviewAlbum(itemView.getContext(), imageUrls, finalI);
                        }
                    });
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    mImages.addView(imageView, params);
                    imageView.setImageURI(imgList.get(i).getImgUrl());
                }
            }
        }
    }

    //权限
    public void getSqPermission(final TextView _mContent, final ForumDetailPostItemBean item1) {
        // Asks for the user's permission level in the post's forum. The result decides whether the
        // popup's extra action is shown.
        LoginManager.checkSqPermission(item1.getForumId()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                // The extra action shows when the returned value is above 0 or when the user wrote
                // the post.
                boolean isShow = integer > 0 || item1.getUid() == LoginManager.getUid();
                showStatusLayout(_mContent, item1.getContent(), isShow);
            }

            @Override
            public void onError(Throwable e) {
                // On error the popup still opens, but without the extra action.
                showStatusLayout(_mContent, item1.getContent(), false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //    显示权限弹框
    private void showStatusLayout(final TextView conetnt, final String text, boolean isShow) {
        // A null text becomes an empty string. The whole content is highlighted in light gray
        // while the popup is open.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        spannable.setSpan(new BackgroundColorSpan(0xffe0e0e0), 0,
                spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusLayout.showUpWindow(conetnt);
        statusLayout.isShow(isShow);
        conetnt.setText(spannable);
        // On dismiss, the plain text replaces the highlighted spannable.
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setText(text);
            }
        });
    }
}
