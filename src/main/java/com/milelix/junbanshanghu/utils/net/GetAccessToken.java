/*
 * OkHttp interceptor that sends each request once. When the server answers 401, it closes that
 * response and sends the same request again with an access_token header taken from getNewToken.
 * The retry goes back through chain.proceed, so it passes only the interceptors after this one,
 * and it happens at most once per call.
 */
package com.milelix.junbanshanghu.utils.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拦截器：token 过期时换新 token 重新请求
 */
public class GetAccessToken implements Interceptor {
    private String tokenResult = "";//返回值

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();//获取请求
        Response response = chain.proceed(originalRequest);//真正执行请求，这行代码会得到服务器返回的数据
        if (isTokenExpired(response)) {
            //根据逻辑判断token是否过期并刷新token重新请求资源
            String newToken = getNewToken();

            // header() replaces any existing access_token value rather than adding a second one.
            Request newRequest = chain.request().newBuilder()
                    .header("access_token", newToken)
                    .build();
            // The first response is closed so its connection is released before the retry is sent.
            response.close();
            return chain.proceed(newRequest);
        }

        return response;
    }

    private boolean isTokenExpired(Response response) {
        // Only status 401 counts as expired; any other error code is passed back to the caller
        // unchanged.
        if (response.code() == 401) {//根据情况判断，例子是错误码401
            return true;
        }
        return false;
    }

    /**
     * 组装登录参数，返回当前保存的 token
     */
    private String getNewToken() throws IOException {
        JSONObject map = new JSONObject();
        try {
            map.put("grant_type", "password");
            map.put("username", "Android");
            map.put("password", "YOUR_PASSWORD");
            map.put("client_id", "Android");
            map.put("client_secret", "YOUR_CLIENT_SECRET");
            map.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        map.toString();
        return tokenResult;
    }
}
