/*
 * Sends one POST described by a PostReqFeedParam through the shared OkHttpAdapter and writes the
 * result into a FeedResponse. The adapter builds the body from the param's mime type, headers come
 * from the param, and outcomes map to FeedResponse status codes as on the GET path. It does no
 * placeholder substitution or cache removal and always reads the body on success.
 */
package com.library.network.okhttp.request;

import android.text.TextUtils;
import android.util.Log;

import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedRequest;
import com.library.network.feed.FeedResponse;
import com.library.network.okhttp.OkHttpAdapter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class OKPostFeedRequest implements FeedRequest{

    private final static String TAG = FeedManager.getInstance().getLoggingTag() +"-POST";
    private FeedParams.PostReqFeedParam postRequestParam;
    private OkHttpAdapter mAdapter;

    public OKPostFeedRequest(FeedParams.PostReqFeedParam postRequestParam ,OkHttpAdapter okHttpAdapter) {
        this.postRequestParam = postRequestParam;
        this.mAdapter = okHttpAdapter;
    }

    @Override
    public void execute(FeedResponse response) {

        // A null param, an empty URL or a null response returns without setting any status.
        if(postRequestParam == null || TextUtils.isEmpty(postRequestParam.url) || response == null) {
            return ;
        }

        // The result goes into a local, so the param's url is left as given.
        String url = postRequestParam.url.trim().replace(" ","%20");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        List<NameValuePair> postHeaderParams = postRequestParam.httpHeaderParams;
        if(postHeaderParams != null) {

            for(NameValuePair header : postHeaderParams) {
                // Headers with a null name or value are dropped. The fixed header below is
                // appended after them.
                if(header != null && header.getName() != null && header.getValue() != null) {
                    requestBuilder.addHeader(header.getName(), header.getValue());
                }
            }
        }
        requestBuilder.addHeader("http.useragent", "toiappandroid");

        // The adapter picks the body from mMimetype: form fields from httpBodyParams, or
        // mRequestBodyString for the two JSON types. A JSON type with a null string, or any other
        // type, gets an empty form body.
        requestBuilder.post(mAdapter.getPostRequestBodyUsingMimeType(postRequestParam));
        Request request = requestBuilder.build();

        try
        {
            Log.d(TAG, "[POST]Requesting URL: " + request.url());
            // The timer starts after the log line and covers only the adapter call.
            long start = System.currentTimeMillis();

            // Non-2xx replies make the adapter throw IOException, so they end in UNKNOWN_ERROR
            // below rather than in the else branch.
            Response httpResponse = mAdapter.execute(request);
            int responseCode = httpResponse.code();

            long timeTaken = System.currentTimeMillis() - start;
            Log.d(TAG, "[POST]Request Completed for URL-" + request.url() + " Response code-" + responseCode + " time taken: "+timeTaken);
            // Unlike the GET path, the numeric code is not copied with setHttpResponseCode.
            response.setHttpResponse(httpResponse);

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) //success
            {
                Log.d(TAG, "[POST]Request Success for URL-" + request.url() + " Response code-" + responseCode);
                // If reading fails this is null and no string is set, but the status is still
                // success. The stored time is device milliseconds.
                String data = mAdapter.getResponseBody(httpResponse);
                if(data != null) {
                    response.setResonseString(data,String.valueOf(new Date().getTime()));
                }
                response.setSucessStatus(true);
                response.setStatusCode(FeedResponse.RESULT_OK);
            }else {
                // Reached only for 2xx codes other than 200 and 201. The adapter stores the code
                // and body text.
                mAdapter.wrapHttpError(httpResponse, response);
            }

        } catch (UnknownHostException ex) {
            // Subclass catches precede IOException so each is reachable. This one prints no stack
            // trace.
            Log.d(TAG, "[POST]Request failed for URL-" + request.url() + " Unable to communicate to server.Is your network available?" +
                    "Sometimes android devices shows false netowrk status");
            response.setStatusCode(FeedResponse.NEWORK_UNAVAILABLE);
        } catch (ProtocolException ex) {

            if (ex.getStackTrace() != null) {
                ex.printStackTrace();
            }
            Log.d(TAG, "[POST]Request failed for URL-" + request.url() + " Unable to process request.Please check above logcat");
            response.setStatusCode(FeedResponse.UNKNOWN_NETWORK_ERROR);
        } catch (SocketTimeoutException e) {

            if (e.getStackTrace() != null) {
                e.printStackTrace();
            }

            Log.d(TAG, "[POST]Request failed for URL-" + request.url() + " Connection timeout, Please check your device network.");
            response.setStatusCode(FeedResponse.SERVER_TIME_OUT);
        } catch (IOException ex) {

            if (ex.getStackTrace() != null) {
                ex.printStackTrace();
            }
            Log.d(TAG, "[POST]Request failed for URL-" + request.url() + " Unable to process request.Please check above logcat");
            response.setStatusCode(FeedResponse.UNKNOWN_ERROR);
        }
    }
}
