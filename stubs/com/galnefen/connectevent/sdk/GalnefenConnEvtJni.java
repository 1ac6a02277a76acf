// Stand-in for the Galnefen live-video/call engine (native player and call client), which is not to be had here.
// With no engine nothing connects: every request answers -1, the status answers a failure.
package com.galnefen.connectevent.sdk;

import android.view.Surface;

public class GalnefenConnEvtJni {

    private static String sUniqueId = "";

    public static void EnableCamera(boolean arg0) {
    }

    public static int GalnefenAddMember(String arg0) {
        return -1;
    }

    public static int GalnefenAdvRedirectCall(String arg0) {
        return -1;
    }

    public static int GalnefenAnswerCall() {
        return -1;
    }

    public static int GalnefenCheckMsg() {
        return -1;
    }

    public static int GalnefenCreateAdvCall(int arg0) {
        return -1;
    }

    public static String GalnefenDoIperfDetect(int arg0, int arg1, int arg2) {
        return "";
    }

    public static int GalnefenEnableMedia(String arg0, int arg1, int arg2, int arg3, int arg4) {
        return -1;
    }

    public static int GalnefenFollowTopic(String arg0) {
        return -1;
    }

    public static int GalnefenForceDetectUpload(int arg0) {
        return -1;
    }

    public static int GalnefenGetCallInfo() {
        return -1;
    }

    public static int GalnefenGetTopicHistoryMessage(String arg0, Long arg1, Long arg2, int arg3, boolean arg4, String arg5, String arg6) {
        return -1;
    }

    public static int GalnefenGetTopicMsgNum(String arg0) {
        return -1;
    }

    public static int GalnefenGetTopicN(String arg0) {
        return -1;
    }

    public static int GalnefenGetTopicUserNum(String arg0) {
        return -1;
    }

    public static String GalnefenGetUniqueId() {
        return sUniqueId;
    }

