/*
 * Runs a local WebSocket server that the app's call service connects to, so tests can watch and
 * drive call signalling. The constructor starts MockWebServer on a free port, points
 * BaseUtil.SOCKET_URL at it and clears HeartService.socket. It must therefore run before the main
 * screen starts the service. Every incoming frame is AES-decrypted, parsed as JSON and appended to
 * received; if a reply is registered for its action, that reply is sent back encrypted. stop
 * restores the URL and closes socket, service and server, and has to run after each test.
 */
package com.milelix.junbanshanghu.module.netphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.netphone.utils.AESUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The call server for the tests: a WebSocket on a local MockWebServer that BaseUtil.SOCKET_URL is pointed at.
 * It reads the app's AES-encrypted JSON, keeps it, answers an action with a reply the test sets, and sends what
 * the test tells it to.
 */
public final class CallServer {
    private final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write because the listener thread appends while got iterates on the test thread.
     */
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /**
     * Maps an action name to its reply JSON. Tests write it and the listener thread reads it.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Captured before the constructor overwrites the static URL, so stop can put it back.
     */
    private final String socketUrl = BaseUtil.SOCKET_URL;
    /**
     * Volatile because onOpen sets it on the server's thread and send reads it on the test thread.
     * It stays null until the app connects.
     */
    private volatile WebSocket client;
    private ServiceController<HeartService> service;

    public CallServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request is upgraded to a WebSocket, whatever its path. MockWebServer still
                // records the path for path().
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        client = webSocket;
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        // Answers the close with the same code so the close handshake completes.
                        webSocket.close(code, null);
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        try {
                            JSONObject message = new JSONObject(AESUtils.decrypt(text));
                            received.add(message);
                            // getString throws if the action is missing; such exceptions are
                            // rethrown as IllegalStateException on the listener thread.
                            String reply = replies.get(message.getString("action"));
                            if (reply != null) {
                                webSocket.send(AESUtils.encrypt(reply));
                            }
                        } catch (Exception e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        });
        // Port 0 takes a free port, which is read back for the URL below.
        server.start(InetAddress.getByName("localhost"), 0);
        // The app appends its user id to this URL; CallTest expects the path to end in userId=u1.
        BaseUtil.SOCKET_URL = "ws://localhost:" + server.getPort() + "/socket?userId=";
        // Clears any socket that an earlier test left in the static field.
        HeartService.socket = null;
    }

    /** Creates the call service that the main screen started (logged in) and waits for its check-in. */
    public void connect(MainActivity main) {
        // Takes the next service intent started from the main screen. A missing intent or any
        // service other than HeartService fails the test.
        Intent started = shadowOf(main).getNextStartedService();
        if (started == null || !HeartService.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("the main screen did not start the call service: " + started);
        }
        // Creates and starts the service by hand, since Robolectric does not run started services
        // on its own. startCommand passes flags 0 and start id 1.
        service = Robolectric.buildService(HeartService.class, started).create().startCommand(0, 1);
        // The service's first message has action checkPhone, so waiting for it ensures the socket
        // is open before the test goes on.
        got("checkPhone");
    }

    /** The next screen started from anywhere that is of that type (others are passed over), waiting for it. */
    public static Intent nextStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            // Drains activities started anywhere in the application and drops those that don't
            // match, so a screen skipped here is gone for later calls.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Answers each later message with that action by reply. */
    public void reply(String action, String reply) {
        replies.put(action, reply);
    }

    public void send(String json) {
        client.send(AESUtils.encrypt(json));
    }

    /** Waits for the first message with that action the app sent. */
    public JSONObject got(String action) {
        // Returns the first match, so a repeated action always yields its earliest message.
        JSONObject[] found = new JSONObject[1];
        TestBackend.waitFor(() -> {
            for (JSONObject message : received) {
                if (action.equals(message.optString("action"))) {
                    found[0] = message;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public String path() throws InterruptedException {
        // Blocks until the next recorded request; the first one is the socket upgrade.
        return server.takeRequest().getPath();
    }

    public void stop() throws Exception {
        // closeBlocking waits for the app's socket to close before the service is destroyed.
        if (HeartService.socket != null) {
            HeartService.socket.closeBlocking();
            HeartService.socket = null;
        }
        if (service != null) {
            service.destroy();
        }
        BaseUtil.SOCKET_URL = socketUrl;
        server.shutdown();
    }
}
