/*
 * Span table for positions 0 to 7: 0 gets (4, 4), 1 gets (4, 2), and 2 through 7 all share (2, 2).
 * Any other position returns null.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class SpanOfCount8 extends SpanHandler {

    public SpanOfCount8() {
        super(8);
    }

    @Override
    protected Span calculate(int position) {
        switch (position) {
            case 0:
                return Span.get(4, 4);
            case 1:
                return Span.get(4, 2);
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return Span.get(2, 2);
        }
        return null;
    }
}
