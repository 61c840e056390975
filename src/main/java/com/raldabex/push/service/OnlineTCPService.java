/*
 * Keeps a TCP connection to the push server while the chat screen is open and shows each chat text
 * it receives there. ChatActivity builds it with the user id and install uuid, then runs it. run()
 * replaces any running client with a new ChatTcpClient at the host and port that OnlineUDPService
 * also reads from preferences, and stop() ends that client. The client's callbacks reach the chat
 * screen only through runOnUiThread.
 */
package com.raldabex.push.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.ali.fixHelper;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.app.ui.ChatActivity;
import com.raldabex.push.Message;
import com.raldabex.push.TCPClientBase;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName OnlineTCPService
 * @Description 实时用户长连接服务
 */
public class OnlineTCPService implements Runnable {
    private ChatActivity chatAty;
    /** 登录用户ID */
    private String loginUserId;
    /** 登录用户UUID */
    private String userUuid;
    private ChatTcpClient chatTcpClient;

    // Method bodies are registered natively by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{6584, 6585, 6586, 6587});
    }

    /**
     * Leaves the activity and both ids null; run() needs the three-argument form.
     */
    public OnlineTCPService() {
    }

    public OnlineTCPService(ChatActivity chatAty, String loginUserId, String userUuid) {
        super();
        this.chatAty = chatAty;
        this.loginUserId = loginUserId;
        this.userUuid = userUuid;
    }

    /**
     * Connects to the push server's TCP side, at the address OnlineUDPService uses.
     */
    private void resetClient() {
        // Stopping first means a second run() never leaves two clients connected at once.
        stop();
        SharedPreferences _preferences = PreferenceManager.getDefaultSharedPreferences(chatAty);
        try {
            // The ids go as UTF-8 bytes, and host and port fall back to OnlineUDPService's
            // defaults when the preferences hold none. A failure to build or start is printed, and
            // the screen stays without a live client.
            chatTcpClient = new ChatTcpClient(loginUserId.getBytes(StandardCharsets.UTF_8), userUuid.getBytes(StandardCharsets.UTF_8), 1,
                    _preferences.getString(OnlineUDPService.NET_IP, OnlineUDPService.WEB_IP),
                    _preferences.getInt(OnlineUDPService.NET_PORT, OnlineUDPService.PORT));
            chatTcpClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void tryReleaseWakeLock() {
        // the chat runs while its screen is on: it holds no wake lock
    }

    @Override
    public void run() {
        resetClient();
    }

    public void stop() {
        // Does nothing until run() has made a client.
        if (null != chatTcpClient)
            chatTcpClient.stop();
    }

    public class ChatTcpClient extends TCPClientBase {
        static {
            fixHelper.fixfunc(new int[]{6167, 6168, 6169, 6170});
        }

        public ChatTcpClient(byte[] uuid, int appid, String serverAddr, int serverPort) throws Exception {
            super(uuid, appid, serverAddr, serverPort, 10);
        }

        public ChatTcpClient(byte[] loginUserId, byte[] uuid, int appid, String serverAddr, int serverPort)
                throws Exception {
            super(loginUserId, uuid, appid, serverAddr, serverPort, 10);
        }

        @Override
        public boolean hasNetworkConnection() {
            // Network state is read through the chat screen's context.
            return OnlineUDPService.has_network(chatAty);
        }

        @Override
        public void trySystemSleep() {
            // This reaches the empty tryReleaseWakeLock above, so letting the device sleep here
            // changes nothing.
            tryReleaseWakeLock();
        }

        @Override
        public void connectFailure() {
            chatAty.runOnUiThread(new Runnable() {
                public void run() {
                    // A toast needs a thread with a looper, so the notice is posted to the UI
                    // thread.
                    Toast.makeText(chatAty, "连接聊天服务器失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * A chat message, as OnlineUDPService reads it, reaches the chat screen.
         */
        @Override
        public void onPushMessage(Message msg) {
            // The sender id arrives as bytes and is read back as UTF-8, matching how the ids were
            // sent.
            final String _sender = new String(msg.getSenderId(), StandardCharsets.UTF_8);
            try {
                // A payload without chatMsg gives an empty text. Content that isn't JSON is
                // printed and dropped, so nothing reaches the screen.
                final String _text = JsonUtil.get_string(new JSONObject(msg.getContentString()), "chatMsg", "");
                chatAty.runOnUiThread(new Runnable() {
                    public void run() {
                        chatAty.receive(_sender, _text);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
