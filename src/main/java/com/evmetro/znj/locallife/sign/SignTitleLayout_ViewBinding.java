/*
 * Butter Knife binding for SignTitleLayout. It looks up the title's container, back icon, title
 * text and rule text in the source view and stores them in the target's fields, then sets those
 * fields back to null on unbind.
 */
package com.evmetro.znj.locallife.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class SignTitleLayout_ViewBinding implements Unbinder {
  private SignTitleLayout target;

  @UiThread
  public SignTitleLayout_ViewBinding(SignTitleLayout target) {
    // Uses the target itself as the source view, so the lookups search SignTitleLayout's own child
    // views.
    this(target, target);
  }

  @UiThread
  public SignTitleLayout_ViewBinding(SignTitleLayout target, View source) {
    this.target = target;

    // The findRequired lookups throw if an id is absent. The quoted string names the field in that
    // error message.
    target.sign_title_layout_view = Utils.findRequiredView(source, R.id.sign_title_layout_view, "field 'sign_title_layout_view'");
    target.sign_title_back_iv = Utils.findRequiredViewAsType(source, R.id.sign_title_back_iv, "field 'sign_title_back_iv'", ImageView.class);
    target.sign_title_word_tv = Utils.findRequiredViewAsType(source, R.id.sign_title_word_tv, "field 'sign_title_word_tv'", TextView.class);
    target.sign_title_rule_tv = Utils.findRequiredViewAsType(source, R.id.sign_title_rule_tv, "field 'sign_title_rule_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTitleLayout target = this.target;
    // Binding may be cleared only once. Because target is set to null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_title_layout_view = null;
    target.sign_title_back_iv = null;
    target.sign_title_word_tv = null;
    target.sign_title_rule_tv = null;
  }
}
