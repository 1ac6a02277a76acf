/*
 * Binds the editor fragment's views from a source view. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches debounced click listeners that call
 * the fragment's handler methods. The six clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. Unbinding clears the fragment's fields and the
 * listeners, and it works only once per binding, after construction.
 */
package com.evmetro.znj.community.forum.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

import org.wordpress.android.editor.EditorWebViewAbstract;

public class EditorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private EditorFragment target;

  /**
   * Kept only so unbind can remove this view's click listener. The fragment holds its own typed
   * reference to the same view.
   */
  private View anonymousCheckBoxView;

  private View placedTopCheckBoxView;

  private View mediaButtonView;

  private View emojiButtonView;

  private View goodsButtonView;

  private View keyboardButtonView;

  @UiThread
  public EditorFragment_ViewBinding(final EditorFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", EditorWebViewAbstract.class);
    target.mFormatButotnContainer = Utils.findRequiredViewAsType(source, R.id.format_bar_button, "field 'mFormatButotnContainer'", LinearLayout.class);
    target.mEmojiContainer = Utils.findRequiredViewAsType(source, R.id.emoji_container, "field 'mEmojiContainer'", FrameLayout.class);
    target.mForumName = Utils.findRequiredViewAsType(source, R.id.forum_name, "field 'mForumName'", TextView.class);
    // The same view becomes a TextImageView field and also gets a click listener. The local view
    // variable carries the untyped reference so the listener and the retained field refer to one
    // object.
    target.mAnonymousCheckBox = Utils.castView(view = Utils.findRequiredView(source, R.id.cbx_anonymous, "field 'mAnonymousCheckBox' and method 'onAnonymousClick'"), R.id.cbx_anonymous, "field 'mAnonymousCheckBox'", TextImageView.class);
    anonymousCheckBoxView = view;
    // The debouncing base class filters rapid repeated clicks before they reach the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnonymousClick();
      }
    });
    target.mPlacedTopCheckBox = Utils.castView(view = Utils.findRequiredView(source, R.id.cbx_placed_top, "field 'mPlacedTopCheckBox' and method 'onPlacedTopClick'"), R.id.cbx_placed_top, "field 'mPlacedTopCheckBox'", TextImageView.class);
    placedTopCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlacedTopClick();
      }
    });
    // These four buttons have handlers but no fragment field. The chained assignment keeps each
    // view here only so unbind can detach it.
    mediaButtonView = view = Utils.findRequiredView(source, R.id.format_bar_button_media, "method 'onMediaClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediaClick();
      }
    });
    emojiButtonView = view = Utils.findRequiredView(source, R.id.format_bar_button_emoji, "method 'onEmojiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiClick();
      }
    });
    goodsButtonView = view = Utils.findRequiredView(source, R.id.format_bar_button_goods, "method 'onGoodsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsClick();
      }
    });
    keyboardButtonView = view = Utils.findRequiredView(source, R.id.format_bar_button_keyboard, "method 'onKeyBoardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyBoardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references so it no longer holds views from the torn-down layout.
    target.mWebView = null;
    target.mFormatButotnContainer = null;
    target.mEmojiContainer = null;
    target.mForumName = null;
    target.mAnonymousCheckBox = null;
    target.mPlacedTopCheckBox = null;

    // Each listener captures the fragment, so it is detached before the reference is dropped.
    anonymousCheckBoxView.setOnClickListener(null);
    anonymousCheckBoxView = null;
    placedTopCheckBoxView.setOnClickListener(null);
    placedTopCheckBoxView = null;
    mediaButtonView.setOnClickListener(null);
    mediaButtonView = null;
    emojiButtonView.setOnClickListener(null);
    emojiButtonView = null;
    goodsButtonView.setOnClickListener(null);
    goodsButtonView = null;
    keyboardButtonView.setOnClickListener(null);
    keyboardButtonView = null;
  }
}
