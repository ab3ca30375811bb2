/*
 * Default RecyclerView item animator, except that additions last 300 ms and removals 200 ms, so
 * new rows ease in more slowly than old ones leave.
 */
package com.bralatro.android.timesprimesdk.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates the offer rows that "tap for more" adds and removes.
 */
public class OffersItemAnimator extends DefaultItemAnimator {

    public OffersItemAnimator() {
        setAddDuration(300);
        setRemoveDuration(200);
    }
}
