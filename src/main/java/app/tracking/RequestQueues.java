package app.tracking;

import com.android.volley.a_2;
import com.android.volley.f_2;
import com.android.volley.j_2;
import com.android.volley.k_2;
import com.android.volley.o.c_2;
import com.android.volley.o.e_2;
import com.android.volley.o.i_2;
import com.android.volley.o.n;
import com.android.volley.o.q;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import ads.config.DeviceInfo;
import ads.config.NetworkUtil2;

public class RequestQueues {
    public static j_2 feedQueue;
    public static j_2 clickQueue;

    /**
     * The strings passed here match the ones given to O when requests are built, such as "click"
     * in sendClick.
     */
    public static void cancelAll() {
        j_2 feed = feedQueue;
        if (feed != null) {
            feed.c("feed");
        }
        j_2 click = clickQueue;
        if (click != null) {
            click.c("click");
        }
    }

    public static j_2 getClickQueue() {
        if (clickQueue==null) {
            // Clicks never use a disk cache, whatever the value of useNoCache.
            clickQueue = new j_2(createNoCache(), createNoRedirectNetwork(), 1);
            clickQueue.g();
        }
        return clickQueue;
    }

    public static void sendClick(String str, k_2.b_2<String> listener, k_2.a_2 errorListener) {
        q request = new q(0, str, listener, errorListener);
        request.O("click");
        getClickQueue().a(request);
    }

    public static j_2 getFeedQueue() {
        if (feedQueue==null) {
            // useNoCache is read only when the feed queue is first built. Later changes have no
            // effect until feedQueue is reset.
            if (NetworkUtil2.useNoCache) {
                feedQueue = new j_2(createNoCache(), createNetwork(), 1);
            } else {
                feedQueue = new j_2(createDiskCache(), createNetwork(), 1);
            }
            feedQueue.g();
        }
        return feedQueue;
    }

    public static a_2 createNoCache() {
        return new n();
    }

    public static a_2 createDiskCache() {
        // The cache is capped at 2097152 bytes, which is 2 * 1024 * 1024, or 2 MiB, under the
        // app's cache directory.
        return new e_2(NetworkUtil2.context.getCacheDir(), 2097152);
    }

    public static f_2 createNetwork() {
        return new c_2((i_2) new com.android.volley.o.j_2() {
            @Override
            public HttpURLConnection g(URL url) throws IOException {
                HttpURLConnection hurlStack = super.g(url);
                // The User-Agent header carries the advertising id rather than a browser agent
                // string.
                hurlStack.setRequestProperty("User-Agent", DeviceInfo.INSTANCE.getAdId());
                TrackingUtil.attachCookies(hurlStack);
                return hurlStack;
            }
        });
    }

    /**
     * Redirects are not followed, so a click's 3xx response is returned as is. Unlike
     * createNetwork, no stored cookies are attached.
     */
    public static f_2 createNoRedirectNetwork() {
        return new c_2((i_2) new com.android.volley.o.j_2() {
            @Override
            public HttpURLConnection g(URL url) throws IOException {
                HttpURLConnection hurlStack = super.g(url);
                hurlStack.setRequestProperty("User-Agent", DeviceInfo.INSTANCE.getAdId());
                hurlStack.setInstanceFollowRedirects(false);
                return hurlStack;
            }
        });
    }
}
