package com.bralatro.android.timesprimesdk.callbacks;

/**
 * Converts a count to a position and can be reset
 */

public interface Counter {
    /**
     * @param count current count
     * @return position for the given count
     */
    int convert (int count);

    /**
     * Takes no count; clearing any state kept between convert calls is up to the implementer.
     */
    void reset ();

}
