// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// The callbacks through which the engine reports its events.
package com.galnefen.connectevent.api;

public interface ICommonGalnefenConnCB_V2_4 {

    void OnAgentDisconnect(String arg0, int arg1, String arg2);

    void OnCdrNotify(String arg0);

    void OnConnect(int arg0, String arg1);

    void OnDetectDevice(String arg0);

    void OnDisconnect(int arg0, String arg1, String arg2);

    void OnDoIperfDetect(int arg0, String arg1);

    void OnFirstIFrameArrive();

    void OnForceDetectBW(int arg0, int arg1);

    void OnIM_NewMsgArrive(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, int arg8, long arg9, String arg10, String arg11);

    void OnIM_SendMessage(String arg0, int arg1, long arg2);

    void OnIM_SendMessageComb(String arg0, int arg1, long arg2);

    void OnIM_UpLoadFileProcess(String arg0, int arg1);

    void OnIM_Upload(String arg0, String arg1);

    void OnImHistoryMsgArrive(String arg0, int arg1, String arg2);

    void OnInit(int arg0);

    void OnLogin(int arg0);

    void OnLoginWithToken(int arg0, String arg1);

    void OnLogout(int arg0);

    void OnMakeCallQueuePos(String arg0, int arg1);

    void OnMakecallEnd();

    void OnNetQosNotify(int arg0);

    void OnNewMonicall(String arg0, String arg1, String arg2, int arg3, String arg4);

    void OnNewOnlineNotify(String arg0, String arg1);

    void OnNewPermitUserCall(String arg0, String arg1, int arg2);

    void OnNewShortMsgArrive(String arg0, String arg1);

    void OnNewUnPermitUserCall(String arg0, String arg1, int arg2);

    void OnNewcall(String arg0, String arg1, String arg2, int arg3, String arg4);

    void OnOccupyingAgent(String arg0, int arg1, String arg2);

    void OnOccupyingAgentQueuePos(String arg0, int arg1);

    void OnRedirectCall(int arg0);

    void OnRedirectCallProcessing(String arg0);

    void OnRegister(int arg0, String arg1);

    void OnRemoteCameraEnabled(boolean arg0);

    void OnRing(String arg0);

    void OnSDKAbnormal();

    void OnSDKDebugInfo(String arg0);

    void OnSendOnlineNotify(int arg0, int arg1);

    void OnSendShortMsg(int arg0, int arg1);

    void OnSetExclusiveQueue(int arg0);

    void OnStartCameraPreview(int arg0);

    void OnStopCameraPreview();

    void OnUninit(int arg0);

    void OnUnregister(int arg0);

    void OnUpDownNetQosNotify(int arg0, int arg1, String arg2);

    void OnUploadLog(int arg0);

    void X1AlarmNotify(String arg0);

    void onGetHistoryMsg(int arg0, int arg1, String arg2);

    void onMarkMsgRead(int arg0, String arg1, int arg2);
}
