/*
 * Binds ShopRadioLayout's four radio button fields by id from a source view, and clears them again
 * in unbind. The quoted field names are used in the error that ButterKnife raises when a view is
 * missing or has the wrong type.
 */
package com.evmetro.znj.locallife.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ShopRadioLayout_ViewBinding implements Unbinder {
    private ShopRadioLayout target;

    @UiThread
    public ShopRadioLayout_ViewBinding(ShopRadioLayout target) {
        // The single-argument form searches the layout's own children, matching the
        // ButterKnife.bind(this, this) call in onFinishInflate.
        this(target, target);
    }

    @UiThread
    public ShopRadioLayout_ViewBinding(ShopRadioLayout target, View source) {
        this.target = target;

        target.shopRadio0 = Utils.findRequiredViewAsType(source, R.id.shop_radio_btn_0, "field 'shopRadio0'", RadioButton.class);
        target.shopRadio1 = Utils.findRequiredViewAsType(source, R.id.shop_radio_btn_1, "field 'shopRadio1'", RadioButton.class);
        target.shopRadio2 = Utils.findRequiredViewAsType(source, R.id.shop_radio_btn_2, "field 'shopRadio2'", RadioButton.class);
        target.shopRadio3 = Utils.findRequiredViewAsType(source, R.id.shop_radio_btn_3, "field 'shopRadio3'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopRadioLayout target = this.target;
        // Nulling target on the first call makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.shopRadio0 = null;
        target.shopRadio1 = null;
        target.shopRadio2 = null;
        target.shopRadio3 = null;
    }
}
