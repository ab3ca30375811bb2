/*
 * Reports whether a page, identified by counter, is in front, before and after data fetch.
 */
package com.sybezo.reader.app.features.detail.interfaces;

public interface OnViewVisibleInFront {

    void onViewInFront(int mPageCounter, boolean isViewInFront);

    void onViewInFrontAfterDataFetch(int mPageCounter, boolean isViewInFront);


}
