/*
 * A Volley request that hands the raw response bytes to a listener. While parsing, it stores the
 * server's cookie and builds the cache entry. With NetworkUtil2.useNoCache set, the entry comes
 * from the standard cache headers; otherwise the headers are ignored and the body is kept for
 * fixed times.
 */
package app.tracking;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

import ads.config.NetworkUtil2;
import ads.tracking.StringUtil;

public class ByteRequest extends Request<byte[]> {
    public final Response.Listener<byte[]> listener;

    public ByteRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // 2500 ms timeout, no retries and a backoff multiplier of 1.
        setRetryPolicy(new DefaultRetryPolicy(2500, 0, 1.0f));
        this.listener = listener;
    }

    @Override
    public String getCacheKey() {
        // The cache key comes from RequestHelper.toKey applied to the URL, not from Volley's
        // default key.
        return RequestHelper.toKey(getUrl());
    }

    @Override
    public void deliverResponse(byte[] bArr) {
        Response.Listener<byte[]> callback = this.listener;
        if (callback != null) {
            callback.onResponse(bArr);
        }
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        if (NetworkUtil2.useNoCache) {
            // In no-cache mode the feed queue in RequestQueues uses NoCache, so this entry is
            // never stored.
            return Response.success(response.data, parseWithCookies(response));
        }
        return Response.success(response.data, buildCacheEntry(response));
    }

    public Cache.Entry parseWithCookies(NetworkResponse response) {
        // When the header is missing this passes null, and setCookie ignores null.
        TrackingUtil.setCookie(response.headers.get("Set-Cookie"));
        return HttpHeaderParser.parseCacheHeaders(response);
    }

    public Cache.Entry buildCacheEntry(NetworkResponse response) {
        long serverDate;
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> map = response.headers;
        String dateHeader = map.get("Date");
        if (dateHeader != null) {
            serverDate = HttpHeaderParser.parseDateAsEpoch(dateHeader);
        } else {
            // Zero when the response has no Date header.
            serverDate = 0;
        }
        String cookieHeader = map.get("Set-Cookie");
        if (!StringUtil.isEmpty(cookieHeader)) {
            TrackingUtil.setCookie(cookieHeader);
        }
        String etag = map.get("ETag");
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = etag;
        // refresh after 4 minutes, expire after 4 hours
        entry.softTtl = currentTimeMillis + 240000;
        // Under Volley's rules, an entry past softTtl is still served but refreshed, and an entry
        // past ttl is fetched again.
        entry.ttl = currentTimeMillis + 14400000;
        entry.serverDate = serverDate;
        entry.responseHeaders = map;
        return entry;
    }
}
