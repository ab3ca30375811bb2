package com.sybezo.reader.app.features.election.v2.interfaces;

/**
 * Lets a hosted view take the back press before its activity does.
 */
public interface OnViewBackPressed {
    /*
     * returns  true : if view has consumed back button press
     *          false : if view returns false then activity should handle the back button press event
     */
    boolean onBackPressed();
}
