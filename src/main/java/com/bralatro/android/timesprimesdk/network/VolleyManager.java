/*
 * Runs the SDK's HTTP calls through one Volley RequestQueue. sendRequest turns a JSON string into
 * a JsonObjectRequest, adds a JSON content type and an optional auth header, logs the request and
 * the reply, and reports back through a JsonResponseCallback. The queue has a 10 MB disk cache and
 * a HurlStack network, and it is started once, when getInstance builds the single instance. Each
 * request carries the caller's tag, which cancelRequests uses to drop it. A non-null reply goes to
 * onResponse; a null reply or a Volley error goes to onError with the error body as text or null.
 */
package com.bralatro.android.timesprimesdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bralatro.android.timesprimesdk.callbacks.JsonResponseCallback;
import com.bralatro.android.timesprimesdk.logging.Logger;

import androidx.collection.LruCache;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyManager {

    private static VolleyManager instance;
    /**
     * The application context is kept so the cache directory can be found without holding on to an
     * Activity.
     */
    private Context context;
    private RequestQueue requestQueue;

    private VolleyManager(Context context) {
        this.context = context.getApplicationContext();
        // requestQueue is still null at this point, so createRequestQueue always builds and starts
        // the queue here.
        requestQueue = createRequestQueue();
        new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(100);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    private RequestQueue createRequestQueue() {
        if (requestQueue == null) {
            // 10 * 1024 * 1024 gives 10,485,760 bytes of disk cache in the app's cache directory.
            DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), 10 * 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
            // start launches Volley's cache and network dispatcher threads; until it runs, queued
            // requests are never sent.
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * Only a single instance throughout the app is used
     */
    public static synchronized VolleyManager getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyManager(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * Volley's cancelAll(tag) matches tags by identity (==). The second filter also matches by
     * equals, so an equal string that is a different object is still cancelled.
     */
    public void cancelRequests(final String tag) {
        requestQueue.cancelAll(tag);
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request.getTag().equals(tag);
            }
        });
    }

    /**
     * Synchronized on the instance, so only building and enqueuing a request is done by one caller
     * at a time. Replies arrive later through Volley's delivery, which by default is the main
     * thread.
     */
    public synchronized void sendRequest(final String tag, int requestType, String requestUrl, String jsonRequest, final String header, final JsonResponseCallback callback) {
        JSONObject jsonObject = null;
        try {
            // A null or empty jsonRequest sends no body. Text that is not valid JSON throws a
            // JSONException that is caught below, so nothing is sent and the callback is never
            // called.
            if (!TextUtils.isEmpty(jsonRequest)) {
                jsonObject = new JSONObject(jsonRequest);
            }
            Logger.log(tag + " JSONRequest :- " + jsonObject);
            Logger.log(tag + " URL :- " + requestUrl);
            Logger.log(tag + " Request Type :- " + requestType);

            Request<JSONObject> req = new JsonObjectRequest(requestType, requestUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Logger.log(tag + " API RESPONSE :- " + response);
                    if (callback != null) {
                        if (response != null) {
                            callback.onResponse(response);
                        } else {
                            // A null reply is reported as an error with no message, the same as a
                            // failure that has no body.
                            callback.onError((String) null);
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.log(tag + " API ERROR MESSAGE:- " + error.getMessage());
                    Logger.log(tag + " API ERROR CAUSE:- " + error.getCause());
                    String result = null;
                    // An HTTP error reply's body is decoded as UTF-8 and handed to onError. A
                    // timeout or a failed connection has no networkResponse, so result stays null.
                    if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                        try {
                            result = new String(error.networkResponse.data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Logger.log(tag + " API ERROR :- " + result);
                    }
                    if (callback != null) {
                        callback.onError(result);
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> httpHeaders = new HashMap<>();
                    // Content-Type is set on every request. The auth header is added only when
                    // header is non-empty, and SubscriptionService passes "", so its calls carry
                    // none.
                    httpHeaders.put("Content-Type", "application/json");
                    if (!TextUtils.isEmpty(header)) {
                        httpHeaders.put("auth", header);
                        // only the header names are logged so the auth value stays out of the log
                        Logger.log(tag + " Header Map :-" + httpHeaders.keySet());
                    } else {
                        Logger.log(tag + " Header Map :-" + httpHeaders);
                    }
                    return httpHeaders;
                }
            };

            // The first attempt times out at 42000 ms and one retry is allowed. With a backoff
            // multiplier of 1.0 the retry's timeout becomes 42000 + 42000 = 84000 ms, so about 126
            // seconds can pass before the error listener runs.
            req.setRetryPolicy(new DefaultRetryPolicy(42000, 1, 1.0F));
            // The tag is what cancelRequests compares against, so it must match the string a
            // caller later passes there.
            req.setTag(tag);
            requestQueue.add(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
