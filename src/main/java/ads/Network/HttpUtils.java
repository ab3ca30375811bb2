/*
 * Builds a configured connection without opening it: the caller sends the request by reading the
 * response and must disconnect it afterwards, as SendTask does.
 */
package ads.Network;

import ads.config.DeviceInfo;
import app.tracking.TrackingUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Connections of the ads SDK's downloads and trackers: 10 s timeouts, the SDK's user agent and the
 * ad servers' cookies.
 */
public class HttpUtils {

    public static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("User-Agent", DeviceInfo.INSTANCE.getUserAgent());
        // Cookies are attached before the connection opens, because request properties set after
        // connecting throw IllegalStateException.
        TrackingUtil.attachCookies(connection);
        return connection;
    }
}
