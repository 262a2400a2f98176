/*
 * Retrofit service for DELETE calls. Each method takes a full address through @Url and
 * caller-supplied headers, and returns the raw ResponseBody for the caller to parse.
 */
package com.milelix.junbanshanghu.utils.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface DeleteRequest {

    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteJson(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody params);

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteForm(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, Object> params);

    @DELETE
    Call<ResponseBody> deleteUrl(@HeaderMap Map<String, String> headers,@Url String url);
}
