/*
 * Connects SignHomeActivity's annotated fields and click methods to views found by id under a
 * source view, and undoes this in unbind. Each of the three clickable views is kept in a field, so
 * unbind can remove its listener.
 */
package com.evmetro.znj.locallife.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.sign.SignTitleLayout;

public class SignHomeActivity_ViewBinding implements Unbinder {
  private SignHomeActivity target;

  private View view2131296406;

  private View view2131296042;

  private View view2131296043;

  @UiThread
  public SignHomeActivity_ViewBinding(SignHomeActivity target) {
    // Uses the window's decor view as the source, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignHomeActivity_ViewBinding(final SignHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is of another type, so a
    // layout change shows up at bind time.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.sign_title_layout, "field 'mTitleLayout'", SignTitleLayout.class);
    target.mSignButton = Utils.findRequiredViewAsType(source, R.id.sign_home_btn, "field 'mSignButton'", Button.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.sign_home_income, "field 'mIncome'", TextView.class);
    // sign_home_question is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.sign_home_question, "field 'mQuestion' and method 'answerQuestion'");
    target.mQuestion = Utils.castView(view, R.id.sign_home_question, "field 'mQuestion'", TextView.class);
    view2131296043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answerQuestion();
      }
    });
    // Finds the sign button again for its listener; this is the same view already in mSignButton.
    view = Utils.findRequiredView(source, R.id.sign_home_btn, "method 'sign'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_home_reward, "method 'showReward'");
    view2131296042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHomeActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mSignButton = null;
    target.mIncome = null;
    target.mQuestion = null;

    // Removes the listeners so the views no longer reach the activity through the click callbacks.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;

    view2131296042.setOnClickListener(null);
    view2131296042 = null;

    view2131296043.setOnClickListener(null);
    view2131296043 = null;
  }
}
