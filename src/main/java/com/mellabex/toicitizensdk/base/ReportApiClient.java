/*
 * Sends citizen reports, registrations and lookups to a backend whose requests carry a
 * CryptoHelper-encrypted, URL-encoded query and an encrypted key, and whose replies are decrypted
 * after ",," is turned back into "/" and "~" into "+". Instances come from create and share
 * Retrofit clients with scalar converters on the configured base URL, so every reply is parsed by
 * hand. Image reports go through uploadImages: a blocking multipart upload on a new thread, then a
 * caption post with the returned ids. Video reports chain uploadVideo, a thumbnail task,
 * uploadThumbnail and postCaption, each step started from the one before. The mutable call and
 * client fields hold the latest requests so cancelUploads and cancelVideoUpload can reach them.
 */
package com.mellabex.toicitizensdk.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.mellabex.R;
import com.mellabex.citizenreportersdk.AnalyticsTracker;
import com.mellabex.citizenreportersdk.utils.PreferenceUtils;
import com.mellabex.callback.Callback;
import com.mellabex.form.ProfileForm;
import com.mellabex.story.StoryRequest;
import com.mellabex.push.PushRegistration;
import com.mellabex.request.CategoryRequest;
import com.mellabex.request.KeyValuePair;
import com.mellabex.request.SubmissionListRequest;
import com.mellabex.media.ProgressRequestBody;
import com.mellabex.media.CryptoHelper;
import com.mellabex.media.MediaTypes;
import com.mellabex.media.ProjectType;
import com.mellabex.media.AppUtils;
import com.mellabex.toicitizensdk.retrofit.APIServices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Each instance holds its own Retrofit clients and its own latest-call fields, so cancelling only
 * affects calls started through the same instance.
 */
public class ReportApiClient {
    /**
     * The application context is used for resources, preferences and every CryptoHelper call.
     */
    private final Context appContext;
    /**
     * Used by every request except postImageFiles, which builds its own OkHttp client, and
     * postCaptionSecondary.
     */
    private final Retrofit primaryRetrofit;
    /**
     * Used only by postCaptionSecondary, which submitCaptionOnly reaches.
     */
    private final Retrofit secondaryRetrofit;
    /**
     * Written by the public registerDevice from preferences; stays empty until that runs. The
     * private registerDevice uses a local variable of the same name instead.
     */
    private String userId = "";
    /**
     * Holds whichever of postCaption or postCaptionSecondary ran last; each run overwrites it.
     */
    private retrofit2.Call<ResponseBody> captionCall;
    /**
     * Set by postTextCaption. cancelUploads cancels it only inside its uploadClient check, so it
     * is reached only after an image upload has built a client.
     */
    private retrofit2.Call<ResponseBody> textCaptionCall;
    /**
     * cancelVideoUpload cancels this call, and the cancellation reaches the callbacks as
     * onCancelled because call.isCanceled() is checked in onFailure.
     */
    private retrofit2.Call<ResponseBody> videoUploadCall;
    /**
     * Null until the first postImageFiles run; each image upload replaces it with a new client.
     */
    private OkHttpClient uploadClient;

