// Stand-in for Google Analytics (play-services-analytics-impl, not served by the registry): the per-process
// analytics instance. It hands out trackers; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private boolean dryRun;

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

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    /** Nothing is sent, so there is nothing to opt out of. */
    public void setAppOptOut(boolean optOut) {
    }

    public Logger getLogger() {
        return logger;
    }

    /** The SDK's log level holder. */
    public static final class Logger {
        private int logLevel;

        public void setLogLevel(int level) {
            this.logLevel = level;
        }
    }
}
