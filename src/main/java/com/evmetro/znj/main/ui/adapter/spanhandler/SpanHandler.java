/*
 * Forms a chain of responsibility that maps a list size and an item position to a Span. A handler
 * answers only when the list size equals its own handleCount and the position lies below that
 * size. Otherwise it passes the call to nextHandler, and the end of the chain returns null. Link
 * handlers with setNextHandler before calling handle.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public abstract class SpanHandler {

    protected SpanHandler nextHandler;
    protected int handleCount;

    public SpanHandler(int handleCount) {
        this.handleCount = handleCount;
    }

    public void setNextHandler(SpanHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    public Span handle(int listCount, int position) {
        if (listCount == handleCount && position < listCount) {
            return calculate(position);
        } else if (nextHandler != null) {
            return nextHandler.handle(listCount, position);
        } else {
            return null;
        }
    }

    protected abstract Span calculate(int position);

}
