/*
 * Builds one styled text from a list of pieces. addPiece only stores a piece, and nothing shows
 * until display() turns the whole list into a SpannableStringBuilder and sets it as the text. A
 * piece with a background becomes a RoundBackgroundSpan that measures and draws its own text;
 * other pieces get plain color and size spans. Builder fields left unset stay 0, and 0 is read as
 * "not set" throughout. reset() empties both the list and the shown text.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view made of {@link Piece}s, each with its own color, size and background:
 * {@link #addPiece(Piece)} them, then {@link #display()}.
 */
public class BabushkaText extends AppCompatTextView {

    /**
     * Pieces stay here after display(), so calling display() again redraws them together with any
     * added since.
     */
    private final List<Piece> mPieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    public void reset() {
        mPieces.clear();
        setText("");
    }

    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            // start and end mark the piece inside the built text; e.g. pieces "ab" then "cde" get
            // ranges 0–2 and 2–5.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            if (piece.backgroundColor != 0) {
                builder.setSpan(new RoundBackgroundSpan(piece), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Skips the color and size spans because the replacement span draws this range
                // itself, with the piece's own size and color.
                continue;
            }
            if (piece.textColor != 0) {
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // textSize is in pixels, as AbsoluteSizeSpan takes it; a value of 0 or less keeps the
            // view's size.
            if (piece.textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(piece.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final int textColor;
        private final int textSize;
        private final int backgroundColor;
        private final int corner;

        private Piece(Builder builder) {
            this.text = builder.text;
            this.textColor = builder.textColor;
            this.textSize = builder.textSize;
            this.backgroundColor = builder.backgroundColor;
            this.corner = builder.corner;
        }

        public static class Builder {
            private final String text;
            private int textColor;
            private int textSize;
            private int backgroundColor;
            private int corner;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder textSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Builder backgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public Builder corner(int corner) {
                this.corner = corner;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }

    /**
     * Draws a piece's text on its rounded background.
     */
    private static class RoundBackgroundSpan extends ReplacementSpan {
        private final Piece piece;

        RoundBackgroundSpan(Piece piece) {
            this.piece = piece;
        }

        private void apply(Paint paint) {
            if (piece.textSize > 0) {
                paint.setTextSize(piece.textSize);
            }
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Works on a copy so the piece's size doesn't leak into the paint shared with the rest
            // of the line.
            Paint p = new Paint(paint);
            apply(p);
            // The width reserved in the line is the text measured at the piece's size, rounded to
            // whole pixels.
            return Math.round(p.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint p = new Paint(paint);
            apply(p);
            float width = p.measureText(text, start, end);
            Paint.FontMetrics metrics = p.getFontMetrics();
            p.setColor(piece.backgroundColor);
            // The rectangle runs from ascent to descent around the baseline y, as wide as the
            // measured text; e.g. with ascent -20, descent 5 and y 100 it spans 80 to 105.
            canvas.drawRoundRect(new RectF(x, y + metrics.ascent, x + width, y + metrics.descent),
                    piece.corner, piece.corner, p);
            // The background is drawn first so the text sits on top; with no piece color, the text
            // keeps the line's paint color.
            p.setColor(piece.textColor != 0 ? piece.textColor : paint.getColor());
            canvas.drawText(text, start, end, x, y, p);
        }
    }
}
