/*
 * Serves canned JSON to the app from one static MockWebServer, started on the first reset and kept
 * for the whole test run. A dispatcher records every request and answers it from a map of path
 * suffixes, giving 404 when nothing matches. reset also clears static state that would leak
 * between Robolectric tests: the default EventBus, ButterKnife's click gate and the double-click
 * timestamps. waitFor loops, idling the main looper, until both settled and the test's condition
 * hold. settled reads RetrofitManager's client dispatcher through reflection to see whether any
 * call is still queued or running.
 */
package com.milelix.junbanshanghu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

/**
 * The backend for the tests: one MockWebServer on the port that the build reserves (BaseUtil's hosts
 * point at it through system properties, see pom.xml). Each test says what a path answers; a path with
 * no answer gets 404, which reaches the callers' failure path.
 */
public final class TestBackend {
    /**
     * Written by the test thread and read by MockWebServer's thread, hence a concurrent map.
     */
    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    /**
     * Kept in arrival order, and appended to before the answer is chosen, so settled sees a new
     * request as soon as it arrives.
     */
    private static final List<RecordedRequest> REQUESTS = new CopyOnWriteArrayList<>();
    private static MockWebServer server;

    private TestBackend() {
    }

    /** Starts the server once, and forgets the answers and requests of the test before. */
    public static synchronized void reset() {
        // Only the first call starts the server; later calls keep it and its port.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    REQUESTS.add(request);
                    String path = request.getPath();
                    int query = path.indexOf('?');
                    // The query string is dropped, so answers match regardless of parameters.
                    String bare = query < 0 ? path : path.substring(0, query);
                    String body = null;
                    for (Map.Entry<String, String> answer : ANSWERS.entrySet()) {
                        // Suffix match: an answer for /login also serves /api/user/login.
                        if (bare.endsWith(answer.getKey())) {
                            body = answer.getValue();
                        }
                    }
                    // A 404 makes RetrofitManager call onAfterFailure, after any account-state
                    // event found in the body.
                    return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
                }
            });
            try {
                server.start(InetAddress.getByName("localhost"), Integer.getInteger("backend.port"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        ANSWERS.clear();
        REQUESTS.clear();
        // Screens of the tests before stay registered on the static default EventBus: start each test with a new one.
        try {
            java.lang.reflect.Field defaultInstance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            // With the static instance cleared, EventBus.getDefault builds a new bus, so
            // subscribers from earlier tests' activities no longer receive events.
            defaultInstance.set(null, null);
            // ButterKnife blocks clicks until a main-looper message re-enables them; a test may end before it runs.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // The screens' double-click guards keep the last click time in static fields.
            for (String guard : new String[] {"com.luck.picture.lib.tools.DoubleUtils", "com.milelix.junbanshanghu.base.BaseActivity",
                    "com.milelix.junbanshanghu.base.BaseFragment", "com.milelix.junbanshanghu.base.BaseFragmentNow",
                    "com.milelix.junbanshanghu.utils.CommonUtil", "com.milelix.junbanshanghu.im.NoDoubleClick",
                    "com.milelix.junbanshanghu.im.utils.Utils"}) {
                java.lang.reflect.Field last = Class.forName(guard).getDeclaredField("lastClickTime");
                last.setAccessible(true);
                // Zeroing these keeps the next test's first click from being dropped as a double
                // click of the last test's click.
                last.set(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every request whose path (without its query) ends with pathEnd gets json. */
    public static void answer(String pathEnd, String json) {
        // A later answer for the same suffix replaces the earlier one.
        ANSWERS.put(pathEnd, json);
    }

    /** The requests made so far whose path contains part. */
    public static List<RecordedRequest> requests(String part) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest request : REQUESTS) {
            // Unlike answer matching, this compares against the full path, query included.
            if (request.getPath().contains(part)) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * Runs the main looper until condition holds (network answers arrive on other threads). The condition is only
     * checked once the app's backend calls have all been answered and their answers handled, so that a test acts
     * on the state those answers leave, however slow the machine.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 s, polling every 20 ms between rounds.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // The condition is checked only once settled returns true, so a test never acts on
            // state that a pending answer is about to change.
            if (settled() && condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper; true when no backend call was under way before it ran, nor after, and none was sent meanwhile. */
    private static boolean settled() {
        // Example: an answer handled during idle may send a follow-up request. REQUESTS then grows
        // past sent, so this round returns false and the loop idles again.
        int sent = REQUESTS.size();
        // Checked before idling because an answer reaches the main looper before its call leaves
        // the dispatcher; a call counted here may already have posted its result.
        boolean quiet = callsUnderWay() == 0;
        shadowOf(Looper.getMainLooper()).idle();
        return quiet && callsUnderWay() == 0 && REQUESTS.size() == sent;
    }

    /** The calls that RetrofitManager's client has queued or running (an answer is handed to the main looper before its call ends). */
    private static int callsUnderWay() {
        try {
            java.lang.reflect.Field field = RetrofitManager.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            if (retrofit == null) {
                // Null means RetrofitManager has sent no request yet, so nothing can be under way.
                return 0;
            }
            // The cast holds because RetrofitManager builds its Retrofit with an OkHttpClient as
            // the call factory.
            okhttp3.Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            return calls.runningCallsCount() + calls.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
