/*
 * Helpers for sending tracking URLs, opening links and keeping cookies. When offline tracking is
 * requested and the device is offline, sendTracking hands a URL to the offline trackers. Otherwise
 * it dispatches the URL through Dispatcher with a callback that waits, lowers the priority, counts
 * attempts and queues the event again until the configured limit. setCookie stores the first
 * cookie of a Set-Cookie header in the shared cookie manager. attachCookies sends the stored
 * cookies back on connections to tracker hosts.
 */
package app.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.net.callback.TransferCallback;

import ads.config.ConfigStore;
import ads.config.NetworkUtil2;
import ads.tracking.CookieSync;
import ads.tracking.StringUtil;

import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.service.CmOfflineTrackers;
import com.ixvevel.colombia.android.service.Colombia;

import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.Collection;

public class TrackingUtil {

    public static void attachCookies(HttpURLConnection httpURLConnection) {
        // The host must match ".tracker.example" under HttpCookie.domainMatches. The header joins
        // the text form of every stored cookie with ";", giving for example "a=1;b=2".
        if (HttpCookie.domainMatches(".tracker.example", httpURLConnection.getURL().getHost()) && NetworkUtil2.getCookieManager().getCookies().size() >= 0) {
            httpURLConnection.setRequestProperty("Cookie", TextUtils.join(";", NetworkUtil2.getCookieManager().getCookies()));
        }
    }

    public static void openUri(Context context, Uri uri) throws Exception {
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The target package comes from CommonUtil.getBrowserPackage.
            intent.setPackage(CommonUtil.getBrowserPackage(context));
            try {
                // A failure to start is logged and rethrown wrapped in a new Exception; a null uri
                // does nothing.
                context.startActivity(intent);
            } catch (Exception e) {
                Log.error("Col:aos:5.2.2", "", e);
                throw new Exception(e);
            }
        }
    }

    public static void sendAll(Collection<String> urls, int priority, String message, boolean offline) {
        // A null or empty collection sends nothing; each URL is sent separately with the same
        // priority, message and offline flag.
        if (urls != null && urls.size() != 0) {
            for (String next : urls) {
                sendTracking(next, priority, message, offline);
            }
        }
    }

    /**
     * Returns false when offline tracking was not requested or the device is online, and the
     * caller then sends normally. Otherwise it returns true even if handing url to the offline
     * trackers fails, and the URL is then not sent.
     */
    public static boolean trackOffline(String url, boolean offline) {
        if (!offline || NetworkUtil2.isOnline(NetworkUtil2.context)) {
            return false;
        }
        try {
            // Both methods are found with getDeclaredMethod and made accessible, so they are
            // reached even if not public. Any failure is only printed, and the method still
            // returns true.
            Method getTrackersMethod = Colombia.class.getDeclaredMethod("getCmOfflineTrackers", new Class[0]);
            getTrackersMethod.setAccessible(true);
            CmOfflineTrackers cmOfflineTrackers = (CmOfflineTrackers) getTrackersMethod.invoke(null, new Object[0]);
            Method addTrackersMethod = cmOfflineTrackers.getClass().getDeclaredMethod("addOfflineTrackers", String.class);
            addTrackersMethod.setAccessible(true);
            addTrackersMethod.invoke(cmOfflineTrackers, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void sendTracking(String url, int priority, final String message, boolean offline) {
        // Null or empty URLs are dropped without a callback.
        if (StringUtil.isEmpty(url)) {
            return;
        }
        if (!trackOffline(url, offline)) {
            Dispatcher.dispatch(url, priority, new TransferCallback() {
                @Override
                public void notifyStart(PendingEvent pendingEvent, ErrorResult errorResult) {
                    Log.error("Col:aos:5.2.2", message);
                }

                @Override
                public void notifyEnd(PendingEvent pendingEvent, ErrorResult errorResult) {
                    try {
                        // Waits on the callback's own monitor and blocks the calling thread. The
                        // wait lasts the configured maximum retry interval while other tasks are
                        // queued, and one second otherwise.
                        synchronized (this) {
                            if (Dispatcher.getInstance().getQueueSize() > 0) {
                                wait(ConfigStore.getMaxRetryInterval());
                            } else {
                                wait(1000L);
                            }
                        }
                    } catch (InterruptedException e) {
                        Log.error("Col:aos:5.2.2", "", e);
                    }
                    // Retries get priority 10, so they wait behind queued tasks with smaller
                    // values.
                    pendingEvent.setPriority(10);
                    pendingEvent.setAttempts(pendingEvent.getAttempts() + 1);
                    // With getMaxRetry() at 3, the first two calls raise attempts to 2 and then 3
                    // and queue the event again. The third call raises it to 4, so nothing more is
                    // queued and FAILED is logged.
                    if (pendingEvent.getAttempts() <= ConfigStore.getMaxRetry()) {
                        // The same callback instance is reused, so later waits also use its
                        // monitor.
                        Dispatcher.getInstance().enqueue(pendingEvent, this);
                    } else {
                        Log.error("Col:aos:5.2.2", message + "FAILED:");
                    }
                }
            });
        }
    }

    public static void setCookie(String cookieHeader) {
        if (cookieHeader == null) {
            return;
        }
        // Only the first cookie in the header is used; HttpCookie.parse throws
        // IllegalArgumentException on a malformed header, and that is not caught here.
        HttpCookie httpCookie = HttpCookie.parse(cookieHeader).get(0);
        if (httpCookie != null && httpCookie.getDomain() != null) {
            // Cookies without a Domain attribute are not stored.
            NetworkUtil2.getCookieManager().add(null, httpCookie);
        }
        // The flush runs even when no cookie was added.
        CookieSync.flush();
    }
}
