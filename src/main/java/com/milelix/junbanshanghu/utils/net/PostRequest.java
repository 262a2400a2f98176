/*
 * Retrofit service for POST calls to full addresses given through @Url, with one method per body
 * style: none, a prebuilt RequestBody, URL-encoded fields, or multipart parts. Each method takes
 * the caller's header map and returns the raw ResponseBody.
 */
package com.milelix.junbanshanghu.utils.net;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface PostRequest {

    @POST
    Call<ResponseBody> postUrl(@HeaderMap Map<String,String> headers, @Url String url);

    @POST
    Call<ResponseBody> postJson(@HeaderMap Map<String,String> headers,@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@HeaderMap Map<String,String> headers,@Url String url, @FieldMap Map<String, Object> parameters);

    @Multipart
    @POST
    Call<ResponseBody> postStream(@HeaderMap Map<String,String> headers,@Url String url, @Part List<MultipartBody.Part> part);

    @Multipart
    @POST
    Call<ResponseBody> postStreamSingleWithParams(@HeaderMap Map<String,String> headers, @Url String url, @Part MultipartBody.Part part, @PartMap Map<String, RequestBody> mapRequestBody);

    @Multipart
    @POST
    Call<ResponseBody> postStreamWithParams(@HeaderMap Map<String,String> headers, @Url String url, @Part List<MultipartBody.Part> part, @PartMap Map<String, RequestBody> mapRequestBody);
}
