/*
 * Assigns each of the eight view fields of `BankCardLayout` by looking up its id inside the source
 * view, and checks the view's type as it goes. A missing or wrongly typed view raises an exception
 * naming the field. `unbind` nulls every field once and throws if called again.
 */
package com.evmetro.znj.mine.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class BankCardLayout_ViewBinding implements Unbinder {

    private BankCardLayout target;

    @UiThread
    public BankCardLayout_ViewBinding(BankCardLayout target) {
        // The layout is both target and search root, so the lookups cover its own inflated
        // children.
        this(target, target);
    }

    @UiThread
    public BankCardLayout_ViewBinding(BankCardLayout target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails on a missing id and on a view that is not the stated
        // class, before any field is used.
        target.mAddBankAccount = Utils.findRequiredViewAsType(source, R.id.refund_add_bank_card, "field 'mAddBankAccount'", TextImageView.class);
        target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.refund_info, "field 'mBankInfo'", TextView.class);
        target.mBankLogo = Utils.findRequiredViewAsType(source, R.id.refund_logo, "field 'mBankLogo'", SimpleDraweeView.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.refund_bank_name, "field 'mBankName'", TextView.class);
        target.mBankCardCategory = Utils.findRequiredViewAsType(source, R.id.refund_bank_card_category, "field 'mBankCardCategory'", TextView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.refund_account_name, "field 'mAccountName'", TextView.class);
        target.mBankAccount = Utils.findRequiredViewAsType(source, R.id.refund_account, "field 'mBankAccount'", TextView.class);
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.refund_arrow, "field 'mArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardLayout target = this.target;
        // `target` is nulled before the fields are cleared, so a repeated call fails here instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddBankAccount = null;
        target.mBankInfo = null;
        target.mBankLogo = null;
        target.mBankName = null;
        target.mBankCardCategory = null;
        target.mAccountName = null;
        target.mBankAccount = null;
        target.mArrow = null;
    }
}
