/*
 * Holds a protocol's title and content text, exposed through getters only.
 */
package com.evmetro.znj.mine.refund.protocol;

public class ProtocolInfo {

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
