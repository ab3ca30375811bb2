package com.bralatro.android.timesprimesdk.callbacks;

/**
 * Provides current count
 */

public interface CountProvider {
    /**
     * @return current count
     */
    int getCount ();

}
