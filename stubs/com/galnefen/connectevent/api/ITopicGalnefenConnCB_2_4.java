// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// The callbacks through which the engine reports its events.
package com.galnefen.connectevent.api;

public interface ITopicGalnefenConnCB_2_4 {

    void OnImTopicHistoryOperate(String arg0, int arg1, int arg2, String arg3, String arg4);

    void OnImTopicMsgNumOperate(String arg0, int arg1, int arg2, String arg3, int arg4);

    void OnTopicEventNotify(String arg0);

    void OnTopicNewMsgArrived(String arg0);

    void OnTopicOperateCallback(String arg0, int arg1, int arg2, String arg3);
}
