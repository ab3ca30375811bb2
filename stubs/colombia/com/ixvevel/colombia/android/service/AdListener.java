// Stand-in for the ad network's core: the listener a publisher request carries. The stand-in calls
// onItemRequestFailed (no fill) for every request.
package com.ixvevel.colombia.android.service;

public abstract class AdListener {

    public void onItemLoaded(ColombiaAdRequest request, ItemResponse response) {
    }

    public void onItemRequestFailed(ColombiaAdRequest request, Exception e) {
    }

    /** The failure of one response of the request; told as the request's failure. */
    public void onItemRequestFailed(ColombiaAdRequest request, ItemResponse response, Exception e) {
        onItemRequestFailed(request, e);
    }

    /** True when the app handled the click itself. */
    public boolean onItemClick(Item item) {
        return false;
    }
}
