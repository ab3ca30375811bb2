package com.sybezo.reader.app.features.app_browser;

/**
 * Shared keys and limits for the in-app browser: a deeplink source tag, two toggled component
 * class names, a bottom-bar item cap and the feed cache hours.
 */
public interface AppBrowserConstants {
    String DEEP_LINK_FROM_APP_BROWSER = "DEEP_LINK_FROM_APP_BROWSER";
    String PACKAGE_STRING_APP_BROWSER = "com.sybezo.reader.app.features.app_browser.SplashAliasBrowserActivity";
    String PACKAGE_STRING_GOOGLE_APP_LINK = "com.sybezo.reader.activities.SplashAppLinkActivity";

    int MAX_VIEW_COUNT = 5;
    int mCacheTimeHrs = 1;
}
