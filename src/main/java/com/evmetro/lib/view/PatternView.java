/*
 * Turns drags across a 3x3 grid of dots into an ordered list of cells and draws it. onTouchEvent
 * hit-tests the finger against each dot, appends newly touched cells to mPattern and marks them in
 * mSelected so a cell joins at most once, and keeps the finger position for the line still being
 * drawn. onDraw paints the dots from mSelected and a path through the cell centres in pattern
 * order. The listener hears of the clear on each press, the first cell, each added cell, and the
 * finished pattern on release when it is not empty; every list it gets is an unmodifiable copy.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3x3 grid of dots; dragging across them draws a pattern, reported to the
 * {@link OnPatternListener} as the list of {@link Cell}s touched.
 */
public class PatternView extends View {

    /**
     * Grid side; the cell table, the selection array, the layout arithmetic and the loops all
     * follow it, and SIZE * SIZE is the most cells one pattern can hold.
     */
    private static final int SIZE = 3;

    /**
     * One dot of the grid.
     */
    public static final class Cell {
        /**
         * Shared instances, one per grid position, built once in the static block; of() hands
         * these out, so two cells for the same position are the same object. A row or column
         * outside 0..SIZE-1 throws ArrayIndexOutOfBoundsException.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int i = 0; i < SIZE; i++) {
                for (int j = 0; j < SIZE; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * mPattern holds the cells in touch order, and mSelected marks the same cells by position so
     * hitCell can skip them; addCell and clearPattern always change both together.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<>(SIZE * SIZE);
    private final boolean[][] mSelected = new boolean[SIZE][SIZE];
    /**
     * True from a gesture's first cell until release; while it is set, onDraw extends the path to
     * the last finger position held in mInProgressX/Y.
     */
    private boolean mInProgress;
    private float mInProgressX = -1;
    private float mInProgressY = -1;
    private OnPatternListener mListener;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeWidth(3 * density);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setColor(0xFFE52F17);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    /**
     * Resets pattern, selection and drawing state without telling the listener; onTouchEvent sends
     * onPatternCleared itself after calling this.
     */
    public void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mSelected) {
            java.util.Arrays.fill(row, false);
        }
        mInProgress = false;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2;
    }

    /**
     * A sixth of the smaller cell side, e.g. 80px cells give a 13.3px dot.
     */
    private float dotRadius() {
        return Math.min(cellWidth(), cellHeight()) / 6;
    }

    /**
     * Returns the first unselected cell, scanning row by row, whose centre lies within a third of
     * the smaller cell side of (x, y), or null. With 80px cells the hit radius is 26.7px, twice
     * the dot radius, so the finger need not land on the drawn dot. Because a selected cell is
     * never returned, no cell appears twice in a pattern.
     */
    private Cell hitCell(float x, float y) {
        float hitRadius = Math.min(cellWidth(), cellHeight()) / 3;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius && !mSelected[row][column]) {
                    return Cell.of(row, column);
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        mSelected[cell.getRow()][cell.getColumn()] = true;
        mPattern.add(cell);
        if (mListener != null) {
            // Passing a copy keeps the listener from changing mPattern, and later additions leave
            // the list it already holds unchanged.
            mListener.onPatternCellAdded(Collections.unmodifiableList(new ArrayList<>(mPattern)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 240dp each way. A dimension the parent fixes exactly is kept; any other takes
        // the smaller of the two results. At density 1, width EXACTLY 300 and height AT_MOST 1000
        // give 300 by 240.
        int size = Math.round(240 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view declines the event, so no pattern can start.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Each press starts over: the old pattern is dropped and the listener told, even
                // when the press lands between dots.
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                Cell cell = hitCell(x, y);
                if (cell != null) {
                    mInProgress = true;
                    if (mListener != null) {
                        mListener.onPatternStart();
                    }
                    addCell(cell);
                }
                mInProgressX = x;
                mInProgressY = y;
                invalidate();
                // Returning true on DOWN is what routes the following MOVE and UP events to this
                // view.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                Cell cell = hitCell(x, y);
                if (cell != null) {
                    // A press that missed every dot still starts a pattern once the drag reaches
                    // one.
                    if (!mInProgress) {
                        mInProgress = true;
                        if (mListener != null) {
                            mListener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                mInProgressX = x;
                mInProgressY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A release with no cells reports nothing. Otherwise the trailing line to the
                // finger is dropped, but the cells stay drawn until the next press or
                // clearPattern.
                if (!mPattern.isEmpty()) {
                    mInProgress = false;
                    invalidate();
                    if (mListener != null) {
                        mListener.onPatternDetected(Collections.unmodifiableList(new ArrayList<>(mPattern)));
                    }
                }
                return true;
            // A cancel ends the gesture as a clear, never as a detected pattern.
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dotRadius();
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                mDotPaint.setColor(mSelected[row][column] ? 0xFFE52F17 : 0xFFCCCCCC);
                canvas.drawCircle(centerX(column), centerY(row), radius, mDotPaint);
            }
        }
        if (mPattern.isEmpty()) {
            return;
        }
        // Rebuilt each frame from mPattern: the first centre starts the path and each later centre
        // adds a straight segment.
        mPath.reset();
        for (int i = 0; i < mPattern.size(); i++) {
            Cell cell = mPattern.get(i);
            if (i == 0) {
                mPath.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            } else {
                mPath.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            }
        }
        if (mInProgress) {
            mPath.lineTo(mInProgressX, mInProgressY);
        }
        canvas.drawPath(mPath, mPathPaint);
    }
}
