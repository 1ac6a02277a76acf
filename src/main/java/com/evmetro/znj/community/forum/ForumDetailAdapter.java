/*
 * Binds one forum post's detail screen into a recycler list: a header view for the post and one
 * row per top-level comment. The header holds the author, tags, goods card, images, an HTML web
 * view, hidden content, reward entry and video cover, all read from the shared mInfo. Comment rows
 * come from the adapter's item list, and each nests its own child-comment list. The permission
 * flag, sort mode and comment count are kept here, and each setter rebinds the whole list so the
 * header picks up the change. Long clicks on content hand a DeleteBean to the presenter, which
 * owns the popups.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.BitmapFillet;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.WebUtil;
import com.tencent.smtt.sdk.WebSettings;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The header is built from mInfo rather than from the item list. Items are ForumCommentItem rows;
 * the two String type parameters are passed through to RecyclerArrayAdapter unchanged.
 */
public class ForumDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ForumCommentItem, String,
        String> {
    private Context mContext;
    private ForumDetailInfo mInfo;
    /**
     * Receives reply clicks as (position, user name), and is handed to the presenter when the
     * recommend and sort popups are created.
     */
    private ForumCommentCallBack callBack;
    /**
     * Replaced with a new child-comment adapter on every comment bind that has child comments, so
     * it only refers to the most recently bound row.
     */
    ForumDetailCommentAdapter mAdapter;
    /**
     * True when the current user may manage the forum. It shows the recommend control, reveals
     * hidden content, sets delete status 2 and is passed on to child-comment adapters.
     */
    private boolean forumPermission = false;
    /**
     * Set only when the header is bound, so it stays null until the first header bind.
     * setRewardBeanRecord depends on it.
     */
    private HeaderViewHolder headerVh;
    private ForumSelectLayout recommendPopWindow;
    private ForumSelectLayout sortPopWindow;
    private ForumDetailPresenter mPresenter;
    /**
     * Set when the header holder is created, before any bind. The web view methods use it.
     */
    public HeaderViewHolder mHeaderViewHolder;

    /**
     * Height in pixels that setNormalPlay gives back to the web view. It stays 0 until
     * setNormalHeight is called.
     */
    private int mNormalHeight = 0;//原始高度
    /**
     * Sort mode shown by the sort label; 1 selects the reverse-order text and any other value
     * selects the default-order text.
     */
    private int isDescByDate;
    /**
     * Comment count shown in the header. It starts from the post's own count and is replaced
     * through setListNum.
     */
    private int num;// 评论条数

    /**
     * Optional listener for ad links whose link type is "0"; when it is null, such a click does
     * nothing.
     */
    private ModuleIntoClick clickCallBack;

    public void setClickCallBack(ModuleIntoClick callBack) {
        this.clickCallBack = callBack;
    }

    /**
     * Lets the host screen handle a module-internal ad jump with the full post info.
     */
    public interface ModuleIntoClick {
        void clickCallBack(ForumDetailInfo mInfo);
    }

    /**
     * webviewUtil has to exist before any header holder is created, because the holder's
     * constructor registers it as the web view's JavaScript interface. The popups are built at
     * once from the presenter, so presenter and info must be non-null here.
     */
    public ForumDetailAdapter(Context context, ForumDetailInfo info, int isDescByDate, ForumCommentCallBack callBack,
                              ForumDetailPresenter presenter) {
        mContext = context;
        this.callBack = callBack;
        this.mInfo = info;
        this.isDescByDate = isDescByDate;
        this.num = info.getCommentNum();
        this.mPresenter = presenter;
        webviewUtil = new WebviewUtil(mContext);
        // Creates both popups and the presenter's status layout once per adapter; the header click
        // handlers only show them.
        initPopVindow();
    }

    /**
     * Rebinds everything, so the recommend label, hidden-content block and delete rights are all
     * redrawn under the new flag.
     */
    public void setPermission(boolean permission) {
        forumPermission = permission;
        notifyDataSetChanged();
    }

    /**
     * Calls made before the header has been bound are dropped. A null record leaves the reward
     * view as it is.
     */
    public void setRewardBeanRecord(RewardRecordBean rewardBeanRecord) {
        if (headerVh == null) return;
        if (rewardBeanRecord != null) {
            int canReward = rewardBeanRecord.getCanReward();
            // Hidden first, so only a record with canReward equal to 1 makes the entry visible.
            // For example, 0 or 2 leave it hidden.
            headerVh.myReward.setVisibility(View.GONE);
            if (canReward == 1) {
                headerVh.myReward.setVisibility(View.VISIBLE);
                headerVh.myReward.showContent(rewardBeanRecord);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The recommend popup starts from the post's current recommend state. The status layout is the
     * one that later shows on long clicks.
     */
    private void initPopVindow() {
        recommendPopWindow = mPresenter.initRecommendPopWindow(mContext, callBack, mInfo.getIsRec());
        sortPopWindow = mPresenter.initSortPopWindow(mContext, callBack);
        mPresenter.initStatusLayout(mContext);
    }

    /**
     * Status codes 0 to 3 store the new recommend state in mInfo and rebind, so the header label
     * and icon change. Code 6 takes the sort position chosen in the presenter. Any other code is
     * ignored.
     */
    protected void featchData(int status) {
        switch (status) {
            case 1:
                // 置为推荐
                mInfo.setIsRec(1);
                notifyDataSetChanged();
                break;
            case 2:
                // 置为精选
                mInfo.setIsRec(2);
                notifyDataSetChanged();
                break;
            case 3:
                //置为广告
                mInfo.setIsRec(3);
                notifyDataSetChanged();
                break;
            case 0:
                //置为普通
                mInfo.setIsRec(0);
                notifyDataSetChanged();
                break;
            // Only the label text changes here; reloading the comments in the new order is not
            // done in this method.
            case 6:// 排序
                isDescByDate = mPresenter.getSortPos();
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called when the comment count changes so that the "评论 n" label in the header is rebuilt on
     * the next bind.
     */
    public void setListNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    public int getListNum() {
        return num;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout attributes are not applied from a
        // parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_forum_detail, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_headerview, null);
        mHeaderViewHolder = new HeaderViewHolder(view);
        return mHeaderViewHolder;
    }

    /**
     * Each header bind redraws every header section from mInfo and remembers the holder for later
     * reward updates.
     */
    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            headerVh = (HeaderViewHolder) holder;
            setUpView(headerVh);
        }
    }

    /**
     * Resets every optional block of the row first and then shows only what this comment has.
     * Recycled holders therefore never keep views from an earlier comment.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            final ForumCommentItem commentItem = getItem(position);
            // The row at getItemCount() - 1 has no divider below it; every other row shows one.
            vh.dividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            if (commentItem != null) {
                vh.userLogo.setImageURI(commentItem.getImgUrl());
                vh.userLogo.setUid(commentItem.getUid() + "");
                vh.userLogo.setAnonymous(commentItem.getAnonymous());
                vh.userName.setText(commentItem.getUserName());
                int medalLevel = commentItem.getMedalLevel();
                System.out.print(medalLevel + "");
                vh.userLevel.setText("LV " + medalLevel);
                vh.tvDate.setText(TimeUtils.formatTime(commentItem.getCreateTime(),
                        "yyyy-MM-dd HH:mm:ss"));
                int status = commentItem.getStatus();
                vh.tvFloor.setText(commentItem.getFloor() + " 楼");
                // Reply is hidden for removed comments: status 1 (removed by the author) and
                // status 2 (removed by a manager).
                vh.ivReply.setVisibility(commentItem.getStatus() == 1 || commentItem.getStatus() == 2 ? View
                        .GONE : View.VISIBLE);
                // Content, removal notice and child list all start hidden, and the status branch
                // below turns the right ones back on.
                vh.contentContainer.setVisibility(View.GONE);
                vh.deleteFlag.setVisibility(View.GONE);
                vh.recyclerView.setVisibility(View.GONE);
                if (status == 1 || status == 2) {
                    vh.deleteFlag.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        vh.deleteFlag.setText("该评论已被删除");
                    } else if (status == 2) {
                        vh.deleteFlag.setText("该评论已被管理员删除");
                    }
                } else {
                    // 普通评论
                    vh.contentContainer.setVisibility(View.VISIBLE);
                    // The listener captures this bind's comment and position. A recycled row gets
                    // a new listener on its next bind, so it never acts on a stale comment.
                    vh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            DeleteBean deleteBean = new DeleteBean();
                            deleteBean.setDeleteComment(true);
                            deleteBean.setId(commentItem.getCommentId());
                            deleteBean.setStatus(getDeleteStatus(commentItem.getUid()));
                            deleteBean.setParentPos(position);
                            deleteBean.setContent(commentItem.getContent());
                            // The popup's delete choice is shown only to managers or to the
                            // comment's author, and the status value tells the presenter which of
                            // the two is acting.
                            return longClick(vh.tvContent, deleteBean, isShow(commentItem.getUid()));
                        }
                    });
                    // Emoji parsing failures are only logged, which leaves the content view with
                    // whatever text it held before.
                    try {
                        EmojiUtil.handlerEmojiText(vh.tvContent, commentItem.getContent(), mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    final ArrayList<GbCommentImgItem> bcImgList = commentItem.getBcImgList();
                    final ArrayList<String> imgUrl = new ArrayList<>();
                    // An empty or missing image list hides the container; otherwise it is cleared
                    // first so that rebinding does not add images twice.
                    if (ListUtils.isEmpty(bcImgList)) {
                        vh.imgContainer.setVisibility(View.GONE);
                    } else {
                        vh.imgContainer.setVisibility(View.VISIBLE);
                        vh.imgContainer.removeAllViews();
                        // Only the first image's size is passed to the alignment layout, as a hint
                        // for how the first cell is sized.
                        vh.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());

                        // At most six images are added. For example, a comment with nine images
                        // shows and previews only the first six.
                        for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(vh.imgContainer.getContext());
                            simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            vh.imgContainer.addView(simpleDraweeView, layoutParams);
                            simpleDraweeView.setImageURI(bcImgList.get(i).getImgUrl());
                            // imgUrl is filled in the same order as the views, so the index
                            // captured below opens the tapped image inside the preview album.
                            imgUrl.add(bcImgList.get(i).getImgUrl());
                            final int pos = i;
                            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                                }
                            });
                        }
                    }

                    ArrayList<GbCommentItem> sqCommentList = commentItem.getSqCommentList();
                    if (ListUtils.isEmpty(sqCommentList)) {
                        vh.recyclerView.setVisibility(View.GONE);
                    } else {
                        vh.recyclerView.setVisibility(View.VISIBLE);
                        int sonCommentNum = commentItem.getSonCommentNum();
                        // The nested "load more" opens the full comment screen with the post id,
                        // this row's position, the whole comment and the permission flag.
                        mAdapter = new ForumDetailCommentAdapter(mContext, new ForumDetailCommentAdapter.handler
                                () {
                            @Override
                            public void loadMore() {
                                Bundle bundle = new Bundle();
                                bundle.putInt("forum_post_id", commentItem.getPostId());
                                bundle.putInt("pos", position);
                                bundle.putSerializable("key_forum_all_comment", commentItem);
                                bundle.putBoolean("forumPermission", forumPermission);
                                NavigationUtil.toForumAllComment(mContext, bundle);
                            }
                        }, mPresenter, position);
                        mAdapter.setPermission(forumPermission);
                        // The total child count is set before adding the loaded children, which
                        // may be fewer than the total; the child adapter uses it to decide on its
                        // own "more" entry.
                        mAdapter.setListSize(sonCommentNum);
                        mAdapter.addAll(sqCommentList);
                        vh.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        int itemOffset = Util.getDimensionPixelSize(R.dimen.dp_10);
                        DividerItemDecoration decor = new DividerItemDecoration(new ColorDrawable(Util
                                .resolveColor(R.color.divide_e1e1e1)), LinearLayout.VERTICAL, false, itemOffset);
                        // Recycled holders keep their decorations, so the flag keeps the divider
                        // from stacking up with each bind. Without it, spacing would grow every
                        // time the row is reused.
                        if (!vh.decorAdded) {
                            vh.recyclerView.addItemDecoration(decor);
                            vh.decorAdded = true;
                        }
                        // A fresh adapter and layout manager are set on every bind of a row that
                        // has child comments.
                        vh.recyclerView.setAdapter(mAdapter);
                    }
                }
                ((ViewHolder) holder).ivReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.forumCommentHandler(position, commentItem.getUserName());
                    }
                });
            }
        }
    }

    /**
     * Decides whether the long-click popup shows its delete choice: true for managers and for the
     * item's own author.
     */
    private boolean isShow(int uid) {
        return forumPermission || uid == LoginManager.getUid();
    }

    /**
     * Gives 2 for a manager and 1 for the author, and -1 otherwise. A manager deleting their own
     * comment still gets 2, because the permission check comes first.
     */
    private int getDeleteStatus(int uid) {
        return forumPermission ? 2 : uid == LoginManager.getUid() ? 1 : -1;
    }

    /**
     * Shared by post and comment long clicks: the delete data is stored in the presenter before
     * its status popup is shown for the view.
     */
    private boolean longClick(TextView view, DeleteBean deleteBean, boolean show) {
        // A logged-out user is sent to login with request code 3, and the long click is consumed
        // so that no popup appears.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 3);
            return true;
        }
        mPresenter.setDeleteBean(deleteBean);
        mPresenter.showStatusLayout(view, deleteBean.getContent(), show);
        // Returns false after showing the popup, which leaves the long click unconsumed.
        return false;
    }

    /**
     * Fills the author row, the comment count and sort labels, the goods card and the full-width
     * post images from mInfo.
     */
    private void setUpBasicInfo(HeaderViewHolder holder) {

        holder.userIcon.setImageURI(mInfo.getImgUrl());
        holder.userIcon.setUid(mInfo.getUid() + "");
        holder.userIcon.setAnonymous(mInfo.getIsAnonymous());
        holder.userName.setText(mInfo.getUserName());
        holder.userLevel.setText("LV " + mInfo.getUserLevel());
        // Uses num, not the count stored in mInfo, so setListNum updates this label.
        holder.assessCount.setText("评论 " + num);
        holder.tvSort.setText(isDescByDate == 1 ? "倒序查看" : "默认顺序");
        // Any goods id above zero turns on the goods card; zero or negative hides it and skips
        // filling its fields.
        final boolean hasGoods = mInfo.getGoodsId() > 0;
        holder.goodsInfoBox.setVisibility(hasGoods ? View.VISIBLE : View.GONE);

        if (mInfo.getGoodsId() > 0) {
            holder.goodsThumbnail.setImageURI(mInfo.getGoodsImg());
            holder.goodsTitle.setText(mInfo.getGoodsName());
            holder.goodsSubTitle.setText(mInfo.getGoodsDesc());
            holder.goodsPrice.setText(Tool.getString(mInfo.getGoodsPrice()));
            holder.goodsOriginalPrice.setVisibility(mInfo.getShowMarketPrice() ? View.VISIBLE : View.GONE);
            holder.goodsOriginalPrice.setText(Tool.getString(mInfo.getGoodsMarketPrice()));
        }

        // Post images are laid out full width, one under another, capped at six like the comment
        // images.
        final ArrayList<GbCommentImgItem> bcImgList = mInfo.getBcImgList();
        final ArrayList<String> imgUrl = new ArrayList<>();
        if (ListUtils.isEmpty(bcImgList)) {
            holder.imgContainer.setVisibility(View.GONE);
        } else {
            holder.imgContainer.setVisibility(View.VISIBLE);
            holder.imgContainer.removeAllViews();
            for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                final GbCommentImgItem item = bcImgList.get(i);
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(holder.imgContainer.getContext());
                simpleDraweeView.setBackgroundColor(0xFFEEEEEE);
                GenericDraweeHierarchy genericDraweeHierarchy = simpleDraweeView.getHierarchy();
                genericDraweeHierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                genericDraweeHierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String width = item.getWidth();
                String height = item.getHeight();
                // The ratio is set only when both sizes are present and the height is not "0". For
                // example, width "800" and height "600" give 800 / 600 ≈ 1.33, so the view is a
                // third wider than it is tall.
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height) && !"0".equals(height)) {
                    float aspectRatio = Float.parseFloat(width) / Float.parseFloat(height);
                    simpleDraweeView.setAspectRatio(aspectRatio);
                }
                // Match-parent width together with the aspect ratio fixes each image's height. The
                // 10dp bottom margin separates stacked images.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = Util.getDimensionPixelSize(R.dimen.dp_10);
                holder.imgContainer.addView(simpleDraweeView, lp);
                simpleDraweeView.setImageURI(item.getImgUrl());
                imgUrl.add(item.getImgUrl());
                final int pos = i;
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                    }
                });
            }
            // Asks for a new layout of the header, since adding image views changes its height.
            holder.itemView.requestLayout();
        }
    }

    /**
     * Destroys the header web view and takes it out of its frame, then clears the reference.
     * setNormalPlay and setUpPostInfo use contentWebview without a null check, so this must only
     * run once the header is not bound again.
     */
    public void detouchWebView() {
        if (mHeaderViewHolder != null && mHeaderViewHolder.contentWebview != null) {
            mHeaderViewHolder.contentWebview.destroy();
            if (mHeaderViewHolder.mFrameLayout != null) {
                mHeaderViewHolder.mFrameLayout.removeAllViews();
            }
            if (mHeaderViewHolder.contentWebview != null) {
                mHeaderViewHolder.contentWebview = null;
            }
        } else {
            return;
        }
    }

    /**
     * Created in the constructor and registered under the name "JS" in the header web view. It
     * receives the same image list that the HTML formatting uses.
     */
    WebviewUtil webviewUtil;

    /**
     * Fills the forum name, date, title tag, HTML body or plain content, reply limits,
     * empty-comment notice and recommend controls, and wires the recommend and sort popups.
     */
    private void setUpPostInfo(final HeaderViewHolder headerViewHolder) {
        headerViewHolder.forumLogo.setImageURI(mInfo.getForumLogo());
        headerViewHolder.forumInfo.setText(mInfo.getForumName());
        headerViewHolder.tvDate.setText(TimeUtils.formatTime(mInfo.getCreateTime(),
                "yyyy-MM-dd HH:mm:ss"));
        headerViewHolder.tvViewCount.setText(mInfo.getClickNum() + "");
        // getSubject() is trimmed without a null check, so a post subject must be present.
        String subject = mInfo.getSubject().trim();

        //设置标签
        String state = null;
        // Attribute values 1 to 4 pick a tag label; any other value leaves it null, and that null
        // is what Util.setAttributeStr receives.
        switch (mInfo.getAttribute()) {
            case 1:
                //分享
                state = mContext.getString(R.string.attribute_share);
                break;
            case 2:
                //求助
                state = mContext.getString(R.string.attribute_help);
                break;
            case 3:
                //点赞
                state = mContext.getString(R.string.attribute_like);
                break;
            case 4:
                //投票
                state = mContext.getString(R.string.attribute_vote);
                break;
        }
        headerViewHolder.forumTitle.setText(Util.setAttributeStr(subject, state));

        // Only a seven-character "#RRGGBB" value such as "#3366CC" is applied. Any other value
        // leaves the title's current color in place.
        String color = mInfo.getColor();
        if (!TextUtils.isEmpty(color) && color.length() == 7 && color.startsWith("#")) {
            headerViewHolder.forumTitle.setTextColor(Color.parseColor(color));
        }

        // Plain content and the web view frame are shown in turn: the text view when there is no
        // HTML, the web frame when there is.
        final String html = mInfo.getHtml();
        headerViewHolder.forumContent.setVisibility(TextUtils.isEmpty(html) ? View.VISIBLE : View.GONE);

        headerViewHolder.mFrameLayout.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        // imgStrList is one list shared for the life of the adapter. The same object is passed to
        // the formatter and to webviewUtil, so both see the same contents.
        String formatHtmlData = WebUtil.formatHtmlDataByForum(html, imgStrList);

        if (webviewUtil != null) {
            webviewUtil.setImgStrList(imgStrList);
        }

        // Loaded on every header bind, even when html is empty; the asset base URL lets the page
        // refer to files bundled under assets.
        headerViewHolder.contentWebview.loadDataWithBaseURL("file:///android_asset/", WebUtil
                .initHtmlByJs(formatHtmlData), "text/html", "UTF-8", "");

        // A post long click marks the bean as a post delete with the post id, using the same
        // permission rules as comments.
        headerViewHolder.forumContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DeleteBean deleteBean = new DeleteBean();
                deleteBean.setStatus(getDeleteStatus(mInfo.getUid()));
                deleteBean.setDeletePost(true);
                deleteBean.setId(mInfo.getId() + "");
                deleteBean.setContent(mInfo.getContent());
                return longClick(headerViewHolder.forumContent, deleteBean, isShow(mInfo.getUid()));
            }
        });
        int seeLevel = mInfo.getSeeLevel();
        int canReply = mInfo.getCanReply();
        // A canReply value of 1 means only managers may reply, and that notice takes priority over
        // the visibility rule below.
        boolean disabledReply = canReply == 1;
        int commentNum = mInfo.getCommentNum();

        // Stays empty unless one of the limit branches sets it. The empty-comment notice below
        // depends on that.
        String canReplyStr = "";
        if (disabledReply) {//不允许回复，文案“该帖仅限版主可回复”并且可见
            canReplyStr = "温馨提示：该帖仅限版主可回复";
            headerViewHolder.limitVis.setVisibility(View.VISIBLE);
        } else {//可以回复
            // seeLevel 0 hides the limit notice and seeLevel 1 shows the "visible only to author
            // and manager" notice; other values leave the notice's visibility unchanged.
            switch (seeLevel) {
                case 0:
                    //可见，不用限制
                    headerViewHolder.limitVis.setVisibility(View.GONE);
                    break;
                case 1:
                    //仅可见
                    headerViewHolder.limitVis.setVisibility(View.VISIBLE);
                    canReplyStr = "温馨提示：该回复仅限本人和版主可见";
                    break;
            }
        }
        // Text is set only when there is a message and the notice is visible, so a hidden notice
        // keeps its old text.
        if (!StringUtils.isEmpty(canReplyStr)) {
            if (headerViewHolder.limitVis.getVisibility() == View.VISIBLE) {
                headerViewHolder.limitVis.setText(canReplyStr);
            }
        }

        // The header decides "no comments" from mInfo's own comment list. With a count above zero
        // and a limit message, the notice shows that message instead of the plain empty text.
        if (ListUtils.isEmpty(mInfo.getSqCommentList())) {
            headerViewHolder.noData.setVisibility(View.VISIBLE);
            if (commentNum > 0 && !StringUtils.isEmpty(canReplyStr)) {
                headerViewHolder.noData.setText(canReplyStr);
            } else {
                headerViewHolder.noData.setText("还没有评论哦");
            }
        } else {
            headerViewHolder.noData.setVisibility(View.GONE);
        }

        try {
            EmojiUtil.handlerEmojiText(headerViewHolder.forumContent, mInfo.getContent(), mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The recommend selector appears only for managers, while the icon is shown to everyone
        // for any state other than 0.
        headerViewHolder.tvRecommend.setVisibility(forumPermission ? View.VISIBLE : View.GONE);
        String isRec = "普通";
        // State 0 keeps the label text "普通" and hides the icon. States 1, 2 and 3 set both the
        // text and the icon background.
        headerViewHolder.ivRecommend.setVisibility(mInfo.getIsRec() == 0 ? View.GONE : View.VISIBLE);
        switch (mInfo.getIsRec()) {
            case 1:
                isRec = mContext.getString(R.string.post_recommend);
                headerViewHolder.ivRecommend.setBackgroundResource(R.drawable.icon_post_recommend);
                break;
            case 2:
                isRec = mContext.getString(R.string.post_essence);
                headerViewHolder.ivRecommend.setBackgroundResource(R.drawable.icon_post_essence);
                break;
            case 0:
                break;
            case 3:
                isRec = mContext.getString(R.string.post_ad);
                headerViewHolder.ivRecommend.setBackgroundResource(R.drawable.icon_post_ad);
                break;
        }
        headerViewHolder.ivRecommend.setText(isRec);
        headerViewHolder.tvRecommend.setText(isRec);

        // Both popups are shown from a Handler post, which runs the show after the current click
        // event has been handled, centered under the tapped label. The numbers passed are the
        // values each popup's show call takes.
        headerViewHolder.tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        recommendPopWindow.showDropDownCenterWindow(headerViewHolder.tvRecommend, 200);
                    }
                });
            }
        });
        headerViewHolder.tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        sortPopWindow.showDropDownCenterWindow(headerViewHolder.tvSort, 110);
                    }
                });
            }
        });
    }

    /**
     * Shared across header binds and handed to both the HTML formatter and webviewUtil.
     */
    private ArrayList<String> imgStrList = new ArrayList<>();

    /**
     * Basic info goes first and video last. Each step reads only mInfo and the adapter's fields
     * and writes only its own views.
     */
    private void setUpView(final HeaderViewHolder headerVh) {
        setUpBasicInfo(headerVh);
        setUpPostInfo(headerVh);
        setUpHiddenView(headerVh);
        setUpRewardView(headerVh);
        setUpVideoView(headerVh);
    }

    /**
     * Restores the web view to match-parent width and the stored normal height. The change is
     * posted to the view's queue so it runs on the UI thread after pending layout work.
     */
    public void setNormalPlay() {
        if (mHeaderViewHolder == null) return;
        mHeaderViewHolder.contentWebview.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, mNormalHeight);
                mHeaderViewHolder.contentWebview.setLayoutParams(fl);
                mHeaderViewHolder.contentWebview.requestLayout();
            }
        });
    }

    /**
     * Must be called before setNormalPlay; otherwise the web view is sized to height 0.
     */
    public void setNormalHeight(int normalHeight) {
        mNormalHeight = normalHeight;
    }

    /**
     * Highlights characters 10 and 11 of the hide title from the layout, so that text must be at
     * least 12 characters long. The block is shown only for posts with hidden content.
     */
    private void setUpHiddenView(HeaderViewHolder holder) {
        // Reading back toString() drops earlier spans, so rebinding applies a single span rather
        // than stacking them.
        String hideTitleStr = holder.tv_forum_card_hide_title.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(hideTitleStr);
        ColorStateList gray = mContext.getResources().getColorStateList(R.color.font_ff6600_red);
        //ss是控制指定字体大小和颜色
        TextAppearanceSpan ss = new TextAppearanceSpan(null, Typeface.NORMAL,
                (int) holder.tv_forum_card_hide_title.getTextSize(), gray, null);
        builder.setSpan(ss, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_forum_card_hide_title.setText(builder);
        holder.tv_forum_card_hide_content.setText(StringUtils.checkNull(mInfo.getHiddenContent()));

        holder.ll_forum_card_hide.setVisibility(mInfo.getHaveHidden() == 1 ? View.VISIBLE : View.GONE);//有隐藏内容的帖子

        // Managers, and users for whom hasComment is 1, see the hidden content; everyone else sees
        // only the highlighted title.
        if (forumPermission || mInfo.getHasComment() == 1) {
            holder.tv_forum_card_hide_title.setVisibility(View.GONE);
            holder.ll_forum_card_hide_content.setVisibility(View.VISIBLE);
        } else {
            holder.tv_forum_card_hide_title.setVisibility(View.VISIBLE);
            holder.ll_forum_card_hide_content.setVisibility(View.GONE);
        }
    }

    /**
     * Without a video URL nothing is changed, so the container keeps the visibility it already
     * has.
     */
    private void setUpVideoView(HeaderViewHolder holder) {
        if (!TextUtils.isEmpty(mInfo.getVideoUrl())) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            // The width is the screen width less 20dp, and the height is three quarters of that.
            // For example, a 1080px screen at density 3 gives 1080 - 60 = 1020 wide and 1020 * 3 /
            // 4 = 765 high.
            int screenWidth = DensityUtils.getScreenWidthPixel(mContext) - DensityUtils.dpToPixel(mContext, 20);
            int height = screenWidth * 3 / 4;
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) holder.videoContainer.getLayoutParams();
            mLayoutParams.width = screenWidth;
            mLayoutParams.height = height;
            holder.videoContainer.setLayoutParams(mLayoutParams);
            holder.videoBg.setImageURI(mInfo.getVideoImg());
        }
    }

    /**
     * Builds the reward target from the post author and subject, with type 2 and the post id as
     * resource id; whether the entry shows is decided later by setRewardBeanRecord.
     */
    private void setUpRewardView(HeaderViewHolder holder) {
        RewardBean rewardBean = new RewardBean(mInfo.getUid() + "", mInfo.getUserName(),
                mInfo.getImgUrl(), mInfo.getSubject
                ());
        rewardBean.setType(2);
        rewardBean.setResourceId(mInfo.getId() + "");
        holder.myReward.setRewardBean(rewardBean);
    }

    /**
     * Built once per header creation. Its constructor creates the web view and the rounded
     * backgrounds, and the adapter refills the bound fields on every bind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        MyImageView userIcon;
        @BindView(R.id.iv_video_play)
        ImageView playBtn;
        @BindView(R.id.tv_username)
        TextView userName;
        /**
         * Not bound from the layout: it is created in the constructor, added to mFrameLayout, and
         * cleared to null by detouchWebView.
         */
        X5WebView contentWebview;
        @BindView(R.id.tv_level)
        AwesomeTextView userLevel;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_viewcount)
        TextImageView tvViewCount;
        @BindView(R.id.limit_visible)
        TextImageView limitVis;
        @BindView(R.id.forum_logo)
        SimpleDraweeView forumLogo;
        @BindView(R.id.forum_info)
        TextImageView forumInfo;
        @BindView(R.id.forum_content)
        TextView forumContent;
        @BindView(R.id.no_data_container)
        TextImageView noData;
        @BindView(R.id.tv_forum_title)
        TextView forumTitle;
        @BindView(R.id.tv_recommend)
        TextImageView tvRecommend;
        @BindView(R.id.iv_host)
        ImageView ivHost;
        @BindView(R.id.tv_assess_count)
        TextView assessCount;
        @BindView(R.id.tv_sort)
        TextImageView tvSort;
        @BindView(R.id.iv_recommend)
        TextView ivRecommend;
        @BindView(R.id.rel_video)
        RelativeLayout videoContainer;
        @BindView(R.id.iv_bg1)
        SimpleDraweeView videoBg;
        @BindView(R.id.ll_other)
        LinearLayout otherContainer;
        @BindView(R.id.arrow_right)
        TextView arrowRightView;
        @BindView(R.id.view_container)
        LinearLayout imgContainer;
        @BindView(R.id.ll_forum_card_hide)
        LinearLayout ll_forum_card_hide;
        @BindView(R.id.tv_forum_card_hide_title)
        TextView tv_forum_card_hide_title;
        @BindView(R.id.ll_forum_card_hide_content)
        LinearLayout ll_forum_card_hide_content;
        @BindView(R.id.tv_forum_card_hide_content)
        TextView tv_forum_card_hide_content;
        @BindView(R.id.reward_enter_layout)
        MyReward myReward;
        @BindView(R.id.forum_header)
        RelativeLayout container;
        @BindView(R.id.forum_goods_info_image)
        SimpleDraweeView goodsThumbnail;
        @BindView(R.id.goods_info_title)
        TextView goodsTitle;
        @BindView(R.id.goods_info_sub_title)
        TextView goodsSubTitle;
        @BindView(R.id.goods_info_price)
        TextView goodsPrice;
        @BindView(R.id.goods_info_original_price)
        TextView goodsOriginalPrice;
        @BindView(R.id.layout_forum_detail_goods_info)
        View goodsInfoBox;
        @BindView(R.id.into_buy)
        View intoBuyView;
        @BindView(R.id.goods_img_flag)
        ImageView goodsImgFlag;
        @BindView(R.id.fl_forum_content)
        FrameLayout mFrameLayout;

        /**
         * Opens the product page only when the post has a goods id above zero.
         */
        @OnClick(R.id.into_buy)
        void intoBuy() {
            if (mInfo.getGoodsId() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_goods_id", mInfo.getGoodsId());
                NavigationUtil.toProductDetail(mContext, bundle);
            }
        }

        /**
         * Casts the context to Activity, so the adapter must be created with an Activity context.
         */
        @OnClick(R.id.iv_video_play)
        void playVideo() {
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_key_video_path", mInfo.getVideoUrl());
            NavigationUtil.toPlayVideo((Activity) mContext, bundle);
        }

        /**
         * linkObj is read from mInfo before the null check below.
         */
        @OnClick(R.id.goto_ad)
        void goToModuleDetail() {
            AdInfo linkObj = mInfo.getLinkObj();
            if (mInfo != null) {
                // Link type "0" is handed to the host callback when one is set; every other case,
                // including a null linkObj, goes to the common ad navigation.
                if (linkObj != null && linkObj.getLinkType().equals("0")) {
                    //调用子模块的跳转操作
                    if (clickCallBack != null) {
                        if (mInfo != null) clickCallBack.clickCallBack(mInfo);
                    }
                } else {
                    NavigationUtil.toCommonAd(mContext, linkObj);
                }
            }
        }

        /**
         * ButterKnife must bind before any field is touched, since every field used below, except
         * the web view, comes from that binding.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Adds strike-through to the existing paint flags, so the market price is crossed out.
            goodsOriginalPrice.setPaintFlags(goodsOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            //----------------------------------------------------------------------------------------------开始配置WebView
            contentWebview = new X5WebView(itemView.getContext());
            // The web view is created in code and added to the frame. Clearing the frame in
            // detouchWebView removes it again.
            mFrameLayout.addView(contentWebview);
            contentWebview.clearCache(false);
            contentWebview.getSettings().setJavaScriptEnabled(true);
            // The page's scripts can reach webviewUtil through the name "JS"; it relies on the
            // adapter having created webviewUtil first.
            contentWebview.addJavascriptInterface(webviewUtil, "JS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 0：始终允许混合内容
                contentWebview.getSettings().setMixedContentMode(0);
            }
            //----------------------------------------------------------------------------------------------配置结束
            contentWebview.getSettings().setLoadWithOverviewMode(true);
            // Together with overview mode, this lays the page out at its own width and then fits
            // it to the view.
            contentWebview.getSettings().setUseWideViewPort(true);
            contentWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            // The header container takes focus when created, so focus starts on it rather than on
            // the web view or another child.
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
            container.requestFocus();
            // The goods card gets a 5dp rounded border, and the buy button and arrow each get a
            // 20dp rounded border of the same form.
            GradientDrawable goodsDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color
                            .color_f5f5f5_white), Util.resolveColor(R.color.color_eeeeee_white),
                    Util.getDimensionPixelSize(R.dimen
                            .dp_1), DensityUtils.dpToPixel(mContext, 5),
                    AwesomeTextView.ViewGroupPosition.SOLO);
            ViewUtils.setBackgroundDrawable(goodsInfoBox, goodsDrawable);

            GradientDrawable intoBuyDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                    Util.resolveColor(R.color.color_e52f17_red), Util.getDimensionPixelSize(R.dimen.dp_1),
                    DensityUtils.dpToPixel(mContext, 20),
                    AwesomeTextView.ViewGroupPosition.SOLO);
            ViewUtils.setBackgroundDrawable(intoBuyView, intoBuyDrawable);

            GradientDrawable arrowDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                    Util.resolveColor(R.color.color_e52f17_red), Util.getDimensionPixelSize(R.dimen.dp_1),
                    DensityUtils.dpToPixel(mContext, 20),
                    AwesomeTextView.ViewGroupPosition.SOLO);
            ViewUtils.setBackgroundDrawable(arrowRightView, arrowDrawable);

            myReward.setContext(mContext);

            Bitmap resource = BitmapFactory.decodeResource(mContext.getResources(), R.drawable
                    .icon_forum_detail_goods_simple);
            // The goods flag icon is decoded from resources and rounded by BitmapFillet with the
            // arguments 10 and 1, then set as the flag's background.
            Bitmap bitmap = new BitmapFillet().fillet(resource, 10, 1);
            ViewUtils.setBackgroundDrawable(goodsImgFlag, new BitmapDrawable(bitmap));
        }
    }

    /**
     * Holds one comment row. Its views are reset and refilled on every bind, apart from the
     * one-time divider decoration.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_user)
        MyImageView userLogo;
        @BindView(R.id.tv_level)
        AwesomeTextView userLevel;
        @BindView(R.id.tv_username)
        TextView userName;
        @BindView(R.id.tv_floor)
        TextView tvFloor;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.item_divider)
        View dividerView;
        @BindView(R.id.tv_forum_content)
        TextView tvContent;
        @BindView(R.id.cv_comment)
        RecyclerView recyclerView;
        @BindView(R.id.flag_delete)
        TextImageView deleteFlag;
        @BindView(R.id.iv_reply)
        ImageView ivReply;
        @BindView(R.id.img_container)
        IntelliAlignmentLayout imgContainer;
        @BindView(R.id.content_container)
        LinearLayout contentContainer;
        @BindView(R.id.iv_host)
        ImageView hostFlag;
        /**
         * Records whether the child list already has its divider decoration, because a recycled
         * holder keeps the decorations it was given earlier.
         */
        boolean decorAdded;

        /**
         * Only binds views; every value, including the child list, is set later in
         * onBindItemViewHolder.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
