/*
 * Rotates ad titles one line at a time, and each line opens its own ad when tapped.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * 南京头条：逐条上下翻动的公告
 */
public class NoticeView extends ViewFlipper {

    /**
     * Three seconds between flips, since setFlipInterval takes milliseconds.
     */
    private static final int FLIP_INTERVAL = 3000;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setData(List<AdInfo> notices) {
        // Stopping and clearing first means repeated calls replace the old lines instead of
        // appending to them. Null or empty input leaves the view blank and stopped.
        stopFlipping();
        removeAllViews();
        if (notices == null || notices.isEmpty()) {
            return;
        }
        for (final AdInfo notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.font_color_333333_gray));
            textView.setText(notice.getAdTitle());
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own final notice, so a tap opens the ad for that
                    // line, not the last ad in the list.
                    NavigationUtil.toCommonAd(getContext(), notice);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Flipping starts only with two or more notices; a single notice stays still.
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