    public static int GalnefenGroupAddUsers(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenGroupCreate(String arg0, String arg1, String arg2) {
        return -1;
    }

    public static int GalnefenGroupDelUsers(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenGroupDelete(String arg0) {
        return -1;
    }

    public static int GalnefenGroupGetAll() {
        return -1;
    }

    public static int GalnefenGroupQueryDetail(String arg0) {
        return -1;
    }

    public static int GalnefenGroupQuit(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenGroupUpdate(String arg0, String arg1, String arg2) {
        return -1;
    }

    public static int GalnefenHangupCall(int arg0) {
        return -1;
    }

    public static int GalnefenHold(String arg0) {
        return -1;
    }

    public static int GalnefenIMGetHistoryMsg(String arg0, int arg1, long arg2, long arg3, String[] arg4, int arg5, String[] arg6, int arg7, int arg8) {
        return -1;
    }

    public static int GalnefenIMMarkMsgRead(String[] arg0, int arg1, String arg2, int arg3) {
        return -1;
    }

    public static int GalnefenIMSendMessage(String arg0, String arg1, String[] arg2, int arg3, String arg4, String arg5, String arg6, int arg7, String arg8) {
        return -1;
    }

    public static int GalnefenIMUpLoadFile(String arg0, int arg1, String arg2) {
        return -1;
    }

    public static int GalnefenInit(String arg0) {
        return -1;
    }

    public static int GalnefenLogin(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return -1;
    }

    public static int GalnefenLoginWithToken(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return -1;
    }

    public static int GalnefenLogout() {
        return -1;
    }

    public static int GalnefenMakeCall(String arg0, int arg1, String arg2, String arg3, int arg4, int arg5, int arg6) {
        return -1;
    }

    public static int GalnefenMakeCallByUid(String arg0, String arg1, int arg2, String arg3, int arg4) {
        return -1;
    }

    public static int GalnefenMonitor(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenMonitorCall(String arg0, int arg1, String arg2) {
        return -1;
    }

    public static int GalnefenNpsChange(String arg0) {
        return -1;
    }

    public static int GalnefenOccupyingAgentEvent(String arg0, String arg1, int arg2, String arg3, int arg4) {
        return -1;
    }

    public static void GalnefenProcessNetChange(String arg0, int arg1, String arg2) {
    }

    public static int GalnefenRecoverDefaultSetting() {
        return -1;
    }

    public static int GalnefenRedirectCall(String arg0, int arg1) {
        return -1;
    }

    public static int GalnefenRegister(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenReleaseAgent(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenRemoveMember(String arg0) {
        return -1;
    }

    public static int GalnefenResume(String arg0) {
        return -1;
    }

    public static int GalnefenSendGroupMessage(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5, String arg6) {
        return -1;
    }

    public static int GalnefenSendOnlineNotify(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenSendShortMsg(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenSendTopicMessage(String arg0, String arg1, String arg2, String arg3, long arg4, String arg5, int arg6, int arg7, int arg8) {
        return -1;
    }

    public static int GalnefenSetBandWidth(int arg0, int arg1) {
        return -1;
    }

    public static int GalnefenSetDefaultVideo(String arg0) {
        return -1;
    }

    public static int GalnefenSetEchoDelay(int arg0) {
        return -1;
    }

    public static int GalnefenSetExclusiveQueue(String arg0, String arg1) {
        return -1;
    }

    public static int GalnefenSetExtCallType(int arg0) {
        return -1;
    }

    public static int GalnefenSetForceMedia(int arg0, int arg1) {
        return -1;
    }

    public static int GalnefenSetGpsInfo(float arg0, float arg1, float arg2) {
        return -1;
    }

    public static int GalnefenSetMonitorCode(int arg0, String arg1) {
        return -1;
    }

    public static int GalnefenSetOfflineInfo(String arg0, String arg1, int arg2, String arg3) {
        return -1;
    }

    public static int GalnefenSetRemoteAudio(String arg0, int arg1, String arg2) {
        return -1;
    }

    public static int GalnefenSetRemoteVideo(String arg0, int arg1, String arg2) {
        return -1;
    }

    public static int GalnefenSetRootFilePath(String arg0) {
        return -1;
    }

    public static void GalnefenSetUniqueId(String arg0) {
        sUniqueId = arg0;
    }

    public static int GalnefenSetVideoAbility(int arg0) {
        return -1;
    }

    public static int GalnefenStartRecord(int arg0, boolean arg1) {
        return -1;
    }

    public static int GalnefenStopRecord(int arg0) {
        return -1;
    }

    public static int GalnefenTakePicture(int arg0, int arg1) {
        return -1;
    }

    public static int GalnefenTopicLogin(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return -1;
    }

    public static int GalnefenTopicLogout() {
        return -1;
    }

    public static int GalnefenUnFollowTopic(String arg0) {
        return -1;
    }

    public static int GalnefenUnInit() {
        return -1;
    }

    public static int GalnefenUnRegister(String arg0, String arg1, String arg2) {
        return -1;
    }

    public static int GalnefenUpLoadLog() {
        return -1;
    }

    public static int GalnefenUpdateUniqueTraceID(String arg0) {
        return -1;
    }

    public static String GetGalnefenConnStatus() {
        return "{\"reason\":-1}";
    }

    public static int IMSendGroupMessageComb(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5, int arg6, String arg7) {
        return -1;
    }

    public static int IMSendMessageComb(String arg0, String arg1, String[] arg2, int arg3, String arg4, String arg5, String arg6, int arg7, int arg8, String arg9) {
        return -1;
    }

    public static void InitVcoreSdk(Surface arg0, int arg1) {
    }

    public static void PushFrame(long arg0, byte[] arg1) {
    }

    public static void PushFrame4Stop() {
    }

    public static void SetCalibrationProperty(int arg0) {
    }

    public static void SetExtIntProperty(int arg0, int arg1) {
    }

    public static void SetExtStrProperty(int arg0, String arg1) {
    }

    public static void UninitVcoreSdk() {
    }
}
