package com.sybezo.reader.app.common.webkit.chrometab;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.model.ListItem;

import java.util.List;

/**
 * This is a helper class to connect your activity to a {@link androidx.browser.customtabs.CustomTabsService}.
 * This class encapsulates connecting to the service and calling both
 * {@link #mayLaunchUrl(android.net.Uri, android.os.Bundle, java.util.List)} and
 * {@link CustomTabActivityHelper#openCustomTab(android.app.Activity, androidx.browser.customtabs.CustomTabsIntent, com.sybezo.reader.app.common.webkit.WebPageLoader, com.sybezo.reader.app.common.webkit.chrometab.CustomTabActivityHelper.CustomTabFallback)}
 *
 * {@link CustomTabActivityHelper.CustomTabFallback} is used to launch a fallback.
 * Default Implementation:
 * {@link com.sybezo.reader.app.common.webkit.WebviewFallback}
 */
public class CustomTabActivityHelper implements ServiceConnectionCallback {
    private static final String LOG_TAG_CHROME_TAB = "LOG_TAG_CHROME_TAB";
    private CustomTabsSession mCustomTabsSession;
    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mConnection;
    private ConnectionCallback mConnectionCallback;

    /**
     * Creates or retrieves an exiting CustomTabsSession.
     *
     * @return a CustomTabsSession.
     */
    public CustomTabsSession getSession() {
        // Creates the session lazily, once per connected client. It is dropped whenever the client
        // is gone.
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            mCustomTabsSession = mClient.newSession(null);
        }
        return mCustomTabsSession;
    }

    /**
     * @see {@link CustomTabsSession#mayLaunchUrl(android.net.Uri, android.os.Bundle, java.util.List)}.
     *
     * @param url The likely URL of navigation.
     * @param extras Reserved for future use.
     * @param otherLikelyBundles Reserved for future use.
     *
     * @return true if call succeeded, false otherwise.
     */
    public boolean mayLaunchUrl(Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
        // Returns false until the service connects, because there is no client to prefetch with.
        if (mClient == null) return false;

        CustomTabsSession session = getSession();
        if (session == null) return false;

        return session.mayLaunchUrl(url, extras, otherLikelyBundles);
    }

    /**
     * A Callback for when the service is connected or disconnected. Use those callbacks to
     * handle UI changes when the service is connected or disconnected.
     */
    public interface ConnectionCallback {
        /**
         * Called when the service is connected.
         */
        void onCustomTabsConnected();

        /**
         * Called when the service is disconnected.
         */
        void onCustomTabsDisconnected();
    }

    /**
     * Binds the Activity to the Custom Tabs Service.
     * @param activity The activity to be binded to the service.
     */
    public void bindCustomTabsService(Activity activity) {
        // Skips binding when a client is already connected.
        if (mClient != null) return;

        // A null package name means no installed browser supports custom tabs.
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);

        // If we cant find a package name, it means theres no browser that supports
        // Chrome Custom Tabs installed, so there is nothing to bind to
        if (packageName == null) {
            return;
        }

        // The connection holds this helper only weakly.
        mConnection = new ServiceConnection(this);
        CustomTabsClient.bindCustomTabsService(activity, packageName, mConnection);
    }

    /**
     * Unbinds the Activity from the Custom Tabs Service.
     * @param activity the activity that is connected to the service.
     */
    public void unbindCustomTabsService(Activity activity) {
        // Unbinding clears client, session and connection, so a later bind starts fresh.
        if (mConnection == null) return;
        activity.unbindService(mConnection);
        mClient = null;
        mCustomTabsSession = null;
        mConnection = null;
    }

    /**
     * @see ServiceConnectionCallback#onServiceConnected(androidx.browser.customtabs.CustomTabsClient)
     */
    @Override
    public void onServiceConnected(CustomTabsClient client) {
        // Warms up the browser as soon as the service connects, before any url is launched.
        mClient = client;
        mClient.warmup(0L);
        if (mConnectionCallback != null) mConnectionCallback.onCustomTabsConnected();
    }

    @Override
    public void onServiceDisconnected() {
        mClient = null;
        mCustomTabsSession = null;
        if (mConnectionCallback != null) mConnectionCallback.onCustomTabsDisconnected();
    }

    /**
     * Register a Callback to be called when connected or disconnected from the Custom Tabs Service.
     */
    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.mConnectionCallback = connectionCallback;
    }

    /**
     * This check ensures we handle the launch of the browser either as a Custom Tab or a WebView.
     */
    static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent,
                              WebPageLoader webPageLoader, CustomTabFallback fallback) {

        String packageName = CustomTabsHelper.getPackageNameToUse(activity);

        String uriString;
        // Internal urls get the default params, with isToiPrime true so prime users get hv=yes.
        // External urls open exactly as given.
        if(webPageLoader.isTOIInternalURL){
            ListItem plistItem = webPageLoader.mNewsItem;
            uriString = WebKitUtil.getAppendedUrlWithDefaultParams(webPageLoader.mUrl, true, plistItem != null && plistItem.isPrimeItem());
        }else {
            uriString = webPageLoader.mUrl;
        }
        Uri uri = Uri.parse(uriString);
        // The fallback receives the loader, not this uri. The WebView therefore opens mUrl without
        // the appended params.
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, webPageLoader);
            }
        } else {
            // Pinning the package makes the tab open in the browser that was resolved above.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
            Log.d(LOG_TAG_CHROME_TAB, "Chrome Tab Launches Url-" + uri.toString());
        }
    }

    /**
     * To be used as a fallback to open the Uri when Custom Tabs is not available.
     */
    public interface CustomTabFallback {
        /**
         * @param activity The Activity that wants to open the Uri.
         * @param webPageLoader The loader of the page that should be opened.
         */
        void openUri(Activity activity, WebPageLoader webPageLoader);
    }
}
