/*
 * A single static lookup that hands the question of which package provides Custom Tabs to the
 * androidx browser library.
 */
package com.sybezo.reader.app.common.webkit.chrometab;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Finds the browser that serves Custom Tabs on this device.
 */
public class CustomTabsHelper {

    /**
     * @return the package of the default browser if it supports Custom Tabs, else of another one
     * that does, or null when none is installed
     */
    public static String getPackageNameToUse(Context context) {
        // A null package list lets the library check every installed browser.
        return CustomTabsClient.getPackageName(context, null);
    }
}
