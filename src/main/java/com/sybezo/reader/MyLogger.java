/*
 * The constructor records the start time as both the origin and the last split. addSplit logs the
 * gap since the last split and then moves that mark forward. printTotalTime reads only the origin,
 * so it may be called any number of times.
 */
package com.sybezo.reader;

import android.util.Log;

/**
 * Times the steps of one piece of work under a tag: each split logs the time since the previous one,
 * printTotalTime the time since the logger was made.
 */
public class MyLogger {
    private final String mTag;
    private final long mStart;
    private long mLast;

    public MyLogger(String tag) {
        mTag = tag;
        mStart = System.currentTimeMillis();
        mLast = mStart;
    }

    public void addSplit(String label) {
        long now = System.currentTimeMillis();
        // Logs at debug level, using wall-clock milliseconds.
        Log.d(mTag, label + ": " + (now - mLast) + " ms");
        // Moving the mark is what makes each split measure only its own step.
        mLast = now;
    }

    public void printTotalTime() {
        Log.d(mTag, "total: " + (System.currentTimeMillis() - mStart) + " ms");
    }
}
