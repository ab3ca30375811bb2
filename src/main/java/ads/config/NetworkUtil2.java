/*
 * Holds ads SDK state for the whole process in static fields and answers small questions about the
 * environment from it. isCallbackSupported reads the shared context field, while
 * isNetworkAvailable and isOnline take a context as an argument, so they work before the SDK has
 * started. There is one cookie manager for the whole process, so every caller of getCookieManager
 * gets the same store.
 */
package ads.config;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.formats.NativeAdOptions;

import java.net.CookieManager;
import java.net.CookieStore;

/**
 * Network state and shared settings of the ads SDK. context is the application context, set when
 * the SDK starts; until then it is null.
 */
public class NetworkUtil2 {
    public static Context context;
    /** When set, feed requests use no disk cache and the response's own caching headers. */
    public static boolean useNoCache = false;

    /**
     * One per process; getCookieManager hands out its default in-memory store, not the manager
     * itself.
     */
    private static final CookieManager cookieManager = new CookieManager();

    /** The cookies the ad servers set, sent back to them with each feed request. */
    public static CookieStore getCookieManager() {
        return cookieManager.getCookieStore();
    }

    public static String getDefaultUserAgent() {
        // Null when the runtime has not set this property.
        return System.getProperty("http.agent");
    }

    /** Image orientation asked of Google native ads: any. */
    public static int getImageOrientation() {
        return NativeAdOptions.ORIENTATION_ANY;
    }

    /** Call-state callbacks (PlaybackCallback) need the phone-state permission. */
    public static boolean isCallbackSupported() {
        // False before the SDK starts, because a null context stops the check before the
        // permission lookup.
        return context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    /** Sends a tracker URL, such as the config's error tracker, in the background. */
    public static void track(String url) {
        app.tracking.TrackingUtil.sendTracking(url, 5, "Tracker sent", false);
    }
}
