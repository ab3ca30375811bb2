// Stand-in for Google Analytics (play-services-analytics-impl, not served by the registry): the per-process
// analytics instance. It hands out trackers; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Nothing is sent in any case. */
    public void setDryRun(boolean dryRun) {
    }

    /** Nothing is sent, so there is nothing to opt out of. */
    public void setAppOptOut(boolean optOut) {
    }

    public Logger getLogger() {
        return logger;
    }

    /** The SDK's logger; it logs nothing. */
    public static final class Logger {
        /**
         * The level is ignored here; the SDK's logger uses it to set how much Analytics logs.
         */
        public void setLogLevel(int level) {
        }
    }
}
