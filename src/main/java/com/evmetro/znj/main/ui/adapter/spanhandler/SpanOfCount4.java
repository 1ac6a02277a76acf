/*
 * Span table for positions 0 to 3: 0 gets (5, 4), 1 and 2 share (3, 2), and 3 gets (8, 3). Other
 * positions return null.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class SpanOfCount4 extends SpanHandler {

    public SpanOfCount4() {
        super(4);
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
                return Span.get(8, 3);
        }
        return null;
    }
}
