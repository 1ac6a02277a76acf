/*
 * Renders a broadcast-live feed in a RecyclerView: an optional header of ad banners, then one row
 * per card item whose layout is chosen from its pinned flag and type. Item rows wire up handlers
 * that check login or forward to a ClickCallBack set by the host. Long-pressing a post's content
 * opens one shared popup whose copy and delete actions read the text, post id, status and position
 * stored on the adapter by the latest long-press. Moderator rights for the given fmId are fetched
 * once at construction and cached. shieldLocalUser filters one user's cards off the main thread
 * and hands the rest to addAll.
 */
package com.evmetro.znj.radio.bcastlive.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BroadCastLiveAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbCardItem, List<AdInfo>, Void> {
    public Context mContext;
    public ClickCallBack mClickCallBack;
    /**
     * Set by each long-press to 2 for a moderator or 1 for the post's author, then passed to
     * deleteComment; a long-press matching neither leaves the previous value.
     */
    private int status = -1;
    private ForumStausLayout statusLayout;
    /**
     * Post id and adapter position captured on long-press for the popup's delete action;
     * deletePostId goes back to -1 after a delete request.
     */
    private int deletePostId;
    private int deletePos;
    /**
     * Stays false until the asynchronous permission check reports a matching id, so long-presses
     * before it finishes are handled as for a regular user.
     */
    private boolean forumPermission = false;
    /**
     * Content of the post last long-pressed, copied to the clipboard by the popup's left action.
     */
    private String text;


    /**
     * mContext is assigned first because initPopVindow builds the shared popup with it; the
     * permission check runs asynchronously and may finish after rows are already bound.
     */
    public BroadCastLiveAdapter(Context context, int fmId) {
        mContext = context;
        checkFmPermission(fmId);
        initPopVindow();
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.mClickCallBack = clickCallBack;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemViewholder = View.inflate(mContext, R.layout.broadcast_live_item, null);
        return new ItemViewHolder(itemViewholder);
    }

    /**
     * Fills a recycled ItemViewHolder for one of three layouts: pinned rows, broadcast replay
     * rows, and default post rows. All three parent groups are hidden first so a recycled holder
     * never shows a layout left from its previous item, and the listeners capture this bind's item
     * and position, so they are replaced on every bind.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            final GbCardItem item = getItem(position);
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // 重置布局的显示
            itemViewHolder.mLLTopParent.setVisibility(View.GONE);
            itemViewHolder.mLLReturnHearParent.setVisibility(View.GONE);
            itemViewHolder.mRlItemParent.setVisibility(View.GONE);
            // isTop is dereferenced with equals, so every item needs a non-null pinned flag.
            // Cases: "1" is pinned; "0" with type "3" is a broadcast row; anything else, such as
            // "0" with type "2" or "2" with any type, falls to the post layout.
            String type = item.getType();
            String isTop = item.getIsTop();
            if (isTop.equals("1")) {
                // 置顶
                itemViewHolder.mLLTopParent.setVisibility(View.VISIBLE);
                itemViewHolder.mIvPlayVideo.setVisibility(View.VISIBLE);
                itemViewHolder.mIvPlayVideoLimit.setVisibility(View.VISIBLE);
                // Only seeLevel "1" shows the restricted icon; any other value hides it.
                if (item.getSeeLevel().equals("1")) {
                    itemViewHolder.mIvPlayVideoLimit.setImageResource(R.drawable.gb_forum_primiss_icon);
                } else {
                    itemViewHolder.mIvPlayVideoLimit.setVisibility(View.GONE);
                }
                // The play icon shows only when the item has a non-empty video URL.
                if (!TextUtils.isEmpty(item.getVideoUrl())) {
                    itemViewHolder.mIvPlayVideo.setImageResource(R.drawable.play_vido);
                } else {
                    itemViewHolder.mIvPlayVideo.setVisibility(View.GONE);
                }
                itemViewHolder.mTvTopTitle.setText(item.getSubject().trim());
                String color = item.getColor();
                // Only a "#RRGGBB" value is applied: "#FF8800" passes, while "FF8800", "#F80" or a
                // nine-character "#AARRGGBB" string are skipped, so parseColor is never given them
                // here and the text color is left as it is.
                if (!TextUtils.isEmpty(color) && color.startsWith("#")
                        && color.length() == 7) {
                    int toColor = Color.parseColor(color);
                    itemViewHolder.mTvTopTitle.setTextColor(toColor);
                }
                itemViewHolder.mTvTopTim.setText(TimeUtils.formatTime(item.getCreateTime(), "MM-dd"));
                // The divider is hidden first and shown only on the last pinned row before an
                // unpinned one: with items 0 and 1 pinned and 2 not, only row 1 shows it, and the
                // final row of the list never does.
                itemViewHolder.mLLTopParentDivider.setVisibility(View.GONE);
                //置顶最后的视图处理
                if (position != getItemCount() - 1) {
                    if (getItem(position + 1) != null) {
                        if (!getItem(position + 1).getIsTop().equals("1")) {
                            itemViewHolder.mLLTopParentDivider.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else if (isTop.equals("0") && type.equals("3")) {
                // 广播直播列表
                itemViewHolder.mLLReturnHearParent.setVisibility(View.VISIBLE);
                itemViewHolder.mItemFmImage.setImageURI(item.getProgramLogo());
                itemViewHolder.mTvHearTitle.setText(item.getSubject().trim());
                // Start and end times are shown as given, so "08:00" and "09:00" become
                // "(08:00~09:00)".
                itemViewHolder.mTvHearDesc.setText("(" + item.getStartTime() + "~" + item.getEndTime() + ")");
            } else {
                // 主页
                itemViewHolder.mRlItemParent.setVisibility(View.VISIBLE);
                itemViewHolder.mAvatar.setImageURI(item.getImgUrl());
                itemViewHolder.mAvatar.setUid(item.getUid());
                itemViewHolder.mNickName.setText(item.getUserName());
                itemViewHolder.mUserLevel.setText("LV" + item.getMedalLevel());
                itemViewHolder.ivRecommend.setVisibility(item.getIsRec().equals("1") ? View.VISIBLE : View.GONE);
                itemViewHolder.mIsHost.setVisibility(View.GONE);
                itemViewHolder.mUpdateTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
                // The shield button is hidden on the viewer's own posts, found by comparing the
                // numeric login uid as a string with the item's uid string, e.g. 1024 against
                // "1024".
                itemViewHolder.mShield.setVisibility(String.valueOf(LoginManager.getUid()).equals(item.getUid()) ? View.GONE : View.VISIBLE);

                itemViewHolder.mShield.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shielding needs a logged-in user; otherwise the login dialog is shown
                        // and the callback is not called.
                        if (!LoginManager.checkLoginState()) {
                            DialogUtil.needLoginDialog(mContext);
                            return;
                        }
                        if (mClickCallBack != null) {
                            mClickCallBack.shieldClick(item);
                        }
                    }
                });

                // An empty or null subject hides the title line instead of showing a blank row.
                if (TextUtils.isEmpty(item.getSubject())) {
                    itemViewHolder.mTitle.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mTitle.setVisibility(View.VISIBLE);
                    itemViewHolder.mTitle.setText(item.getSubject().trim());
                    String color = item.getColor();
                    if (!TextUtils.isEmpty(color) && color.startsWith("#")
                            && color.length() == 7) {
                        int toColor = Color.parseColor(color);
                        itemViewHolder.mTitle.setTextColor(toColor);
                    }
                }
                itemViewHolder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Moderators get status 2, the post's author status 1, and anyone else
                        // canShow false. The uid goes through Integer.parseInt, so item uids must
                        // be numeric strings.
                        boolean canShow = true;
                        if (forumPermission) {
                            //管理员
                            status = 2;
                        } else if (Integer.parseInt(item.getUid()) == LoginManager.getUid()) {
                            //用户个人
                            status = 1;
                        } else {
                            canShow = false;
                        }
                        /**
                         * canShow  true 管理员 或 用户个人
                         * canShow  false 显示复制按钮
                         */
                        deletePostId = item.getPostId();
                        deletePos = position;
                        showStatusLayout(itemViewHolder.mContent, item.getContent(), canShow);
                        // Returning true consumes the long-press, so the content's click listener
                        // does not also fire.
                        return true;
                    }
                });

                itemViewHolder.mContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The content view has its own listeners and so takes taps itself;
                        // forwarding them keeps a tap on the text acting like a tap on the whole
                        // row.
                        itemViewHolder.itemView.performClick();
                    }
                });
                toEnmojiUtil(itemViewHolder.mContent, item.getContent(), mContext);

                itemViewHolder.mCommentNum.setText(item.getCommentNum());//评论
                itemViewHolder.mRewardNum.setText(item.getRewardNum());//鼓励

                // 已打赏的显示不同样式
                Drawable iconSel = ContextCompat.getDrawable(mContext, R.drawable.ic_reward_sel);
                Drawable iconNormal = ContextCompat.getDrawable(mContext, R.drawable.ic_reward);
                Drawable drawable;
                // Comparing from the literal side keeps a null reward flag on the normal icon.
                if ("1".equals(item.getIsReward())) {
                    drawable = iconSel;
                } else {
                    drawable = iconNormal;
                }
                itemViewHolder.mRewardNum.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                itemViewHolder.mRewardNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打赏
                        if (!LoginManager.checkLoginState()) {
                            // Without login the login screen is opened from mContext cast to
                            // Activity, so this path needs the adapter to be built with an
                            // Activity context.
                            NavigationUtil.toLogin((Activity) mContext, 112);
                            return;
                        }
                        if (mClickCallBack != null) {
                            mClickCallBack.rewardClick(position, item);
                        }
                    }
                });
                //发言图片
                final ArrayList<GbCommentImgItem> gbImgList = item.getGbImgList();
                // imgLists holds every image URL while at most six thumbnails are added below:
                // with nine images only six views appear, yet tapping thumbnail j opens the
                // preview at index j over all nine.
                final ArrayList<String> imgLists = new ArrayList<>();
                imgLists.clear();
                if (gbImgList != null) {
                    for (GbCommentImgItem gbCommentImgItem : gbImgList) {
                        imgLists.add(gbCommentImgItem.getImgUrl());
                    }
                }
                if (gbImgList == null || gbImgList.size() == 0) {
                    itemViewHolder.mImages.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mImages.setVisibility(View.VISIBLE);
                    itemViewHolder.mImages.removeAllViews();//removeAllViews避免回收后 再次添加
                    // The first image's width and height are passed to the layout before its
                    // children are added.
                    itemViewHolder.mImages.setFirstItemDimension(gbImgList.get(0).getWidth(), gbImgList.get(0).getHeight());
                    for (int j = 0; j < Math.min(6, gbImgList.size()); j++) {
                        SimpleDraweeView view = new SimpleDraweeView(itemViewHolder.mImages.getContext());
                        GenericDraweeHierarchy hierarchy = view.getHierarchy();
                        hierarchy.setFailureImage(R.drawable.default_pic);//添加失败图
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemViewHolder.mImages.addView(view, layoutParams);
                        view.setImageURI(gbImgList.get(j).getImgUrl());
                        // j is copied into a final local because the anonymous listener can only
                        // capture final or effectively final values.
                        final int index = j;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NavigationUtil.toPreviewAlbum(mContext, imgLists, index);
                            }
                        });
                    }
                }
                //话题
                ArrayList<GbCommentItem> gbCommentsList = item.getGbCommentsList();

                if (ListUtils.isEmpty(gbCommentsList)) {

                    itemViewHolder.mLLconversation.setVisibility(View.GONE);

                } else {

                    itemViewHolder.mLLconversation.setVisibility(View.VISIBLE);
                    // The bottom line is hidden up front so a recycled row with one comment does
                    // not keep an earlier bottom comment.
                    itemViewHolder.mLLNamedesBottom.setVisibility(View.GONE);

                    // Only the first two comments are shown; a null first entry hides the top line
                    // while a second entry can still show the bottom one.
                    GbCommentItem gbCommentItemTop = gbCommentsList.get(0);
                    if (gbCommentItemTop != null) {
                        itemViewHolder.mLLNamedesTop.setVisibility(View.VISIBLE);
                        itemViewHolder.mtvNameTop.setText(gbCommentItemTop.getUserName() + ":");
                        toEnmojiUtil(itemViewHolder.mtvDesTop, gbCommentItemTop.getContent(), mContext);
                    } else {
                        itemViewHolder.mLLNamedesTop.setVisibility(View.GONE);
                    }

                    if (gbCommentsList.size() > 1) {
                        GbCommentItem gbCommentItemBottom = gbCommentsList.get(1);
                        if (gbCommentItemBottom != null) {
                            itemViewHolder.mLLNamedesBottom.setVisibility(View.VISIBLE);
                            itemViewHolder.mtvNameBottom.setText(gbCommentItemBottom.getUserName() + ":");
                            toEnmojiUtil(itemViewHolder.mtvDesBottom, gbCommentItemBottom.getContent(), mContext);
                        } else {
                            itemViewHolder.mLLNamedesBottom.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * One holder type backs all three row layouts; the binder picks one by setting the visibility
     * of mLLTopParent, mLLReturnHearParent and mRlItemParent.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_fm_image)
        SimpleDraweeView mItemFmImage;//直播头像logo
        @BindView(R.id.ll_top_parent_divider)
        View mLLTopParentDivider;//分割线
        @BindView(R.id.tv_top_title)
        TextView mTvTopTitle;//置顶标题
        @BindView(R.id.tv_top_tim)
        TextView mTvTopTim;//置顶时间
        @BindView(R.id.ll_top_parent)
        RelativeLayout mLLTopParent;
        @BindView(R.id.iv_play_video)
        ImageView mIvPlayVideo;//视频图标
        @BindView(R.id.iv_play_video_limit)
        ImageView mIvPlayVideoLimit;//限制权限的视频
        /*头部*/
        @BindView(R.id.rl_item_parent)
        RelativeLayout mRlItemParent;//总布局
        @BindView(R.id.forum_home_item_avatar)
        MyImageView mAvatar;
        @BindView(R.id.forum_home_item_nick_name)
        TextView mNickName;
        @BindView(R.id.forum_home_item_date)
        TextView mUpdateTime;//发布时间
        @BindView(R.id.forum_home_item_child_comment)
        TextView mCommentNum;//评论数量
        @BindView(R.id.forum_home_item_reward)
        TextView mRewardNum;//打赏
        @BindView(R.id.view_diver)
        View mDiver;//分割线

        /*发言内容*/
        @BindView(R.id.forum_home_item_title)
        TextView mTitle;//发言标题
        @BindView(R.id.forum_home_item_level)
        AwesomeTextView mUserLevel;//用户等级
        @BindView(R.id.forum_home_item_content)
        TextView mContent;//发言内容
        @BindView(R.id.forum_home_item_imgs)
        IntelliAlignmentLayout mImages;//发言图片
        @BindView(R.id.forum_home_item_moderator)
        View mIsHost;//是否是版主
        @BindView(R.id.iv_recommend)
        TextView ivRecommend;
        @BindView(R.id.iv_shield)
        ImageView mShield;
        //广播直播的点播显示问题
        @BindView(R.id.ll_return_hear_parent)
        LinearLayout mLLReturnHearParent;
        @BindView(R.id.tv_hear_title)
        TextView mTvHearTitle;//收听头部标题
        @BindView(R.id.tv_hear_desc)
        TextView mTvHearDesc;//直播时间

        //话题
        @BindView(R.id.ll_conversation)
        LinearLayout mLLconversation;//话题父布局
        @BindView(R.id.ll_namedes_top)
        LinearLayout mLLNamedesTop;//第一条评论
        @BindView(R.id.tv_name_top)
        TextView mtvNameTop;
        @BindView(R.id.tv_des_top)
        TextView mtvDesTop;
        @BindView(R.id.ll_namedes_bottom)
        LinearLayout mLLNamedesBottom;
        @BindView(R.id.tv_name_bottom)
        TextView mtvNameBottom;
        @BindView(R.id.tv_des_bottom)
        TextView mtvDesBottom;

        /**
         * Keeps the inflated root, which is also the holder's itemView.
         */
        View itemViewholder;

        public ItemViewHolder(View itemViewholder) {
            super(itemViewholder);
            this.itemViewholder = itemViewholder;
            // ButterKnife assigns every @BindView field from the inflated row, so each id must
            // exist in broadcast_live_item.
            ButterKnife.bind(this, itemViewholder);
        }
    }

    /**
     * Wraps EmojiUtil.handlerEmojiText so callers don't handle its checked IOException; a failure
     * is only printed as a stack trace.
     */
    public void toEnmojiUtil(TextView textView, String content, Context context) {
        try {
            EmojiUtil.handlerEmojiText(textView, content, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headViewholder = View.inflate(mContext, R.layout.broadcast_live_head_item, null);
        return new HeadViewHolder(headViewholder);
    }

    /**
     * Shows the ad banner and both dividers and starts auto-scroll only when ListUtils reports the
     * header list non-empty; otherwise all three views are hidden.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            List<AdInfo> adList = getHeader();
            if (!ListUtils.isEmpty(adList)) {
                headHolder.mAdBanner.setVisibility(View.VISIBLE);
                headHolder.vADBottomDivider.setVisibility(View.VISIBLE);
                headHolder.vADTopDivider.setVisibility(View.VISIBLE);
                headHolder.mAdBanner.isShowTitle(true, false, false);
                headHolder.mAdBanner.setData(adList);
                headHolder.mAdBanner.startAutoScroll();
            } else {
                headHolder.mAdBanner.setVisibility(View.GONE);
                headHolder.vADBottomDivider.setVisibility(View.GONE);
                headHolder.vADTopDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Its fields are filled and cleared by the generated HeadViewHolder view binding.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_banner)
        AdBanner mAdBanner;
        @BindView(R.id.v_play_top_divider)
        View vADTopDivider;
        @BindView(R.id.v_adbanner_bottom_divider)
        View vADBottomDivider;

        public HeadViewHolder(View headViewholder) {
            super(headViewholder);
            ButterKnife.bind(this, headViewholder);
        }
    }

    /**
     * Implemented by the host to act on shield, reward and delete requests; the adapter only
     * forwards the item, position and status.
     */
    public interface ClickCallBack {
        void shieldClick(GbCardItem item);

        void rewardClick(int pos, GbCardItem item);

        /**
         * Receives the post id captured at long-press, status 1 or 2, and the adapter position of
         * that row.
         */
        void deleteComment(int forumCommentId, int status, int pos);
    }

    /**
     * Subscribes once to the permission lookup; an emitted id equal to fmId enables moderator
     * actions, while any other id or an error leaves them off.
     */
    private void checkFmPermission(final int fmId) {
        LoginManager.checkFmPermission(fmId)
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer fmPemid) {
                        forumPermission = fmId == fmPemid;
                    }

                    @Override
                    public void onError(Throwable e) {
                        forumPermission = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initPopVindow() {
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                // Copies the text saved by the most recent showStatusLayout call.
                ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                // Sends the values captured by the last long-press, so mClickCallBack must already
                // be set through setClickCallBack.
                mClickCallBack.deleteComment(deletePostId, status, deletePos);
                deletePostId = -1;
                statusLayout.onDismiss();
            }
        });
    }


    /**
     * Anchors the shared popup on the pressed content view, highlights that view and remembers its
     * text for copying. The dismiss callback is replaced on each call, so it clears the highlight
     * of the view pressed last.
     */
    private void showStatusLayout(final TextView content, String text, boolean canShow) {
        statusLayout.showUpWindow(content);
        statusLayout.isShow(canShow);
        content.setBackgroundColor(-2039584);
        this.text = text;
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                // 0x0 is a fully transparent color, which removes the highlight.
                content.setBackgroundColor(0x0);
            }
        });
    }

    /**
     * Builds on an IO thread a new list of all items whose uid differs from the given one, keeping
     * their order, then passes it to addAll on the main thread. Uids are compared with equals, so
     * every item needs a non-null uid.
     */
    public void shieldLocalUser(final String uid) {
        Flowable.fromIterable(getAll())
                .filter(new Predicate<GbCardItem>() {
                    @Override
                    public boolean test(GbCardItem gbCardItem) throws Exception {
                        // With items by "5", "7" and "5" and uid "5", only the "7" item is
                        // collected.
                        return !gbCardItem.getUid().equals(uid);
                    }
                })
                .collect(new Callable<List<GbCardItem>>() {
                    @Override
                    public List<GbCardItem> call() throws Exception {
                        return new ArrayList<GbCardItem>();
                    }
                }, new BiConsumer<List<GbCardItem>, GbCardItem>() {
                    @Override
                    public void accept(List<GbCardItem> gbCardItems, GbCardItem gbCardItem) throws Exception {
                        gbCardItems.add(gbCardItem);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GbCardItem>>() {
                    @Override
                    public void accept(List<GbCardItem> gbCardItems) throws Exception {
                        addAll(gbCardItems);
                    }
                });
    }
}
