package com.library.network.okhttp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.library.helpers.NameValuePair;
import com.library.network.HttpAdapter;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.network.okhttp.request.OKGetFeedRequest;
import com.library.network.okhttp.request.OKPostFeedRequest;
import com.library.utils.HttpUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class OkHttpAdapter implements HttpAdapter{
    /**
     * Both timeouts are in seconds, applied via TimeUnit.SECONDS when the client is built.
     */
    private final static int TIME_OUT_CONNECT= 10;
    private final static int TIME_OUT_READ = 15;
    private final static String TAG = FeedManager.getInstance().getLoggingTag();

    private OkHttpClient mClient;
    private Context mContext;
    private boolean isCacheEnabled = false;
    private CacheHandler mCacheHandler;

    public OkHttpAdapter(Context context) {
        mContext = context;
        initClient();
    }

    /**
     * Initializes the client
     */
    private void initClient() {
        // If building throws, mClient stays null and every later execute or cache call fails with
        // a NullPointerException.
        try{
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS);
            builder.readTimeout(TIME_OUT_READ, TimeUnit.SECONDS);

            mClient = builder.build();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Puts the response into the client's cache via reflection
     * @param cacheResponse
     */
    public void cache(Response cacheResponse){

        Method method = null;
        // The client's cache object is read here. If the client has none, nothing is cached.
        Cache okHttpClientCache = mClient.cache();
        if(okHttpClientCache == null){
            Log.d(TAG,"OkHttp: Can't cache response, client has no Cache");
            return;
        }
        try {
            // The lookup matches the runtime class of cacheResponse exactly. A subclass or a
            // renamed method leaves method null, and setAccessible then throws.
            method = okHttpClientCache.getClass().getDeclaredMethod("put",cacheResponse.getClass());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The put method is not public, so access has to be forced before invoking it.
        method.setAccessible(true);
        try {
            method.invoke(okHttpClientCache, cacheResponse);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearCookies(boolean sessionCookie) {
        Log.d(TAG,"OkHttp: OkHttpAdapter clearCookies");
    }

    /**
     * This method is used to execute and bring response for the HttpRequest
     * @param request is to execute {@link Request}
     * @return to HttpResponse
     * @throws IOException if the request fails or the response is not successful
     */
    public Response execute(Request request) throws IOException {
        Response response =mClient.newCall(request).execute();
        // Only a response whose success check passes is returned. Any other status is turned into
        // an IOException, so callers' non-200 branches see only successful codes other than 200
        // and 201.
        if(response!=null &&  response.isSuccessful()){

            return response;
        }

        throw new IOException("Unexpected code " +response);
    }

    @Override
    public void get(FeedParams.GetReqFeedParam param,FeedResponse httpResponse) {
        OKGetFeedRequest getRequest = new OKGetFeedRequest(param,this);
        getRequest.execute(httpResponse);
    }

    /**
     * Builds the POST request body according to the mime type of the param
     * @param param
     * @return
     */
    public RequestBody getPostRequestBodyUsingMimeType(FeedParams.PostReqFeedParam param){

        // An unknown mime type, or JSON with a null body string, falls through to an empty form
        // body rather than null, so the POST always carries a body.
        switch(param.mMimetype){

            case FORM_DATA_URLENCODED:
                FormBody.Builder builder = new FormBody.Builder();

                if(param.httpBodyParams != null) {
                    for (NameValuePair postBodyParam : param.httpBodyParams) {
                        // Pairs with a null name or value are skipped instead of failing the whole
                        // form.
                        if(postBodyParam != null && postBodyParam.getName() != null && postBodyParam.getValue() != null){
                            builder.add(postBodyParam.getName(), postBodyParam.getValue());
                        }
                    }
                }
                return builder.build();

            case JSON_UTF_8:
                if(param.mRequestBodyString != null) {
                    return RequestBody.create(MediaType.parse(HttpUtil.MIMETYPE.JSON_UTF_8.toString()), param.mRequestBodyString);
                }
                break;

            case JSON:
                if(param.mRequestBodyString != null) {
                    return RequestBody.create(MediaType.parse(HttpUtil.MIMETYPE.JSON.toString()), param.mRequestBodyString);
                }
                break;

            default:
                break;
        }

        return new FormBody.Builder().build();
    }

    @Override
    public void post(FeedParams.PostReqFeedParam param, FeedResponse httpResponse) {
        OKPostFeedRequest getRequest = new OKPostFeedRequest(param,this);
        getRequest.execute(httpResponse);
    }

    /**
     * This method used to remove the cache entry for the corresponding request
     * @param request
     */
    public void removeCacheEntry(Request request){

        // mCacheHandler is never assigned in this class, so this branch is the one taken and no
        // entry is removed.
        if(mCacheHandler==null){
            Log.d(TAG,"OkHttp: Can't remove Entry, CacheHandler is null");
            return;
        }
        mCacheHandler.remove(request);
    }

    public void setCacheEnabled(boolean cache) {
        isCacheEnabled = cache;
    }

    /**
     * Copies the status code and body of an unsuccessful {@link Response} into the feed response
     * @param response
     * @param httpResponse
     */
    public void wrapHttpError(Response response, FeedResponse httpResponse){

        int code = response.code();
        // A 408 is reported with the same -1003 code that the request classes use for a socket
        // timeout, so both look alike to callers.
        if(code != 408) {
            httpResponse.setStatusCode(code);
        } else {
            httpResponse.setStatusCode(FeedResponse.SERVER_TIME_OUT);
        }
        // The body is stored even on error, so callers can read an error payload. It is stamped
        // with the response's existing timestamp, not the current time.
        httpResponse.setResonseString(getResponseBody(response), httpResponse.getTimeStamp());
    }

    /**
     * This method is used to get the string form of HTTP response body
     * @param httpResponse
     * @return
     */
    public String getResponseBody(Response httpResponse){

        String responseString = null;

        try {
            // Reading the body consumes it, so this can succeed only once per response.
            responseString = httpResponse.body().string();
        } catch (IOException e) {
            Log.d(TAG,"OkHttp: Unable to convert HttpRespons to String");
        }
        return responseString;
    }

    /**
     * this method used to get cache status flag
     * @return
     */
    public boolean isCacheEnabled() {
        return isCacheEnabled;
    }

    /**
     * CacheHandler is used to create a Cache instance
     */
    private static final class CacheHandler{

        //Bytes
        private static final long CACHE_SIZE = 10485760;
        private static final String CACHE_DIR_NAME = "http_response";
        private Cache mCache;

        public CacheHandler(Context context) {
            initCache(context);
        }

        /**
         * this method used to initialize the Cache set CacheSize and CacheDIr path
         * @param context
         */
        private void initCache(Context context){

            File cacheDir = new File(context.getCacheDir(),CACHE_DIR_NAME);
            mCache = new Cache(cacheDir, CACHE_SIZE);
        }

        public Cache getCache() {
            return mCache;
        }

        /**
         * This method is used to remove the cache entry inside {@link Cache}
         * @param request the http request that to be removed from the cache
         */
        public void remove(Request request){

            if(mCache ==null || request == null)
                return;

            try {
                // Entries are matched by URL, case-insensitively. Only the first match is removed.
                Iterator<String> iterator = mCache.urls();
                while(iterator.hasNext()){
                    String url = iterator.next();
                    if(url!= null && request.url()!=null && url.equalsIgnoreCase(request.url().toString())){
                        iterator.remove();
                        break;
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "IOException- Failed to remove the request from Cache");
                e.printStackTrace();
            }
        }



        /**
         * Re-write the Cache-Control with max time limit
         */
        private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
            @Override @SuppressLint("DefaultLocale")
            public Response intercept(Interceptor.Chain chain) throws IOException {

                Request request = chain.request();
                int maxStaleSeconds = request.cacheControl().maxStaleSeconds();
                Response.Builder response = chain.proceed(request).newBuilder();

                response.removeHeader("Pragma");
                response.header("Cache-Control", String.format("public, only-if-cached, max-stale=%d", maxStaleSeconds));
                return response.build();
            }
        };
    }

}
