/*
 * Connects ScanPhoneVCodeLayout to its child views and later disconnects them. The constructor
 * looks up each required view by id in the source, casts it and stores it in the layout's fields.
 * It also attaches a debounced click listener on the code button that calls onClickObtainVCode.
 * unbind clears those fields and detaches the listener, and it may be called only once.
 */
package com.evmetro.znj.mine.scancode.pay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ScanPhoneVCodeLayout_ViewBinding implements Unbinder {
    private ScanPhoneVCodeLayout target;

    /**
     * A reference to the clickable view is kept so unbind can remove its listener after the target
     * field is cleared.
     */
    private View view2131296961;

    @UiThread
    public ScanPhoneVCodeLayout_ViewBinding(ScanPhoneVCodeLayout target) {
        // The layout is its own view root, so it is used as both target and source.
        this(target, target);
    }

    @UiThread
    public ScanPhoneVCodeLayout_ViewBinding(final ScanPhoneVCodeLayout target, View source) {
        this.target = target;

        View view;
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.input_phone_number, "field 'mPhone'", TextView.class);
        target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.input_phone_verification_code, "field 'mVerifyCode'", EditText.class);
        // One lookup serves both the field and the click binding, and the description names both
        // for the error raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
        target.mObtainVerifyCode = Utils.castView(view, R.id.get_verification_code, "field 'mObtainVerifyCode'", AwesomeTextView.class);
        view2131296961 = view;
        // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
        // starts only one countdown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickObtainVCode();
            }
        });
        target.payMobileLayout = Utils.findRequiredViewAsType(source, R.id.sacn_pay_mobile_layout, "field 'payMobileLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanPhoneVCodeLayout target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mVerifyCode = null;
        target.mObtainVerifyCode = null;
        target.payMobileLayout = null;

        // Detaching the listener stops the button from keeping a reference to the unbound layout.
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
    }
}
