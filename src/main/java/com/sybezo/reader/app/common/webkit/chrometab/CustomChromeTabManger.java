/*
 * Opens a WebPageLoader's page in a Chrome custom tab styled for the app, and falls back to the
 * in-app WebView when the launch throws. openInChromeTab logs a content-display analytics event
 * and picks the toolbar colour from the current theme. It then builds a CustomTabsIntent with a
 * close icon, a Share menu item, the page title and slide animations, and hands it to
 * CustomTabActivityHelper.openCustomTab together with a WebviewFallback. The client and session
 * fields are set only inside the connection callback, and the intent builder takes whatever
 * session the field holds at that moment. getCustomTabsPackages is a static scan for browsers that
 * also offer a Custom Tabs service.
 */
package com.sybezo.reader.app.common.webkit.chrometab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.mum.reader.R;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.webkit.WebConstants;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.app.common.webkit.WebviewFallback;
import com.sybezo.reader.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class CustomChromeTabManger {
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsClient mCustomTabsClient;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;
    private final Activity mActivity;

    public CustomChromeTabManger(Activity activity) {
        mActivity = activity;
    }

    /**
     * Binds the Activity to the Custom Tabs Service.
     */
    private boolean bindCustomTabsService() {
        // On connect, the client is stored, warmed up and given a new session with no callback. On
        // disconnect only the client is cleared, so the old session stays in its field.
        mCustomTabsServiceConnection = new CustomTabsServiceConnection() {

            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                mCustomTabsClient = client;
                mCustomTabsClient.warmup(0L);
                mCustomTabsSession = mCustomTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mCustomTabsClient = null;
            }
        };

        // Returns whether the bind request was accepted. The connection callback arrives later and
        // asynchronously.
        return CustomTabsClient.bindCustomTabsService(mActivity, WebConstants.CHROME_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);
    }

    public static ArrayList getCustomTabsPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        // Any http URL works here, because it only serves to list every activity that can view web
        // links.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(WebConstants.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            // A browser is kept only if it also resolves a service for the Custom Tabs connection
            // action, so browsers without Custom Tabs support are dropped.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }
        return packagesSupportingCustomTabs;
    }

    private CustomTabsSession getSession() {
        // Creates a new session on each call, with a callback that only delegates to the default
        // onNavigationEvent.
        return mCustomTabsClient.newSession(new CustomTabsCallback() {
            @Override
            public void onNavigationEvent(int navigationEvent, Bundle extras) {
                super.onNavigationEvent(navigationEvent, extras);
            }
        });
    }

    public void openInChromeTab(WebPageLoader webPageLoader) {
        if (webPageLoader == null) {
            return;
        }
        String url = webPageLoader.mUrl;

        String sectionName;
        // An empty section name falls back to the title for analytics.
        if (!TextUtils.isEmpty(webPageLoader.mSectionName)) {
            sectionName = webPageLoader.mSectionName;
        } else {
            sectionName = webPageLoader.mTitle;
        }

        try {
            ListItem newsItem = webPageLoader.mNewsItem;
            if (newsItem != null) {
                if (newsItem.isPrimeItem()) {
                    // For prime items the analytics value becomes content status, template and URL
                    // joined by '/', as in "s/t/u". The URL that is actually opened comes from the
                    // loader and is not changed here.
                    url = newsItem.getContentStatus() + "/" + newsItem.getTemplate() + "/" + url;
                }
            }
            // The event is sent only when the activity is a BaseActivity or a ToolBarActivity. Any
            // failure in this block is printed and the launch continues.
            if (mActivity instanceof BaseActivity) {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("web_view_content_display", sectionName, url);
            } else if (mActivity instanceof ToolBarActivity) {
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("web_view_content_display", sectionName, url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        final int toolbarColor;
        // The night mode theme selects the dark action bar colour, so the tab's toolbar matches
        // the app.
        if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
            toolbarColor = ContextCompat.getColor(mActivity, R.color.action_bar_color_dark);
        } else {
            toolbarColor = ContextCompat.getColor(mActivity, R.color.action_bar_color);
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(mCustomTabsSession);
        {
            //Close Button
            builder.setCloseButtonIcon(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_action_back));

            //share button
            Intent intent = new Intent(mActivity.getApplicationContext(), ShareBroadcastReceiver.class);
            // The Share item fires a broadcast to ShareBroadcastReceiver, built on the application
            // context with request code 0.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity.getApplicationContext(), 0, intent, 0);

            builder.addMenuItem("Share", pendingIntent);


            builder.setShowTitle(true);

            //animations
            builder.setStartAnimations(mActivity, R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            builder.setExitAnimations(mActivity, R.anim.slide_in_from_left, R.anim.slide_out_to_right);

            //color
            builder.setToolbarColor(toolbarColor);
        }

        CustomTabsIntent customTabsIntent = builder.build();

        try {
            // If the launch throws, for example when no activity handles the intent, the exception
            // goes to crash logging and the page opens in the WebView instead.
            CustomTabActivityHelper.openCustomTab(mActivity, customTabsIntent, webPageLoader, new WebviewFallback());


        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
            webPageLoader.loadWithNativeWebView();
        }
    }

}
