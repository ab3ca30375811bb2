// Stand-in for Google Analytics (play-services-analytics-impl, not served by the registry): the per-process
// analytics instance. It hands out trackers that keep their hits in memory; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private boolean dryRun;
    private boolean appOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public void setAppOptOut(boolean optOut) {
        this.appOptOut = optOut;
    }

    public boolean getAppOptOut() {
        return appOptOut;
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
