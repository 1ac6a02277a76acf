/*
 * Span.get returns one shared instance and overwrites its spans on every call, so read the values
 * before calling get again.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

public class Span {

    private static Span sSpan = new Span();
    public int colSpan;
    public int rowSpan;

    public static Span get(int colSpan, int rowSpan) {
        sSpan.colSpan = colSpan;
        sSpan.rowSpan = rowSpan;
        return sSpan;
    }

}
