/*
 * Binds VouchersListLayout's select-all checkbox, goods name and end-time views. It routes clicks
 * on the select-all box to onCheckedAll. unbind clears the fields and that click listener, and
 * calling it twice throws.
 */
package com.evmetro.znj.mine.vouchers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class VouchersListLayout_ViewBinding implements Unbinder {
    private VouchersListLayout target;

    private View view2131297143;

    @UiThread
    public VouchersListLayout_ViewBinding(VouchersListLayout target) {
        // Uses the layout itself as the lookup root, so the views must be its own descendants.
        this(target, target);
    }

    @UiThread
    public VouchersListLayout_ViewBinding(final VouchersListLayout target, View source) {
        this.target = target;

        View view;
        // One lookup supplies both mCheckBox and the onCheckedAll click, so the view must exist
        // and be an ImageView.
        view = Utils.findRequiredView(source, R.id.item_select_coupon_select_all, "field 'mCheckBox' and method 'onCheckedAll'");
        target.mCheckBox = Utils.castView(view, R.id.item_select_coupon_select_all, "field 'mCheckBox'", ImageView.class);
        view2131297143 = view;
        // Repeated rapid taps on select-all are filtered, which keeps a double tap from flipping
        // the selection twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckedAll();
            }
        });
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.item_vouchers_goods_name, "field 'mGoodsName'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.item_vouchers_end_time, "field 'mEndTime'", PlaceHolderTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VouchersListLayout target = this.target;
        // Guards against a second unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
        target.mGoodsName = null;
        target.mEndTime = null;

        view2131297143.setOnClickListener(null);
        view2131297143 = null;
    }
}
