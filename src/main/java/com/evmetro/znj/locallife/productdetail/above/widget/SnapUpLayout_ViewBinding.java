/*
 * Connects SnapUpLayout's annotated fields to the views with matching ids inside a source view,
 * and wires the remind button's click to onClickSettingRemind. Construction looks up each view by
 * id and checks its type. unbind reverses this by clearing every field and the button's click
 * listener, after which the binding cannot be used again.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class SnapUpLayout_ViewBinding implements Unbinder {
  private SnapUpLayout target;

  /**
   * Keeps the remind button so unbind can remove the click listener it was given.
   */
  private View view2131298360;

  /**
   * Uses the target layout itself as the root to search.
   */
  @UiThread
  public SnapUpLayout_ViewBinding(SnapUpLayout target) {
    this(target, target);
  }

  @UiThread
  public SnapUpLayout_ViewBinding(final SnapUpLayout target, View source) {
    this.target = target;

    View view;
    target.mMarketTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_amount, "field 'mMarketTextView'", MoneyTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.snap_up_original_price, "field 'mOriginalPrice'", StrikeThruTextView.class);
    target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_day, "field 'mDayTextView'", AwesomeTextView.class);
    target.mHourTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_hour, "field 'mHourTextView'", AwesomeTextView.class);
    target.mMinuteTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_minute, "field 'mMinuteTextView'", AwesomeTextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_second, "field 'mSecondTextView'", AwesomeTextView.class);
    target.mRushPurchaseLabel = Utils.findRequiredViewAsType(source, R.id.snap_up_start_label, "field 'mRushPurchaseLabel'", TextView.class);
    target.mEndTextView = Utils.findRequiredViewAsType(source, R.id.snap_up_end, "field 'mEndTextView'", TextView.class);
    target.mCountDownContainer = Utils.findRequiredViewAsType(source, R.id.snap_up_count_down_container, "field 'mCountDownContainer'", LinearLayout.class);
    // The button is looked up once and serves both the field and the click wiring; the description
    // names both, so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.snap_up_setting, "field 'mSettingButton' and method 'onClickSettingRemind'");
    target.mSettingButton = Utils.castView(view, R.id.snap_up_setting, "field 'mSettingButton'", AwesomeTextView.class);
    view2131298360 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps do not
    // call onClickSettingRemind several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettingRemind();
      }
    });
    target.mStock = Utils.findRequiredViewAsType(source, R.id.snap_up_stock, "field 'mStock'", PlaceHolderTextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.snap_up_progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mRatioLabel = Utils.findRequiredViewAsType(source, R.id.snap_up_ratio, "field 'mRatioLabel'", PlaceHolderTextView.class);
    target.mSnapUpLayout = Utils.findRequiredViewAsType(source, R.id.snap_up_stock_ratio, "field 'mSnapUpLayout'", LinearLayout.class);
  }

  /**
   * A second call throws because the first call clears the target. Nulling the fields and the
   * listener stops the binding from holding on to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SnapUpLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketTextView = null;
    target.mOriginalPrice = null;
    target.mDayTextView = null;
    target.mHourTextView = null;
    target.mMinuteTextView = null;
    target.mSecondTextView = null;
    target.mRushPurchaseLabel = null;
    target.mEndTextView = null;
    target.mCountDownContainer = null;
    target.mSettingButton = null;
    target.mStock = null;
    target.mProgressbar = null;
    target.mRatioLabel = null;
    target.mSnapUpLayout = null;

    view2131298360.setOnClickListener(null);
    view2131298360 = null;
  }
}
