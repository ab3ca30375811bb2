/*
 * Keeps one process-wide view counter behind synchronized methods, so increments from several
 * threads are not lost. Callers raise it once per view and reset it when the consent screen is
 * shown.
 */
package com.sybezo.reader.app.common.analytics;

import com.sybezo.reader.app.common.utils.MasterFeedConstants;

/**
 * Counts the screen views since the consent screen was last shown; the consent screen may show
 * again once the master feed's consent count is reached.
 */
public class ViewCounterManager {
    private static final ViewCounterManager sInstance = new ViewCounterManager();
    private int viewCounter;

    private ViewCounterManager() {
    }

    public static ViewCounterManager getInstance() {
        return sInstance;
    }

    public synchronized void increaseViewCounter() {
        viewCounter++;
    }

    public synchronized void resetCounter() {
        viewCounter = 0;
    }

    /**
     * Uses >=, so once the limit is reached this stays true on every later check until
     * resetCounter runs.
     */
    public synchronized boolean checkConscentViewLimit() {
        return viewCounter >= MasterFeedConstants.CONSCENT_SCREEN_COUNT;
    }
}
