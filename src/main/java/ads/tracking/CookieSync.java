/*
 * Flushes the platform CookieManager on demand and swallows any exception from getting it or
 * flushing it.
 */
package ads.tracking;

import android.webkit.CookieManager;

/**
 * Writes the web view cookies the ad views hold to storage, so they outlive the process.
 */
public class CookieSync {

    public static void flush() {
        try {
            CookieManager.getInstance().flush();
        } catch (Exception ignored) {
            // No web view on this device.
        }
    }
}
