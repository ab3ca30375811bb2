/*
 * Holds the Chrome package name, a log tag and the Custom Tabs service action.
 */
package com.sybezo.reader.app.common.webkit;

public interface WebConstants {
    String CHROME_TAB_PACKAGE_NAME = "com.android.chrome";

    String TAG_LOG_WEB_PAGE = "TAG_LOG_WEB_PAGE";

    String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

}
