/*
 * Supplies dialog content either from a layout id, inflated on first use, or from a ready view.
 * The same view is returned by every getView call, after it is detached from any former parent.
 */
package com.evmetro.lib.dialog;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder implements Holder {

    /**
     * Read only when no ready view was given.
     */
    private int viewResourceId = View.NO_ID;
    private View contentView;

    public ViewHolder(@LayoutRes int viewResourceId) {
        this.viewResourceId = viewResourceId;
    }

    public ViewHolder(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        if (contentView == null) {
            contentView = inflater.inflate(viewResourceId, parent, false);
        }
        // Detaching lets the same view be added to a new dialog; addView throws for a view that
        // still has a parent.
        ViewGroup oldParent = (ViewGroup) contentView.getParent();
        if (oldParent != null) {
            oldParent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public View getInflatedView() {
        return contentView;
    }
}
