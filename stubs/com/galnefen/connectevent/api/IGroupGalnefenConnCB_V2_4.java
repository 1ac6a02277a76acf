// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// The callbacks through which the engine reports its events.
package com.galnefen.connectevent.api;

public interface IGroupGalnefenConnCB_V2_4 {

    void OnGroupNewMsgArrive(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, int arg7, String arg8, long arg9, String arg10, String arg11);

    void OnGroupOperateCallBack(int arg0, int arg1, String arg2, int arg3);

    void OnGroupSendMsg(String arg0, long arg1, int arg2);

    void OnGroupSendMsgComb(String arg0, long arg1, int arg2);

    void OnNewGroupEventNotify(int arg0, String arg1, int arg2);
}
