/*
 * Closes swipe-opened rows before the list acts on new touches, and whenever it scrolls. When any
 * open SwipeLayout child lies away from the touch point, dispatchTouchEvent consumes the event. On
 * a down event it also closes every open child and sets isIntercepted, so the rest of that gesture
 * is consumed until up or cancel.
 */
package com.evmetro.znj.locallife.bianmin.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

/**
 * 解决列表左右滑动时，OpenedSwipeLayout监听touch事件，外部监听不到touch事件导致的无法关闭OpenedSwipeLayout的问题
 */
public class SwipeLayoutInRecyclerView extends RecyclerView {

    /**
     * True from a down event that closed open rows until the gesture's up or cancel. While set,
     * events are consumed without reaching the list.
     */
    private boolean isIntercepted = false;

    public SwipeLayoutInRecyclerView(Context context) {
        super(context);
    }

    public SwipeLayoutInRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayoutInRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        closeOpenedOnes();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent
                .ACTION_UP) {
            // The reset runs before the checks, so the up or cancel ending an intercepted gesture
            // goes to super unless a row still counts as open.
            isIntercepted = false;
        }
        //如果有swipe layout被打开，拦截事件，先关闭被打开的swipe layout
        if (hasOneDrawerOpened(ev)) {
            if (action == MotionEvent.ACTION_DOWN) {
                isIntercepted = true;
                closeOpenedOnes();
            }
            return true;
        } else {
            // Short-circuit: super never sees events while isIntercepted holds.
            return isIntercepted || (super.dispatchTouchEvent(ev));
        }
    }

    /**
     * 若有OpenedSwipeLayout，return true
     */
    public boolean hasOneDrawerOpened(MotionEvent ev) {
        int size = getChildCount();
        if (size == 0) {
            return false;
        }
        View view;
        // Scans children from last to first. Only attached SwipeLayout children count, and only
        // those not under the pointer, so touches on the open row itself still reach it.
        for (int i = size - 1; i >= 0; i--) {
            view = getChildAt(i);
            if (view == null || view.getParent() == null || !(view instanceof
                    SwipeLayout)) {
                continue;
            }
            if (!isChildUnderPointer(view, ev) && ((SwipeLayout) view)
                    .getOpenStatus() != SwipeLayout.Status.Close) {
                return true;
            }
        }
        return false;
    }

    private boolean isChildUnderPointer(View view, MotionEvent ev) {
        if (view == null) {
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        // Compares the event's coordinates in this list against the child's frame; the right and
        // bottom edges are exclusive.
        return x >= view.getLeft() && x < view.getRight() && y >= view
                .getTop() && y < view.getBottom();
    }

    private void closeOpenedOnes() {
        int size = getChildCount();
        if (size == 0) {
            return;
        }
        View view;
        for (int i = size - 1; i >= 0; i--) {
            view = getChildAt(i);
            if (view == null || view.getParent() == null || !(view instanceof
                    SwipeLayout)) {
                continue;
            }
            SwipeLayout swipeLayout = (SwipeLayout) view;
            // Any status other than Close, including a partly open one, is closed.
            if (swipeLayout.getOpenStatus() != SwipeLayout.Status.Close) {
                swipeLayout.close();
            }
        }
    }
}
