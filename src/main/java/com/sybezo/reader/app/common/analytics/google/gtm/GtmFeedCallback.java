/*
 * Callback interface that hands its implementer an integer load status.
 */
package com.sybezo.reader.app.common.analytics.google.gtm;

public interface GtmFeedCallback {
    void OnGtmFeedListenter(int mLoadStatus);
}
