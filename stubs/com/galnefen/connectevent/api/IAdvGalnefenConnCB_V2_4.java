// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// The callbacks through which the engine reports its events.
package com.galnefen.connectevent.api;

public interface IAdvGalnefenConnCB_V2_4 {

    void OnAdvAddMember(int arg0, String arg1);

    void OnAdvCreateCall(int arg0);

    void OnAdvEnableMedia(int arg0, String arg1);

    void OnAdvGetCallInfo(int arg0, String arg1);

    void OnAdvHold(int arg0, String arg1);

    void OnAdvMonitor(int arg0, String arg1);

    void OnAdvRedirectCall(int arg0, String arg1);

    void OnAdvRemoveMember(int arg0, String arg1);

    void OnAdvReusume(int arg0, String arg1);

    void OnAdvSetDefaultVideo(int arg0, String arg1);

    void OnAdvSetRemoteVideo(int arg0, String arg1);

    void OnBroadCastMsgArrived(String arg0);

    void OnDetectCallResultNotify(int arg0, String arg1);

    void OnSetRemoteAudio(int arg0, String arg1);
}
