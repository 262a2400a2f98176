package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request; execute sends it asynchronously.
 */
public class PostRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String url;
    private Object tag;
    private String json;

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * The tag only goes onto the OkHttp Request here, and nothing cancels by it, unlike OkGo,
     * whose cancelTag stops requests with that tag.
     */
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sends json as the request body.
     */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .post(RequestBody.create(JSON, json == null ? "" : json))
                .build();
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(Response.<T>error(-1, e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                final int code = rawResponse.code();
                T body = null;
                Throwable error = null;
                try {
                    if (rawResponse.isSuccessful()) {
                        body = callback.convertResponse(rawResponse);
                    } else {
                        error = new IOException("HTTP " + code);
                    }
                } catch (Throwable t) {
                    error = t;
                } finally {
                    rawResponse.close();
                }
                final T result = body;
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(Response.success(result, code));
                        } else {
                            callback.onError(Response.<T>error(code, failure));
                        }
                    }
                });
            }
        });
    }
}
