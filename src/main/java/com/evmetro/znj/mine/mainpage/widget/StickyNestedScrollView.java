/*
 * Nested scroll view that scrolls itself first until a tagged sticky header reaches the top, and
 * only then lets a nested child scroll. In onMeasure it sizes the child tagged "tag_content" to
 * the height left under the "tag_stick" header and mStickPaddingTop. Touches that go down on the
 * header are not intercepted. When a nested child flings while this view can still scroll, this
 * view flings instead. Once it comes within 60 px of its scroll range, the remaining velocity is
 * handed to the child if that child is a RecyclerView.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;

/**
* 滑动到十分接近停止位置时，把剩余速度交给子view
*/
public class StickyNestedScrollView extends GetScrollerVelocityNestedScrollView {

    /**
     * Matched with equals against child tags, so the layout must set these exact strings as the
     * views' tags.
     */
    private static final String TAG_STICK = "tag_stick";
    private static final String TAG_CONTENT = "tag_content";

    private View mViewStick;                      // 粘性头
    private View mViewContent;                    // 内容页

    private int mStickPaddingTop = 0;             // 粘性头普通状态下的paddingTop
    private float mInitialDownY;                  // 处理事件分发要用到,按下位置

    /**
     * Nested child that started the last intercepted fling; it is read in onScrollChanged while
     * flag is true.
     */
    View flingTarget;
    private boolean flag;//用于判断是否需要把速度传给子view

    public StickyNestedScrollView(Context context) {
        this(context, null);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        flag = false;
        //读取属性，获得paddingTop的值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickyNestedScrollView, defStyle, 0);
        // Index 0 is the first attribute of the StickyNestedScrollView styleable; when it is
        // missing, the default is 0 px.
        mStickPaddingTop = a.getDimensionPixelSize(0, 0);
        a.recycle();
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs on every measure, so tagged views added later are found too; fields are only ever
        // overwritten, never cleared.
        findViewHasStickyTag(this);// 找到有这两个tag的View

        if (mViewStick == null || mViewContent == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The first pass gives this view and the header their measured heights, which the content
        // height below depends on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);// 第一次measure

        // 父容器的情况
        if (!(mViewContent.getLayoutParams() instanceof MarginLayoutParams)) {
            throw new IllegalStateException("Content view's container should support margin attributes");
        }
        MarginLayoutParams mlpContent = (MarginLayoutParams) mViewContent.getLayoutParams();
        // Example: measured height 1000, no padding or margins, header 100 and mStickPaddingTop 50
        // give content 850. Fully scrolled, the header then sits below mStickPaddingTop with the
        // content filling the rest.
        mlpContent.height = getMeasuredHeight()

                // - padding
                - getPaddingTop() - getPaddingBottom()

                // - 第一个子view的padding
                - getChildAt(0).getPaddingTop() - getChildAt(0).getPaddingBottom()

                // - mStickView height
                - mViewStick.getMeasuredHeight()

                // - mStickPaddingTop
                - mStickPaddingTop

                // - content margin
                - mlpContent.topMargin - mlpContent.bottomMargin;

        // The second pass applies the new content height; without it the old height would stay
        // until the next layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 递归查找带有粘性头和内容页tag的View
     */
    private void findViewHasStickyTag(View view) {
        if (!(view instanceof ViewGroup)) {// 不是ViewGroup不可能找到子View
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);

            if (TAG_STICK.equals(childView.getTag())) {
                // A later tagged view overwrites an earlier one, so the last match in tree order
                // wins.
                mViewStick = childView;

            } else if (TAG_CONTENT.equals(childView.getTag())) {
                mViewContent = childView;
                // Break ends only this level's loop; outer recursion levels keep scanning their
                // remaining siblings.
                break;    // 找到就退出

            } else if (childView instanceof ViewGroup) {
                findViewHasStickyTag(childView);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mViewStick != null) {

            switch (MotionEventCompat.getActionMasked(ev)) {
                case MotionEvent.ACTION_DOWN:
                    // Recorded only on ACTION_DOWN, so every later event of the gesture is judged
                    // by where it started.
                    mInitialDownY = ev.getY();
                    break;
            }

            // 点击悬浮View的时候，不拦截touch事件
            boolean isDownInStickyView = isDownInStickyView();
            if (isDownInStickyView) {
                // Not intercepting leaves the whole gesture to the header's own children.
                return false;
            }
        }

        boolean isIntercept = super.onInterceptTouchEvent(ev);

        return isIntercept;
    }

    // 判断touch的y是否在粘性View范围内
    private boolean isDownInStickyView() {
        // getTop and getBottom are content positions, so subtracting scrollY turns them into
        // on-screen y. Example: top 400, bottom 480, scrollY 300 gives 100 to 180, so a down at
        // 150 counts as inside.
        boolean isDown = (mInitialDownY >= mViewStick.getTop() - getScrollY()

                && mInitialDownY <= mViewStick.getBottom() - getScrollY());
        return isDown;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Below the scroll range, the child's scroll is taken entirely by this view; at the range,
        // consumed is left untouched and the child scrolls normally.
        if (getScrollY() < getScrollRange()) {
            scrollBy(0, dy);// 处理滑动
            // 消耗全部纵向距离
            consumed[0] = 0;
            consumed[1] = dy;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {

        // At the range the child is allowed to fling by itself.
        if (getScrollY() == getScrollRange()) {// 已滑动到底
            return false;
        } else {
            fling((int) velocityY);
            flag = true;
            flingTarget = target;
            // Returning true stops the child's own fling; flag and flingTarget mark that the speed
            // should be passed on later.
            return true;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(flag){
            // Example: range 600 and scrollY 545 give a distance of 55 < 60, so the handoff
            // happens. Clearing flag makes it happen once per fling.
            if(Math.abs(getScrollY() - getScrollRange())<60){//当接近停止位置时
                if(flingTarget instanceof RecyclerView){
                    ((RecyclerView) flingTarget).fling(0, getCurVelocity());//将速度传给子view
                }
                flag = false;
            }
        }
    }

    public void setStickPaddingTop(int stickPaddingTop) {
        mStickPaddingTop = stickPaddingTop;
        // Triggers onMeasure, which recomputes the content height with the new padding.
        requestLayout();
    }

}
