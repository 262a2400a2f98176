/*
 * Sends the app's HTTP requests through one lazily built Retrofit/OkHttp client and delivers each
 * outcome to an AbstractResultHandler on the main thread. Every public send method builds a
 * Retrofit call and hands it to enqueue. The header map comes from getHeaders, and the body is
 * JSON, form fields or multipart file parts. enqueue reads the raw body on OkHttp's thread, checks
 * it for an account-state message, and parses it with the shared Gson. It then posts one runnable
 * that fires the EventBus event, onBeforeResult, and either onResult or onAfterFailure. The
 * client, the main Handler and the Gson instance are static and shared by every caller.
 */
package com.milelix.junbanshanghu.utils.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's REST client. Every request carries the saved login token in the "access_token"
 * header (except sendGetNoTokenRequest), runs asynchronously, and reports on the main thread:
 * onBeforeResult() first, then onResult(bean) with the response parsed by Gson into the given
 * class, or onAfterFailure() when the request fails or the body cannot be parsed. The bean is
 * handed over whatever its code; callers test getCode() == 1 for success.
 * <p>
 * A response whose msg is one of the account-state messages below is also posted to EventBus as
 * a MessageEvent of that type, for BaseActivity and AccountFragment.
 */
public class RetrofitManager {

    /**
     * Log tag for read, HTTP and parse failures reported by enqueue.
     */
    private static final String TAG = "RetrofitManager";
    /**
     * The same name is used as the SpUtils key that getHeaders reads the saved token from.
     */
    public static final String TOKEN_HEADER = "access_token";

    /** Account states the server reports in msg; the event type is the message itself. */
    static final List<String> ACCOUNT_STATE_MESSAGES = Arrays.asList(
            "您已在其他设备登录",
            "您已被企业禁用,请联系管理员",
            "该账号已被封停",
            "您的权限已变更，请刷新后重试");

    /**
     * Content type of the sendPostRequestJson* and sendPostRequestData bodies; Gson writes UTF-8
     * text here.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Content type given to each file part in fileParts, whatever the file actually holds.
     */
    private static final MediaType STREAM = MediaType.parse("multipart/form-data");

