/*
 * Runs one GET described by a GetReqFeedParam and records the outcome on a FeedResponse. execute
 * substitutes placeholder keys in the URL, builds an OkHttp Request with the caller's headers,
 * optionally drops the cached entry, and sends it through the shared OkHttpAdapter. Success fills
 * the response text, status and server timestamp, and errors, thrown or returned, become
 * FeedResponse status codes. Nothing is returned, so callers read results from the FeedResponse
 * after execute ends.
 */
package com.library.network.okhttp.request;

import android.text.TextUtils;
import android.util.Log;

import com.library.constants.FeedConstants;
import com.library.helpers.NameValuePair;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedRequest;
import com.library.network.feed.FeedResponse;
import com.library.network.okhttp.OkHttpAdapter;
import com.library.utils.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class OKGetFeedRequest implements FeedRequest {

    private final static String TAG = FeedManager.getInstance().getLoggingTag() +"-GET";
    /**
     * execute overwrites its url field with the substituted URL, so the param object changes after
     * one call.
     */
    private FeedParams.GetReqFeedParam getRequest;
    private OkHttpAdapter mAdapter;

    public OKGetFeedRequest(FeedParams.GetReqFeedParam getReqFeedParam ,OkHttpAdapter okHttpAdapter) {
        getRequest = getReqFeedParam;
        mAdapter = okHttpAdapter;
    }

    /**
     * used to find and replace default values in url string
     * @param url
     * @return
     */
    private String applyDefaultParams(String url){

        // A null or empty URL is returned unchanged without reading the replacement table.
        if(!TextUtils.isEmpty(url)){
            FeedConstants.FEED_REPLACEMENT_PARAMS[] replacerParams = FeedConstants.FEED_REPLACEMENT_PARAMS.values();
            for (FeedConstants.FEED_REPLACEMENT_PARAMS replacerParam : replacerParams) {
                // Constants are applied in declaration order and each replaces every occurrence of
                // its key. Empty keys are skipped because contains("") would always be true.
                if(!TextUtils.isEmpty(replacerParam.getKey()) && url.contains(replacerParam.getKey())) {
                    url = url.replace(replacerParam.getKey(), replacerParam.getValue());
                }
            }
        }

        return url;
    }

    @Override
    public void execute(FeedResponse response) {
        // A null param, an empty URL or a null response makes the call a silent no-op, with no
        // status code set.
        if(getRequest == null || TextUtils.isEmpty(getRequest.url) || response == null) {
            return;
        }

        getRequest.url = applyDefaultParams(getRequest.url);
        // Only surrounding whitespace is trimmed and only spaces are encoded, e.g. " /a b "
        // becomes "/a%20b".
        String urlString = getRequest.url.trim().replace(" ", "%20");
        Request.Builder httpRequestBuilder = new Request.Builder();
        httpRequestBuilder.url(urlString);

        List<NameValuePair> headerParams = getRequest.httpHeaderParams;
        if(headerParams != null)
        {
            for(NameValuePair header : headerParams) {
                // Entries with a null name or value are skipped. addHeader keeps duplicates, so
                // repeated names are all sent.
                if(header != null && header.getName() != null && header.getValue() != null) {
                    httpRequestBuilder.addHeader(header.getName(), header.getValue());
                }
            }
        }
        // Appended after the caller's headers, so it is sent even when the caller supplies the
        // same name.
        httpRequestBuilder.addHeader("http.useragent", "toiappandroid");
        Request httpRequest = httpRequestBuilder.build();

        try
        {
            // With isToBeRefresh the matching entry is removed through the adapter before the
            // call. The adapter logs and skips this when it holds no cache handler.
            if(getRequest.isToBeRefresh) {
                mAdapter.removeCacheEntry(httpRequest);
            }

            // The timer starts after cache removal, so timeTaken measures only the network call.
            long start =System.currentTimeMillis();
            Log.d(TAG, "[GET]Requesting URL: " + httpRequest.url());

            // The adapter throws IOException for any non-2xx reply, so codes such as 404 or 500
            // end in the IOException catch with UNKNOWN_ERROR, not in the else branch.
            Response httpResponse = mAdapter.execute(httpRequest);
            long timeTaken = System.currentTimeMillis() - start;
            int responseCode = httpResponse.code();
            Log.d(TAG, "[GET]Request Completed for URL-" + httpRequest.url() + " Response code-" + responseCode +
                    " time taken: " + timeTaken);

            // The raw Response and its code are stored for every 2xx reply, before the success
            // test.
            response.setHttpResponse(httpResponse);
            response.setHttpResponseCode(responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) //success
            {
                Log.d(TAG, "[GET]Request Success for URL-" + getRequest.url + " Resp Code-" + responseCode);
                // When readResponse is false the body stays unread. When reading fails,
                // getResponseBody returns null and no string is set, yet the request still counts
                // as success.
                if(getRequest.readResponse)
                {
                    String data = mAdapter.getResponseBody(httpResponse);
                    if(data != null) {
                        response.setResonseString(data, String.valueOf(new Date().getTime()));
                    }
                }
                response.setSucessStatus(true);
                response.setStatusCode(FeedResponse.RESULT_OK);

                // HttpUtil converts the server's Date header into a millisecond timestamp, kept
                // apart from the device time stored with the body.
                String serverDate = httpResponse.header("Date");
                String timeStampInMillis = HttpUtil.getServerTimeStampInMillis(serverDate);
                response.setServerTimeStamp(timeStampInMillis);
            }else {
                // Reached only for 2xx codes other than 200 and 201, such as 204. The adapter
                // copies the code and body text.
                mAdapter.wrapHttpError(httpResponse,response);
            }
        }

        catch (UnknownHostException ex) {
            // The IOException subclasses are caught before IOException itself, since later catches
            // would otherwise be unreachable. This branch prints no stack trace.
            Log.d(TAG, "[GET]Request failed for URL-" + getRequest.url + " Unable to communicate to server.Is your network available?" +
                    "Sometimes android devices shows false netowrk status");
            response.setStatusCode(FeedResponse.NEWORK_UNAVAILABLE);
        } catch (ProtocolException ex) {

            if (ex.getStackTrace() != null) {
                ex.printStackTrace();
            }
            Log.d(TAG, "[GET]Request failed for URL-" + getRequest.url + " Unable to process request.Please check above logcat");
            response.setStatusCode(FeedResponse.UNKNOWN_NETWORK_ERROR);
        } catch (SocketTimeoutException e) {

            if (e.getStackTrace() != null) {
                e.printStackTrace();
            }

            Log.d(TAG, "[GET]Request failed for URL-" + getRequest.url + " FConnection timeout, Please check your device network.");
            response.setStatusCode(FeedResponse.SERVER_TIME_OUT);
        } catch (IOException ex) {

            if (ex.getStackTrace() != null) {
                ex.printStackTrace();
            }
            Log.d(TAG, "[GET]Request failed for URL-" + getRequest.url + " Unable to process request.Please check above logcat");
            response.setStatusCode(FeedResponse.UNKNOWN_ERROR);
        }
    }
}
