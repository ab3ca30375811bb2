/*
 * LinearLayoutManager with a switch that can veto vertical scrolling. RecyclerView asks
 * canScrollVertically before it scrolls or flings, so setting the switch to false freezes the list
 * until it is set back to true.
 */
package com.sybezo.reader.app.features.election.v2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The data hub list's layout manager; vertical scrolling is turned off while a map filter panel
 * or a map gesture needs the touches (DataHubInteractionListener.disableParentScroll).
 */
public class ElectionLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts true, so the list scrolls normally until a caller turns it off.
     */
    private boolean mCanScrollVertically = true;

    public ElectionLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        this.mCanScrollVertically = canScrollVertically;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so the flag can only take vertical scrolling away. It never
        // enables it for a horizontal layout.
        return mCanScrollVertically && super.canScrollVertically();
    }
}
