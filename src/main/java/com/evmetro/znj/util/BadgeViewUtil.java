/*
 * Chooses which unread badge to show from an unread flag and an unread count.
 */
package com.evmetro.znj.util;

import android.view.View;

import com.evmetro.znj.main.widget.BadgeView;

/**
 * 未读消息角标
 */
public class BadgeViewUtil {

    /**
     * 有未读条数时显示数字，只有未读标记时显示小红点，否则都隐藏
     */
    public static void setBadgeNumber(BadgeView pointView, BadgeView numView, int hasUnRead, int unReadNum) {
        // A count wins over the dot, and a positive count with a zero flag hides both views; for
        // example (1, 5) shows 5 and (1, 0) shows the dot.
        if (hasUnRead > 0 && unReadNum > 0) {
            pointView.setVisibility(View.GONE);
            numView.setVisibility(View.VISIBLE);
            numView.setNumber(unReadNum);
        } else if (hasUnRead > 0) {
            pointView.setVisibility(View.VISIBLE);
            numView.setVisibility(View.GONE);
        } else {
            pointView.setVisibility(View.GONE);
            numView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出菜单的第一项（消息）显示未读
     */
    public static void setBadgeNumber(BadgeView view, int position, int hasUnRead, int unReadNum) {
        // Only position 0 can show a badge; there a positive count is shown even when the flag is
        // zero, and a flag alone shows the view without setting a number.
        if (position == 0 && unReadNum > 0) {
            view.setVisibility(View.VISIBLE);
            view.setNumber(unReadNum);
        } else if (position == 0 && hasUnRead > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
