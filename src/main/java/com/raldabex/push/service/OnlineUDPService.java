/*
 * Runs as a sticky background service that keeps a UDP client connected to the push server and
 * turns each pushed chat message into a system notification. onCreate sets up the notification
 * channel, a partial wake lock and a five-minute wake-up alarm, then starts the client. Each later
 * start takes the wake lock for up to a minute, and a start that carries
 * LoginOrLogoutReceiver.PARAM replaces the client. A message goes from onPushMessage to
 * notifyUser, which fetches the sender's avatar address over HTTP, loads the image through
 * NotifyImageListener and ends in sendNotify, whose notification is posted through the handler.
 * The client releases the wake lock when it lets the device sleep or fails to connect.
 */
package com.raldabex.push.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldabex.android.utils.C;
import com.raldabex.android.utils.Common;
import com.raldabex.android.utils.HttpUtil;
import com.raldabex.android.utils.JsonUtil;
import com.raldabex.android.utils.UserManager;
import com.raldabex.push.UDPClientBase;
import com.raldabex.receiver.LoginOrLogoutReceiver;
import com.raldabex.receiver.TickAlarmReceiver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineUDPService extends Service {
    public static final String CHAT_ACTIVITY_CLASS_NAME = "com.raldabex.app.ui.ChatActivity";
    public static final String MAIN_ACTIVITY_CLASS_NAME = "com.raldabex.android.activity.Activity_main";
    public static final String START_ACTIVITY_CLASS_NAME = "com.raldabex.app.AppStart";
    protected TickAlarmReceiver tickAlarmReceiver = new TickAlarmReceiver();
    protected PendingIntent tickPendIntent;
    private NotificationManager notificationManager;
    private SharedPreferences preferences;
    private PowerManager.WakeLock wakeLock;
    /**
     * Preference key for the push server host; when it is unset, this client and
     * OnlineTCPService's both use WEB_IP.
     */
    static final String NET_IP = "net_ip";
    static final String WEB_IP = "203.0.113.61";
    /** The push server's port (UDP, and TCP for the chat), beside NET_IP. */
    static final String NET_PORT = "net_port";
    /**
     * Port used when NET_PORT holds no value.
     */
    static final int PORT = 9966;
    private ChatUdpClient chatUdpClient;

    /**
     * Handler message code for posting a built notification; handleMessage ignores every other
     * code.
     */
    public static final int MSG_NOTIFICATION = 20140801;

    // Method bodies are registered natively by the hotfix helper
    static {
        fixHelper.fixfunc(new int[]{1406, 1407, 1408, 1409, 1410, 1411, 1412, 1413, 1414});
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates the service, so every
     * notify call happens on that thread, whatever thread sendNotify ran on.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        static {
            fixHelper.fixfunc(new int[]{6204, 1});
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // arg1 is the sender's id hash, so a newer message from the same sender replaces that
            // sender's notification instead of adding one.
            if (MSG_NOTIFICATION == msg.what)
                notificationManager.notify(msg.arg1, ((NotificationObject) msg.obj).notification);
        }
    };

    class NotificationObject {
        Notification notification;
    }

    /**
     * This install's id with the push server, made once and kept in the default preferences.
     */
    public static String get_uuid(Context context) {
        // apply() updates the in-memory preferences at once, so the getString just after already
        // sees the new uuid before it reaches disk, and every later call returns the same value.
        SharedPreferences _preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (!_preferences.contains("uuid"))
            _preferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        return _preferences.getString("uuid", "");
    }

    public static boolean has_network(Context context) {
        NetworkInfo _info = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as offline.
        return null != _info && _info.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; older systems ignore the "chat" id the builder passes.
        if (Build.VERSION.SDK_INT >= 26)
            notificationManager.createNotificationChannel(new NotificationChannel("chat", "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        // A partial lock keeps the CPU running while the screen may go off. It is created here but
        // only taken in onStartCommand.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "raldabex:push");
        // The alarm is set before the first client starts, and each tick restarts the service
        // through TickAlarmReceiver.
        setTickAlarm();
        resetClient();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * A new client for whoever is logged in now; with nobody, one that names no user.
     */
    private void resetClient() {
        // The old client is stopped first so two clients never run together.
        if (null != chatUdpClient)
            chatUdpClient.stop();
        byte[] _uuid = get_uuid(this).getBytes(StandardCharsets.UTF_8);
        String _ip = preferences.getString(NET_IP, WEB_IP);
        int _port = preferences.getInt(NET_PORT, PORT);
        try {
            // A logged-in user's id goes along as UTF-8 bytes; otherwise the client registers with
            // the install uuid alone. Any exception is printed, and the service stays up without a
            // started client until the next reset.
            chatUdpClient = UserManager.is_login()
                    ? new ChatUdpClient(UserManager.get_user_info().get_id().getBytes(StandardCharsets.UTF_8), _uuid, 1, _ip, _port)
                    : new ChatUdpClient(_uuid, 1, _ip, _port);
            chatUdpClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tick keeps the device awake until the client's next heartbeat; LoginOrLogoutReceiver.PARAM
     * (a login, a logout, the network back) also renews the client.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The 60 000 ms timeout lets the lock lapse by itself if the client never reaches
        // trySystemSleep or connectFailure, and a lock already held is not taken twice.
        if (null != wakeLock && !wakeLock.isHeld())
            wakeLock.acquire(60 * 1000);
        // Restarts under START_STICKY hand in a null intent, hence the check. Plain ticks carry no
        // PARAM and keep the current client.
        if (null != intent && intent.hasExtra(LoginOrLogoutReceiver.PARAM))
            resetClient();
        return START_STICKY;
    }

    protected void tryReleaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld())
            wakeLock.release();
    }

    /**
     * The first tick comes after 300 000 ms (5 × 60 × 1000), then one every 300 000 ms, and
     * RTC_WAKEUP wakes the device for each.
     */
    protected void setTickAlarm() {
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent every time, so a
        // second call replaces the alarm instead of adding one. FLAG_IMMUTABLE is required from
        // API 31.
        tickPendIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, TickAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 5 * 60 * 1000, 5 * 60 * 1000, tickPendIntent);
    }

    public class ChatUdpClient extends UDPClientBase {
        static {
            fixHelper.fixfunc(new int[]{2574, 2575, 2576, 2577});
        }

        public ChatUdpClient(byte[] uuid, int appid, String serverAddr, int serverPort) throws Exception {
            super(uuid, appid, serverAddr, serverPort);
        }

        public ChatUdpClient(byte[] loginUserId, byte[] uuid, int appid, String serverAddr, int serverPort)
                throws Exception {
            super(loginUserId, uuid, appid, serverAddr, serverPort);
        }

        @Override
        public boolean hasNetworkConnection() {
            return has_network(OnlineUDPService.this);
        }

        @Override
        public void trySystemSleep() {
            tryReleaseWakeLock();
        }

        @Override
        public void connectFailure() {
            // A connection failure is handled like a socket timeout: only the wake lock is let go.
            socketTimeoutException();
        }

        /**
         * A chat message: {chatName, chatMsg, chatId, sendTime}, from the user the sender id names.
         */
        @Override
        public void onPushMessage(com.raldabex.push.Message msg) {
            try {
                // Missing keys give empty strings, and a missing sendTime gives the moment of
                // arrival. Content that isn't JSON is printed and dropped.
                JSONObject _obj = new JSONObject(msg.getContentString());
                String _name = JsonUtil.get_string(_obj, "chatName", "");
                String _msg = JsonUtil.get_string(_obj, "chatMsg", "");
                // The ticker joins name and text with a full-width colon, so chatName "x" and
                // chatMsg "hi" give "x：hi".
                notifyUser(new String(msg.getSenderId(), StandardCharsets.UTF_8), _name, _msg, JsonUtil.get_string(_obj, "chatId", ""),
                        _obj.optLong("sendTime", System.currentTimeMillis()), _name + "：" + _msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The server can't be reached: the client tries again later, the device may sleep meanwhile.
     */
    protected void socketTimeoutException() {
        tryReleaseWakeLock();
    }

    void sendNotify(String sendUserId, String chatName, String chatMsg, String sendTime,
            String tickerText, Bitmap avatarBitmap) {
        // getActivities stacks _main under _chat, so Back from the opened chat lands on the main
        // screen.
        Intent _main = new Intent().setClassName(this, MAIN_ACTIVITY_CLASS_NAME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent _chat = new Intent().setClassName(this, CHAT_ACTIVITY_CLASS_NAME).putExtra("uid", sendUserId).putExtra("nickname", chatName);
        NotificationObject _object = new NotificationObject();
        // avatarBitmap is null after a failed or cancelled load, leaving no large icon. The
        // sender's hash as request code, with FLAG_UPDATE_CURRENT, keeps one tap intent per sender
        // that carries the latest uid and nickname.
        _object.notification = new NotificationCompat.Builder(this, "chat").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setLargeIcon(avatarBitmap).setTicker(tickerText).setContentTitle(chatName).setContentText(chatMsg)
                .setSubText(Common.dateChange(sendTime, true, true)).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivities(this, sendUserId.hashCode(), new Intent[] { _main, _chat },
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        // The same hash becomes the notification id in handleMessage.
        handler.obtainMessage(MSG_NOTIFICATION, sendUserId.hashCode(), 0, _object).sendToTarget();
    }

    /**
     * Looks up the sender's avatar, then shows the notification, one a sender.
     */
    public void notifyUser(String sendUserId, String chatName, String chatMsg, String chatId, long sendTime,
            String tickerText) {
        Map<String, String> _params = new HashMap<String, String>();
        _params.put("userId", sendUserId);
        // The reply comes later, and the method's arguments are captured for it.
        HttpUtil.async("GET", C.URL_getHomepageInfo, _params, null, false, new HttpUtil.Reply() {
            public void done(boolean ok, String body) {
                String _avatar = "";
                try {
                    // A body that isn't JSON or lacks data.headerIcon leaves the avatar address
                    // empty, and the load still goes ahead. The listener sends the notification on
                    // success, failure or cancellation alike.
                    _avatar = JsonUtil.get_string(new JSONObject(body).getJSONObject("data"), "headerIcon", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ImageLoader.getInstance().loadImage(_avatar,
                        new NotifyImageListener(OnlineUDPService.this, sendUserId, chatName, chatMsg, sendTime, tickerText));
            }
        });
    }
}
