/*
 * Reports to the App Indexing API which in-app page the user is viewing and when they leave it,
 * through one lazily created shared instance. The client is built only when the master-feed flag
 * enables indexing. setAppIndexing connects the client and records a view, and closeAppIndexing
 * records the matching view end and disconnects. The two calls pair up only when given the same
 * title, because the title alone decides the app URI.
 */
package com.sybezo.reader.app.common.managers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;

import java.net.URLEncoder;

/**
 * This class uses the Google API Client App Indexing API to
 * record and end views of in-app deeplinks
 */
public class AppIndexingManager {

    private static AppIndexingManager ourInstance;
    /**
     * GoogleApiClient client
     */
    private GoogleApiClient mClient;

    private AppIndexingManager(Context context) {
        // An Error thrown while building the client is caught here and logged with the current
        // section and whether the master-feed update time preference exists; mClient then stays
        // null.
        try {
            if (MasterFeedConstants.isAppIndexingEnabled == true) {
                mClient = new GoogleApiClient.Builder(context).addApi(AppIndex.APP_INDEX_API).build();
            }
        } catch (Error e) {

            ToiCrashlyticsUtil.logMessage("Section:  " + TOIApplication.getInstance().getCurrentL1Section().getDefaultname());
            ToiCrashlyticsUtil.logMessage("MasterFeedUpdateTime:  " + TOISharedPreferenceUtil.prefrencesContains(context, "MASTER_FEED_UPDATE_TIME"));
            ToiCrashlyticsUtil.logException(e);
        }
    }


    /**
     * The first caller's context builds the instance; contexts passed on later calls are ignored.
     */
    public static AppIndexingManager getInstance(Context context) {
        if (null == ourInstance) {
            ourInstance = new AppIndexingManager(context);
        }
        return ourInstance;
    }

    /**
     * Sets the App Indexing to the entity currently being viewed
     *
     * @param mActivity
     */
    public void setAppIndexing(Activity mActivity, String title, String section, String url) {

        try {
            Uri urlUri = Uri.parse("");
            if (MasterFeedConstants.isAppIndexingEnabled == false)
                return;
            Log.i("indexing-set", title);
            String mTitle = URLEncoder.encode(title);
            Uri mUri = Uri.parse("android-app://" + MasterFeedConstants.APP_PACKAGE + "/" + MasterFeedConstants.APP_INDEXING_SCHEME + "/" + mTitle);
            if (!TextUtils.isEmpty(url)) {
                urlUri = Uri.parse(url);
            }
            // Connects before each view; any failure in these steps is swallowed by the catch
            // below.
            mClient.connect();
            AppIndex.AppIndexApi.view(mClient, mActivity, mUri, section, urlUri, null);
        } catch (Exception ex) {
            //silent exception
        }

    }

    /**
     * Clears the App Indexing when user leaves a screen
     * in the App
     *
     * @param mActivity
     * @param title
     */
    public void closeAppIndexing(Activity mActivity, String title) {
        if (MasterFeedConstants.isAppIndexingEnabled == false)
            return;
        Log.i("indexing-close", title);
        try {
            String mTitle = URLEncoder.encode(title);
            // Built the same way as in setAppIndexing, so viewEnd targets the URI that view
            // recorded for the same title.
            Uri mUri = Uri.parse("android-app://" + MasterFeedConstants.APP_PACKAGE + "/" + MasterFeedConstants.APP_INDEXING_SCHEME + "/" + mTitle);
            //Making viewEnd
            AppIndex.AppIndexApi.viewEnd(mClient, mActivity, mUri);
            mClient.disconnect();
        } catch (Exception ex) {
            //silent exception.
        }

    }
}
