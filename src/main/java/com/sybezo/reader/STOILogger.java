/*
 * getInstance lazily creates one instance holding a single TimingLogger, so every caller adds
 * splits to the same set of timings. The platform logger writes only when verbose logging is
 * enabled for its tag.
 */
package com.sybezo.reader;

import android.util.TimingLogger;

/**
 * The app's shared timing log ("TOI_TIMING", verbose level): views add splits to it while they bind.
 */
public class STOILogger {
    private static STOILogger sInstance;
    private final TimingLogger mTimingLogger = new TimingLogger("TOI_TIMING", "app");

    /**
     * Synchronized so that two first callers cannot create two separate loggers.
     */
    public static synchronized STOILogger getInstance() {
        if (sInstance == null) {
            sInstance = new STOILogger();
        }
        return sInstance;
    }

    public TimingLogger getmTimingLogger() {
        return mTimingLogger;
    }
}
