/*
 * Static helpers for the in-app browser. One switches which of two activity components is enabled,
 * based on a Firebase flag. The other opens InAppBrowserActivity for a news item. The private
 * constructor blocks instances.
 */
package com.sybezo.reader.app.features.app_browser;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.model.NewsItems;

public class AppBrowserUtil {

    private AppBrowserUtil(){

    }

    /**
     * After each call exactly one of the two components is enabled: with the flag on, the browser
     * alias is enabled and the app-link splash is disabled, and with the flag off it is the
     * reverse. DONT_KILL_APP keeps the running process alive while the component state changes.
     */
    public static void applyAppBrowserABConfig(){
        final PackageManager pm = TOIApplication.getAppContext().getPackageManager();

        // Both component names pair the app's own package name with a full class name from
        // AppBrowserConstants.
        ComponentName componentName = new ComponentName(TOIApplication.getInstance().getPackageName(), AppBrowserConstants.PACKAGE_STRING_APP_BROWSER);
        ComponentName componentNameGoogleAppLink = new ComponentName(TOIApplication.getInstance().getPackageName(), AppBrowserConstants.PACKAGE_STRING_GOOGLE_APP_LINK);
        if (ToiFireBaseUtils.isAppBrowserEnabled()) {
            pm.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(
                    componentNameGoogleAppLink,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } else {
            pm.setComponentEnabledSetting(
                    componentNameGoogleAppLink,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    public static void launchAppBrowser(Context context, NewsItems.NewsItem newsItem) {

        // If either the news item or the context is null, nothing is launched and no error is
        // raised.
        if (newsItem != null && context != null) {
            Intent intent = new Intent(context, InAppBrowserActivity.class);
            // With CLEAR_TOP and SINGLE_TOP together, an InAppBrowserActivity already in the task
            // has the activities above it cleared and receives this intent in onNewIntent, instead
            // of a new instance starting.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // InAppBrowserActivity.onNewIntent reads this extra back under the same "NewsItem"
            // key.
            intent.putExtra("NewsItem", newsItem);
            context.startActivity(intent);
        }
    }
}
