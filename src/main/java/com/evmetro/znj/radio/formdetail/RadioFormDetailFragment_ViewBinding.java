/*
 * Binds a RadioFormDetailFragment to an inflated view hierarchy and later undoes that binding. The
 * constructor finds each required view under `source` by id, casts it to the type of the matching
 * fragment field and assigns it. For views that also take clicks, it installs a
 * DebouncingOnClickListener that calls a no-argument fragment method, and keeps the view in a
 * private field. unbind must be called once, after the constructor has finished. It clears every
 * assigned fragment field, detaches each installed listener and drops the kept views, so neither
 * side holds the other afterwards.
 */
package com.evmetro.znj.radio.formdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.formdetail.view.AudioRecordButton;

/**
 * Callers typed only as Unbinder can release the binding without knowing the fragment's fields. A
 * fully constructed instance holds one fragment and one set of views, and it is built and cleared
 * exactly once.
 */
public class RadioFormDetailFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared at the start of unbind. A null value is the only sign
     * that unbind has already run, and unbind uses it to refuse a second call.
     */
    private RadioFormDetailFragment target;

    /**
     * Each of these fields keeps a view that received a click listener, and only so that unbind
     * can call setOnClickListener(null) on it. Views that are only assigned to fragment fields are
     * not kept here, because clearing the fragment field releases them.
     */
    private View view2131297109;
    private View view2131298530;
    private View view2131297211;
    private View view2131297207;
    private View view2131297204;
    private View view2131298610;
    private View view2131298493;
    private View view2131298492;
    private View view2131296455;
    private View view2131298627;
    private View view2131296443;
    private View view2131297175;
    private View view2131298203;
    private View view2131297029;
    private View view2131297031;
    private View view2131296943;
    private View view2131298571;

    /**
     * Must run on the main thread, since it reads views and sets listeners on them. Lookups run in
     * the order written, and the first missing id or wrong view type throws IllegalStateException.
     * When that happens, the fields assigned before that point stay set on the fragment, no
     * instance is returned, and there is no unbind to clear them.
     */
    @UiThread
    public RadioFormDetailFragment_ViewBinding(final RadioFormDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and casts in one step. The quoted text is used
        // only in the exception message, so a failure names the field, for example "field
        // 'mRlReturnHearParent'".
        target.mRlReturnHearParent = Utils
                .findRequiredViewAsType(source, R.id.rl_return_hear, "field 'mRlReturnHearParent'", RelativeLayout.class);
        target.mLLConversation = Utils
                .findRequiredViewAsType(source, R.id.ll_conversation, "field 'mLLConversation'", LinearLayout.class);
        // The fragment field is a plain View, so the lookup needs no cast.
        target.mVPlay = Utils.findRequiredView(source, R.id.v_play, "field 'mVPlay'");
        // This view fills a field and also takes clicks, so it is found once as a plain View and
        // then cast with castView. The description names both the field and the method, so a
        // missing id reports both uses.
        View view = Utils.findRequiredView(source, R.id.item_fm_image, "field 'mMyImageView' and method 'onItemFmImageClicked'");
        target.mMyImageView = Utils.castView(view, R.id.item_fm_image, "field 'mMyImageView'", SimpleDraweeView.class);
        // Kept only for unbind, which detaches the listener set on the next step.
        view2131297109 = view;
        // The listener's doClick receives the clicked view, but the view is dropped because the
        // handler takes no arguments. The debouncing base class ignores a tap that arrives while
        // an earlier debounced click is still being handled, so a quick double tap calls
        // onItemFmImageClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemFmImageClicked();
            }
        });
        target.mRadioTime = Utils.findRequiredViewAsType(source, R.id.tv_radio_time, "field 'mRadioTime'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        // The local `view` is reused for each clickable lookup. Each value is copied into its own
        // private field before the variable is overwritten, because otherwise only the last view
        // would reach unbind.
        view = Utils.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onCollectedClicked'");
        target.mTvCollected = Utils.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
        view2131298530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectedClicked();
            }
        });
        target.mTvForumTitle = Utils.findRequiredViewAsType(source, R.id.tv_forum_title, "field 'mTvForumTitle'", TextView.class);
        target.mToolbarr = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarr'", Toolbar.class);
        target.mIvPlayBg = Utils.findRequiredViewAsType(source, R.id.iv_play_image, "field 'mIvPlayBg'", SimpleDraweeView.class);
        target.mIvToPlaying = Utils.findRequiredViewAsType(source, R.id.iv_goto_playing, "field 'mIvToPlaying'", ImageView.class);
        target.mPlayParent = Utils.findRequiredViewAsType(source, R.id.fl_play_parent, "field 'mPlayParent'", FrameLayout.class);
        target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", SeekBar.class);
        target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
        target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
        // Previous, play and next each get a separate listener on a separate view. Each listener
        // forwards to its own fragment method, so the three controls never share a handler.
        view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'onViewPreviousClicked'");
        target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
        view2131297211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPreviousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewPlayClicked'");
        target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        view2131297207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPlayClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewNextClicked'");
        target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        view2131297204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewNextClicked();
            }
        });
        // The following views are only assigned and never get a listener. unbind clears them by
        // nulling the fragment fields, with no listener to remove.
        target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", RelativeLayout.class);
        target.mViewDiver = Utils.findRequiredView(source, R.id.view_diver, "field 'mViewDiver'");
        target.mRelEmpty = Utils.findRequiredViewAsType(source, R.id.rel_empty, "field 'mRelEmpty'", RelativeLayout.class);
        target.mAssessCount = Utils.findRequiredViewAsType(source, R.id.tv_assess_count, "field 'mAssessCount'", TextView.class);
        // Follows the same find, cast, keep and listen sequence as the image view above. A tap
        // calls listOrderClick.
        view = Utils.findRequiredView(source, R.id.tv_order, "field 'mTvOrder' and method 'listOrderClick'");
        target.mTvOrder = Utils.castView(view, R.id.tv_order, "field 'mTvOrder'", TextView.class);
        view2131298610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.listOrderClick();
            }
        });
        target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
        target.mLimitVisible = Utils.findRequiredViewAsType(source, R.id.limit_visible, "field 'mLimitVisible'", TextImageView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
        // The click listener on the reply EditText runs keybroadOnClick on each tap. The field is
        // still cast to EditText, so the fragment can read and set the text through etReply.
        view = Utils.findRequiredView(source, R.id.topic_et_reply, "field 'etReply' and method 'keybroadOnClick'");
        target.etReply = Utils.castView(view, R.id.topic_et_reply, "field 'etReply'", EditText.class);
        view2131298493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.keybroadOnClick();
            }
        });
        target.mAudioRecorderButton = Utils
                .findRequiredViewAsType(source, R.id.topic_detail_audio_record_button, "field 'mAudioRecorderButton'", AudioRecordButton.class);
        // The voice view is bound both as the mVoiceButton field and as the source of
        // topicDetailVoiceClick, so its description names both.
        view = Utils.findRequiredView(source, R.id.topic_detail_voice, "field 'mVoiceButton' and method 'topicDetailVoiceClick'");
        target.mVoiceButton = Utils.castView(view, R.id.topic_detail_voice, "field 'mVoiceButton'", ImageView.class);
        view2131298492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.topicDetailVoiceClick();
            }
        });
        target.mTopicDetailCommentLl = Utils
                .findRequiredViewAsType(source, R.id.topic_detail_comment_ll, "field 'mTopicDetailCommentLl'", LinearLayout.class);
        target.imgNum = Utils.findRequiredViewAsType(source, R.id.forum_detail_img_num, "field 'imgNum'", BadgeView.class);
        target.addContainer = Utils.findRequiredViewAsType(source, R.id.topic_add_ll, "field 'addContainer'", LinearLayout.class);
        // The field type here is LinearLayout, and castView throws if the view under btn_img is
        // any other type.
        view = Utils.findRequiredView(source, R.id.btn_img, "field 'imgBtn' and method 'imgOnClick'");
        target.imgBtn = Utils.castView(view, R.id.btn_img, "field 'imgBtn'", LinearLayout.class);
        view2131296455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgOnClick();
            }
        });
        target.mReward = Utils.findRequiredViewAsType(source, R.id.reward_enter_layout, "field 'mReward'", MyReward.class);
        target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", TextView.class);
        target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon_user, "field 'userIcon'", MyImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
        target.userLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'userLevel'", AwesomeTextView.class);
        target.ivHost = Utils.findRequiredViewAsType(source, R.id.iv_host, "field 'ivHost'", AwesomeTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // A tap on tv_recommend calls reCommentClick. The field is typed TextImageView, and a view
        // of a different type fails the cast with the field named in the message.
        view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'reCommentClick'");
        target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextImageView.class);
        view2131298627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reCommentClick();
            }
        });
        target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_viewcount, "field 'tvViewCount'", TextImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_forum_content, "field 'tvContent'", TextView.class);
        target.imgContainerr = Utils.findRequiredViewAsType(source, R.id.view_container, "field 'imgContainerr'", LinearLayout.class);
        target.mRefreshSwipe = Utils
                .findRequiredViewAsType(source, R.id.refresh_swipe, "field 'mRefreshSwipe'", SwipeRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        // anonyBtn is bound like imgBtn, as a LinearLayout field with a click method
        // (anonyOnClick).
        view = Utils.findRequiredView(source, R.id.btn_anonymous, "field 'anonyBtn' and method 'anonyOnClick'");
        target.anonyBtn = Utils.castView(view, R.id.btn_anonymous, "field 'anonyBtn'", LinearLayout.class);
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.anonyOnClick();
            }
        });
        target.anonyIcon = Utils.findRequiredViewAsType(source, R.id.forum_img_anonymous, "field 'anonyIcon'", ImageView.class);
        target.anonyTv = Utils.findRequiredViewAsType(source, R.id.forum_text_anonymous, "field 'anonyTv'", TextView.class);
        target.populateImgLayout = Utils
                .findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
        target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
        target.emojiContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'emojiContainer'", FrameLayout.class);
        // From here on, views are bound only to methods and fill no fragment field. The
        // description names just the method, and the private field is the only reference this
        // class keeps.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'finishPage'");
        view2131297175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishPage();
            }
        });
        // Taps on send_msg reach sendMsg through the same debounced forwarding as the earlier
        // handlers.
        view = Utils.findRequiredView(source, R.id.send_msg, "method 'sendMsg'");
        view2131298203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMsg();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_forum_post_add, "method 'addOnClick'");
        view2131297029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'emojiOnClick'");
        view2131297031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.emojiOnClick();
            }
        });
        // commentLlClick is wired to gb_pb_comment_btn_ll only by this listener. No fragment field
        // refers to that view.
        view = Utils.findRequiredView(source, R.id.gb_pb_comment_btn_ll, "method 'commentLlClick'");
        view2131296943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commentLlClick();
            }
        });
        // This is the last listener installed. A fully constructed instance therefore has all
        // seventeen kept view fields non-null, which unbind relies on when it calls
        // setOnClickListener on each without a null check.
        view = Utils.findRequiredView(source, R.id.tv_goall_hear, "method 'onViewClicked'");
        view2131298571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * CallSuper requires any overriding subclass to call this method, so that the base fields and
     * listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local first, because this.target is cleared next while the
        // fragment's fields still need clearing through the local.
        RadioFormDetailFragment target = this.target;
        // Guards against a second call. The first call sets this.target to null, so a repeat call
        // throws IllegalStateException with "Bindings already cleared." instead of touching the
        // fragment again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this block, any fragment code that reads these view fields gets null rather than a
        // view from a hierarchy that is being discarded.
        target.mRlReturnHearParent = null;
        target.mLLConversation = null;
        target.mVPlay = null;
        target.mMyImageView = null;
        target.mRadioTime = null;
        target.mTvAuthor = null;
        target.mTvCollected = null;
        target.mTvForumTitle = null;
        target.mToolbarr = null;
        target.mIvPlayBg = null;
        target.mIvToPlaying = null;
        target.mPlayParent = null;
        target.mSbProgress = null;
        target.mTvTimeStart = null;
        target.mTvTimeEnd = null;
        target.mIvPrevious = null;
        target.mIvPlay = null;
        target.mIvNext = null;
        target.relKeybroad = null;
        target.rootLayout = null;
        target.mLLContent = null;
        target.mViewDiver = null;
        target.mRelEmpty = null;
        target.mAssessCount = null;
        target.mTvOrder = null;
        target.mFmNavTopBar = null;
        target.mLimitVisible = null;
        target.refreshView = null;
        target.etReply = null;
        target.mAudioRecorderButton = null;
        target.mVoiceButton = null;
        target.mTopicDetailCommentLl = null;
        target.imgNum = null;
        target.addContainer = null;
        target.imgBtn = null;
        target.mReward = null;
        target.ivRecommend = null;
        target.userIcon = null;
        target.userName = null;
        target.userLevel = null;
        target.ivHost = null;
        target.tvDate = null;
        target.tvRecommend = null;
        target.tvViewCount = null;
        target.tvContent = null;
        target.imgContainerr = null;
        target.mRefreshSwipe = null;
        target.mAppBarLayout = null;
        target.anonyBtn = null;
        target.anonyIcon = null;
        target.anonyTv = null;
        target.populateImgLayout = null;
        target.imgContainer = null;
        target.emojiContainer = null;

        // Each listener captured `target` from the constructor, so removing it stops the view from
        // holding the fragment. Nulling the kept field then stops this object from holding the
        // view.
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
        view2131298530.setOnClickListener(null);
        view2131298530 = null;
        view2131297211.setOnClickListener(null);
        view2131297211 = null;
        view2131297207.setOnClickListener(null);
        view2131297207 = null;
        view2131297204.setOnClickListener(null);
        view2131297204 = null;
        view2131298610.setOnClickListener(null);
        view2131298610 = null;
        view2131298493.setOnClickListener(null);
        view2131298493 = null;
        view2131298492.setOnClickListener(null);
        view2131298492 = null;
        view2131296455.setOnClickListener(null);
        view2131296455 = null;
        view2131298627.setOnClickListener(null);
        view2131298627 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131297175.setOnClickListener(null);
        view2131297175 = null;
        view2131298203.setOnClickListener(null);
        view2131298203 = null;
        view2131297029.setOnClickListener(null);
        view2131297029 = null;
        view2131297031.setOnClickListener(null);
        view2131297031 = null;
        // The listeners are removed in the same order they were installed, one
        // setOnClickListener(null) per kept view, and each kept field is cleared right after.
        view2131296943.setOnClickListener(null);
        view2131296943 = null;
        view2131298571.setOnClickListener(null);
        view2131298571 = null;
    }
}
