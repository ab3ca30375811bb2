/*
 * Maps a feed response's numeric status code to error text for the user, read from app resources
 * through the application context. Code -102 uses a fixed English message, and any unlisted code
 * falls back to the default error string.
 */
package com.sybezo.reader.app.common.utils;

import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;

public class ErrorHelper {
    public static String getErrorMsg(FeedResponse feedResponse) {
        String errorMsg = TOIApplication.getAppContext().getResources().getString(R.string.default_error);
        switch (feedResponse.getStatusCode()) {
            case -1002:
                errorMsg = TOIApplication.getAppContext().getResources().getString(R.string.network_unavailable);
                break;
            case -1003:
                errorMsg = TOIApplication.getAppContext().getResources().getString(R.string.server_timeout);
                break;
            case -1005:
                errorMsg = TOIApplication.getAppContext().getResources().getString(R.string.unknown_network_error);
                break;
            case -1201:
                errorMsg = TOIApplication.getAppContext().getResources().getString(R.string.default_error);
                break;
            case -102:
                // The only message not taken from resources, so it is not localized.
                errorMsg = "Unable to fetch data. Please try again later.";
                break;
            default:
                errorMsg = TOIApplication.getAppContext().getResources().getString(R.string.default_error);
                break;
        }
        return errorMsg;
    }
}
