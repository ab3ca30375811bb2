/*
 * Static, non-instantiable click reporter: it turns a view into a name and sends one "Click" event
 * to the AnalyticsTracker singleton.
 */
package com.mellabex.callback.tracking;

import android.view.View;

import com.mellabex.citizenreportersdk.AnalyticsTracker;

/**
 * Click hook that list items call first thing in onClick: reports the clicked view, by its id's
 * resource name, to the citizen-reporter {@link AnalyticsTracker}.
 */
public final class PcrTask {

    private PcrTask() {
    }

    public static void trackClick(View view) {
        if (view == null) {
            return;
        }
        // A view without an id reports its class's simple name, so an id-less Button reports
        // "Button"; a null view sends nothing at all.
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        AnalyticsTracker.getInstance().trackEvent("Click", name, null, null);
    }
}
