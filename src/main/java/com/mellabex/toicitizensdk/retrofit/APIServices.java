/*
 * Declares the report service calls for Retrofit. Each call takes an absolute URL built by the
 * caller through @Url, so no base path is added to it. The calls differ in HTTP method, in whether
 * the answer comes back as a raw ResponseBody or as a String, and in which multipart parts they
 * send.
 */
package com.mellabex.toicitizensdk.retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * The report service as ReportApiClient calls it. Every call gets its full URL, encrypted query
 * included; the encrypted API key goes in the "param" header.
 */
public interface APIServices {

    @POST
    Call<ResponseBody> deviceRegistrationAPI(@Url String url, @Header("param") String apiKey);

    @POST
    Call<ResponseBody> gcmRegistrationAPI(@Url String url, @Header("param") String apiKey);

    @POST
    Call<ResponseBody> postCaption(@Url String url, @Header("param") String apiKey);

    /**
     * Returns Call<String>, so the Retrofit instance needs a converter that yields String bodies;
     * the ResponseBody calls need no converter.
     */
    @POST
    Call<String> register(@Url String url, @Header("param") String apiKey);

    @GET
    Call<String> categoryAPI(@Url String url, @Header("param") String apiKey);

    @GET
    Call<String> getMySubmissionResult(@Url String url, @Header("param") String apiKey);

    /**
     * The only call sent without the param header.
     */
    @GET
    Call<String> getAddress(@Url String url);

    /**
     * The image part carries its own part name and filename; type, filed and dateTime go as named
     * text parts beside it.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadImage(@Url String url, @Header("param") String apiKey,
                                   @Part MultipartBody.Part image,
                                   @Part("type") RequestBody type,
                                   @Part("filed") RequestBody filed,
                                   @Part("dateTime") RequestBody dateTime);

    /**
     * Same shape as uploadImage, without the filed part.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadAudio(@Url String url, @Header("param") String apiKey,
                                   @Part MultipartBody.Part file,
                                   @Part("type") RequestBody type,
                                   @Part("dateTime") RequestBody dateTime);
}
