package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Turns the HTTP response into T (on the network thread), then is told the outcome on the main
 * thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * No onStart or onFinish here, unlike OkGo's callbacks.
     */
    public void onError(Response<T> response) {
    }
}
