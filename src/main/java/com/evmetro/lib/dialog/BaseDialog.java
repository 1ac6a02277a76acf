package com.evmetro.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Window;

/**
 * A dialog showing one layout: subclasses look up their views in {@link #initViews()} and
 * set their listeners in {@link #bindLinsenter()}.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        // The no-title feature must be requested before setContentView, and the views exist only
        // after it, so this order is fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // These run inside the super constructor, before subclass field initializers, so an
        // initialized subclass field set here is overwritten afterwards.
        initViews();
        bindLinsenter();
    }

    protected abstract void initViews();

    protected abstract void bindLinsenter();
}
