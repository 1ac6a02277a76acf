/*
 * Opens one WebSocket per instance on a process-wide OkHttpClient and forwards each text message
 * to the event bus as an EventBean with code 1116. startSocket closes the current socket before
 * opening the next one. A failure clears the stored reference only when it is the socket that
 * failed.
 */
package com.evmetro.znj.auction.websocket;

import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 竞价实时推送：连接服务器的 WebSocket，收到的每条消息以事件 1116 发出
 */
public class EchoWebSocket extends WebSocketListener {

    private static final String PATH = "websocket";

    private static OkHttpClient sClient;

    private WebSocket mWebSocket;

    public void startSocket() {
        closeWebSocket();
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        Request request = new Request.Builder().url(getUrl()).build();
        mWebSocket = sClient.newWebSocket(request, this);
    }

    public void closeWebSocket() {
        if (mWebSocket != null) {
            // 1000 is the normal-closure status code of the WebSocket protocol.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
    }

    /**
     * Swaps the scheme, so an https root becomes wss and an http root becomes ws. PATH is appended
     * directly, so ROOT_URL must already end with a separator.
     */
    private static String getUrl() {
        String root = Constants.Host.ROOT_URL;
        if (root.startsWith("https://")) {
            root = "wss://" + root.substring("https://".length());
        } else if (root.startsWith("http://")) {
            root = "ws://" + root.substring("http://".length());
        }
        return root + PATH;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        EventBusUtil.postEvent(new EventBean<>(1116, text));
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // An older socket that fails after a restart must not clear the newer one.
        if (webSocket == mWebSocket) {
            mWebSocket = null;
        }
    }
}
