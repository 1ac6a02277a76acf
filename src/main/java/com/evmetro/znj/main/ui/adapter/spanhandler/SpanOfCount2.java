/*
 * Positions 0 and 1, matching the count of 2 given to the superclass, share Span.get(4, 4); every
 * other position falls through to null.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class SpanOfCount2 extends SpanHandler {

    public SpanOfCount2() {
        super(2);
    }

    @Override
    protected Span calculate(int position) {
        switch (position) {
            case 0:
            case 1:
                return Span.get(4, 4);
        }
        return null;
    }
}
