/*
 * Avatar view that opens a user's main page when tapped. It takes the user id and anonymity flag
 * from the caller and checks them at click time. The click is ignored for anonymous authors, for
 * ids that are empty or not all digits, and when the view's context is not an Activity.
 */
package com.evmetro.znj.community.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用户头像：点击打开该用户的主页（匿名时不打开）
 */
public class MyImageView extends SimpleDraweeView implements View.OnClickListener {

    private String uid;
    /**
     * 1 marks an anonymous author; any other value allows navigation.
     */
    private int anonymous;

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own clicks, so callers only need to set the uid and anonymity.
        setOnClickListener(this);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @param anonymous 1 匿名
     */
    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public void onClick(View v) {
        // Navigation needs an Activity context and a numeric id. A uid like "abc" or "" stops here
        // before parseInt would throw.
        if (anonymous == 1 || TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid) || !(getContext() instanceof Activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        // The target page reads the id under this key as an int.
        bundle.putInt("key_user_id", Integer.parseInt(uid));
        NavigationUtil.toUserMainPage((Activity) getContext(), bundle);
    }
}
