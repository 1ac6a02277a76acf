/*
 * Binds the detail activity's views to its fields and routes four click targets to its handler
 * methods, then undoes both in unbind. The one-argument constructor uses the window's decor view
 * as the lookup root and passes it to the two-argument constructor. That constructor resolves each
 * id in turn and assigns the result to the matching activity field. Views that get a click
 * listener are also kept in the view-prefixed fields, so unbind can detach those listeners after
 * it has nulled the activity's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.evmetro.znj.community.forum.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;

public class ForumModuleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; setting it to null in unbind is what
   * marks the bindings as cleared.
   */
  private ForumModuleDetailActivity target;

  /**
   * Keeps the follow container so unbind can remove its click listener; the other three
   * view-prefixed fields do the same for their own clickable views.
   */
  private View view2131296873;

  private View view2131296916;

  private View view2131296907;

  private View view2131298054;

  @UiThread
  public ForumModuleDetailActivity_ViewBinding(ForumModuleDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it; the required lookups below only succeed once that layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumModuleDetailActivity_ViewBinding(final ForumModuleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is absent or the view has
    // another type, so a layout that lacks any of these ids stops binding at that point.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.forum_avatar, "field 'mLogo'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.forum_title, "field 'mTitle'", TextView.class);
    target.mSubjectNum = Utils.findRequiredViewAsType(source, R.id.forum_subjectNum, "field 'mSubjectNum'", TextView.class);
    target.mReplyNum = Utils.findRequiredViewAsType(source, R.id.forum_replyNum, "field 'mReplyNum'", TextView.class);
    target.mTodayPostNum = Utils.findRequiredViewAsType(source, R.id.forum_today_post_num, "field 'mTodayPostNum'", TextView.class);
    target.mClipView = Utils.findRequiredViewAsType(source, R.id.forum_clip_view, "field 'mClipView'", SimpleDraweeView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.forum_swipe, "field 'mSwipeLayout'", ClipImageSwipeLayout.class);
    target.mTopPostContainer = Utils.findRequiredViewAsType(source, R.id.forum_top_post, "field 'mTopPostContainer'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.forum_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.forum_pager, "field 'mPager'", ViewPager.class);
    // mFollow is a plain View, so no type cast is needed; the same view also receives the click
    // that calls sendFocus.
    view = Utils.findRequiredView(source, R.id.forum_follow_container, "field 'mFollow' and method 'sendFocus'");
    target.mFollow = view;
    view2131296873 = view;
    // The debouncing listener keeps rapid repeated taps from running the handler several times;
    // doClick only forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFocus();
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.forum_ad_banner, "field 'adBanner'", PhotoBanner.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.forum_scroll_view, "field 'mScrollView'", StickyNestedScrollView.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    view = Utils.findRequiredView(source, R.id.forum_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    // castView checks that the found view is an ImageView and names mBack in the error if it is
    // not.
    target.mBack = Utils.castView(view, R.id.forum_toolbar_back, "field 'mBack'", ImageView.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forum_share, "field 'mShareButton' and method 'share'");
    target.mShareButton = Utils.castView(view, R.id.forum_share, "field 'mShareButton'", ImageView.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    // This view has no activity field; it exists only to trigger postNewForum, so view2131298054
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.rel_post_new_forum, "method 'postNewForum'");
    view2131298054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postNewForum();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumModuleDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields and
    // dereference null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding views after they are released.
    target.mLogo = null;
    target.mTitle = null;
    target.mSubjectNum = null;
    target.mReplyNum = null;
    target.mTodayPostNum = null;
    target.mClipView = null;
    target.mSwipeLayout = null;
    target.mTopPostContainer = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.mFollow = null;
    target.tvFollow = null;
    target.ivFollow = null;
    target.adBanner = null;
    target.mScrollView = null;
    target.mToolbar = null;
    target.mBack = null;
    target.mShareButton = null;
    target.mTitleBottomLine = null;

    // Each anonymous listener captures target, so removing the listeners also drops their hold on
    // the activity; the view fields are cleared last.
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131298054.setOnClickListener(null);
    view2131298054 = null;
  }
}
