/*
 * Binds a ShopHomeFragment's recycler view and floating image button from a source view, and
 * routes a debounced click on that button to the fragment's backTop method. The constructor fills
 * the target's fields and keeps the button view so unbind can later remove its click listener.
 * unbind clears every bound field and the stored view, and it works only once per binding.
 */
package com.evmetro.znj.locallife.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ShopHomeFragment_ViewBinding implements Unbinder {
    private ShopHomeFragment target;

    /**
     * Keeps the button view after construction because unbind must detach the listener from this
     * exact view.
     */
    private View view2131296790;

    @UiThread
    public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
        this.target = target;

        View view;
        target.shopHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_home_fragment_mRecyclerView, "field 'shopHomeRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fabButton' and method 'backTop'");
        target.fabButton = Utils.castView(view, R.id.fab, "field 'fabButton'", ImageView.class);
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backTop();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopHomeFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.shopHomeRecyclerView = null;
        target.fabButton = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;
    }
}