    private ReportApiClient(Context appContext) {
        // Taking the application context means the client does not keep a shorter-lived context,
        // such as an Activity, alive.
        this.appContext = appContext.getApplicationContext();
        // The 240-second connect and read timeouts give slow uploads and slow server replies room
        // to finish.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(240L, TimeUnit.SECONDS)
                .readTimeout(240L, TimeUnit.SECONDS)
                .build();

        // The scalars converter lets services return plain String or ResponseBody, which the
        // callbacks below decrypt and parse themselves.
        this.primaryRetrofit = new Retrofit.Builder()
                .baseUrl(ConfigManager.getInstance().getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        OkHttpClient okHttpClient1 = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .build();
        // Same base URL and scalars converter as primaryRetrofit.
        this.secondaryRetrofit = new Retrofit.Builder()
                .baseUrl(ConfigManager.getInstance().getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    /**
     * Uploads every image in the report as one blocking multipart request on the calling thread.
     * It returns the decrypted server reply, "cancel" when the upload was cancelled, or null on any
     * other failure. Callers must not run it on the main thread.
     */
    private String postImageFiles(final StoryRequest report) {
        // Overwritten on every path: by the decrypted reply, by null, or by "cancel".
        String result = "";
        // Base URL plus the upload path resource; the encrypted query is appended below.
        String uploadUrl = ConfigManager.getInstance().getBaseUrl() + appContext.getString(R.string.upload_url_string);

        try {
            // The query carries the user id and source, encrypted. If encryption fails, the
            // exception is only printed and the upload goes out to the bare URL.
            String url_encode_string =
                    CryptoHelper.encrypt(("id=" + report.getUserId() + "&Source=" + ConfigManager.getInstance().getSource()), appContext);
            // URL-encoding keeps characters in the ciphertext that mean something in a query
            // string from being read as separators.
            url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");
            uploadUrl = uploadUrl + appContext.getString(R.string.query_string) + url_encode_string;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A fresh client per upload, with a write timeout as well, because the body holds every
        // image file.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(240L, TimeUnit.SECONDS)
                .readTimeout(240L, TimeUnit.SECONDS)
                .writeTimeout(240L, TimeUnit.SECONDS)
                .build();

        // Stored before the call starts so cancelUploads can cancel this upload through the
        // client's dispatcher while execute is blocked.
        this.uploadClient = okHttpClient;

        // Fixed form fields sent ahead of the image parts: type "image", filed "notfiled" and the
        // current timestamp.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", "image")
                .addFormDataPart("filed", "notfiled")
                .addFormDataPart("dateTime", AppUtils.getInstance().getTimestamp());

        // Parts are named by list position. For example, three paths give parts image0, image1 and
        // image2, each sent under its file's own name.
        for (int i = 0; i < report.getFilePaths().size(); i++) {
            File f = new File(report.getFilePaths().get(i));
            builder.addFormDataPart("image" + i,
                    f.getName(),
                    RequestBody.create(MediaTypes.IMAGE_TYPE, f));
        }

        final MultipartBody requestBody = builder.build();

        // The listener does nothing, so this upload reports no progress even though the body is
        // wrapped for counting.
        ProgressRequestBody countingBody =
                new ProgressRequestBody(requestBody,
                        new ProgressRequestBody.ProgressListener() {
                            @Override
                            public void onProgress(long bytesWritten, long contentLength) {
                            }
                        });
        // The key is the configured prefix, the user id and a fixed resource suffix joined
        // together, then encrypted and sent in the "param" header.
        String stringToEncrypt = (ConfigManager.getInstance().getApiKeyPrefix() + report.getUserId() + appContext.getString(R.string.api_key_end));
        okhttp3.Call uploadCall = null;
        try {
            String encryptedApiKey = CryptoHelper.encrypt(stringToEncrypt, appContext);
            Request.Builder request_builder = new Request.Builder();
            request_builder.url(uploadUrl);
            request_builder.addHeader("param", encryptedApiKey);
            request_builder.post(countingBody);
            Request request = request_builder.build();
            uploadCall = okHttpClient.newCall(request);
            // execute blocks this thread until the whole body is written and the reply arrives, or
            // until the call fails or is cancelled.
            okhttp3.Response response = uploadCall.execute();
            // A non-2xx status is thrown here and handled by the outer catch, so the caller sees
            // null.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response);
            }
            // Reads the whole reply body into a string at once.
            String responseBody = response.body().string();

            try {
                // Reverses the server's character substitution before decrypting. For example,
                // "ab,,cd~" becomes "ab/cd+".
                responseBody = responseBody.replaceAll(",,", "/").replaceAll("~", "+");
                result = CryptoHelper.decrypt(responseBody, appContext);
            } catch (Exception ex) {
                ex.printStackTrace();
                result = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // A cancelled call makes execute throw; isCanceled tells that case apart from a
            // network or status failure. It also needs uploadCall to exist, so errors thrown
            // before newCall give null.
            result = (uploadCall != null && uploadCall.isCanceled()) ? "cancel" : null;
        }

        return result;
    }

    /**
     * Returns the long_name of the first address component whose types include "locality",
     * ignoring case, or an empty string when none matches. getJSONArray throws JSONException for a
     * missing key, and that exception reaches the caller.
     */
    private String parseLocality(JSONObject obj) throws JSONException {
        String compundCode = "";
        JSONArray addressComponents = obj.getJSONArray("address_components");

        if (addressComponents != null) {

            for (int k = 0; k < addressComponents.length(); k++) {

                JSONObject addressCompObject = addressComponents.getJSONObject(k);
                JSONArray types = addressCompObject.getJSONArray("types");
                if (types != null) {

                    for (int j = 0; j < types.length(); j++) {

                        // The first match wins, so later components tagged as locality are
                        // ignored.
                        if (types.getString(j).equalsIgnoreCase("locality"))
                            return addressCompObject.getString("long_name");
                    }
                }
            }
        }

        return compundCode;
    }

    /**
     * Builds a new client on every call; nothing is cached between calls.
     */
    public static ReportApiClient create(Context context) {
        return new ReportApiClient(context);
    }


    /**
     * Full device registration: the stored device id and source go in the encrypted query, and the
     * key is built from the stored user id. The reply's device id and user id are saved to
     * preferences.
     */
    private void registerDevice(final ApiCallback<String> apiCallback, String gcmToken) throws Exception {

        // Read before the request. The push registration below uses this value, not the DeviceId
        // that the reply stores.
        final String deviceId = PreferenceUtils.getValue(this.appContext, "KEY_UNIQUE_ID");
        String userId = PreferenceUtils.getString(this.appContext, this.appContext.getString(R.string.pref_user_id));
        // A device with no stored user yet is sent as user "0".
        if (TextUtils.isEmpty(userId))
            userId = "0";

        APIServices service = this.primaryRetrofit.create(APIServices.class);

        String serviceUrl = ConfigManager.getInstance().getBaseUrl() + this.appContext.getResources().getString(R.string.device_registration_verification_api);
        String query = this.appContext.getResources().getString(R.string.device_id_param) + deviceId + "&source=" + ConfigManager.getInstance().getSource();
        query = CryptoHelper.encrypt(query, this.appContext);
        query = URLEncoder.encode(query, "UTF-8");
        // The query_tag resource is put in front of the encrypted, URL-encoded query before it is
        // added to the service URL.
        query = this.appContext.getResources().getString(R.string.query_tag) + query;
        serviceUrl = serviceUrl + query;

        String stringToEncrypt = (ConfigManager.getInstance().getApiKeyPrefix() + userId + this.appContext.getResources().getString(R.string.api_key_end));

        String encryptedApiKey = CryptoHelper.encrypt(stringToEncrypt, this.appContext);

        service.deviceRegistrationAPI(serviceUrl, encryptedApiKey).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                String resultString = "";
                try {
                    resultString = response.body().string();
                    // Undoes the ",," and "~" substitution and removes every double quote before
                    // decrypting.
                    resultString = resultString.replaceAll(",,", "/").replaceAll("~", "+");
                    resultString = resultString.replaceAll("\"", "");
                    resultString = CryptoHelper.decrypt(resultString, appContext);
                    JSONObject resultJson = new JSONObject(resultString);
                    JSONObject header = resultJson.getJSONObject("header");
                    String uniqueIdentifier = header.getString("DeviceId");
                    // Saves the server's DeviceId. The public registerDevice later compares it
                    // with the analytics session's device id.
                    PreferenceUtils.putValue(appContext, "KEY_UNIQUE_ID", uniqueIdentifier);
                    JSONObject body = resultJson.getJSONObject("data");

                    // Saves the server's user id, which the push registration below and later key
                    // building read back from preferences.
                    PreferenceUtils.putString(appContext, appContext.getString(R.string.pref_user_id), body.getString("Id_UserDetail"));
                    JSONObject errorInfo = body.getJSONObject("ErrorInfo");
                    // ErrorId is trimmed first, so " 113 " also matches. Push registration then
                    // starts with the same apiCallback, so that callback can get onSuccess twice:
                    // once here and once from registerGcm.
                    if (errorInfo.getString("ErrorId").trim().equals("113")) {
                        ReportApiClient.this.registerGcm(
                                PushRegistration.builder().setContext(appContext)
                                        .setDeviceId(deviceId)
                                        .setUserId(PreferenceUtils.getString(appContext, appContext.getString(R.string.pref_user_id)))
                                        .setInstId(gcmToken)
                                        .setChannelUri(gcmToken)
                                        .setCallback(apiCallback).build());
                    }
                    // A parse or decrypt error skips this line and is reported through
                    // apiCallback.onError.
                    apiCallback.onSuccess(resultString);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    apiCallback.onError(ex, ex.getMessage());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Network failures go straight to onError with the throwable's message.
                apiCallback.onError(t, t.getMessage());
            }
        });

    }

    /**
     * Posts the report text with product id "1" through the primary client. call.isCanceled() tells a
     * cancelled call apart from a failed one.
     */
    private void postCaption(final StoryRequest report, String productId) throws Exception {

        // The key comes from AppUtils.buildUserToken for the report's user, not from the inline
        // prefix-and-suffix scheme.
        final String apiKey = AppUtils.getInstance().buildUserToken(report.getUserId(), appContext);
        APIServices service = primaryRetrofit.create(APIServices.class);
        String serviceUrl = ConfigManager.getInstance().getBaseUrl() + appContext.getResources().getString(R.string.upload_text_api);

        // The whole report, serialised as JSON with the given product id, travels encrypted in the
        // query string rather than in a body.
        String url_encode_string = CryptoHelper.encrypt(report.toJson(productId).toString(), appContext);
        url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");
        url_encode_string = appContext.getResources().getString(R.string.query_tag) + url_encode_string;
        serviceUrl = serviceUrl + url_encode_string;

        // Stored before enqueue so the field holds the live call while it runs.
        captionCall = service.postCaption(serviceUrl, apiKey);

        captionCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call,
                                  Throwable t) {
                // A cancelled call reaches onFailure, and isCanceled turns it into onCancelled
                // instead of an error.
                if (call.isCanceled())
                    report.getCallback().onCancelled();
                else
                    report.getCallback().onError(t, t.getMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String result = response.body().string();
                    result = result.replaceAll(",,", "/").replaceAll("~", "+");
                    result = result.replaceAll("\"", "");
                    result = CryptoHelper.decrypt(result, appContext);
                    report.getCallback().onSuccess(result);
                } catch (Exception ex) {
                    // Any read or decrypt failure is reported with the exception's toString as the
                    // detail text.
                    report.getCallback().onError(new Throwable("Unexcepted Error Occured"), ex.toString());
                }

            }
        });


    }

    /**
     * Same steps and reply handling as postCaption, but sent through secondaryRetrofit.
     * submitCaptionOnly calls it with product id "4".
     */
    private void postCaptionSecondary(final StoryRequest report, String productId) throws Exception {

        final String apiKey = AppUtils.getInstance().buildUserToken(report.getUserId(), appContext);
        APIServices service = secondaryRetrofit.create(APIServices.class);
        String serviceUrl = ConfigManager.getInstance().getBaseUrl() + appContext.getResources().getString(R.string.upload_text_api);

        String url_encode_string = CryptoHelper.encrypt(report.toJson(productId).toString(), appContext);
        url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");
        url_encode_string = appContext.getResources().getString(R.string.query_tag) + url_encode_string;
        serviceUrl = serviceUrl + url_encode_string;

        // Shares captionCall with postCaption, so whichever ran last is the one stored.
        captionCall = service.postCaption(serviceUrl, apiKey);

        captionCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call,
                                  Throwable t) {
                if (call.isCanceled())
                    report.getCallback().onCancelled();
                else
                    report.getCallback().onError(t, t.getMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String result = response.body().string();
                    result = result.replaceAll(",,", "/").replaceAll("~", "+");
                    result = result.replaceAll("\"", "");
                    result = CryptoHelper.decrypt(result, appContext);
                    report.getCallback().onSuccess(result);
                } catch (Exception ex) {
                    report.getCallback().onError(new Throwable("Unexcepted Error Occured"), ex.toString());
                }

            }
        });
    }

    /**
     * Uploads the video's thumbnail as a multipart form tied to the uploaded video id, then posts
     * the caption when the server accepts it.
     */
    private void uploadThumbnail(final StoryRequest report, String filePath, String uploadedVideoId) throws Exception {

        final String apiKey = AppUtils.getInstance().buildUserToken(report.getUserId(), appContext);
        APIServices service = primaryRetrofit.create(APIServices.class);
        // Text parts matching the image upload's form fields: type "image", filed "notfiled" and
        // the current timestamp.
        RequestBody imageLabel = AppUtils.createTextBody("image");
        RequestBody fieldString = AppUtils.createTextBody("notfiled");
        RequestBody datetimeString = AppUtils.createTextBody(AppUtils.getInstance().getTimestamp());

        String serviceUrl = ConfigManager.getInstance().getBaseUrl() + appContext.getResources().getString(R.string.thumbnail_upload_api);

        // The query names the uploaded video id, not the user, so the server can tie the thumbnail
        // to that video.
        String url_encode_string = "id=" + uploadedVideoId + "&Source=" + ConfigManager.getInstance().getSource();
        url_encode_string = CryptoHelper.encrypt(url_encode_string, appContext);
        url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");

        // The encrypted id is appended directly after the thumbnail path, with no query_tag
        // prefix.
        serviceUrl = serviceUrl + url_encode_string;

        File videoThumbnail = new File(filePath);

        RequestBody requestFile =
                AppUtils.createFileBody(videoThumbnail, MediaTypes.IMAGE_TYPE);

        // The file goes in a single part named "image", sent under the file's own name.
        MultipartBody.Part text =
                MultipartBody.Part.createFormData("image", videoThumbnail.getName(), requestFile);

        service.uploadImage(serviceUrl, apiKey, text, imageLabel, fieldString, datetimeString).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call,
                                  Throwable t) {

                // No isCanceled check here, so any failure, cancelled or not, reaches onError.
                report.getCallback().onError(t, t.getMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    result = result.replaceAll(",,", "/").replaceAll("~", "+");
                    result = result.replaceAll("\"", "");
                    result = CryptoHelper.decrypt(result, appContext);
                    // Any decrypted reply except null or "0" (in any case) counts as accepted. For
                    // example, "57" starts the caption post and "0" reports an error.
                    if (result != null && !result.equalsIgnoreCase("0")) {
                        // Only the caption post is left in the video chain. Its outcome reaches
                        // the report callback through postCaption's own handlers.
                        postCaption(report, "1");
                    } else {

                        // On a reply of "0", the error detail is the response headers,
                        // response.headers().
                        report.getCallback().onError(new Throwable("Unexcepted Error Occured"), response.headers().toString());
                    }

                } catch (Exception ex) {
                    // Read, decrypt or caption-setup failures are all reported with the response
                    // headers as the detail.
                    report.getCallback().onError(new Throwable("Unexcepted Error Occured"), response.headers().toString());
                }

            }
        });
    }

    /**
     * Posts the caption after an image upload with product id "2". It keeps its own call in
     * textCaptionCall, which cancelUploads also cancels.
     */
    private void postTextCaption(final StoryRequest report, String productId) throws Exception {

        // Same request building as postCaption. uploadImages calls it with product id "2" after it
        // has set the file id, property id and query status on the report.
        final String apiKey = AppUtils.getInstance().buildUserToken(report.getUserId(), appContext);
        APIServices service = primaryRetrofit.create(APIServices.class);
        String serviceUrl = ConfigManager.getInstance().getBaseUrl() + appContext.getResources().getString(R.string.upload_text_api);

        String url_encode_string = CryptoHelper.encrypt(report.toJson(productId).toString(), appContext);
        url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");
        url_encode_string = appContext.getResources().getString(R.string.query_tag) + url_encode_string;
        serviceUrl = serviceUrl + url_encode_string;

        textCaptionCall = service.postCaption(serviceUrl, apiKey);

        textCaptionCall.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call,
                                  Throwable t) {
                if (call.isCanceled())
                    report.getCallback().onCancelled();
                else
                    report.getCallback().onError(t, t.getMessage());
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String result = response.body().string();
                    result = result.replaceAll(",,", "/").replaceAll("~", "+");
                    result = result.replaceAll("\"", "");
                    result = CryptoHelper.decrypt(result, appContext);
                    report.getCallback().onSuccess(result);
                } catch (Exception ex) {
                    // Unlike the other caption posts, the detail here is ex.getMessage, which can
                    // be null.
                    report.getCallback().onError(new Throwable("Unexcepted Error Occured"), ex.getMessage());
                }

            }
        });
    }

    /**
     * Fetches categories. The request's own toString is encrypted into the query, and the
     * decrypted text is handed to the request callback without parsing.
     */
    public void execute(final CategoryRequest request) {

        try {


            long currentTime = System.currentTimeMillis();

            APIServices service = primaryRetrofit.create(APIServices.class);
            // Built for user "0", so this call does not need a registered user.
            String apiKey = AppUtils.getInstance().buildUserToken("0", appContext);

            // The request's context, not appContext, supplies the URL strings and the encryption
            // context.
            Context context = request.getContext();

            String serviceUrl = ConfigManager.getInstance().getBaseUrl() +
                    context.getString(R.string.service_url_string) +
                    context.getString(R.string.category_string);

            String url_encode_string = CryptoHelper.encrypt(request.toString(), context);
            url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");

            // The query_tag prefix still comes from appContext, unlike the other strings in this
            // method.
            url_encode_string = appContext.getResources().getString(R.string.query_tag) + url_encode_string;
            serviceUrl = serviceUrl + url_encode_string;

            service.categoryAPI(serviceUrl, apiKey).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onFailure(retrofit2.Call<String> call,
                                      Throwable t) {

                    // Failures pass a null detail message.
                    request.getCallback().onError(t, null);
                }

                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    // On a non-2xx status Retrofit gives a null body. replaceAll then throws, and
                    // the catch turns that into an empty result.
                    String result = response.body();
                    String decryptedResult = "";
                    try {
                        decryptedResult = result.replaceAll(",,", "/").replaceAll("~", "+");
                        decryptedResult = CryptoHelper.decrypt(decryptedResult, appContext);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        decryptedResult = "";
                    }

                    // Always onSuccess, even when decoding failed; callers see an empty string
                    // instead of onError.
                    request.getCallback().onSuccess(decryptedResult);
                }
            });


        } catch (Exception ex) {
            // Errors while building the request are only printed, so the callback gets neither
            // onSuccess nor onError.
            ex.printStackTrace();
        }
    }


    /**
     * Registers a user. The header's UserId is stored, falling back to the invalid_userid string
     * when the reply has none. A parse failure, like an error while building the request, is
     * reported through the form callback's onError.
     */
    public void registerUser(final ProfileForm form) {

        // Registers a profile as user "0": the form's toString is encrypted into the URL, and the
        // reply is decrypted and parsed as JSON.
        APIServices service = primaryRetrofit.create(APIServices.class);
        String apiKey = AppUtils.getInstance().buildUserToken("0", appContext);
        String jsonData = form.toString();
        try {
            CryptoHelper.encrypt(jsonData, appContext);
            // jsonData is replaced here by its encrypted form. The call on the line above does not
            // change it.
            jsonData = CryptoHelper.encrypt(jsonData, appContext);
            jsonData = URLEncoder.encode(jsonData, "UTF-8");
            // This URL adds the query with the query_string resource rather than query_tag.
            String serviceUrl = ConfigManager.getInstance().getBaseUrl() +
                    appContext.getResources().getString(R.string.service_url_string) +
                    appContext.getResources().getString(R.string.method_registration) +
                    appContext.getResources().getString(R.string.query_string) + jsonData;
            service.register(serviceUrl, apiKey).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onFailure(retrofit2.Call<String> call,
                                      Throwable t) {
                    form.getCallback().onError(t, null);
                }

                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    String result = response.body();
                    try {
                        result = result.replaceAll(",,", "/").replaceAll("~", "+");
                        String decryptedResult = CryptoHelper.decrypt(result, appContext);
                        JSONObject jObject = new JSONObject(decryptedResult);
                        JSONObject message = jObject.getJSONObject("header");
                        String userId = message.optString("UserId", appContext.getString(R.string.invalid_userid));
                        // Overwrites any stored user id, including with the fallback value when
                        // the header has no UserId.
                        PreferenceUtils.putString(appContext, appContext.getString(R.string.pref_user_id), userId);
                        form.getCallback().onSuccess(decryptedResult);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        form.getCallback().onError(ex, ex.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            form.getCallback().onError(ex, ex.getMessage());
        }
    }


    /**
     * Reverse-geocodes a coordinate into a pair holding the formatted address and the locality
     * name, through the primary client's service with an absolute URL.
     */
    public void getAddress(final com.mellabex.toicitizensdk.base.Callback<KeyValuePair> callback, double latitude, double longtitude) {
        // Latitude and longitude are joined with a comma and added as plain doubles with no
        // encoding or encryption.
        String url = "https://maps.google.com/maps/api/geocode/json?latlng=" + latitude + "," + longtitude + "&sensor=false";
        APIServices service = primaryRetrofit.create(APIServices.class);
        service.getAddress(url).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                try {
                    String raw = response.body();
                    JSONObject jobject = new JSONObject(raw);
                    JSONArray resultArray = jobject.getJSONArray("results");
                    // Only the first result is used. An empty results array makes getJSONObject
                    // throw, which ends in callback.onFailure.
                    JSONObject resultObject = resultArray.getJSONObject(0);
                    // The key is the full formatted address and the value is the locality from
                    // parseLocality, which is an empty string when no component is tagged
                    // locality.
                    KeyValuePair address = KeyValuePair.of(resultObject.getString("formatted_address"), parseLocality(resultObject));

                    callback.onSuccess(address);
                } catch (Exception ex) {
                    callback.onFailure(ex);
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches the user's submissions with the same pattern as the category request: encrypted
     * toString query, user "0" token, and the decrypted text passed on as is.
     */
    public void execute(final SubmissionListRequest request) {

        try {

            APIServices service = primaryRetrofit.create(APIServices.class);
            String apiKey = AppUtils.getInstance().buildUserToken("0", appContext);
            Context context = request.getContext();
            String serviceUrl = ConfigManager.getInstance().getBaseUrl() +
                    context.getString(R.string.my_submission_api);

            String jdata = CryptoHelper.encrypt(request.toString(), context);
            String url_encode_string = URLEncoder.encode(jdata, "UTF-8");
            // query_tag sits between the path and the encoded query, matching the category
            // request.
            url_encode_string = appContext.getResources().getString(R.string.query_tag) + url_encode_string;
            serviceUrl = serviceUrl + url_encode_string;

            service.getMySubmissionResult(serviceUrl, apiKey).enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onFailure(retrofit2.Call<String> call,
                                      Throwable t) {

                    request.getCallback().onError(t, null);
                }

                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    String result = response.body();
                    String decryptedResult = "";
                    try {
                        decryptedResult = result.replaceAll(",,", "/").replaceAll("~", "+");
                        decryptedResult = CryptoHelper.decrypt(decryptedResult, appContext);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        decryptedResult = "";
                    }

                    // As with categories, decode failures and null bodies end as onSuccess with an
                    // empty string.
                    request.getCallback().onSuccess(decryptedResult);
                }
            });


        } catch (Exception ex) {
            // Errors before enqueue are only printed; the callback is never called.
            ex.printStackTrace();
        }
    }

    /**
     * Decides between registering only the push token and doing a full device registration first.
     * A null instance is rejected through the callback, and every other exception also ends in
     * apiCallback.onError.
     */
    public void registerDevice(ProjectType instance, String gcmToken, final ApiCallback<String> apiCallback) throws Exception {
        if (instance == null) {
            apiCallback.onError(new Throwable("Unexcepted Error Occured"), "Please set App instance");
            return;
        }

        try {
            // A missing stored id can make equalsIgnoreCase throw, and the catch below reports
            // that through onError.
            String deviceId = PreferenceUtils.getValue(this.appContext, "KEY_UNIQUE_ID");
            String sdkDeviceId = AnalyticsTracker.getInstance().getSession().getCRUser().getDeviceId();
            // Push-only registration needs both a matching device id, ignoring case, and a stored
            // non-zero user id. Any other case runs the full device registration, whose reply may
            // then trigger push registration.
            if (deviceId.equalsIgnoreCase(sdkDeviceId)) {
                // Writes the shared userId field as a side effect.
                userId = PreferenceUtils.getString(appContext, appContext.getString(R.string.pref_user_id));
                if (!TextUtils.isEmpty(userId)) {
                    // A non-numeric stored id throws NumberFormatException, which is reported
                    // through onError. For example, "42" goes straight to push registration and
                    // "0" goes to device registration.
                    int userid = Integer.parseInt(userId);
                    if (userid != 0) {
                        this.registerGcm(
                                PushRegistration.builder().setContext(appContext)
                                        .setDeviceId(PreferenceUtils.getValue(appContext, "KEY_UNIQUE_ID"))
                                        .setUserId(PreferenceUtils.getString(appContext, appContext.getString(R.string.pref_user_id)))
                                        .setInstId(gcmToken)
                                        .setChannelUri(gcmToken)
                                        .setCallback(apiCallback).build());
                    } else {
                        registerDevice(apiCallback, gcmToken);
                    }
                }
                else {
                    registerDevice(apiCallback, gcmToken);
                }

            } else {
                registerDevice(apiCallback, gcmToken);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            apiCallback.onError(ex, ex.getMessage());
        }
    }

    /**
     * Cancels every queued and running call on the last image-upload client, and the text caption
     * call.
     */
    public void cancelUploads() {
        if (uploadClient != null) {
            // The queued and running lists are copied into one list first, so cancelling works on
            // a fixed set of calls rather than on the dispatcher's live lists.
            List<okhttp3.Call> calls = new ArrayList<>(uploadClient.dispatcher().queuedCalls());
            calls.addAll(uploadClient.dispatcher().runningCalls());
            for (int i = 0; i < calls.size(); i++) {
                okhttp3.Call call = calls.get(i);
                // Cancelling makes the blocked execute in postImageFiles throw, and that upload
                // then returns "cancel".
                call.cancel();
            }
            if (textCaptionCall != null)
                textCaptionCall.cancel();
        }

    }

    public void cancelVideoUpload() {
        // Null until uploadVideo has sent its first request; only the most recent video call is
        // cancelled.
        if (videoUploadCall != null) {
            videoUploadCall.cancel();
        }
    }

    /**
     * Registers the push token. Unlike the other calls, the key is built here from the entity's
     * user id and encrypted inline. Response parse errors reach the callback through onError.
     */
    public void registerGcm(final PushRegistration entity) throws Exception {
        // The entity's JSON becomes the encrypted query. Its callback receives both the result and
        // any error.
        JSONObject jobject = entity.toJson();
        String serviceUrl = ConfigManager.getInstance().getBaseUrl() +
                appContext.getResources().getString(R.string.gcm_registration_api);
        String apiKey = ConfigManager.getInstance().getApiKeyPrefix() + entity.getUserId() + appContext.getResources().getString(R.string.api_key_end);

        String url_encode_string = CryptoHelper.encrypt(jobject.toString(), appContext);
        url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");

        url_encode_string = appContext.getResources().getString(R.string.query_tag) + url_encode_string;
        serviceUrl = serviceUrl + url_encode_string;

        APIServices apiService = primaryRetrofit.create(APIServices.class);

        // The key is encrypted at the point of use and passed as the service's key argument.
        apiService.gcmRegistrationAPI(serviceUrl, CryptoHelper.encrypt(apiKey, appContext)).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                String resultString = "";
                try {
                    resultString = response.body().string();
                    resultString = resultString.replaceAll(",,", "/").replaceAll("~", "+");
                    resultString = resultString.replaceAll("\"", "");
                    resultString = CryptoHelper.decrypt(resultString, appContext);
                    entity.getCallback().onSuccess(resultString);
                } catch (Exception ex) {
                    // This check only decides whether the stack trace is printed; onError runs on
                    // every exception path.
                    if (response.headers() == null && ex.getMessage() == null) {
                        ex.printStackTrace();
                    }
                    entity.getCallback().onError(ex, ex.getMessage());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                entity.getCallback().onError(t, t.getMessage());
            }
        });
    }

    /**
     * Uploads every file path on the report. A null or empty list fails at once through the
     * callback, and no thread is started for it.
     */
    public void uploadImages(final StoryRequest report) throws Exception {

        final ArrayList<String> fileList = report.getFilePaths();
        if (fileList != null && fileList.size() > 0) {

            // A plain thread is needed because postImageFiles blocks on execute. Every report
            // callback in this runnable therefore runs on that background thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String response = postImageFiles(report);
                    // A null reply covers every failure of postImageFiles, network and
                    // decryption alike. An empty reply is reported as "file already exists".
                    if (response == null) {
                        report.getCallback().onError(new Throwable("Invalid Request"), "Some error occurred while uploading file");
                        return;
                    }
                    if (!TextUtils.isEmpty(response)) {
                        if (!TextUtils.equals(response, "cancel")) {
                            String responseCode, propertyId, queryStatus;

                            // The reply is comma-separated. For example, "57,12,1" gives
                            // responseCode "57", propertyId "12" and queryStatus "1"; missing
                            // parts stay empty and parts after the third are ignored.
                            String[] splitted = response.split(",");
                            responseCode = propertyId = queryStatus = "";

                            for (int i = 0; i < splitted.length; i++) {
                                switch (i) {
                                    case 0:
                                        responseCode = splitted[i];
                                        break;
                                    case 1:
                                        propertyId = splitted[i];
                                        break;
                                    case 2:
                                        queryStatus = splitted[i];
                                        break;

                                }
                            }
                            // "-1" and "0" are upload errors, "-2" is an unsupported format, and
                            // an empty first part, as in ",5", means the file already exists. Any
                            // other code is taken as the file id.
                            switch (responseCode) {
                                case "-1":
                                    report.getCallback().onError(new Throwable("Invalid Request"), "Some error occurred while uploading file");
                                    break;
                                case "0":
                                    report.getCallback().onError(new Throwable("Invalid Request"), "Some error occurred while uploading file");
                                    break;
                                case "":
                                    report.getCallback().onError(new Throwable("Invalid Request"), "File already exists.");
                                    break;
                                case "-2":
                                    report.getCallback().onError(new Throwable("Invalid Request"), "File format not supported");
                                    break;
                                default:
                                    try {
                                        // These three values go onto the report before the caption
                                        // post, so they can be part of the JSON that
                                        // postTextCaption encrypts.
                                        report.setFileId(responseCode);
                                        report.setPropertyId(propertyId);
                                        report.setQueryStatus(queryStatus);
                                        postTextCaption(report, "2");
                                    } catch (Exception ex) {
                                        // If building or sending the caption request throws, the
                                        // exception is only printed and the report callback hears
                                        // nothing more.
                                        ex.printStackTrace();
                                    }
                                    break;
                            }
                        } else {
                            //Cancelled request
                            report.getCallback().onCancelled();
                        }


                    } else {
                        report.getCallback().onError(new Throwable("File already exists"), "This file has already been uploaded before. Please retry with some other image.");
                    }

                }
            }).start();
        } else {
            report.getCallback().onError(new Throwable("File list size exception"), "File list size should be greater than 0");
        }
    }

    /**
     * Sends the text of a report with no file. Any file id kept on the report from an earlier
     * upload is cleared first.
     */
    public void submitCaptionOnly(StoryRequest report) throws Exception {
        report.setFileId(null);
        postCaptionSecondary(report, "4");
    }

    public void uploadVideo(final StoryRequest report, final Callback callback) throws Exception {
        // The key comes from buildUserToken for the report's user. The query below carries the
        // same user id and the source, encrypted.
        final String apiKey = AppUtils.getInstance().buildUserToken(report.getUserId(), appContext);
        APIServices service = primaryRetrofit.create(APIServices.class);
        RequestBody imageLabel = AppUtils.createTextBody("video");
        RequestBody datetimeString = AppUtils.createTextBody(AppUtils.getInstance().getTimestamp());

        // Uses the file upload path, and the encrypted query is appended without a query_tag
        // prefix.
        String serviceUrl = ConfigManager.getInstance().getBaseUrl() + appContext.getResources().getString(R.string.file_upload_api);

        String url_encode_string = "id=" + report.getUserId() + "&Source=" + ConfigManager.getInstance().getSource();
        url_encode_string = CryptoHelper.encrypt(url_encode_string, appContext);
        url_encode_string = URLEncoder.encode(url_encode_string, "UTF-8");

        serviceUrl = serviceUrl + url_encode_string;


        File file = new File(report.getFilePath());
        // A missing file is reported at once and nothing is sent.
        if (file.exists()) {
            RequestBody originalRequestFile =
                    AppUtils.createFileBody(file, MediaTypes.VIDEO_TYPE);

            // The file body is wrapped together with the report's progress listener before it
            // becomes the multipart part.
            UploadListener progressRequestBody = new UploadListener(originalRequestFile, report.getProgressListener());

            // The video goes in one part named "videoFile", next to the type "video" and timestamp
            // text parts.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("videoFile", file.getName(), progressRequestBody);
            // finally, execute the request
            videoUploadCall = service.uploadAudio(serviceUrl, apiKey, body, imageLabel, datetimeString);

            videoUploadCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call,
                                      Throwable t) {
                    if (call.isCanceled())
                        report.getCallback().onCancelled();
                    else
                        report.getCallback().onError(t, t.getMessage());
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        String result = response.body().string();
                        result = result.replaceAll(",,", "/").replaceAll("~", "+");
                        result = result.replaceAll("\"", "");
                        result = CryptoHelper.decrypt(result, appContext);
                        // A decrypted reply other than null or "0" is the server's id for the
                        // video. It is stored on the report before the thumbnail task reads it.
                        if (result != null && !result.equalsIgnoreCase("0")) {
                            report.setFileId(result);
                            // Retrofit delivers this callback on the Android main thread, where
                            // the AsyncTask is started.
                            new VideoThumbnailTask(report, callback).execute();
                        } else {
                            report.getCallback().onError(new Throwable("Unexcepted Error Occured"), response.headers().toString());
                        }
                    } catch (Exception ex) {
                        // Read or decrypt failures, and any exception while starting the task, are
                        // all reported as a failed file upload.
                        report.getCallback().onError(new Throwable("Unexcepted Error Occured"), "File upload failed");
                    }
                }
            });
        } else {
            report.getCallback().onError(new Throwable("File not found"), "File not available");
        }


    }

    /**
     * Makes a JPEG thumbnail of the uploaded video off the main thread, then starts the thumbnail
     * upload with the video id captured at construction.
     */
    private class VideoThumbnailTask extends AsyncTask<Void, String, String> {
        private final String videoPath;
        private final String videoId;
        private final StoryRequest report;
        private DialogInterface.OnCancelListener cancelListener;
        private Callback callback;

        /**
         * Set only when a bitmap was produced and writing started; doInBackground returns it on
         * success.
         */
        private String thumbnailPath;


        public VideoThumbnailTask(StoryRequest report, Callback callback) {
            this.report = report;
            this.videoPath = report.getFilePath();
            // Captured when the task is built, after uploadVideo has stored the server's file id
            // on the report.
            this.videoId = report.getFileId();
            this.cancelListener = cancelListener;
            this.callback = callback;
        }


        @Override
        protected String doInBackground(Void... params) {
            try {
                // 2 selects the mini thumbnail kind. The call can return null, in which case no
                // thumbnail is written.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 2);
                if (bitmap == null)
                    return "";
                // The file sits in the external storage root, named by the current time in
                // milliseconds, for example "1700000000000.jpeg".
                thumbnailPath = Environment.getExternalStorageDirectory().toString() + "/" + System.currentTimeMillis() + ".jpeg";
                FileOutputStream out = new FileOutputStream(thumbnailPath);
                // JPEG at quality 90. The stream is flushed and closed only when no exception is
                // thrown first.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return thumbnailPath;
            } catch (IOException ex) {
                // A write failure is printed and the task falls through to return an empty path.
                ex.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // onComplete runs before the thumbnail upload starts, so it marks the end of the
                // video upload, not the end of the whole chain.
                callback.onComplete();
                // Runs even when result is empty. Exceptions thrown while starting the upload are
                // only printed, and the report callback is not told.
                ReportApiClient.this.uploadThumbnail(this.report, result, this.videoId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /**
         * The task never publishes progress, so this override only passes the values to the base
         * class.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }
    }
}
