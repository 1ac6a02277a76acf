/*
 * Span table for positions 0 to 5: 0 gets (5, 4), 1 and 2 share (3, 2), 3 and 4 share (3, 3), and
 * 5 gets (2, 3). Other positions return null.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class SpanOfCount6 extends SpanHandler {

    public SpanOfCount6() {
        super(6);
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
                return Span.get(3, 3);
            case 5:
                return Span.get(2, 3);
        }
        return null;
    }
}
