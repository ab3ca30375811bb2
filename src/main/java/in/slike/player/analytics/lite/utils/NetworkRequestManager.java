/*
 * Builds and holds one shared Volley request queue for analytics calls and makes string requests
 * that go through it. initialize picks a cache from free heap and an HTTP stack from the
 * classpath, stores them in instance fields, then getRequestQueue builds and starts the queue from
 * those fields. The queue lives in a static field, so every instance shares it. Both request
 * factories parse responses through parseStringResponse, which also passes the "geo" response
 * header to AnalyticsUtils2, and both attach the same retry policy.
 */
package in.slike.player.analytics.lite.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Manager for creating a RequestQueue.
 */
public class NetworkRequestManager {

    private static NetworkRequestManager instance;
    /**
     * Static, so a queue supplied to or built by any instance is the one every instance uses.
     */
    private static RequestQueue requestQueue;
    com.android.volley.Cache cache = null;
    Network network = null;

    @Deprecated
    private NetworkRequestManager(Context context) {
        initialize(context, null);
    }

    private com.android.volley.Cache createCache(Context context) {

        if (null == context) {

            context = AnalyticsUtils2.getAppContext();

        }

        Runtime info = Runtime.getRuntime();
        // Heap figures are whole megabytes: used = total minus free, left = max minus used. For
        // example, max 512 MB with 100 MB used leaves 412, which gives NoCache.
        final long allocatedHeap = (info.totalMemory() - info.freeMemory()) / (1024L * 1024L);
        final long left = info.maxMemory() / (1024L * 1024L) - allocatedHeap;

        // A disk cache is used only when more than 1024 MB of heap remain available.
        if (null == context || left <= 1024L) {

            return new NoCache();

        } else {

            // The disk cache lives in the app cache directory and is capped at 1 MiB.
            com.android.volley.Cache cache = new com.android.volley.toolbox.DiskBasedCache(context.getCacheDir(), 1024 * 1024);

            return cache;
        }

    }

    private com.android.volley.DefaultRetryPolicy createRetryPolicy() {

        // Each attempt has a 10 s timeout and there is one retry. A backoff multiplier of 1.0
        // grows the timeout by its own value, so the retry waits 20 s.
        com.android.volley.DefaultRetryPolicy policy = new com.android.volley.DefaultRetryPolicy(10000, 1, 1.0f);

        return policy;
    }

    private Response<String> parseStringResponse(NetworkResponse response) {

        String parsed;

        try {

            // The charset comes from the response headers. If it is not supported, the catch
            // decodes the bytes with the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            if (response.headers != null) {
                AnalyticsUtils2.setAdvertisingId(response.headers.get("geo"));
            }

        } catch (UnsupportedEncodingException e) {

            parsed = new String(response.data);
        }

        // The cache entry is built from the response headers, so responses marked as uncacheable
        // are not stored.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Deprecated
    public static synchronized NetworkRequestManager getInstance(Context context) {

        // The context only matters on the first call. Later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {

            instance = new NetworkRequestManager(context);
        }

        return instance;

    }

    public <T> void addToRequestQueue(Request<T> request) {

        getRequestQueue().add(request);

    }

    public RequestQueue getRequestQueue() {

        // The queue is built from cache and network, so initialize must have set those fields
        // before this first call.
        if (requestQueue == null) {

            requestQueue = new RequestQueue(cache, network);

            requestQueue.start();
        }

        return requestQueue;
    }

    public StringRequest newStringRequest(int post, String url, Response.Listener<String> success, Response.ErrorListener error) {

        StringRequest request = new StringRequest(post, url, success, error) {


            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return parseStringResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                return super.getHeaders();
            }
        };

        request.setRetryPolicy(createRetryPolicy());

        return request;
    }

    public StringRequest newStringRequestWithHeaders(int post, String url, Response.Listener<String> success, Response.ErrorListener error, final Map<String, String> headers) {

        StringRequest request = new StringRequest(post, url, success, error) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return parseStringResponse(response);
            }

            @Override
            protected Map<String, String> getParams() {

                // The map is returned as request parameters, not headers, and Volley encodes
                // parameters into the body of POST or PUT requests.
                return headers;
            }
        };

        request.setRetryPolicy(createRetryPolicy());

        return request;
    }

    public void initialize(Context context, RequestQueue queue) {

        if (null == context) {

            context = AnalyticsUtils2.getAppContext();

        }

        if (null == context) {

            return;

        }

        // Only the application context is used from here on, for the cache directory.
        context = context.getApplicationContext();

        if (null != queue) {

            // A queue supplied by the caller replaces the shared one, and the non-null check below
            // then skips building a cache and network.
            requestQueue = queue;

        }

        if (null == requestQueue) {

            cache = createCache(context);

            try {

                // The OkHttp stack is used when it is on the classpath.
                if (isClassAvailable("com.android.volley.toolbox.OkHttp3Stack")) {

                    Class<?> clazz = Class.forName("com.android.volley.toolbox.OkHttp3Stack");
                    Object stack = clazz.newInstance();

                    network = new BasicNetwork((HttpStack) stack);

                } else {

                    network = new BasicNetwork(new HurlStack());
                }

                // Any exception from loading or instantiating the stack is swallowed by the empty
                // catch, and the method returns without reporting it.
                requestQueue = getRequestQueue();

            } catch (Exception e) {

            }
        }
    }

    public boolean isClassAvailable(String className) {

        boolean isAvailable = false;

        try {

            // Loading the class also initializes it. Only ClassNotFoundException is turned into
            // false, so other loading errors reach the caller.
            Class.forName(className);

            isAvailable = true;
        } catch (ClassNotFoundException e) {

            isAvailable = false;

        }

        return isAvailable;
    }
}
