/*
 * Lazily builds two static Volley request queues, each with one network thread. The click queue
 * has no cache and does not follow redirects. The feed queue picks its cache type from
 * NetworkUtil2.useNoCache when it is first built. Both networks set the User-Agent header to
 * DeviceInfo's ad id value, but only the feed network attaches stored cookies.
 */
package app.tracking;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.config.DeviceInfo;
import ads.config.NetworkUtil2;

public class RequestQueues {
    public static RequestQueue feedQueue;
    public static RequestQueue clickQueue;

    public static void cancelAll() {
        RequestQueue feed = feedQueue;
        if (feed != null) {
            // Cancellation goes by tag, so feed requests are cancelled only if they were tagged
            // "feed" when they were added.
            feed.cancelAll("feed");
        }
        RequestQueue click = clickQueue;
        if (click != null) {
            click.cancelAll("click");
        }
    }

    public static RequestQueue getClickQueue() {
        if (clickQueue==null) {
            // Built and started on first use; later calls reuse the same queue.
            clickQueue = new RequestQueue(createNoCache(), createNoRedirectNetwork(), 1);
            clickQueue.start();
        }
        return clickQueue;
    }

    public static void sendClick(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        StringRequest request = new StringRequest(Request.Method.GET, url, listener, errorListener);
        request.setTag("click");
        getClickQueue().add(request);
    }

    public static RequestQueue getFeedQueue() {
        if (feedQueue==null) {
            // Read only on the first build; changing useNoCache later does not rebuild the queue.
            if (NetworkUtil2.useNoCache) {
                feedQueue = new RequestQueue(createNoCache(), createNetwork(), 1);
            } else {
                feedQueue = new RequestQueue(createDiskCache(), createNetwork(), 1);
            }
            feedQueue.start();
        }
        return feedQueue;
    }

    public static Cache createNoCache() {
        return new NoCache();
    }

    public static Cache createDiskCache() {
        // 2097152 bytes is 2 MiB, stored in the app's cache directory; this needs
        // NetworkUtil2.context to be set.
        return new DiskBasedCache(NetworkUtil2.context.getCacheDir(), 2097152);
    }

    public static Network createNetwork() {
        return new BasicNetwork((BaseHttpStack) new com.android.volley.toolbox.HurlStack() {
            @Override
            public HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection hurlStack = super.createConnection(url);
                hurlStack.setRequestProperty("User-Agent", DeviceInfo.INSTANCE.getAdId());
                // Adds a Cookie header only for hosts of the tracker domain, as decided in
                // TrackingUtil.attachCookies.
                TrackingUtil.attachCookies(hurlStack);
                return hurlStack;
            }
        });
    }

    public static Network createNoRedirectNetwork() {
        return new BasicNetwork((BaseHttpStack) new com.android.volley.toolbox.HurlStack() {
            @Override
            public HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection hurlStack = super.createConnection(url);
                hurlStack.setRequestProperty("User-Agent", DeviceInfo.INSTANCE.getAdId());
                // The click request gets the redirect response itself instead of following it.
                hurlStack.setInstanceFollowRedirects(false);
                return hurlStack;
            }
        });
    }
}
