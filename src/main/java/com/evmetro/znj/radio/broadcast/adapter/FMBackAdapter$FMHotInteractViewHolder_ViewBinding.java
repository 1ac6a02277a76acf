/*
 * Connects the six fields of an FMBackAdapter.FMHotInteractViewHolder to the views of one program
 * row, and clears them again on unbind. Each field is found by id under source and cast to its
 * declared type. unbind nulls the target reference first, so a second call throws rather than
 * repeating the work.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class FMBackAdapter$FMHotInteractViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private FMBackAdapter.FMHotInteractViewHolder target;

    @UiThread
    public FMBackAdapter$FMHotInteractViewHolder_ViewBinding(FMBackAdapter.FMHotInteractViewHolder target, View source) {
        this.target = target;

        target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mThumbnail'", SimpleDraweeView.class);
        // The live/on-demand label is cast to the library text view because the adapter sets its
        // fill colour as well as its text.
        target.mLiveOrDemand = Utils.findRequiredViewAsType(source, R.id.item_fm_live_demand, "field 'mLiveOrDemand'", AwesomeTextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_fm_title, "field 'mTitle'", TextView.class);
        target.mAnchor = Utils.findRequiredViewAsType(source, R.id.item_fm_anchor, "field 'mAnchor'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.item_fm_desc, "field 'mDesc'", TextView.class);
        target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FMBackAdapter.FMHotInteractViewHolder target = this.target;
        // Guards against unbinding twice, since the holder's fields are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnail = null;
        target.mLiveOrDemand = null;
        target.mTitle = null;
        target.mAnchor = null;
        target.mDesc = null;
        target.mRlItem = null;
    }
}
