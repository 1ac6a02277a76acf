/*
 * Wires SelectVouchersActivity's annotated fields to views found in its layout. It routes clicks
 * on the generate button to onCreateQrCode. unbind clears those fields and the click listener and
 * can succeed only once per binding.
 */
package com.evmetro.znj.mine.vouchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class SelectVouchersActivity_ViewBinding implements Unbinder {
    private SelectVouchersActivity target;

    /**
     * Holds the generate button so unbind can remove its click listener after the target's fields
     * are cleared.
     */
    private View view2131298202;

    @UiThread
    public SelectVouchersActivity_ViewBinding(SelectVouchersActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVouchersActivity_ViewBinding(final SelectVouchersActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
        target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.select_vouchers_flexbox_layout, "field 'mFlexboxLayout'", VouchersListLayout.class);
        // One lookup serves both the mBtnQrCode field and the click handler, so the view must
        // exist and be a Button.
        view = Utils.findRequiredView(source, R.id.select_vouchers_generate_qrcode, "field 'mBtnQrCode' and method 'onCreateQrCode'");
        target.mBtnQrCode = Utils.castView(view, R.id.select_vouchers_generate_qrcode, "field 'mBtnQrCode'", Button.class);
        view2131298202 = view;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession,
        // so one tap produces one QR dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateQrCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectVouchersActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mFlexboxLayout = null;
        target.mBtnQrCode = null;

        view2131298202.setOnClickListener(null);
        view2131298202 = null;
    }
}
