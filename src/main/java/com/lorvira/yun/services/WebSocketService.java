/*
 * Keeps all state static, so the connection is shared by every caller whether or not the service
 * is running. sendMsg() opens a connection when none exists. The listener's callbacks turn replies
 * and failures into UpdateEvents, which are posted on the main thread. onDestroy() closes the
 * connection.
 */
package com.lorvira.yun.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvira.yun.contants.Constants;
import com.lorvira.yun.event.UpdateEvent;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Keeps one websocket to the upload assistant's host while started. A reply whose code is 1000
 * posts UpdateEvent(UPDATE_SOCKET_MSG); any other reply, a failed send or a broken connection posts
 * UpdateEvent(UPDATE_ERROR).
 */
public class WebSocketService extends Service {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static String websocketHost;
    /**
     * This field is volatile because OkHttp callbacks clear it on their own thread while senders
     * read it on others.
     */
    private static volatile WebSocket webSocket;

    public static void setWebsocketHost(String host) {
        websocketHost = host;
    }

    public static void webSocketConnect() {
        // Any earlier socket is closed with the normal-closure code before a new one is opened.
        // websocketHost must already be set.
        if (webSocket != null) webSocket.close(1000, null);
        webSocket = client.newWebSocket(new Request.Builder().url(websocketHost).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                String code = "";
                try {
                    JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                    // Text that fails to parse, is not a JSON object, or has no code leaves code
                    // empty, and that counts as an error.
                    if (json.has("code")) code = json.get("code").getAsString();
                } catch (RuntimeException ignored) {
                }
                post(Constants.SUCCESS.equals(code) ? UpdateEvent.UPDATE_SOCKET_MSG : UpdateEvent.UPDATE_ERROR);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // The identity check ignores a replaced socket, so its late close cannot clear the
                // current one or post an error.
                if (socket == webSocket) {
                    webSocket = null;
                    post(UpdateEvent.UPDATE_ERROR);
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                // Only the current socket is cleared, yet an error is posted for any socket that
                // fails.
                if (socket == webSocket) webSocket = null;
                post(UpdateEvent.UPDATE_ERROR);
            }
        });
    }

    public static void sendMsg(String msg) {
        WebSocket socket = webSocket;
        if (socket == null) {
            // newWebSocket returns at once while the connection is still opening. OkHttp queues a
            // message sent before open.
            webSocketConnect();
            socket = webSocket;
        }
        // send() returns false when the socket is closing or failed, or its queue is full.
        if (socket == null || !socket.send(msg)) post(UpdateEvent.UPDATE_ERROR);
    }

    private static void post(int type) {
        mainHandler.post(() -> EventBus.getDefault().post(new UpdateEvent(type)));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }
}
