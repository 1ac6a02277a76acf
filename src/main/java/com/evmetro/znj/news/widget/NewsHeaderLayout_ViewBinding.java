/*
 * Connects NewsHeaderLayout's annotated fields and click handlers to views found under a source
 * view. The constructor looks up each required id, casts it to the field's type and assigns it
 * into the target. It then registers debouncing click listeners that forward to play, videoPlay,
 * sharePp and sharePpq, keeping the four clicked views so unbind can detach them. unbind nulls
 * every bound field and listener and may run only once.
 */
package com.evmetro.znj.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;

public class NewsHeaderLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewsHeaderLayout target;

  private View newsAudioPlayView;
  private View videoPlayView;
  private View sharePpView;
  private View sharePpqView;

  @UiThread
  public NewsHeaderLayout_ViewBinding(NewsHeaderLayout target) {
    // Uses the layout itself as the root for every id lookup.
    this(target, target);
  }

  @UiThread
  public NewsHeaderLayout_ViewBinding(final NewsHeaderLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has the wrong type. The
    // inflated layout must therefore contain every id below, and the quoted string names the field
    // in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_detail_webview, "field 'mWebView'", X5WebView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_news_comment_title, "field 'commentTitleLayout'", LinearLayout.class);
    target.newsTitleLayout = Utils.findRequiredViewAsType(source, R.id.news_title_ll, "field 'newsTitleLayout'", LinearLayout.class);
    target.newsTile = Utils.findRequiredViewAsType(source, R.id.news_title_tv, "field 'newsTile'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.news_child_item_date, "field 'mDate'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.news_child_item_count, "field 'mCount'", TextView.class);
    target.mCountIcon = Utils.findRequiredView(source, R.id.news_child_item_count_icon, "field 'mCountIcon'");
    target.mTag = Utils.findRequiredViewAsType(source, R.id.news_child_item_tag, "field 'mTag'", AwesomeTextView.class);
    target.mSourceIcon = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_icon, "field 'mSourceIcon'", SimpleDraweeView.class);
    target.mSourceText = Utils.findRequiredViewAsType(source, R.id.news_child_item_source_text, "field 'mSourceText'", TextView.class);
    target.news_audio_ll = Utils.findRequiredViewAsType(source, R.id.news_audio_ll, "field 'news_audio_ll'", LinearLayout.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast separately, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.news_audio_play_iv, "field 'news_audio_play_iv' and method 'play'");
    target.news_audio_play_iv = Utils.castView(view, R.id.news_audio_play_iv, "field 'news_audio_play_iv'", ImageView.class);
    newsAudioPlayView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.news_audio_seekbar = Utils.findRequiredViewAsType(source, R.id.news_audio_seekbar, "field 'news_audio_seekbar'", SeekBar.class);
    target.newsVideoLayout = Utils.findRequiredViewAsType(source, R.id.news_video_ll, "field 'newsVideoLayout'", RelativeLayout.class);
    target.newsVideoImg = Utils.findRequiredViewAsType(source, R.id.news_video_iv, "field 'newsVideoImg'", SimpleDraweeView.class);
    target.aboutNewsLayout = Utils.findRequiredViewAsType(source, R.id.news_about_ll, "field 'aboutNewsLayout'", LinearLayout.class);
    target.aboutNewsContair = Utils.findRequiredViewAsType(source, R.id.news_about_contair, "field 'aboutNewsContair'", LinearLayout.class);
    // The video and share buttons have no fields; only their listeners are bound, and each view is
    // kept solely so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.news_video_btn_iv, "method 'videoPlay'");
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_temp_pp_btn, "method 'sharePp'");
    sharePpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePp();
      }
    });
    view = Utils.findRequiredView(source, R.id.news_share_temp_ppq_btn, "method 'sharePpq'");
    sharePpqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePpq();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHeaderLayout target = this.target;
    // A second unbind fails here instead of hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the instance is marked spent even if a later line
    // throws.
    this.target = null;

    target.mWebView = null;
    target.commentTitleLayout = null;
    target.newsTitleLayout = null;
    target.newsTile = null;
    target.mDate = null;
    target.mCount = null;
    target.mCountIcon = null;
    target.mTag = null;
    target.mSourceIcon = null;
    target.mSourceText = null;
    target.news_audio_ll = null;
    target.news_audio_play_iv = null;
    target.news_audio_seekbar = null;
    target.newsVideoLayout = null;
    target.newsVideoImg = null;
    target.aboutNewsLayout = null;
    target.aboutNewsContair = null;

    // Removing the listeners stops later clicks from calling into a target whose fields are now
    // null.
    newsAudioPlayView.setOnClickListener(null);
    newsAudioPlayView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;
    sharePpView.setOnClickListener(null);
    sharePpView = null;
    sharePpqView.setOnClickListener(null);
    sharePpqView = null;
  }
}
