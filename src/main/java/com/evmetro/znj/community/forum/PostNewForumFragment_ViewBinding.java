/*
 * Connects a PostNewForumFragment to the views of its inflated layout. The constructor finds each
 * required view by id under the given source view, stores it in the fragment's fields, and
 * attaches click listeners that forward taps to the fragment's handler methods. Seven clickable
 * views are also kept in this object so that unbind can detach their listeners later. unbind
 * clears the fragment's view fields and those listeners, and works only once per binding; a second
 * call throws.
 */
package com.evmetro.znj.community.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class PostNewForumFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PostNewForumFragment target;

  /**
   * This field and the six like it below keep the clickable views only so that unbind can remove
   * their listeners. Each is assigned in the constructor and cleared in unbind.
   */
  private View view2131296777;

  private View view2131296776;

  private View view2131297030;

  private View view2131298488;

  private View view2131296618;

  private View view2131297031;

  private View view2131297032;

  /**
   * Every lookup is required: Utils.findRequiredView throws if an id is missing under source, and
   * the description string names the field and method so the error shows which binding failed.
   */
  @UiThread
  public PostNewForumFragment_ViewBinding(final PostNewForumFragment target, View source) {
    this.target = target;

    // The local view is reused for each lookup, so each clickable view must be saved into its own
    // field before view is reassigned; otherwise unbind could not reach the earlier listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.et_forum_post_topic, "field 'editTextTopic' and method 'showTopicClick'");
    target.editTextTopic = Utils.castView(view, R.id.et_forum_post_topic, "field 'editTextTopic'", TextInputEditText.class);
    view2131296777 = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls showTopicClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTopicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forum_post_content, "field 'editTextContent' and method 'showContetClick'");
    target.editTextContent = Utils.castView(view, R.id.et_forum_post_content, "field 'editTextContent'", TextInputEditText.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showContetClick();
      }
    });
    // These views are only found and cast in one call. No listener is attached, so no reference to
    // them is kept here.
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.publish_forum_name, "field 'tvForumName'", TextView.class);
    target.populateImgLayout = Utils.findRequiredViewAsType(source, R.id.community_populate_layout, "field 'populateImgLayout'", PopulateImgLayout.class);
    target.imgContainer = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'imgContainer'", FrameLayout.class);
    target.relKeybroad = Utils.findRequiredViewAsType(source, R.id.rel_keybroad, "field 'relKeybroad'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_forum_post_anonymous, "field 'anonymous' and method 'showAnonymous'");
    target.anonymous = Utils.castView(view, R.id.icon_forum_post_anonymous, "field 'anonymous'", ImageView.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAnonymous();
      }
    });
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.forum_post_img_num, "field 'imgNum'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.topic_color_item, "field 'topicColorItem' and method 'showColorDialog'");
    target.topicColorItem = Utils.castView(view, R.id.topic_color_item, "field 'topicColorItem'", TextImageView.class);
    view2131298488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showColorDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_top, "field 'topColorContainer' and method 'showTopSelect'");
    target.topColorContainer = Utils.castView(view, R.id.container_top, "field 'topColorContainer'", LinearLayout.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTopSelect();
      }
    });
    target.topSelect = Utils.findRequiredViewAsType(source, R.id.icon_top_select, "field 'topSelect'", ImageView.class);
    // The showEmjo and showImg icons are bound only for their click handlers; the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.icon_forum_post_emjo, "method 'showEmjo'");
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEmjo();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_forum_post_img, "method 'showImg'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImg();
      }
    });
  }

  /**
   * CallSuper requires any overriding subclass to call this method. The target is read into a
   * local first, so the null check and all the clearing below act on the same reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostNewForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the rest of the work, so a second unbind throws
    // IllegalStateException instead of touching the views again.
    this.target = null;

    // Clearing the fragment's fields lets the views be freed while the fragment object itself
    // stays alive.
    target.editTextTopic = null;
    target.editTextContent = null;
    target.tvForumName = null;
    target.populateImgLayout = null;
    target.imgContainer = null;
    target.relKeybroad = null;
    target.container = null;
    target.anonymous = null;
    target.imgNum = null;
    target.topicColorItem = null;
    target.topColorContainer = null;
    target.topSelect = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, which it keeps
    // through the final target captured by the constructor.
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131298488.setOnClickListener(null);
    view2131298488 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
  }
}
