/*
 * Adds up elapsed milliseconds across start/stop pairs. start and stop each do nothing when
 * already in that state, so the total grows only by the time between a start and the next stop.
 */
package com.sybezo.reader.app.features.videos.helper;

import android.util.Log;

public class VideoUserTiming {

    private static final String TAG = "VideoUserTiming";
    private long startTime = -1;
    private boolean isStarted = false;
    private long interval = 0;

    public long getInterval() {
        return interval;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void start() {
        if (!isStarted) {
            startTime = System.currentTimeMillis();
            Log.d(TAG, "startTime-" + startTime);
            isStarted = true;
        }
    }

    public void stop() {
        if (isStarted) {
            Log.d(TAG, "stopped last interval-" + interval);
            // Example: start at 1000 and stop at 1500, then start at 2000 and stop at 2300, gives
            // 500 + 300 = 800.
            interval += (System.currentTimeMillis() - startTime);
            isStarted = false;
            Log.d(TAG, "stopped current interval-" + interval);

        }
    }
}
