/*
 * Binds RightPopLayout's contentView to the view with id pop_content_ll, which is required to be
 * present and to be a LinearLayout. unbind clears the field again and may be called only once.
 */
package com.evmetro.znj.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RightPopLayout_ViewBinding implements Unbinder {
    private RightPopLayout target;

    @UiThread
    public RightPopLayout_ViewBinding(RightPopLayout target) {
        this(target, target);
    }

    @UiThread
    public RightPopLayout_ViewBinding(RightPopLayout target, View source) {
        this.target = target;

        target.contentView = Utils.findRequiredViewAsType(source, R.id.pop_content_ll, "field 'contentView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightPopLayout target = this.target;
        // A second unbind throws, because target is nulled out on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
    }
}
