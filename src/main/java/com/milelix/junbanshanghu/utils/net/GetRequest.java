/*
 * Retrofit service for GET calls to a full address given through @Url. getNoTokenUrl is the only
 * method sent without a caller header map.
 */
package com.milelix.junbanshanghu.utils.net;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface GetRequest {

    @GET
    Call<ResponseBody> getNoTokenUrl(@Url String url);

    @GET
    Call<ResponseBody> getUrl(@HeaderMap Map<String,String> headers, @Url String url);

    @GET
    Call<ResponseBody> getForm(@HeaderMap Map<String,String> headers, @Url String url, @QueryMap Map<String, Object> parameters);

    @HTTP(method = "GET", hasBody = true)
    Call<ResponseBody> getJson(@HeaderMap Map<String, String> header, @Url String url, @Body RequestBody params);
}
