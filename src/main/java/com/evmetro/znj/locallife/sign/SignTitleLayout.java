/*
 * Provides the title bar of the sign-in page as a custom LinearLayout. It inflates its own layout
 * and binds four child views. The back icon closes the hosting activity, the rule text opens the
 * sign-in rule dialog, and setTitle changes the middle text.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.sign.signview.SignRuleDialog;

/**
 * 签到页标题栏：返回、标题、规则
 */
public class SignTitleLayout extends LinearLayout {

    @BindView(R.id.sign_title_layout_view)
    View sign_title_layout_view;
    @BindView(R.id.sign_title_back_iv)
    ImageView sign_title_back_iv;
    @BindView(R.id.sign_title_word_tv)
    TextView sign_title_word_tv;
    @BindView(R.id.sign_title_rule_tv)
    TextView sign_title_rule_tv;

    public SignTitleLayout(Context context) {
        // Every constructor leads to the three-argument one, so inflation and listeners are set up
        // however the view is created.
        this(context, null);
    }

    public SignTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_sign_title, this);
        // Binding has to follow inflate, because the bound ids only exist once the layout has been
        // added to this view.
        ButterKnife.bind(this);
        sign_title_back_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the context is itself an Activity. If the context is a
                // wrapper such as a ContextThemeWrapper, tapping back does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        sign_title_rule_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap. It is shown first and then asked to load its
                // data.
                SignRuleDialog dialog = new SignRuleDialog(getContext(), null);
                dialog.show();
                dialog.getData();
            }
        });
    }

    /**
     * Replaces only the title text; the back and rule actions are unchanged.
     */
    public void setTitle(String title) {
        sign_title_word_tv.setText(title);
    }
}
