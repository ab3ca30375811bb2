/*
 * Subclass of NewsDetailIMGView that changes only the content status handed to the base view.
 * getContentStatus returns Constants.CONTENT_STATUS_PRIME on every call, and all other image
 * behaviour stays in the base class.
 */
package com.sybezo.reader.app.features.detail.prime.htmlviews;

import android.content.Context;

import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.features.detail.htmlviews.NewsDetailIMGView;

/**
 * Inline image of a prime story: opens the gallery with the prime content status.
 */
public class PRNewsDetailIMGView extends NewsDetailIMGView {

    public PRNewsDetailIMGView(Context context) {
        super(context);
    }

    @Override
    protected String getContentStatus() {
        return Constants.CONTENT_STATUS_PRIME;
    }
}
