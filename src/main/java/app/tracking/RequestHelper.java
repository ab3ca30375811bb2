/*
 * Static helpers only; the feed address is read from ConfigStore on every call and is never cached
 * here.
 */
package app.tracking;

import ads.config.ConfigStore;

/**
 * Addresses and cache keys of the ads SDK's requests.
 */
public class RequestHelper {

    /**
     * The address feed events are posted to: the "feedUrl" setting of the ad config the network
     * sends; empty until one has been received.
     */
    public static String getFeedUrl() {
        return ConfigStore.getFeedUrl();
    }

    /** The cache key of a request: its URL without the fragment. */
    public static String toKey(String url) {
        if (url == null) {
            return "";
        }
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }
}