    /**
     * Built once on first use and then shared by every request. TestBackend reads this field by
     * name through reflection to count calls under way, so renaming it breaks the tests' waits.
     */
    private static Retrofit retrofit;
    private static Handler mainHandler;
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Synchronized so two threads sending their first request together cannot build two clients.
     * Writes get 60 s against 30 s for connect and read, and the multipart uploads go through this
     * same client.
     */
    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new GetAccessToken())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseUtil.HOST)
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    /**
     * Lazily created on the main looper; every handler callback is posted through it, so all of
     * them run in post order on the UI thread.
     */
    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Yields a one-entry map. A handler built with a null Context, or a missing saved token, sends
     * an empty access_token header rather than omitting it.
     */
    private static Map<String, String> getHeaders(AbstractResultHandler<?> handler) {
        Map<String, String> headers = new HashMap<>();
        Context context = handler.resultContext;
        String token = context == null ? "" : SpUtils.getString(context, "access_token", "");
        headers.put(TOKEN_HEADER, token == null ? "" : token);
        return headers;
    }

    /**
     * Builds a fresh GetRequest proxy on the shared Retrofit for each call; no proxy is cached
     * here.
     */
    private static GetRequest getRequest() {
        return getRetrofit().create(GetRequest.class);
    }

    private static PostRequest postRequest() {
        return getRetrofit().create(PostRequest.class);
    }

    public static <T> void sendGetRequest(String url, Class<T> clazz, AbstractResultHandler<T> handler) {
        enqueue(getRequest().getUrl(getHeaders(handler), url), clazz, handler);
    }

    /** As above, for a generic bean type (a Gson TypeToken's type). */
    public static <T> void sendGetRequest(String url, Type type, AbstractResultHandler<T> handler) {
        enqueue(getRequest().getUrl(getHeaders(handler), url), type, handler);
    }

    /**
     * Sends no header map at all, so the handler's Context is never read for this call.
     */
    public static <T> void sendGetNoTokenRequest(String url, Class<T> clazz, AbstractResultHandler<T> handler) {
        enqueue(getRequest().getNoTokenUrl(url), clazz, handler);
    }

    /**
     * Like sendGetRequest, but hands the raw response text to the handler; the callers parse the
     * department tree themselves.
     */
    public static void sendGetDeptTreeRequest(String url, Class<?> clazz, AbstractResultHandler<String> handler) {
        // The clazz argument does not affect parsing: String.class is passed to enqueue, and parse
        // returns the body text unchanged for it.
        enqueue(getRequest().getUrl(getHeaders(handler), url), String.class, handler);
    }

    /** Posts the map as a JSON object body. */
    public static <T> void sendPostRequestJson(String url, Map params, Class<T> clazz, AbstractResultHandler<T> handler) {
        // A null map serialises to the text null rather than to an empty object.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        enqueue(postRequest().postJson(getHeaders(handler), url, body), clazz, handler);
    }

    /** As above, for a generic bean type (a Gson TypeToken's type). */
    public static <T> void sendPostRequestJson(String url, Map params, Type type, AbstractResultHandler<T> handler) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        enqueue(postRequest().postJson(getHeaders(handler), url, body), type, handler);
    }

    /** Posts the list as a JSON array body. */
    public static <T> void sendPostRequestJsonForList(String url, List list, Class<T> clazz, AbstractResultHandler<T> handler) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(list));
        enqueue(postRequest().postJson(getHeaders(handler), url, body), clazz, handler);
    }

    /** Posts the list (ids, sort entries) as a JSON array body. */
    public static <T> void sendPostRequestData(String url, List list, Class<T> clazz, AbstractResultHandler<T> handler) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(list));
        enqueue(postRequest().postJson(getHeaders(handler), url, body), clazz, handler);
    }

    /** Posts the map as an x-www-form-urlencoded body. */
    public static <T> void sendPostRequestFrom(String url, Map params, Class<T> clazz, AbstractResultHandler<T> handler) {
        // Copies into a String-keyed map so every key is stringified and null values become empty
        // strings. For example, {page: 1, name: null} is sent as page=1&name=.
        Map<String, Object> fields = new HashMap<>();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            fields.put(String.valueOf(key), value == null ? "" : value);
        }
        enqueue(postRequest().postForm(getHeaders(handler), url, fields), clazz, handler);
    }

    /** Uploads the files as multipart parts named "file" (single-file upload endpoints). */
    public static <T> void postStream(String url, List<File> files, Class<T> clazz, AbstractResultHandler<T> handler) {
        enqueue(postRequest().postStream(getHeaders(handler), url, fileParts(files, "file")), clazz, handler);
    }

    /** Uploads the files as multipart parts named "files" (batch upload endpoints). */
    public static <T> void postStreamList(String url, List<File> files, Class<T> clazz, AbstractResultHandler<T> handler) {
        enqueue(postRequest().postStream(getHeaders(handler), url, fileParts(files, "files")), clazz, handler);
    }

    /** Uploads the files as parts named name, plus the given text parts. */
    public static <T> void postStreamWithParams(String url, List<File> files, String name, Map<String, RequestBody> params, Class<T> clazz, AbstractResultHandler<T> handler) {
        enqueue(postRequest().postStreamWithParams(getHeaders(handler), url, fileParts(files, name), params), clazz, handler);
    }

    /**
     * Returns an empty list for a null list, so the request is still sent with no file parts. Each
     * part takes its filename from File.getName.
     */
    private static List<MultipartBody.Part> fileParts(List<File> files, String name) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                RequestBody body = RequestBody.create(STREAM, file);
                parts.add(MultipartBody.Part.createFormData(name, file.getName(), body));
            }
        }
        return parts;
    }

    /**
     * Retrofit calls onResponse or onFailure on an OkHttp worker thread. Each branch posts exactly
     * one main-thread runnable, so every request leads to onBeforeResult followed by exactly one
     * of onResult or onAfterFailure.
     */
    private static <T> void enqueue(Call<ResponseBody> call, final Type type, final AbstractResultHandler<T> handler) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String text = null;
                try {
                    // Error responses have their errorBody read too, so an account-state message
                    // sent with a non-2xx status still raises its EventBus event.
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    if (body != null) {
                        // string() consumes the body and may throw; on an IOException text stays
                        // null and the call takes the failure path below.
                        text = body.string();
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, "read failed: " + e.getMessage());
                }
                // Computed before the success check so both the failure and the success paths can
                // post it.
                final String accountState = accountState(text);
                // A 2xx response whose body is null or unreadable is also treated as a failure.
                if (!response.isSuccessful() || text == null) {
                    LogUtils.e(TAG, call.request().url() + " HTTP " + response.code());
                    deliverFailure(handler, accountState);
                    return;
                }
                final T bean;
                try {
                    // Parsing runs on the worker thread, so Gson errors are caught here and turned
                    // into onAfterFailure instead of crashing the main thread.
                    bean = parse(text, type);
                } catch (RuntimeException e) {
                    LogUtils.e(TAG, call.request().url() + " parse failed: " + e.getMessage());
                    deliverFailure(handler, accountState);
                    return;
                }
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The account-state event is posted before the handler callbacks, so
                        // EventBus subscribers see it ahead of the caller's own result handling.
                        postAccountState(accountState);
                        handler.onBeforeResult();
                        handler.onResult(bean);
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.e(TAG, "request failed: " + t.getMessage());
                // A network-level failure has no body, so no account-state event is posted.
                deliverFailure(handler, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String text, Type type) {
        // Lets String-typed handlers receive the body as is, even when it is not JSON.
        if (type == String.class) {
            return (T) text;
        }
        T bean = gson.fromJson(text, type);
        // Gson returns null for an empty or all-whitespace body. Throwing turns that into the
        // failure path instead of handing onResult a null bean.
        if (bean == null) {
            throw new IllegalStateException("empty body");
        }
        return bean;
    }

    /**
     * The account-state message carried in the response's msg, or null.
     */
    private static String accountState(String text) {
        // Only a top-level JSON object whose msg equals one of ACCOUNT_STATE_MESSAGES exactly
        // yields a value. Non-JSON text, arrays and other messages give null, and parse errors are
        // swallowed.
        if (text == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("msg") && object.get("msg").isJsonPrimitive()) {
                    // getAsString also stringifies number and boolean primitives, which can never
                    // match the listed messages.
                    String msg = object.get("msg").getAsString();
                    if (ACCOUNT_STATE_MESSAGES.contains(msg)) {
                        return msg;
                    }
                }
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private static void postAccountState(String accountState) {
        if (accountState != null) {
            // The message text itself is the event type, and the second MessageEvent argument is
            // always empty.
            EventBus.getDefault().post(new MessageEvent(accountState, ""));
        }
    }

    /**
     * Must run on the main thread because handlers update views; onBeforeResult still precedes
     * onAfterFailure, just as on success.
     */
    private static void deliverFailure(final AbstractResultHandler<?> handler, final String accountState) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                postAccountState(accountState);
                handler.onBeforeResult();
                handler.onAfterFailure();
            }
        });
    }

    /**
     * Receives one request's outcome on the main thread.
     */
    public static abstract class AbstractResultHandler<T> {

        /**
         * Read only by getHeaders for the saved token; it may be null, which sends an empty token.
         */
        private final Context resultContext;

        public AbstractResultHandler(Context context) {
            this.resultContext = context;
        }

        public abstract void onBeforeResult();

        public abstract void onResult(T result);

        public abstract void onAfterFailure();
    }
}
