/*
 * Callback contract for one publisher request: success delivers the request with a news item
 * holding the ad, and failure delivers the request with a failure response.
 */
package com.sybezo.reader.app.features.ads.colombia.helper;

import com.sybezo.reader.app.features.ads.colombia.request.TOIColombiaPubAdRequest;
import com.sybezo.reader.app.features.ads.colombia.response.ItemFailedResponse;
import com.sybezo.reader.model.NewsItems;

public interface OnCTNAdProcessListener {
    void onCTNAdSuccess(TOIColombiaPubAdRequest adRequest, NewsItems.NewsItem response);

    void onCTNAdFailed(TOIColombiaPubAdRequest adRequest, ItemFailedResponse response);
}
