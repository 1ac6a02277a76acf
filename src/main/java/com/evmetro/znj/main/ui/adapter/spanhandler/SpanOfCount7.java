/*
 * Span table for positions 0 to 6: 0 gets (5, 4), 1 and 2 share (3, 2), and 3 through 6 all share
 * (2, 2). Anything else returns null.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class SpanOfCount7 extends SpanHandler {

    public SpanOfCount7() {
        super(7);
    }

    @Override
    protected Span calculate(int position) {
        switch (position) {
            case 0:
                return Span.get(5, 4);
            case 1:
            case 2:
                return Span.get(3, 2);
            case 3:
            case 4:
            case 5:
            case 6:
                return Span.get(2, 2);
        }
        return null;
    }
}
