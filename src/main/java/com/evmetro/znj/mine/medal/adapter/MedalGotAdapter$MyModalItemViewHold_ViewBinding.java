/*
 * Attaches the six view fields of a MedalGotAdapter row holder to views looked up by id in the
 * shared medal row layout, and releases them again. The constructor fills every field from the
 * source view. unbind first drops its own target reference and then nulls each field, so calling
 * it a second time throws IllegalStateException.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.medal.widget.RoundProgressBar;

/**
 * 我的勋章 自动绑定代码
 */
public class MedalGotAdapter$MyModalItemViewHold_ViewBinding implements Unbinder {
    private MedalGotAdapter.MyModalItemViewHold target;

    @UiThread
    public MedalGotAdapter$MyModalItemViewHold_ViewBinding(MedalGotAdapter.MyModalItemViewHold target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws at once, with the quoted field name in
        // the message.
        target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.my_medal_progress, "field 'mRoundProgressBar'", RoundProgressBar.class);
        target.mBtn = Utils.findRequiredViewAsType(source, R.id.my_medal_btn, "field 'mBtn'", AwesomeTextView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.my_medal_tips, "field 'mTips'", TextView.class);
        target.medalImage = Utils.findRequiredViewAsType(source, R.id.my_medal_image, "field 'medalImage'", ImageView.class);
        target.medalName = Utils.findRequiredViewAsType(source, R.id.my_medal_name, "field 'medalName'", TextView.class);
        // container is looked up as a plain View, so only its presence is checked.
        target.container = Utils.findRequiredView(source, R.id.my_medal_container, "field 'container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalGotAdapter.MyModalItemViewHold target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that a repeated call fails at the check
        // above.
        this.target = null;

        target.mRoundProgressBar = null;
        target.mBtn = null;
        target.mTips = null;
        target.medalImage = null;
        target.medalName = null;
        target.container = null;
    }
}
