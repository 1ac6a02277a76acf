/*
 * Connects BroadCastLiveFragment's views to its fields and click handlers, and undoes all of it in
 * unbind. Every lookup runs against the source view passed in and is required, so a missing id
 * stops binding with an error that names the field or method. Five views are both a field and a
 * click target; each is found once, then cast. Five more are click targets only and are never
 * stored in the fragment. The ten clickable views are kept in private fields only so unbind can
 * remove their listeners.
 */
package com.evmetro.znj.radio.bcastlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.bcastlive.widget.MySeekbar;
import com.facebook.drawee.view.SimpleDraweeView;

public class BroadCastLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null means the bindings are already
   * cleared.
   */
  private BroadCastLiveFragment target;

  /**
   * Each view_ field holds one clickable view from the constructor until unbind detaches its
   * listener.
   */
  private View view_iv_previous;
  private View view_iv_next;
  private View view_iv_play;
  private View view_tv_collected;
  private View view_tv_goall_hear;
  private View view_iv_back;
  private View view_tv_desc;
  private View view_tv_forum_refresh;
  private View view_m_gb_forum_goto_ll;
  private View view_m_gb_forum_goto_tv;

  @UiThread
  public BroadCastLiveFragment_ViewBinding(final BroadCastLiveFragment target, View source) {
    this.target = target;

    View view;
    // Plain field views are found and type-checked in one step; a view of another type in the
    // layout makes the lookup fail.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_bcast_title, "field 'mTvAuthor'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_bcast_desc, "field 'mTvDesc'", TextView.class);
    // One lookup serves both roles: castView type-checks the view for the field, and the same view
    // then gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mIvPrevious' and method 'onViewPreviousClicked'");
    target.mIvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mIvPrevious'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view_iv_previous = view;
    // The debouncing listener drops a repeat click that comes before the earlier one is handled,
    // so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewNextClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    view_iv_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewPlayClicked'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    view_iv_play = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the play handler receives the clicked view, p0; the other handlers take no
        // argument.
        target.onViewPlayClicked(p0);
      }
    });
    // The seek bar and the two time labels are fields only; no click handler is attached to them.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'mSbProgress'", MySeekbar.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onCollectedClicked'");
    target.mTvCollected = Utils.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
    view_tv_collected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectedClicked();
      }
    });
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mRlTopParentBg = Utils.findRequiredViewAsType(source, R.id.rl_top_parent_bg, "field 'mRlTopParentBg'", SimpleDraweeView.class);
    // This bar's bus subscriptions stay active until onDestoryRxBus is called on it; unbind here
    // does not call it.
    target.mFmNavTopBar = Utils.findRequiredViewAsType(source, R.id.fm_nav_top_bar, "field 'mFmNavTopBar'", FmNavTopBar.class);
    target.mTVRadio = Utils.findRequiredViewAsType(source, R.id.tv_radio, "field 'mTVRadio'", TextView.class);
    // mTvGoallHear is both a field and the trigger for onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_goall_hear, "field 'mTvGoallHear' and method 'onViewClicked'");
    target.mTvGoallHear = Utils.castView(view, R.id.tv_goall_hear, "field 'mTvGoallHear'", TextView.class);
    view_tv_goall_hear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // From here on, the views are click targets only; the description names just the method,
    // because no field receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewBackClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
    // Tapping tv_desc calls onViewGotoInfoClick.
    view = Utils.findRequiredView(source, R.id.tv_desc, "method 'onViewGotoInfoClick'");
    view_tv_desc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewGotoInfoClick();
      }
    });
    // The refresh button calls onGbForumRefreshClicked.
    view = Utils.findRequiredView(source, R.id.tv_forum_refresh, "method 'onGbForumRefreshClicked'");
    view_tv_forum_refresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGbForumRefreshClicked();
      }
    });
    // The goto row and its text each get their own handler; a tap on the clickable text is
    // consumed by its listener and does not reach the row's.
    view = Utils.findRequiredView(source, R.id.m_gb_forum_goto_ll, "method 'onMGbForumGotoLlClicked'");
    view_m_gb_forum_goto_ll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMGbForumGotoLlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.m_gb_forum_goto_tv, "method 'onMGbForumGotoTvClicked'");
    view_m_gb_forum_goto_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMGbForumGotoTvClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target, then nulls it before anything else, so a second call throws instead of
    // touching cleared fields.
    BroadCastLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every bound view field in the fragment is null, so fragment code must not
    // use them once unbinding has run.
    target.mAppBarLayout = null;
    target.mPullRecyclerView = null;
    target.mToolbar = null;
    target.mTvAuthor = null;
    target.mTvDesc = null;
    target.mIvPrevious = null;
    target.mIvNext = null;
    target.mIvPlay = null;
    target.mSbProgress = null;
    target.mTvTimeEnd = null;
    target.mTvTimeStart = null;
    target.mTvCollected = null;
    target.mItemFmImage = null;
    target.mRlTopParentBg = null;
    target.mFmNavTopBar = null;
    target.mTVRadio = null;
    target.mTvGoallHear = null;

    // Each listener is removed before the reference is dropped, so the views stop holding
    // listeners that capture the fragment.
    view_iv_previous.setOnClickListener(null);
    view_iv_previous = null;

    view_iv_next.setOnClickListener(null);
    view_iv_next = null;

    view_iv_play.setOnClickListener(null);
    view_iv_play = null;

    view_tv_collected.setOnClickListener(null);
    view_tv_collected = null;

    view_tv_goall_hear.setOnClickListener(null);
    view_tv_goall_hear = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;

    view_tv_desc.setOnClickListener(null);
    view_tv_desc = null;

    view_tv_forum_refresh.setOnClickListener(null);
    view_tv_forum_refresh = null;

    view_m_gb_forum_goto_ll.setOnClickListener(null);
    view_m_gb_forum_goto_ll = null;

    view_m_gb_forum_goto_tv.setOnClickListener(null);
    view_m_gb_forum_goto_tv = null;
  }
}
