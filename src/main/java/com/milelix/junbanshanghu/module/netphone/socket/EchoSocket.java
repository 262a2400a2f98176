/*
 * Wraps a java_websocket client whose text frames are AES-encrypted JSON objects keyed by an
 * "action" field. Incoming frames are decrypted, parsed, posted on EventBus and passed to
 * registered observers. Outgoing JSON is encrypted before sending, and sendWithFuture pairs a
 * request with the first reply carrying the same action. A scheduled checker started by the
 * constructor reconnects the shared HeartService.socket whenever it is closed, and disconnect
 * stops that checker before closing. FileLog is a static helper that either logs a line or appends
 * it, with the Wi-Fi signal strength, to a file on external storage.
 */
package com.milelix.junbanshanghu.module.netphone.socket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.module.netphone.bean.PhoneMessageEvent;
import com.milelix.junbanshanghu.module.netphone.utils.AESUtils;
import com.milelix.junbanshanghu.utils.GlobalThreadPools;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.util.NamedThreadFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 使用java封装好的websocket包
 */
public class EchoSocket extends WebSocketClient implements MessageObserver.Subscriber {



    private static final String TAG = "EchoSocket";
    /**
     * Time of the last pong in epoch milliseconds; it is set only in onWebsocketPong.
     */
    private long sendPingTime = 0;
    /**
     * True from the moment a ping is prepared until its pong arrives.
     */
    private boolean sendPingState = false;
    /**
     * Both checker fields are null while the checker is stopped, and getSocketReconnect uses that
     * null to know it must start it again.
     */
    private ScheduledExecutorService connectionCheckerService = null;
    private ScheduledFuture<?> connectionCheckerFuture = null;

    public boolean isBreak = false;

    public EchoSocket(@NonNull URI serverUri) {
        super(serverUri, new Draft_6455());
        // The scheme test is a substring match on the whole URI text, and only wss addresses get
        // the custom TLS socket factory.
        if (serverUri.toString().contains("wss://")) {
            // 支持https，wss
            trustAllHosts(this); // 自定义的方法
        }
        mObservers = new CopyOnWriteArraySet<>();
        mExecutorService = Executors.newSingleThreadExecutor();
        // 连接丢失检测间隔10秒
        setConnectionLostTimeout(10);
        // The checker starts right away, so every instance runs one even before ConnectHost is
        // called.
        startCheckConnect();
    }

    /**
     * Copy-on-write, so onMessage can iterate while AckCall tasks add and remove their temporary
     * observers from another thread. Adding the same observer twice keeps one entry.
     */
    private final CopyOnWriteArraySet<MessageObserver.Observer> mObservers;
    /**
     * Single thread, so AckCall requests run one after another: a second sendWithFuture does not
     * send until the first has its reply or its 3-second wait ends.
     */
    private final ExecutorService mExecutorService;

    /**
     * Public entry point for connecting; it does exactly what getSocketReconnect does.
     */
    public void ConnectHost() {
        getSocketReconnect();
    }

