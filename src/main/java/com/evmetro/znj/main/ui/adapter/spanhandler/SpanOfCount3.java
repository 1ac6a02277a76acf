/*
 * Handles three-item lists. Position 0 gets a span of 5 by 4, and positions 1 and 2 get 3 by 2.
 * Any other position yields null.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class SpanOfCount3 extends SpanHandler {

    public SpanOfCount3() {
        super(3);
    }

    @Override
    protected Span calculate(int position) {
        switch (position) {
            case 0:
                return Span.get(5, 4);
            case 1:
            case 2:
                return Span.get(3, 2);
        }
        return null;
    }
}
