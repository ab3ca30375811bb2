/*
 * Declares four callbacks, taking an int position, a title string, a boolean flag, and two
 * booleans for load success and last page.
 */
package com.sybezo.reader.app.features.election.v2.interfaces;

public interface DataHubInteractionListener {
    public void onRefresh(int position);

    public void updateToolbarTitle(String title);

    public void disableParentScroll(boolean flag);

    public void onDataLoaded(boolean success, boolean lastPage);
}