    /**
     * 延迟10秒后每秒检查一次连接，如果已关闭则阻塞重连。
     */
    private void startCheckConnect() {
        connectionCheckerService = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("connectionChecker"));
        Runnable checkTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Acts on the shared HeartService.socket, which need not be this instance. Any
                    // failure, including a null socket, is swallowed and tried again on the next
                    // tick.
                    if (HeartService.socket.isClosed()) {
                        // reconnectBlocking holds the checker thread until the attempt finishes.
                        // Fixed-rate runs never overlap, so later ticks are delayed rather than
                        // stacked.
                        HeartService.socket.reconnectBlocking();
                    }
                } catch (Exception e) {
                }
            }
        };
        // First check 10 seconds after start, then one every second: started at t=0, checks run at
        // 10, 11, 12 s and onward.
        connectionCheckerFuture = connectionCheckerService.scheduleAtFixedRate(checkTask, 10, 1, TimeUnit.SECONDS);
    }

    /**
     * 停止间隔监听
     */
    private void stopCheckConnect() {
        // Shutting down the executor interrupts a running check. Nulling both fields lets
        // getSocketReconnect start a fresh checker later.
        if (connectionCheckerService != null) {
            connectionCheckerService.shutdownNow();
            connectionCheckerService = null;
        }
        if (connectionCheckerFuture != null) {
            connectionCheckerFuture.cancel(false);
            connectionCheckerFuture = null;
        }
    }

    public void send(@NonNull JSONObject msg) {
        // Encrypts the JSON text and passes it to the inherited String send, so the wire frame is
        // the AES output, not plain JSON.
        send(AESUtils.encrypt(msg.toString()));
    }

    //通过socket 重新连接
    public void getSocketReconnect() {
        // Restarts the checker if disconnect stopped it.
        if (connectionCheckerService == null) {
            startCheckConnect();
        }
        // Connects only when the shared socket exists and is not open. The connect call runs on
        // the global pool so the caller never blocks, and any exception is dropped, leaving later
        // attempts to the checker.
        if (HeartService.socket != null && !HeartService.socket.isHttps()) {
            try {
                GlobalThreadPools.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HeartService.socket.connect();
                        } catch (Exception obj) {
                        }
                    }
                });
            } catch (Exception obj) {
            }
        }
    }

    /**
     * 是否处于链接状态
     */
    public boolean isHttps() {
        // Reports only whether the shared socket is usable: null, closed or not yet open all give
        // false.
        if (HeartService.socket == null || HeartService.socket.isClosed() || !HeartService.socket.isOpen()) {
            return false;
        }
        return true;
    }


    public Future<JSONObject> sendWithFuture(@NonNull JSONObject msg) throws JSONException {
        // Throws JSONException if msg has no action field; that action is also the event name the
        // reply must carry.
        String event = msg.getString("action");
        AckCall ackCall = new AckCall(event);
        // The returned Future yields the matching reply, or null if none arrived within 3 seconds.
        return ackCall.sendAckRequest(AESUtils.encrypt(msg.toString()));
    }
    public void disconnect() {
        try {
            // The checker is stopped before closing, because otherwise it would see the closed
            // socket within a second and reconnect.
            stopCheckConnect();
            // 4001 lies in the 4000–4999 range that RFC 6455 leaves to applications.
            this.close(4001, "断开Socket与服务器的连接");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PingFrame onPreparePing(@NonNull WebSocket conn) {
        LogUtils.d(TAG, "sendPing");
        sendPingState = true;
        return super.onPreparePing(conn);
    }

    @Override
    public void onWebsocketPong(WebSocket conn, Framedata f) {
        super.onWebsocketPong(conn, f);
        sendPingTime=System.currentTimeMillis();
        sendPingState = false;
        LogUtils.d(TAG, f.toString());
    }

    @Override
    public void register(MessageObserver.Observer observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregister(MessageObserver.Observer observer) {
        mObservers.remove(observer);
    }

    @Override
    public void notifyObservers(String event, JSONObject jsonObject) {
        // Observers run synchronously on the thread that delivered the message, in registration
        // order.
        for (MessageObserver.Observer observer : mObservers)
            observer.on(event, jsonObject);
    }

    @Override
    public void onOpen(ServerHandshake arg0) {
        LogUtils.d(TAG, "111onOpen");
        try {
            // Each time a connection opens, the first message sent on the shared socket is the
            // phone check request.
            Request.sendCheckPhone(HeartService.socket);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String text) {
        try {
            // A frame that fails to parse, or has no action field, is dropped silently by the
            // catch below.
            JSONObject jsonObject = new JSONObject(AESUtils.decrypt(text));
            String type = jsonObject.getString("action");
            LogUtils.d(TAG, "onMessage text=" + AESUtils.decrypt(text));
            AESUtils.decrypt(text);
            // EventBus subscribers are notified before the registered observers.
            EventBus.getDefault().post(new PhoneMessageEvent(type, jsonObject));
            notifyObservers(type, jsonObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onClose(int arg0, String arg1, boolean arg2) {
        // Only logs; reconnecting after a close is left to the scheduled checker.
        LogUtils.d(TAG, "111onClosed");
    }

    @Override
    public void onError(Exception arg0) {
        LogUtils.d(TAG, "t" + arg0);
    }

    @SuppressLint("TrulyRandom")
    void trustAllHosts(WebSocketClient client) {
        try {
            // Null key and trust manager arguments make the context use the platform defaults, and
            // its socket factory is installed on this client.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            setSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When false, FileLog only writes the text to the debug log.
     */
    public static boolean OutLogFile=false;
    //记录日志文件
    public static String FileLog(String titpe) {
        // The permission request is asynchronous, so the append happens later, or never if
        // permission is refused. The method returns an empty string at once either way.
        if (OutLogFile) {
            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE),
                    new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            LogUtils.d(TAG, wifiInfo.getRssi() + "getRssi");
                            String filePath =
                                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/junban/photo";
                            BufferedWriter bufferedWriter = null;
                            try {
                                // mkdir creates only the last directory, so the junban/photo path
                                // must already exist for the file to be created; failures land in
                                // the catch.
                                File dir = new File(filePath, "lowTemperatureTest");
                                if (!dir.exists()) {
                                    dir.mkdir();
                                }
                                File logfile = new File(dir, "lowTemperature" + ".txt");
                                //如果文件不存在，则创建新的文件
                                if (!logfile.exists()) {
                                    logfile.createNewFile();
                                }
                                //创建FileWriter对象
                                FileWriter writer = new FileWriter(logfile, true);
                                //向文件中写入内容
                                bufferedWriter = new BufferedWriter(writer);
                                // Each line holds the caller's text, the RSSI value and a
                                // timestamp. It is appended because the FileWriter was opened in
                                // append mode.
                                bufferedWriter.write(titpe + wifiInfo.getRssi() + "=======时间 :" + getCurrentTime() + "\n");
                                bufferedWriter.close();
                                //将数据写入文件后关闭当前数据流
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (bufferedWriter != null) {
                                    try {
                                        bufferedWriter.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {

                        }
                    });
        } else {
            LogUtils.d("lowTemperature", "" + titpe);
        }
        return "";
    }

    //获取系统当前时间
    private static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // 24-hour pattern with second precision. A new formatter is made on each call, so no
        // SimpleDateFormat is shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = sdf.format(date);
        return currentTime;
    }

    /**
     * Pairs one outgoing request with the first incoming message whose action equals the request's
     * action.
     */
    private class AckCall {

        private final String mEvent;

        AckCall(String responseEvent) {
            mEvent = responseEvent;
        }

        Future<JSONObject> sendAckRequest(String message) {
            final AtomicReference<JSONObject> response = new AtomicReference<>();
            final CountDownLatch latch = new CountDownLatch(1);

            Callable<JSONObject> task = () -> {
                // Registered before send, so a reply that arrives immediately is not missed;
                // messages with other actions are only logged.
                MessageObserver.Observer observer = (s, jsonObject) -> {
                    if (s.equals(mEvent)) {
                        response.set(jsonObject);
                        latch.countDown();
                    } else {
                        LogUtils.d(TAG, "Another event" + s);
                    }
                };
                mObservers.add(observer);
                send(message);
                LogUtils.d(TAG, "Another event");
                // 最多等待3秒响应
                latch.await(3, TimeUnit.SECONDS);
                // The await result is ignored, so a timeout shows only as a null response. The
                // observer is removed either way, so it cannot fire for a later reply.
                mObservers.remove(observer);
                if (response.get() == null) {
                    LogUtils.d(TAG, "Another event1");
                } else {
                    LogUtils.d(TAG, "Another event2");
                }
                return response.get();
            };

            // The Future completes only after the task's wait ends, so get() may block for up to 3
            // seconds plus any queued requests.
            return mExecutorService.submit(task);
        }

    }
}
