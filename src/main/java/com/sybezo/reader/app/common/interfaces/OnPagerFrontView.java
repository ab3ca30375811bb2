/*
 * Pager page hooks: front-state changes, a prefetch query, and page teardown notice.
 */
package com.sybezo.reader.app.common.interfaces;

public interface OnPagerFrontView {
    void onFront(boolean isFront);
    boolean isPrefetchAvailableOnSection();
    void onPagerViewDestroyed();
}
