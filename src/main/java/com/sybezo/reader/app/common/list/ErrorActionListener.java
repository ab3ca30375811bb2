/*
 * Package-private callbacks for the retry and open-saved-stories actions of error views.
 */
package com.sybezo.reader.app.common.list;

interface ErrorActionListener {
    void onActionRetryClicked();
    void onActionOpenSavedStories();
}
