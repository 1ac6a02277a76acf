/*
 * Span table with one entry, matching the count of 1 passed to the superclass: position 0 gets
 * Span.get(8, 5), and any other position gets null.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class SpanOfCount1 extends SpanHandler {

    public SpanOfCount1() {
        super(1);
    }

    @Override
    protected Span calculate(int position) {
        switch (position) {
            case 0:
                return Span.get(8, 5);
        }
        return null;
    }
}
