/*
 * Connects a VerifyCodeLayout to its child views and click handlers. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also attaches
 * debouncing click listeners that call onClickObtainVCode and onConfirmClick. unbind reverses this
 * by clearing the fields and detaching the listeners, and it may run only once.
 */
package com.evmetro.znj.locallife.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;

public class VerifyCodeLayout_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private VerifyCodeLayout target;

    /**
     * The two clickable views are kept so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View view2131296724;
    private View view2131296702;

    @UiThread
    public VerifyCodeLayout_ViewBinding(VerifyCodeLayout target) {
        // With one argument, the layout itself is the root searched for child views.
        this(target, target);
    }

    @UiThread
    public VerifyCodeLayout_ViewBinding(final VerifyCodeLayout target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // in the message, so a layout without these views fails at bind time.
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_close_imageview, "field 'mCloseButton'", ImageView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.dialog_tips, "field 'mTips'", BabushkaText.class);
        target.mInputVCodeEditText = Utils.findRequiredViewAsType(source, R.id.dialog_input_verify_code, "field 'mInputVCodeEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode' and method 'onClickObtainVCode'");
        target.mObtainVerifyCode = Utils.castView(view, R.id.dialog_reobtain_verify_code, "field 'mObtainVerifyCode'", AwesomeTextView.class);
        view2131296724 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two
        // countdowns or confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickObtainVCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_confirm_button, "field 'mConfirmButton' and method 'onConfirmClick'");
        target.mConfirmButton = Utils.castView(view, R.id.dialog_confirm_button, "field 'mConfirmButton'", AwesomeTextView.class);
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyCodeLayout target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseButton = null;
        target.mTips = null;
        target.mInputVCodeEditText = null;
        target.mObtainVerifyCode = null;
        target.mConfirmButton = null;

        view2131296724.setOnClickListener(null);
        view2131296724 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
    }
}
