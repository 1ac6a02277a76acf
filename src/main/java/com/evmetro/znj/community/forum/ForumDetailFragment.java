/*
 * Shows one forum post with its header and comment list in a pull-to-refresh RecyclerView, plus a
 * collapsible reply bar with keyboard, emoji, image-attach and anonymous modes. onViewCreated asks
 * the presenter for the post. showContent then stores it in mInfo, rebuilds commentList and the
 * adapter, and requests reward records and the reply permission; checkPermissionStatus uses that
 * permission to show or hide the send button. Paging, re-sorting and refreshes after a new comment
 * go through populateMap, built from lastId, limitType, commentId and isDescByDate. Their results
 * return to loadCommentList, keyed by request code 1, 2 or 3. sendType and replyPos, set when a
 * reply starts, decide how addComment merges the server response.
 */
package com.evmetro.znj.community.forum;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumDetailContract;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends ChoosePhotoFragment, which calls back getMaxCount, chooseGalleryPhoto and takePhoto. It
 * is also the contract view for the presenter, the FaceFragment emoji listener, the image layout's
 * change listener and the adapter's module click callback.
 */
public class ForumDetailFragment
        extends ChoosePhotoFragment<ForumDetailContract.Presenter>
        implements
        InputContentChangeListener,
        FaceFragment.OnEmojiClickListener,
        ForumDetailContract.View,
        ForumDetailAdapter.ModuleIntoClick {

    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView refreshView;
    @BindView(R.id.rel_keybroad)
    LinearLayout relKeybroad;
    @BindView(R.id.btn_img)
    LinearLayout imgBtn;
    @BindView(R.id.btn_anonymous)
    LinearLayout anonyBtn;
    @BindView(R.id.forum_img_anonymous)
    ImageView anonyIcon;
    @BindView(R.id.forum_text_anonymous)
    TextView anonyTv;
    @BindView(R.id.forum_detail_img_num)
    BadgeView imgNum;
    /**
     * Panel shown by handlerClick for types 1 and 4.
     */
    @BindView(R.id.topic_add_ll)
    LinearLayout addContainer;
    /**
     * Hosts the FaceFragment that initData adds through the activity's fragment manager.
     */
    @BindView(R.id.fl_container)
    FrameLayout emojiContainer;
    @BindView(R.id.img_container)
    FrameLayout imgContainer;
    /**
     * Placeholder shown while the reply bar is collapsed; it is always toggled opposite to
     * relKeybroad.
     */
    @BindView(R.id.forum_reply_mask)
    View replyMask;
    @BindView(R.id.topic_et_reply)
    EditText etReply;
    @BindView(R.id.send_msg)
    AwesomeTextView btnSend;
    @BindView(R.id.community_populate_layout)
    PopulateImgLayout populateImgLayout;

    /**
     * Floating copy of the header's goods row, shown only while the header's own goods row is
     * scrolled out of view.
     */
    @BindView(R.id.fl_forum_detail_goods_info)
    View goodsInfoBox;

    @BindView(R.id.goods_thumbnail)
    SimpleDraweeView goodsThumbnail;

    @BindView(R.id.goods_name)
    TextImageView goodsName;

    @BindView(R.id.arrow_right)
    TextImageView intoGoodsDetail;


    private ForumDetailAdapter mAdapter;
    private ToolbarActionbar mToolbar;
    private ForumDetailInfo mInfo;
    private ForumDetailPresenter mPresenter;
    /**
     * Read in initData from the "forum_post_id" argument that newInstance stores.
     */
    private int postId;
    /**
     * Logged-in user's nickname, filled asynchronously by getForumSort; addComment builds a
     * reply's display name from it.
     */
    private String userName;
    /**
     * 0 or 1, sent as "isAnonymous" by submitComment; reset to 0 after each successful send.
     */
    private int anonymous_flag = 0;
    /**
     * Sort flag: 1 puts newer comments at the front and adds "orderBy" to requests, 0 appends at
     * the end. It is restored from Realm per post and persisted again in setSort.
     */
    private int isDescByDate = 0;
    /**
     * Paging direction sent as "limitType" only when it is 1 or 2; setSort sets it to -1 so the
     * field is left out.
     */
    private int limitType = 0;
    /**
     * Cursor comment id sent as "latestId"; an empty string leaves the field out, as after a
     * re-sort.
     */
    private String lastId = "";
    /**
     * 1 means a comment on the post, 2 a reply to the comment at replyPos. A touch on the list
     * resets it to 1.
     */
    private int sendType = 1;
    private int replyPos = -1;
    private boolean is_collection = false;
    private Disposable mRxBusDisposable;

    /**
     * Reply permission for this forum as reported by checkPermissionStatus; false until the
     * presenter answers.
     */
    private boolean forumPermission = false;
    /**
     * Fragment-side copy of the loaded comments; its first and last entries supply the paging
     * cursor.
     */
    private ArrayList<ForumCommentItem> commentList = new ArrayList<>();

    private RecyclerView mRecycleView;
    /**
     * Scroll offset saved on entering landscape and compared with mScollYEndDistance when back in
     * portrait.
     */
    private float mScollYStartDistance;
    private float mScollYEndDistance;
    private RealmHelper helper;
    /**
     * Id of the comment being replied to. It is sent with a reply and, once set, also lands in
     * every populateMap query.
     */
    private String commentId;
    private RewardPermissions mPermissions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Stores the id under the same key initData reads, so the fragment must be created through
     * this method or given that argument.
     */
    public static ForumDetailFragment newInstance(int postId) {
        ForumDetailFragment fragment = new ForumDetailFragment();
        Bundle args = new Bundle();
        args.putInt("forum_post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setToolbar(ToolbarActionbar toolbar) {
        this.mToolbar = toolbar;
    }

    /**
     * Restores this post's saved sort order from Realm before the first load. If a user is logged
     * in, it also fetches the nickname in the background; until that arrives userName stays unset.
     */
    private void getForumSort() {
        ForumSort item = helper.getForumSort(postId);
        if (item != null) {
            isDescByDate = item.getSort();
        }
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(@NonNull UserInfo userInfo) throws Exception {
                    ForumDetailFragment.this.userName = userInfo.getNickName();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Shows a badge with the number of attached images, hidden at zero; for example, three chosen
     * images show "3".
     */
    private void setImgNum() {
        if (imgNum != null) {
            imgNum.setVisibility(View.GONE);
            int imgNumber = populateImgLayout.getPathList().size();
            imgNum.setVisibility(imgNumber != 0 ? View.VISIBLE : View.GONE);
            imgNum.setNumber(imgNumber);
        }
    }

    /**
     * Action 1 sends the stored collected id, any other action sends the post id as text; 6 is
     * passed through as the type. A logged-out user is sent to login with request code 2, which
     * onActivityResult answers by reloading the post.
     */
    protected void sendCollectionListener(int action) {
        boolean isCollection = (action == 1 ? true : false);
        String cid = "";
        if (isCollection) {
            cid = mInfo.getCollectedid();
        } else {
            cid = postId + "";
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 2);
        } else {
            mPresenter.updateForumCollect(action, 6, cid);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

        // Delete events carry adapter positions: parentPos picks the comment, childPos the reply
        // inside it. Only the status changes and the whole list redraws, so the row stays in
        // place; the subscription is disposed in onDestroy.
        mRxBusDisposable = RxBus.getInstance().subscribe(DeleteBean.class, new Consumer<DeleteBean>() {
            @Override
            public void accept(@NonNull DeleteBean deleteBean) throws Exception {
                int parentPos = deleteBean.getParentPos();
                ForumCommentItem parentItem = (ForumCommentItem) ForumDetailFragment.this.mAdapter.getItem(parentPos);
                if (deleteBean.isDeleteComment()) {
                    parentItem.setStatus(deleteBean.getStatus());
                    ForumDetailFragment.this.mAdapter.notifyDataSetChanged();
                } else if (deleteBean.isDeleteReply()) {
                    GbCommentItem item = (GbCommentItem) parentItem.getSqCommentList().get(deleteBean.getChildPos());
                    item.setStatus(deleteBean.getStatus());
                    ForumDetailFragment.this.mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Event code 2 re-fetches reward records; this needs mInfo to be loaded already.
     */
    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        if (bean != null) {
            if (bean.getEventCode() == 2) {
                this.mPresenter.getRewardRecord(2, postId + "", mInfo.getUid());
            }
        }
    }

    /**
     * Order matters: helper must exist before getForumSort reads Realm, and mPresenter must exist
     * before onViewCreated issues the first request.
     */
    private void initData() {
        helper = Util.getRealmHelper();
        mPresenter = new ForumDetailPresenter(this);
        mPermissions = new RewardPermissions();


        FaceFragment faceFragment = FaceFragment.Instance();
        faceFragment.setListener(this);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, faceFragment).commit();
        postId = getArguments().getInt("forum_post_id");

        getForumSort();
    }

    /**
     * isDescByDate has already been restored in onCreate, so the first load uses the saved order.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mPresenter.getForumDetailInfo(postId, isDescByDate);

        initView();
        bindListener();
    }

    private void initView() {
        mRecycleView = refreshView.getRefreshableView();
        // Round outline for the goods arrow: white fill, red 1dp stroke, 20dp corner radius.
        GradientDrawable bg = DrawableUtils.makeRoundDrawable(
                Util.resolveColor(R.color.white),
                Util.resolveColor(R.color.color_e52f17_red),
                Util.getDimensionPixelSize(R.dimen.dp_1),
                DensityUtils.dpToPixel(getContext(), 20.0F),
                AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(intoGoodsDetail, bg);
        setImgNum();
        setImgContainerHeight();

        // An empty listener so taps on the floating goods box are consumed instead of reaching the
        // list below.
        goodsInfoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });

    }

    /**
     * Sizes the image panel for two rows of four thumbnails plus 30dp. For example, with a 1080px
     * screen and dp_10 = 30px: (1080 − 30 − 120) / 4 = 232 px per image, so the height is 2 × 232
     * + dp_30 (90px) = 554 px.
     */
    private void setImgContainerHeight() {
        populateImgLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        int marginParent = Util.getDimensionPixelSize(R.dimen.dp_10);
        int imgWidth = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - (marginParent * 4)) / 4;
        int imgHeight = 2 * imgWidth + Util.getDimensionPixelSize(R.dimen.dp_30);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgContainer.getLayoutParams();
        layoutParams.height = imgHeight;
        imgContainer.setLayoutParams(layoutParams);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void bindListener() {
        // Gaining focus switches to keyboard mode unless the emoji panel is the current mode
        // (mType 2), so typing emoji does not close that panel.
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mType != 2) {
                        handlerClick(0);
                    }
                }
            }
        });
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);


        // Runs only on scroll-state changes and only for posts with a goods id above zero. It
        // reads mInfo, so it expects the detail to be loaded.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mInfo.getGoodsId() <= 0) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutcManager = (LinearLayoutManager) layoutManager;
                    View headerView = linearLayoutcManager.findViewByPosition(0);

                    // A null header at position 0 means it has been scrolled off and recycled, so
                    // the floating box must show.
                    if (headerView == null) {
                        goodsInfoBox.setVisibility(View.VISIBLE);
                    } else {
                        View goodsInfo = headerView.findViewById(R.id.layout_forum_detail_goods_info);
                        // getGlobalVisibleRect uses the Rect as an output and overwrites the
                        // toolbar bounds passed in. Only the boolean, whether any part of the
                        // header's goods row is on screen, is used.
                        boolean goodsInfoBoxVisibility = goodsInfo.getGlobalVisibleRect(new Rect(
                                mToolbar.getLeft(),
                                mToolbar.getTop(),
                                mToolbar.getRight(),
                                mToolbar.getBottom()
                        ));

                        if (goodsInfoBoxVisibility) {
                            goodsInfoBox.setVisibility(View.GONE);
                        } else {
                            goodsInfoBox.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Pull-down clears the list and reloads the whole post. Pull-up uses the last comment's id
        // as cursor with limitType 2 and request code 1, so loadCommentList adds the results after
        // the existing comments.
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (!ListUtils.isEmpty(commentList)) {
                    commentList.clear();
                }
                mPresenter.getForumDetailInfo(postId, isDescByDate);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (!ListUtils.isEmpty(commentList)) {
                    lastId = commentList.get(commentList.size() - 1).getCommentId();
                    limitType = 2;
                }
                mPresenter.getCommentList(populateMap(), 1);
            }
        });

        // ACTION_DOWN collapses the reply bar and returns to plain comment mode while keeping the
        // typed text. Returning false lets the list still scroll.
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sendType = 1;
                    addCommentKeyBroad(false);
                }
                return false;
            }
        });
    }


    @OnClick(R.id.arrow_right)
    void intoGoodsDetail() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", mInfo.getGoodsId());
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    /**
     * Opens the bar in plain keyboard mode with every panel hidden; used when starting a reply to
     * a comment.
     */
    private void replyClick() {
        relKeybroad.setVisibility(View.VISIBLE);
        replyMask.setVisibility(View.GONE);
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        etReply.requestFocus();
        etReply.setFocusable(true);
        show_keyboard_from(getActivity(), etReply);
    }

    /**
     * Rebuilds commentList from the freshly loaded post, then creates a new adapter around it.
     */
    private void populateData() {
        if (!ListUtils.isEmpty(commentList)) {
            commentList.clear();
        }
        if (!ListUtils.isEmpty(mInfo.getSqCommentList())) {
            commentList.addAll(mInfo.getSqCommentList());
        }
        initAdapter();
    }

    private void initGoodsInfoView() {
        if (mInfo.getGoodsId() > 0) {
            goodsThumbnail.setImageURI(mInfo.getGoodsImg());
            goodsName.setText(mInfo.getGoodsName());
        }
    }

    public ForumDetailInfo getDetailInfo() {
        return mInfo;
    }

    @Override
    public void onChange(boolean isAdd) {
        setImgNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_detail;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Example: postId 42, empty commentId, lastId "c9", limitType 2 and isDescByDate 0 give
     * {postId=42, type=2, latestId=c9, limitType=2}. Blank or out-of-range fields are left out
     * rather than sent empty.
     */
    private Map<String, String> populateMap() {
        Map<String, String> maps = new HashMap<>();
        maps.put("postId", postId + "");
        maps.put("type", "2");
        if (!StringUtils.isEmpty(commentId)) {
            maps.put("commentId", commentId);
        }
        if (!StringUtils.isEmpty(lastId)) {
            maps.put("latestId", lastId);
        }
        if (limitType == 1 || limitType == 2) {
            maps.put("limitType", limitType + "");
        }
        if (isDescByDate == 1) {
            maps.put("orderBy", isDescByDate + "");
        }
        return maps;
    }

    /**
     * At most six images in total; with two already attached, the picker allows four more.
     */
    @Override
    protected int getMaxCount() {
        return 6 - populateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> filePaths) {
        if (!ListUtils.isEmpty(filePaths)) {
            for (String uri : filePaths) {
                populateImgLayout.populateImage(uri);
            }
        }
        setImgNum();
    }

    @Override
    protected void takePhoto(String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            populateImgLayout.populateImage(filePath);
        }
        setImgNum();
    }

    /**
     * If the text ends in ']', everything from the last '[' is removed, so a bracketed emoji code
     * goes in one step: "hi[smile]" becomes "hi". With no '[' or any other last character, a DEL
     * key event removes one character. The text is then re-rendered.
     */
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    /**
     * Appends the emoji's text code at the end and moves the cursor there; displayTextView then
     * turns codes into images.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();

        }
        displayTextView();
    }

    /**
     * Re-renders the whole text through EmojiUtil, which can move the cursor, so it is put back at
     * the end afterwards.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(ForumDetailContract.Presenter presenter) {
        mPresenter = (ForumDetailPresenter) presenter;
    }

    /**
     * A new adapter is built on every full load. The callbacks below handle reply taps, sort
     * changes and recommend toggles from the header and rows.
     */
    private void initAdapter() {
        mAdapter = new ForumDetailAdapter(getActivity(), mInfo, isDescByDate, new ForumCommentCallBack() {
            @Override
            public void forumCommentHandler(int replyPos, String nickName) {
                ForumDetailFragment.this.replyPos = replyPos;
                ForumDetailFragment.this.commentId = ((ForumCommentItem) mAdapter.getItem(replyPos)).getCommentId();
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(getActivity(), 1);
                } else {
                    if (mInfo == null) {
                        return;
                    }
                    if (mInfo.getCanReply() == 1 && !forumPermission) {
                        ToastUtil.showShortToast("该帖仅限版主可回复");
                        return;
                    }
                    replyClick();
                    ForumDetailFragment.this.sendType = 2;
                }
                etReply.setHint("回复：" + nickName);
            }

            @Override
            public void setSort(int sortType) {
                if (isDescByDate == sortType) {
                    return;
                }
                isDescByDate = sortType;

                lastId = "";
                limitType = -1;

                ForumSort sort = new ForumSort();
                sort.setSort(isDescByDate);
                sort.setPostId(postId);
                helper.insertForumSort(sort);
                mAdapter.featchData(6);
                mPresenter.getRewardRecord(2, postId + "", mInfo.getUid());
                mPresenter.getCommentList(populateMap(), 2);
            }

            @Override
            public void setRec(int rec) {
                if (mInfo.getIsRec() == rec) {
                    return;
                }
                mPresenter.updateForumType(postId, rec);
            }
        }, mPresenter);
        mAdapter.addAll(commentList);

        LinearLayoutManager numLayoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(numLayoutManager);
        mAdapter.setHeader("");
        mRecycleView.setAdapter(mAdapter);
        // The scroll to the top is posted so it runs after the new adapter's first layout.
        if (!ListUtils.isEmpty(mInfo.getSqCommentList())) {
            mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    mRecycleView.scrollTo(0, 0);
                }
            });
        }
        mAdapter.setClickCallBack(this);
    }

    /**
     * Switches between 0 and 1 and updates the icon and label to match.
     */
    @OnClick(R.id.btn_anonymous)
    void anonyOnClick() {
        if (anonymous_flag == 0) {
            anonymous_flag = 1;
            anonyIcon.setImageResource(R.drawable.forum_post_anonymous);
            anonyTv.setText("取消匿名");
        } else if (anonymous_flag == 1) {
            anonymous_flag = 0;
            anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
            anonyTv.setText("匿名回复");
        }
    }

    /**
     * The refresh indicator stops even when data is null. The host activity must be a
     * ForumDetailActivity, because the collect state is pushed to it by cast.
     */
    @Override
    public void showContent(ForumDetailInfo data) {
        refreshView.onRefreshComplete();
        if (data != null) {
            mInfo = data;
            etReply.setHint("回复：" + mInfo.getUserName());
            is_collection = (mInfo.getIsCollect() == 1) ? true : false;
            ((ForumDetailActivity) getActivity()).setIsCollection(is_collection);
            populateData();

            initGoodsInfoView();

            mPresenter.getRewardRecord(2, postId + "", mInfo.getUid());

            checkSqPermission();
        }
    }

    /**
     * The answer arrives in checkPermissionStatus, which gates the send button and the reply
     * actions.
     */
    private void checkSqPermission() {
        mPresenter.checkPermission(mInfo.getForumId());
    }

    @Override
    public void setCollectId(String collectId) {
        mInfo.setCollectedid(collectId);
    }

    @OnClick(R.id.send_msg)
    void sendMsg() {
        checkPermission();
    }

    /**
     * Checks run in order: blank text, then the Realm sensitive-word lookup (the first match is
     * named in the toast), then login; only a request passing all three is submitted.
     */
    private void checkPermission() {
        if (StringUtils.isEmptyOrSpace(etReply.getText())) {
            ToastUtil.showShortToast(R.string.toast_cannot_empty_message);
            return;
        }
        String sensitive = helper.getSensitiveWord(etReply.getText().toString());
        if (!TextUtils.isEmpty(sensitive)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitive));
            return;
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 1);
        } else {
            submitComment();
        }
    }

    /**
     * Request codes 1 and 2 are the ones passed to NavigationUtil.toLogin here; after a successful
     * login the post is reloaded so login-dependent state refreshes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                    mPresenter.getForumDetailInfo(postId, isDescByDate);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * commentId is only attached for replies (sendType 2). Any attached image paths switch to the
     * presenter's upload variant with the same fields.
     */
    private void submitComment() {
        Map<String, String> params = new HashMap<>();
        params.put("isAnonymous", anonymous_flag + "");
        params.put("content", etReply.getText().toString());
        params.put("type", sendType + "");
        if (!TextUtils.isEmpty(commentId) && sendType == 2) {
            params.put("commentId", commentId);
        }
        params.put("postId", postId + "");
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            mPresenter.submitCommentWithPic(params, populateImgLayout.getPathList());
        } else {
            mPresenter.submitComment(params);
        }
    }

    /**
     * Last mode passed to handlerClick, used to ignore repeated taps; addCommentKeyBroad resets it
     * to -1.
     */
    private int oldClick = -1;

    @OnClick(R.id.topic_et_reply)
    void clickEt() {
        // -100 is not above zero, so it takes the keyboard branch, but it differs from 0 so a tap
        // after the keyboard button is not ignored.
        handlerClick(-100);
    }

    @OnClick(R.id.btn_keybroad)
    void keybroadOnClick() {
        handlerClick(0);
    }

    @OnClick(R.id.btn_add)
    void addOnClick() {
        handlerClick(1);
    }

    @OnClick(R.id.btn_excel)
    void emojiOnClick() {
        handlerClick(2);
    }

    @OnClick(R.id.btn_img)
    void imgOnClick() {
        handlerClick(3);
    }

    /**
     * Last panel mode above zero (1–4), reset to -1 after a send; the focus listener reads it to
     * protect the emoji panel.
     */
    private int mType = -1;

    /**
     * Modes: 0 and -100 keyboard, 1 add panel, 2 emoji, 3 images, 4 anonymous toggle with add
     * panel. A repeat of the current mode returns early except for 4. Panel modes hide the soft
     * keyboard. Keyboard modes first repeat the canReply/permission check from the reply callback,
     * and also stop while mInfo is null.
     */
    private void handlerClick(int type) {
        if (oldClick == type) {
            if (type != 4)
                return;
        }
        oldClick = type;
        relKeybroad.setVisibility(View.VISIBLE);
        replyMask.setVisibility(View.GONE);
        addContainer.setVisibility(type == 1 || type == 4 ? View.VISIBLE : View.GONE);
        imgContainer.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        if (type == 2) {
            // The emoji panel appears 100 ms later, after hide_keyboard_from below has run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiContainer.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            emojiContainer.setVisibility(View.GONE);
        }
        if (type > 0) {
            if (type == 4) {
                // Same flip as anonyOnClick: 0 becomes 1 with the "cancel" label, 1 becomes 0.
                boolean isChecked = anonymous_flag == 0 ? true : false;
                anonyIcon.setImageResource(isChecked ? R.drawable.forum_post_anonymous : R.drawable.forum_post_cancel_anonymous);
                anonyTv.setText(isChecked ? "取消匿名" : "匿名回复");
                anonymous_flag = isChecked ? 1 : 0;
            }
            mType = type;
            hide_keyboard_from(getContext(), relKeybroad);
        } else {
            if (mInfo == null) {
                return;
            }
            if (mInfo.getCanReply() == 1 && !forumPermission) {
                ToastUtil.showShortToast("该帖仅限版主可回复");
                return;
            }
            etReply.requestFocus();
            show_keyboard_from(getActivity(), etReply);
        }
    }

    /**
     * Code 3 (after a new comment) inserts at index 0 when sorted newest first, otherwise at the
     * end, and raises listNum; e.g. 10 plus 2 new gives 12. Code 2 clears commentList first. Codes
     * 1 and 2 both hand the whole commentList to the adapter. An empty result shows the "no more
     * data" toast.
     */
    @Override
    public void loadCommentList(List<ForumCommentItem> list, int requestCode) {
        refreshView.onRefreshComplete();
        if (!ListUtils.isEmpty(list)) {
            if (requestCode == 3) {
                int listNum = mAdapter.getListNum() + list.size();
                commentList.addAll(isDescByDate == 1 ? 0 : commentList.size(), list);
                if (isDescByDate == 0) {
                    mAdapter.appendAll(list);
                } else if (isDescByDate == 1) {
                    mAdapter.appendAll(0, list);
                }
                mAdapter.setListNum(listNum);
            } else {
                if (requestCode == 2) {
                    commentList.clear();
                }
                commentList.addAll(list);
                mAdapter.addAll(commentList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hide_keyboard_from(getActivity(), relKeybroad);
    }


    /**
     * With isAdd false it only collapses the bar. With true, as after a successful send, it also
     * clears the text, images and anonymous state and restores the post-author hint.
     */
    private void addCommentKeyBroad(boolean isAdd) {
        relKeybroad.setVisibility(View.GONE);
        replyMask.setVisibility(View.VISIBLE);
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        hide_keyboard_from(getActivity(), relKeybroad);
        oldClick = -1;
        if (isAdd) {
            mType = -1;
            anonymous_flag = 0;
            anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
            anonyTv.setText("匿名回复");
            etReply.setText("");
            StringBuffer sb = new StringBuffer("回复：");
            if (mInfo != null && !TextUtils.isEmpty(mInfo.getUserName())) {
                sb.append(mInfo.getUserName());
            }
            etReply.setHint(sb.toString());
            if (populateImgLayout.getPathList().size() > 0) {
                populateImgLayout.clearAllPic();
            }
            setImgNum();
        }
    }

    /**
     * For a new top-level comment, the whole post reloads when mInfo is missing, the post has
     * hidden content, or the list is empty. Otherwise only comments beyond the current end are
     * fetched with code 3: descending uses limitType 1 and the first id, ascending uses limitType
     * 2 and the last id.
     */
    @Override
    public void addComment(GbCommentItem respone) {
        ToastUtil.showSuccessWithMsg("评论成功");
        if (respone != null) {
            if (sendType == 1) {
                if (mInfo == null) {
                    mPresenter.getForumDetailInfo(postId, isDescByDate);
                    return;
                }

                if (mInfo.getHaveHidden() == 1 || ListUtils.isEmpty(commentList)) {
                    mPresenter.getForumDetailInfo(postId, isDescByDate);
                } else {
                    if (isDescByDate == 1) {
                        limitType = 1;
                        lastId = commentList.get(0).getCommentId();
                    } else if (isDescByDate == 0) {
                        limitType = 2;
                        lastId = commentList.get(commentList.size() - 1).getCommentId();
                    }
                    mPresenter.getCommentList(populateMap(), 3);
                }
            } else if (sendType == 2) {
                // A reply is appended locally only while the parent has two or fewer replies; past
                // that only the count grows and the list redraws.
                ForumCommentItem commentItem = mAdapter.getItem(replyPos);
                if (commentItem != null) {
                    ArrayList<GbCommentItem> sonList = commentItem.getSqCommentList();
                    int sonCommentNum = commentItem.getSonCommentNum() + 1;
                    commentItem.setSonCommentNum(sonCommentNum);
                    if (sonCommentNum <= 2) {
                        // mask only the displayed name, keep the real nickname
                        String displayName = userName;
                        // Anonymous names keep the first and last character: "Alice" becomes
                        // "A***e", "Z" becomes "Z***". When userName is empty the name is left as
                        // is.
                        if (!StringUtils.isEmpty(userName) && anonymous_flag == 1) {
                            if (userName.length() == 1) {
                                displayName = userName.substring(0, 1) + "***";
                            } else {
                                displayName = userName.substring(0, 1) + "***" + userName.substring(userName.length() - 1, userName.length());
                            }
                        }
                        respone.setUserName(displayName);
                        sonList.add(respone);
                        commentItem.setSqCommentList(sonList);
                        ((ForumCommentItem) mAdapter.getItem(replyPos)).setSqCommentList(sonList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        addCommentKeyBroad(true);
    }

    /**
     * The comment is marked with status 1 in place rather than removed, and the list redraws.
     */
    @Override
    public void deleteComment(int position) {
        ForumCommentItem item = mAdapter.getItem(position);
        item.setStatus(1);
        mAdapter.add(position, item);
        mAdapter.remove(item);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the reply at childPos inside the comment at parentPos with status 1, then redraws.
     */
    @Override
    public void deleteReply(int parentPos, int childPos) {
        ForumCommentItem commentItem = mAdapter.getItem(parentPos);
        GbCommentItem item = (GbCommentItem) commentItem.getSqCommentList().get(childPos);
        item.setStatus(1);
        mAdapter.add(parentPos, commentItem);
        mAdapter.remove(commentItem);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRewardRecord(RewardRecordBean rewardBean) {
        if (mAdapter != null) {
            mAdapter.setRewardBeanRecord(rewardBean);
        }
    }

    /**
     * Posts event 1113 so other screens can react to the post being gone, then closes the
     * activity.
     */
    @Override
    public void deletePostSuccess() {
        EventBean bean = new EventBean(1113);
        EventBusUtil.postEvent(bean);
        getActivity().finish();
    }

    /**
     * 30 and 20 set the activity's collect state to off and on. Any other type posts event 1113
     * and passes the type to the adapter's featchData.
     */
    @Override
    public void updateData(int type) {
        switch (type) {
            case 30:
                ((ForumDetailActivity) getActivity()).setIsCollection(false);
                break;
            case 20:
                ((ForumDetailActivity) getActivity()).setIsCollection(true);
                break;
            default:
                EventBean bean = new EventBean(1113);
                EventBusUtil.postEvent(bean);
                mAdapter.featchData(type);
                break;
        }
    }

    /**
     * Skipped until the adapter's header web view exists. Landscape saves the web view height and
     * the list offset. Portrait restores the web view and scrolls back by the difference: a start
     * of 800 and an end of 300 scroll by 500. An end offset of 0 or no change means no scroll.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TAG", "===== onConfigurationChanged =====");
        if (mAdapter == null || mAdapter.mHeaderViewHolder == null || mAdapter.mHeaderViewHolder.contentWebview == null)
            return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 记住全屏前webview的高度
            int webviewHeight = mAdapter.mHeaderViewHolder.contentWebview.getHeight();
            mAdapter.setNormalHeight(webviewHeight);
            //保存全屏前列表滚动y距离
            mScollYStartDistance = getScollYDistance();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //恢复webview默认状态
            mAdapter.setNormalPlay();
            // 恢复webview离顶部的距离
            mScollYEndDistance = getScollYDistance();
            if (mScollYEndDistance != mScollYStartDistance && mScollYEndDistance != 0) {
                float scollYChanged = mScollYStartDistance - mScollYEndDistance;
                mRecycleView.smoothScrollBy(0, (int) scollYChanged);
            }
        }
    }

    /**
     * Estimates the offset as if every row above had the first visible row's height: position 2,
     * height 400 and top −150 give 2 × 400 + 150 = 950.
     */
    public float getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(firstVisiblePosition);
        int itemHeight = firstVisiableChildView.getHeight();
        return (firstVisiblePosition) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Hides the send button when the post restricts replies (canReply not 0) and the user lacks
     * forum permission. The adapter is told the permission only if it already exists.
     */
    @Override
    public void checkPermissionStatus(boolean permission) {
        forumPermission = permission;
        int sendState = 1;
        if (mInfo.getCanReply() != 0 && !forumPermission) {
            sendState = 0;
        }
        btnSend.setVisibility(sendState == 0 ? View.GONE : View.VISIBLE);
        if (mAdapter != null) {
            mAdapter.setPermission(forumPermission);
        }
    }

    /**
     * Subscriptions, click support and the presenter are released and Realm is closed. The
     * adapter's web view is detached only if an adapter was ever built.
     */
    @Override
    public void onDestroy() {
        RxBus.getInstance().unSubscribe();
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
        ItemClickSupport.removeFrom(mRecycleView);
        mPresenter.unSubscribe();
        helper.close();
        if(mAdapter != null) {
            mAdapter.detouchWebView();
        }
        super.onDestroy();
    }

    /**
     * Changes the passed info object itself: module flag 1, and its id replaced by the forum id
     * before the cart permission check reads it.
     */
    @Override
    public void clickCallBack(ForumDetailInfo info) {
        info.setForumDetailIntoModule(1);
        //通过setId来传ForumId
        info.setId(info.getForumId());
        mPermissions.checkCartPermission(getContext(), info);
    }
}
