/*
 * Retrofit service for PUT calls to a full address given through @Url, sent with no body, a
 * prebuilt RequestBody, or URL-encoded fields, each returning the raw ResponseBody.
 */
package com.milelix.junbanshanghu.utils.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface PutRequest {

    /**
     * With no body parameter, Retrofit sends an empty body, because PUT requires one.
     */
    @PUT
    Call<ResponseBody> putUrl(@HeaderMap Map<String,String> headers, @Url String url);

    @PUT
    Call<ResponseBody> putJson(@HeaderMap Map<String,String> headers, @Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @PUT
    Call<ResponseBody> putForm(@HeaderMap Map<String,String> headers,@Url String url, @FieldMap Map<String, Object> parameters);
}
