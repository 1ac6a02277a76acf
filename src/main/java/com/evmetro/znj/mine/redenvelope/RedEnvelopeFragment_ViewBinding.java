/*
 * Connects `RedEnvelopeFragment` to its layout on top of the base fragment bindings. It assigns
 * `red_envelope_button` to `mBtnQueryExpired` and sends that button's clicks to
 * `onClickQueryExpiredRedEnvelope`. `unbind` clears this class's references and listener, then
 * calls the base unbind.
 */
package com.evmetro.znj.mine.redenvelope;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment_ViewBinding;

public class RedEnvelopeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private RedEnvelopeFragment target;

    private View view2131297949;

    @UiThread
    public RedEnvelopeFragment_ViewBinding(final RedEnvelopeFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // `findRequiredView` throws if the layout has no view with this id; the message names both
        // the field and the click method.
        view = Utils.findRequiredView(source, R.id.red_envelope_button, "field 'mBtnQueryExpired' and method 'onClickQueryExpiredRedEnvelope'");
        target.mBtnQueryExpired = Utils.castView(view, R.id.red_envelope_button, "field 'mBtnQueryExpired'", Button.class);
        view2131297949 = view;
        // `DebouncingOnClickListener` drops rapid repeat clicks, so one tap opens the expired list
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQueryExpiredRedEnvelope();
            }
        });
    }

    @Override
    public void unbind() {
        RedEnvelopeFragment target = this.target;
        // A second `unbind` throws, because `target` is set to null here on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnQueryExpired = null;

        // The listener is removed so the button no longer refers to the fragment.
        view2131297949.setOnClickListener(null);
        view2131297949 = null;

        super.unbind();
    }
}
