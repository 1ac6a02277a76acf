/*
 * Pairs an event id with the data string that goes with it.
 */
package com.galnefen.connectevent.sdk;

/**
 * 引擎送来的一个事件：事件号与其 json 数据
 */
class Notice {

    int eventid;
    String data;

    Notice(int eventid, String data) {
        this.eventid = eventid;
        this.data = data;
    }
}
