package app.tracking;

import com.android.volley.a_2;
import com.android.volley.c_2;
import com.android.volley.h_2;
import com.android.volley.i_2;
import com.android.volley.k_2;
import com.android.volley.o.g_2;

import java.util.Map;

import ads.config.NetworkUtil2;
import ads.tracking.StringUtil;

public class ByteRequest extends i_2<byte[]> {
    public final k_2.b_2<byte[]> listener;

    public ByteRequest(int i, String str, k_2.b_2<byte[]> listener, k_2.a_2 errorListener) {
        super(i, str, errorListener);
        M(new c_2(2500, 0, 1.0f));
        this.listener = listener;
    }

    @Override
    public String n() {
        return RequestHelper.toKey(B());
    }

    @Override
    public void f(byte[] bArr) {
        k_2.b_2<byte[]> callback = this.listener;
        if (callback != null) {
            callback.a(bArr);
        }
    }

    @Override
    public k_2<byte[]> I(h_2 response) {
        // Only this path caches responses with fixed lifetimes. With useNoCache, the response
        // headers decide instead.
        if (NetworkUtil2.useNoCache) {
            return k_2.c(response.b, parseWithCookies(response));
        }
        return k_2.c(response.b, buildCacheEntry(response));
    }

    public a_2.a_3 parseWithCookies(h_2 response) {
        // A null Set-Cookie header is skipped inside setCookie.
        TrackingUtil.setCookie(response.c.get("Set-Cookie"));
        return g_2.c(response);
    }

    /**
     * Lifetimes are counted from the local clock and ignore the server's caching headers. The Date
     * header is only recorded, and 0 is used when it is absent.
     */
    public a_2.a_3 buildCacheEntry(h_2 response) {
        long serverDate;
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> map = response.c;
        String str = map.get("Date");
        if (str != null) {
            serverDate = g_2.f(str);
        } else {
            serverDate = 0;
        }
        String str2 = map.get("Set-Cookie");
        if (!StringUtil.isEmpty(str2)) {
            TrackingUtil.setCookie(str2);
        }
        String str3 = map.get("ETag");
        a_2.a_3 entry = new a_2.a_3();
        entry.a = response.b;
        entry.b = str3;
        // refresh after 4 minutes, expire after 4 hours
        entry.f = currentTimeMillis + 240000;
        // 14400000 ms = 4 * 60 * 60 * 1000, and 240000 ms = 4 * 60 * 1000.
        entry.e = currentTimeMillis + 14400000;
        entry.c = serverDate;
        entry.g = map;
        return entry;
    }
}
