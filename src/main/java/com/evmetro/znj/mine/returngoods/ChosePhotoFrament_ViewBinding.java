/*
 * Sets ChosePhotoFrament's mPopulateImgLayout from the given root view and sets it back to null on
 * unbind.
 */
package com.evmetro.znj.mine.returngoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ChosePhotoFrament_ViewBinding implements Unbinder {
    private ChosePhotoFrament target;

    @UiThread public ChosePhotoFrament_ViewBinding(ChosePhotoFrament target, View source) {
        this.target = target;

        // Fails if the id is missing or the view is not a PopulateImgLayout.
        target.mPopulateImgLayout = Utils.findRequiredViewAsType(source, R.id.regoods_populate_layout, "field 'mPopulateImgLayout'",
                PopulateImgLayout.class);
    }

    @Override @CallSuper public void unbind() {
        ChosePhotoFrament target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPopulateImgLayout = null;
    }
}
