/*
 * Wires a tag list row holder to its views. The constructor finds the image, description and
 * action views in the given row view and stores them on the holder. unbind later clears those
 * fields so the holder keeps no view references.
 */
package com.evmetro.znj.mine.tag.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class TagsAdapter$TagsItemViewHolder_ViewBinding implements Unbinder {
    private TagsAdapter.TagsItemViewHolder target;

    @UiThread
    public TagsAdapter$TagsItemViewHolder_ViewBinding(TagsAdapter.TagsItemViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so layout edits must keep these ids and types.
        target.image = Utils.findRequiredViewAsType(source, R.id.tags_item_image, "field 'image'", SimpleDraweeView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.tags_item_desc, "field 'desc'", TextView.class);
        target.operation = Utils.findRequiredViewAsType(source, R.id.tags_item_operation, "field 'operation'", AwesomeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagsAdapter.TagsItemViewHolder target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.desc = null;
        target.operation = null;
    }
}
