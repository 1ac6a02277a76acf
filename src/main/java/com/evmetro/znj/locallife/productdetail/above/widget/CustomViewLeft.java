/*
 * Hosts one content view, sized by an aspect ratio, that can be dragged leftward by touch, but
 * only while it is marked as the last page. Every scroll offset, from a finger or from the
 * Scroller animation, is forwarded to a CustomViewRight and to the parent SlidingLayout so they
 * move together. Touch handling tracks one active pointer and decides on a drag only after a
 * leftward, mostly horizontal move beyond the paging slop. On release the content animates back to
 * its left edge, and a total move beyond 260 px also calls the parent's slidTo. setContent,
 * setCustomViewRight and a SlidingLayout parent must all be in place before the first layout,
 * because measuring, layout and scrollTo use them without null checks.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.support.annotation.Px;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomViewLeft extends ViewGroup {

    private static final int MIN_DISTANCE_FOR_FLING = 25; // dips

    private static final int INVALID_POINTER = -1;

    /**
     * Y coordinate at the start of the gesture, used only to compare vertical against horizontal
     * movement in determineDrag.
     */
    private float mLastMotionY;

    protected int mActivePointerId = INVALID_POINTER;

    private VelocityTracker mVelocityTracker;

    private Scroller mScroller;
    protected int mMaximumVelocity;
    private int mMinimumVelocity;
    private int mTouchSlop;
    private int mFlingDistance;

    /**
     * mIsBeingDragged and mIsUnableToDrag together hold the gesture state. Once the unable flag is
     * set, onInterceptTouchEvent gives up on every later event until the next ACTION_DOWN.
     */
    private boolean mIsBeingDragged;
    private boolean mIsUnableToDrag;

    private final boolean DEBUG = false;
    /**
     * Gates all dragging: when false, ACTION_DOWN marks the gesture as not draggable and
     * onTouchEvent refuses events unless a drag is already running.
     */
    private boolean isLastPage;
    /**
     * True from the moment smoothScrollTo starts the Scroller until completeScroll runs.
     */
    private boolean mScrolling;
    private CustomViewRight mViewRight;

    /**
     * Quintic ease-out (t - 1)^5 + 1: t = 0 gives 0, t = 0.5 gives 0.96875 and t = 1 gives 1, so
     * most of the motion happens early.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            input -= 1.0f;
            return input * input * input * input * input + 1.0f;
        }
    };
    private float mLastMotionX;
    /**
     * X at ACTION_DOWN; mLastMotionX moves with each step, but this stays fixed so ACTION_UP can
     * measure the total displacement.
     */
    private float mInitialMotionX;


    public CustomViewLeft(Context context) {
        this(context, null);
    }

    public CustomViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, sInterpolator);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        final float density = context.getResources().getDisplayMetrics().density;
        // Converts dips to pixels; for example, 25 dips at density 2.0 gives 50 px.
        mFlingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
    }

    private View mContent = null;

    /**
     * Removes any previous content first, so the group never holds more than this one child.
     */
    public void setContent(View view) {
        if (mContent != null)
            removeView(mContent);
        mContent = view;
        addView(mContent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height follows the width; for example, width 1080 with aspectRatio 1.5 gives 720,
        // and an unset ratio of 0 gives height 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = aspectRatio > 0 ? (int) (width / aspectRatio) : 0;
        setMeasuredDimension(width, height);
        int contentWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, width);
        int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, (int) (width / aspectRatio));
        mContent.measure(contentWidthSpec, contentHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The content fills the whole group; scrolling, not child position, moves it.
        mContent.layout(0, 0, r - l, b - t);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change, including the first layout from width 0, resets the horizontal offset to
        // 0 and therefore notifies the peer views.
        if (w != oldw)
            scrollTo(0, getScrollY());
    }

    /**
     * Every offset change, including the animated ones from computeScroll, is mirrored here, so
     * mViewRight must be set and the parent must be a SlidingLayout.
     */
    @Override
    public void scrollTo(@Px int x, @Px int y) {
        super.scrollTo(x, y);
        mViewRight.scrollRightTo(x, y);
        ((SlidingLayout) getParent()).scrollRightTo(x);
    }

    /**
     * Returns -1 and clears the active pointer when the id is absent from the event; callers rely
     * on INVALID_POINTER also being -1.
     */
    private int getPointerIndex(MotionEvent ev, int id) {
        int activePointerIndex = ev.findPointerIndex(id);
        if (activePointerIndex == -1)
            mActivePointerId = INVALID_POINTER;
        return activePointerIndex;
    }

    private void endDrag() {
        mIsBeingDragged = false;
        mIsUnableToDrag = false;
        mActivePointerId = INVALID_POINTER;
        releaseVelocityTracker();
    }

    /**
     * Starts a drag only for a leftward move past the slop that is wider than it is tall. With a
     * slop of 16, dx = -30 and dy = 10 starts one; dx = +30 or dx = -30 with dy = 40 marks the
     * gesture as undraggable; dx = -10 leaves it undecided.
     */
    private void determineDrag(MotionEvent ev) {
        final int activePointerId = mActivePointerId;
        final int pointerIndex = getPointerIndex(ev, activePointerId);
        if (activePointerId == INVALID_POINTER || pointerIndex == INVALID_POINTER)
            return;

        final float x = ev.getX(pointerIndex);
        final float dx = x - mLastMotionX;
        final float xDiff = Math.abs(dx);
        final float y = ev.getY(pointerIndex);
        final float yDiff = Math.abs(y - mLastMotionY);
        if (xDiff > mTouchSlop && xDiff > yDiff && dx < 0) {
            mIsBeingDragged = true;
            mLastMotionX = x;
            mLastMotionY = y;
        } else if (xDiff > mTouchSlop) {
            mIsUnableToDrag = true;
        }
    }

    /**
     * When the active finger lifts, the one at index 0 takes over, or index 1 if index 0 lifted.
     * The velocity tracker is dropped because its samples came from the other finger.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
            releaseVelocityTracker();
        }
    }

    /**
     * Returns true only once determineDrag has flagged a drag, which routes the rest of the
     * gesture from the children to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        acquireVelocityTrackerAndAddMovement(ev);
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP
                || (action != MotionEvent.ACTION_DOWN && mIsUnableToDrag)) {
            endDrag();
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int index = ev.getActionIndex();
                mActivePointerId = ev.getPointerId(index);
                if (mActivePointerId == INVALID_POINTER)
                    break;
                mLastMotionX = mInitialMotionX = ev.getX(index);
                mLastMotionY = ev.getY(index);
                // Off the last page the gesture is marked undraggable immediately, so the next
                // non-DOWN event ends it through the check at the top.
                if (isLastPage()) {
                    mIsBeingDragged = false;
                    mIsUnableToDrag = false;
                } else
                    mIsUnableToDrag = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                determineDrag(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        return mIsBeingDragged;
    }

    /**
     * Scales the duration by snap distance and release speed. With a right width of 400 and dx of
     * 200, distance is 200. A velocity of 2000 px/s gives 4 * 100 = 400 ms, while 1000 px/s gives
     * 800 ms, capped to 600. Zero velocity always uses 600 ms. When the right width is 0,
     * halfWidth is 0, so any velocity gives 0 ms.
     */
    void smoothScrollTo(int x, int y, int velocity) {
        if (getChildCount() == 0) {
            // Nothing to do.
            return;
        }
        int sx = getScrollX();
        int sy = getScrollY();
        int dx = x - sx;
        int dy = y - sy;
        if (dx == 0 && dy == 0) {
            completeScroll();
            return;
        }

        mScrolling = true;

        final int width = getRightWidth();
        final int halfWidth = width / 2;
        final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
        final float distance = halfWidth + halfWidth *
                distanceInfluenceForSnapDuration(distanceRatio);

        int duration = 0;
        velocity = Math.abs(velocity);
        if (velocity > 0) {
            duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
        } else {
            duration = 600;
        }
        duration = Math.min(duration, 600);

        mScroller.startScroll(sx, sy, dx, dy, duration);

        // Starts the frame loop that computeScroll continues.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Off the last page, events are refused unless a drag is already in progress.
        if (!mIsBeingDragged && !isLastPage())
            return false;
        acquireVelocityTrackerAndAddMovement(ev);

        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                completeScroll();
                mActivePointerId = ev.getPointerId(ev.getActionIndex());
                mLastMotionX = mInitialMotionX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    determineDrag(ev);
                    if (mIsUnableToDrag)
                        return false;
                }
                if (mIsBeingDragged) {
                    // Scroll to follow the motion event
                    final int pointerIndex = getPointerIndex(ev, mActivePointerId);
                    if (mActivePointerId == INVALID_POINTER)
                        break;
                    final float x = ev.getX(pointerIndex);
                    // A finger moving left gives a positive delta, which increases scrollX and
                    // moves the content left.
                    final float deltaX = mLastMotionX - x;
                    mLastMotionX = x;
                    float oldScrollX = getScrollX();
                    float newScrollX = oldScrollX + deltaX;
                    final float leftBound = (float) mContent.getLeft();
                    final float rightBound = (float) mContent.getRight();
                    // Clamps the offset to the content's bounds, 0 to its width since it is laid
                    // out at 0; for example, 0 to 1080 for a 1080 px wide group.
                    if (newScrollX < leftBound)
                        newScrollX = leftBound;
                    else if (newScrollX > rightBound)
                        newScrollX = rightBound;
                    // Don't lose the rounded component
                    mLastMotionX += newScrollX - (int) newScrollX;
                    scrollTo((int) newScrollX, getScrollY());
                }
                break;
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Units of 1000 give pixels per second, capped at the system maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker, mActivePointerId);
                    final int pointerIndex = getPointerIndex(ev, mActivePointerId);
                    if (mActivePointerId != INVALID_POINTER) {
                        final float x = ev.getX(pointerIndex);
                        final int initialDelta = (int) (x - mInitialMotionX);
                        // Measured from the ACTION_DOWN point in either direction; for example,
                        // down at x 900 and up at x 600 gives 300 px and triggers the parent's
                        // slidTo. The content then always animates back to its left edge.
                        if (Math.abs(initialDelta) > 260)
                            ((SlidingLayout) getParent()).slidTo();
                        smoothScrollTo(mContent.getLeft(), 0, initialVelocity);
                    } else {
                        smoothScrollTo(mContent.getLeft(), 0, initialVelocity);
                    }
                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    // A cancelled drag snaps back with no velocity, which takes the full 600 ms.
                    smoothScrollTo(mContent.getLeft(), 0, 0);
                    mActivePointerId = INVALID_POINTER;
                    endDrag();
                }
                break;
            // The newest finger becomes the active pointer, and its X is the new reference for
            // deltas.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                mLastMotionX = ev.getX(index);
                mActivePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // After a possible switch of pointer, re-read the reference X from whichever
                // pointer is now active, so the next move does not jump.
                final int pointerIndex = getPointerIndex(ev, mActivePointerId);
                if (mActivePointerId == INVALID_POINTER)
                    break;
                mLastMotionX = ev.getX(pointerIndex);
                break;
        }
        // Claims every event that gets past the first check so the gesture keeps arriving here.
        return true;
    }

    /**
     * Scroller.abortAnimation jumps to the animation's final position, so an interrupted snap-back
     * lands on its target rather than stopping partway.
     */
    private void completeScroll() {
        if (mScrolling) {
            mScroller.abortAnimation();
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            if (oldX != x || oldY != y)
                scrollTo(x, y);
        }
        mScrolling = false;
    }

    /**
     * Runs once per frame after invalidate: it applies the Scroller's next position and requests
     * another frame until the animation ends, then clears mScrolling.
     */
    @Override
    public void computeScroll() {
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            if (oldX != x || oldY != y)
                scrollTo(x, y);
            invalidate();
        } else
            completeScroll();
    }

    /**
     * The tracker is obtained lazily and recycled by endDrag or by a change of active pointer.
     */
    private void acquireVelocityTrackerAndAddMovement(MotionEvent ev) {
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Maps a ratio in [0, 1] to sin((f - 0.5) * 0.15 * pi), roughly -0.233 to +0.233. The snap
     * distance therefore ranges from about 0.77 to 1.23 times half the right width.
     */
    float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f;
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    /**
     * Returns 0 until a CustomViewRight is attached.
     */
    public int getRightWidth() {
        if (mViewRight == null)
            return 0;
        else
            return mViewRight.getRightWidth();
    }

    /**
     * Read at each ACTION_DOWN and at the start of each onTouchEvent; a drag already under way is
     * not stopped by clearing it.
     */
    public void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    /**
     * Width divided by height; 0 until set, which measures the group with zero height.
     */
    private float aspectRatio;

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * Must be called before the first layout, because onSizeChanged already calls scrollTo, which
     * uses this view.
     */
    public void setCustomViewRight(CustomViewRight viewRight) {
        this.mViewRight = viewRight;
    }

}
