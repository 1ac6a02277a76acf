/*
 * Handles pull-to-refresh over one child view that a subclass creates and tells whether it is at
 * its start or end edge. onInterceptTouchEvent watches moves and takes the gesture once it passes
 * the touch slop toward an edge that is ready. onTouchEvent then scrolls this layout by half the
 * finger travel and switches between pull and release states at a threshold. A release in the
 * release state starts REFRESHING and calls the listener; otherwise the view goes back to RESET.
 * The refresh lasts until onRefreshComplete().
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evmetro.lib.R;

/**
 * Holds a refreshable view; pulling it past its start (or end) and letting go calls the
 * refresh listener, which ends the refresh with {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The scroll offset is the finger travel divided by this, so content moves half as far as the
     * finger.
     */
    private static final float FRICTION = 2.0f;

    /**
     * The int values match the ptrMode XML attribute that mapIntToValue reads.
     */
    public enum Mode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3),
        MANUAL_REFRESH_ONLY(0x4);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        static Mode mapIntToValue(int modeInt) {
            for (Mode value : Mode.values()) {
                if (modeInt == value.intValue) {
                    return value;
                }
            }
            // An int matching no mode falls back to PULL_FROM_START.
            return PULL_FROM_START;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            // MANUAL_REFRESH_ONLY counts as an end-side mode here, though isPullToRefreshEnabled
            // turns off pulling for it.
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * A pull moves RESET to PULL_TO_REFRESH, and past the threshold to RELEASE_TO_REFRESH. Letting
     * go there gives REFRESHING, and onRefreshComplete goes back to RESET.
     */
    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;

    private Mode mMode = Mode.PULL_FROM_START;
    /**
     * The side of the current or last pull. It is never BOTH: with mMode BOTH it starts at
     * PULL_FROM_START, and each drag sets it to whichever side was pulled.
     */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private boolean mScrollingWhileRefreshingEnabled = false;
    private boolean mIsBeingDragged = false;
    /**
     * mInitialMotion is where the touch went down and sets the scroll offset. mLastMotion is the
     * last point used for the slop test.
     */
    private float mInitialMotion;
    private float mLastMotion;
    private int mTouchSlop;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // This and createRefreshableView are subclass methods called from the superclass
        // constructor, before the subclass's field initializers run. They must not depend on the
        // subclass's own fields.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrMode)) {
            // A mode set in XML replaces the one given to the constructor.
            mMode = Mode.mapIntToValue(a.getInteger(R.styleable.PullToRefresh_ptrMode, 0));
        }
        mRefreshableView = createRefreshableView(context, attrs);
        // Goes to the superclass addView, because child is the refreshable view itself.
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshableViewBackground)) {
            mRefreshableView.setBackgroundDrawable(
                    a.getDrawable(R.styleable.PullToRefresh_ptrRefreshableViewBackground));
        }
        // Runs before recycle, so subclasses can still read their own attributes from the array.
        handleStyledAttributes(a);
        if (a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
            mScrollingWhileRefreshingEnabled = a.getBoolean(
                    R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, false);
        }
        a.recycle();
        // mCurrentMode is set after mMode is final, so an XML value of BOTH also starts at the
        // start side.
        mCurrentMode = mMode != Mode.BOTH ? mMode : Mode.PULL_FROM_START;
    }

    /** The views a layout puts in it go into its refreshable view (a ScrollView's content). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children added from layout XML, which arrive after construction, go into the refreshable
        // view when it is a ViewGroup. Only the refreshable view itself is added to this layout.
        if (child != mRefreshableView && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    protected void handleStyledAttributes(TypedArray a) {
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final Mode getCurrentMode() {
        return mCurrentMode;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            // Resets the current side to match the new mode, using the start side for BOTH.
            mCurrentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
        }
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        // Setting one kind of listener clears the other, so at most one is called.
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /**
     * Starts a refresh as if the user had pulled from the current mode's side.
     */
    public final void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            // Does nothing while a refresh is already running. Otherwise the listener is called
            // right away from this call.
            setState(State.REFRESHING);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * Called when the user starts pulling.
     */
    protected void onPullToRefresh() {
    }

    /**
     * Called when the view goes back to its resting state.
     */
    protected void onReset() {
        // Subclasses that override this should call super, so dragging stops and the offset goes
        // back to zero.
        mIsBeingDragged = false;
        scrollTo(0, 0);
    }

    private void setState(State state) {
        // RELEASE_TO_REFRESH has no action, and onTouchEvent also changes mState directly without
        // passing through here.
        mState = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case REFRESHING:
                // The pull offset is cleared before the listener runs, so content is back in place
                // during the refresh.
                scrollTo(0, 0);
                callRefreshListener();
                break;
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            // Only an end-side pull counts as pulling up. Every other current mode calls
            // onPullDownToRefresh.
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private boolean isPullToRefreshEnabled() {
        return mMode != Mode.DISABLED && mMode != Mode.MANUAL_REFRESH_ONLY;
    }

    private float motionOf(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getX() : event.getY();
    }

    private int pullThreshold() {
        int size = getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? getWidth() : getHeight();
        // The release threshold is the larger of four touch slops and a sixth of the view's size.
        // For example, slop 8 and height 600 give max(32, 100) = 100 px of scroll.
        return Math.max(mTouchSlop * 4, size / 6);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // With scrolling allowed during a refresh, touches pass through to the child.
        if (isRefreshing() && mScrollingWhileRefreshingEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = mLastMotion = motionOf(event);
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Otherwise moves during a refresh are taken here and then refused by
                // onTouchEvent, so the child does not scroll.
                if (isRefreshing()) {
                    return true;
                }
                // Measured from the last point that passed the slop, not from the down point.
                float diff = motionOf(event) - mLastMotion;
                if (Math.abs(diff) > mTouchSlop) {
                    // A positive diff is the finger moving down or right, which is a pull from the
                    // start. It counts only when the mode allows that side and the child sits at
                    // its start edge.
                    if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                    // Moves the reference point only after the slop is passed, so small jitter
                    // adds up until it exceeds the slop.
                    mLastMotion = motionOf(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child and sends it to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotion = mLastMotion = motionOf(event);
                // A down on this view itself is kept only when the child is at an edge, so later
                // moves can arrive here.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    return false;
                }
                mLastMotion = motionOf(event);
                // The offset is measured from the down point. Down at 100 and now at 300 gives
                // round(-200 / 2) = -100, which scrolls the content 100 px toward the end and
                // opens space at the start.
                int value = Math.round((mInitialMotion - mLastMotion) / FRICTION);
                if (mCurrentMode == Mode.PULL_FROM_START) {
                    // Clamped so a start pull cannot scroll the other way. An end pull is clamped
                    // the other way below.
                    value = Math.min(value, 0);
                } else {
                    value = Math.max(value, 0);
                }
                if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
                    scrollTo(value, 0);
                } else {
                    scrollTo(0, value);
                }
                // The first non-zero offset enters the pull state and calls onPullToRefresh once
                // for the gesture.
                if (value != 0 && mState == State.RESET) {
                    setState(State.PULL_TO_REFRESH);
                }
                if (mState != State.RESET) {
                    // After that the state switches between pull and release by the threshold,
                    // with no callback.
                    mState = Math.abs(value) >= pullThreshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Letting go past the threshold starts a refresh. Otherwise RESET jumps the
                    // offset back to zero at once, without animating.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
