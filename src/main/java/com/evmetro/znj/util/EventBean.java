/*
 * Carries an integer event code and an optional payload of type T; the one-argument constructor
 * leaves the payload null.
 */
package com.evmetro.znj.util;

/**
 * EventBus 事件
 */
public class EventBean<T> {

    private int eventCode;
    private T data;

    public EventBean(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
