/*
 * Wires each view field of an FMReplyAdapter row holder to the child view with the matching id
 * inside the inflated row, and later clears those fields again. All lookups happen in the
 * constructor. A row layout that lacks any listed id, or has a view of an unexpected type for one,
 * therefore fails as soon as the holder is built rather than at first use.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class FMReplyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Unbind sets it to null, which is how a second unbind is detected.
   */
  private FMReplyAdapter.ItemViewHolder target;

  @UiThread
  public FMReplyAdapter$ItemViewHolder_ViewBinding(FMReplyAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The quoted text only appears in the exception message when the id is missing from the row.
    target.container = Utils.findRequiredView(source, R.id.me_community_box, "field 'container'");
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.me_community_month_tv, "field 'monthTv'", TextView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.me_community_month, "field 'month'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.me_community_date, "field 'date'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.me_community_reply, "field 'reply'", TextView.class);
    target.original = Utils.findRequiredView(source, R.id.me_community_original, "field 'original'");
    target.title = Utils.findRequiredViewAsType(source, R.id.me_community_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.me_community_content, "field 'content'", TextView.class);
    target.replyPhotos = Utils.findRequiredViewAsType(source, R.id.me_community_reply_photos, "field 'replyPhotos'", RecyclerView.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.me_community_photos, "field 'photos'", RecyclerView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.me_community_tag, "field 'tag'", AwesomeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FMReplyAdapter.ItemViewHolder target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.container = null;
    target.monthTv = null;
    target.month = null;
    target.date = null;
    target.reply = null;
    target.original = null;
    target.title = null;
    target.content = null;
    target.replyPhotos = null;
    target.photos = null;
    target.tag = null;
  }
}
