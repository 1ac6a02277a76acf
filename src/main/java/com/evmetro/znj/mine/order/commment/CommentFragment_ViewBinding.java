/*
 * Connects the fragment's view fields to views found by id in its root view, and releases them
 * again. The constructor assigns every field at once. unbind may be called only once; it nulls the
 * fields so the fragment stops referencing the old view tree.
 */
package com.evmetro.znj.mine.order.commment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.RatingBar;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.comment_product_thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.comment_product_name, "field 'mProductName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_ratingbar, "field 'mRatingBar'", RatingBar.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.comment_label_layout, "field 'mLabelLayout'", LabelLayout.class);
    target.mCommentContentLayout = Utils.findRequiredViewAsType(source, R.id.comment_content_container, "field 'mCommentContentLayout'", CountDownEditText.class);
    target.mRemainUploadImgCount = Utils.findRequiredViewAsType(source, R.id.comment_upload_img_count, "field 'mRemainUploadImgCount'", TextView.class);
    target.mPopulateImgLayout = Utils.findRequiredViewAsType(source, R.id.comment_populate_layout, "field 'mPopulateImgLayout'", PopulateImgLayout.class);
    target.mAddtionalLayout = Utils.findRequiredViewAsType(source, R.id.post_comment_additional_container, "field 'mAddtionalLayout'", LinearLayout.class);
    target.mOldContent = Utils.findRequiredViewAsType(source, R.id.post_comment_old_content, "field 'mOldContent'", TextView.class);
    target.mOldDate = Utils.findRequiredViewAsType(source, R.id.post_comment_old_date, "field 'mOldDate'", TextView.class);
    target.mCommentScoreLabel = Utils.findRequiredViewAsType(source, R.id.comment_score_label, "field 'mCommentScoreLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the fragment itself lives on.
    target.mThumbnail = null;
    target.mProductName = null;
    target.mRatingBar = null;
    target.mLabelLayout = null;
    target.mCommentContentLayout = null;
    target.mRemainUploadImgCount = null;
    target.mPopulateImgLayout = null;
    target.mAddtionalLayout = null;
    target.mOldContent = null;
    target.mOldDate = null;
    target.mCommentScoreLabel = null;
  }
}
