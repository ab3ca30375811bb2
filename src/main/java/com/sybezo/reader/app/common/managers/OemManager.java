/*
 * Derives an OEM name from properties files found on the device or listed in the master feed, then
 * uses it to tag ads and to send one-time tracking hits. init scans the fixed DEFAULT_PATHS first
 * and then the feed paths; the first file whose entry for the app's package name holds a campaign
 * carrying the Preburn_ prefix sets currentOem. That name is persisted, so the singleton restores
 * it on later launches without rescanning. The ad methods suffix tags or pick ad codes by that
 * name. executeAppPartnerHits sends a partner hit and an i-Beat hit on background tasks, each
 * flagged in preferences once it succeeds.
 */
package com.sybezo.reader.app.common.managers;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.library.network.HttpManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.HttpUtil;
import com.sybelix.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.model.ListItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

public class OemManager {

    /**
     * Properties files tried before any feed paths; each is read as key=value pairs keyed by the
     * app's package name.
     */
    private static final String[] DEFAULT_PATHS = {
            "/data/etc/appchannel/pre_install.appsflyer",
            "/data/local/tmp/pre_install.appsflyer",
            "/etc/pre_install.appsflyer"
    };
    /**
     * Both path keys store the last tried list in Arrays.toString form, so an unchanged list is
     * not scanned again on the next init.
     */
    private final static String KEY_DEFAULT_PATHS = "KEY_DEFAULT_PATHS";
    private final static String KEY_FEED_PATHS = "KEY_FEED_PATHS";
    private final static String KEY_CURRENT_OEM = "KEY_CURRENT_OEM";
    /**
     * Null or empty means not an OEM build; once non-empty, scanning stops and the ad methods
     * start adding the suffix.
     */
    private String currentOem;

    /**
     * Shared with DownloadWebpageTask: each failure decrements it, and a retry starts only while
     * it is above zero. Starting at 3, failures leave 2, 1, 0 and then -1, so at most four
     * requests go out.
     */
    private int retryCount = 3;
    private static final String TAG = "OemManager";
    private static final String PREFIX_PREBURN = "Preburn_";
    /**
     * Kept on the instance so every retry resends the same encoded URL.
     */
    private String iBeatUrl;

    /**
     * Restores a previously detected OEM, so isOemBuild is right from the first call after a
     * restart.
     */
    private OemManager() {
        if (TextUtils.isEmpty(currentOem)) {
            currentOem = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), KEY_CURRENT_OEM);
        }
    }

    private static OemManager instance;

    public static synchronized OemManager getInstance() {
        if (instance == null) {
            instance = new OemManager();
        }
        return instance;
    }

    private void logV(String message) {
        Log.d(TAG, message);
    }

    /**
     * Fills the placeholders in the template, encodes the result, then starts the request.
     * iBeatUrl must be assigned before the task starts, because retries read it from the field.
     */
    private void sendIBeat(Context context) {
        String deviceId = DeviceUtil.getEncryptedDeviceId(context);
        Log.d("SplashScreenActivity", "Device Details" + Build.MODEL + " " + Build.MANUFACTURER + " " + Build.VERSION.CODENAME);
        String url = "http://ibeat.example/iBeat/pageTrendlog.html?h=news.example&d=news.example&url=http://news.example/city/delhi/2-held-with-fake-notes-from-Pakistan/articleshow/46402509.cms&k=IBEAT_API_KEY&ts=7158&ch=TNN&at=Mozilla/5.0 (Windows NT 6.1; WOW64; rv:35.0) Gecko/20100101 Firefox/35.0&ref=&aid=-999&loc=1&ct=1&cat=City&scat=Delhi&ac=1&tg=Peshawar,Pakistan army,Arun Dev,Bangladesh &ctids=-2128958273,-2128932452,-2128839596&pts=Feb 28, 2015, 01.29AM IST&auth=\"jdoe\"&pos=\"\"&utmvsi=\"\"&utmcsr=\"\"&utmccn=\"\"&utmcmd=\"\"&utm=\"\"&iBeatField=isAPP=1--deviceID=<deviceId>--preburned=true--merchantID=<merchantId>--os=<os>--make=<make>--modelID=<model>--appSessionId=b5176e2b-b12e-4e10-b2cf-370f3ac6dd9b";

        url = url.replace("<model>", Build.MODEL);
        url = url.replace("<make>", context.getString(com.mum.reader.R.string.PARTNER_MAKE));
        url = url.replace("<deviceId>", deviceId);
        url = url.replace("<merchantId>", context.getString(R.string.app_name));
        url = url.replace("<os>", "Android");
        iBeatUrl = URLUtil.getEncodedUrl(url);
        Log.d(TAG, "i-Beat url is: " + iBeatUrl);
        Log.d(TAG, "make: " + context.getString(com.mum.reader.R.string.PARTNER_MAKE));
        new DownloadWebpageTask(this).execute(iBeatUrl);
    }

    /**
     * Returns the HTTP status code. The code is read before getInputStream, which throws
     * IOException on error statuses; the task then turns that into -1 rather than the real code.
     */
    private int downloadUrl(String myurl) throws IOException {
        InputStream iStream = null;
        int responseCode = -1;
        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            responseCode = conn.getResponseCode();
            Log.d(TAG, "Ibeat response is: " + responseCode);
            iStream = conn.getInputStream();
        } finally {
            if (iStream != null) {
                iStream.close();
            }
        }
        return responseCode;
    }


    /**
     * Holds the manager weakly and yields -1 when the manager is gone or the request throws.
     */
    private static class DownloadWebpageTask extends AsyncTask<String, Void, Integer> {

        private final WeakReference<OemManager> mOEManager;

        private DownloadWebpageTask(OemManager oemManager) {
            this.mOEManager = new WeakReference<>(oemManager);
        }

        @Override
        protected Integer doInBackground(String... urls) {

            // urls comes from the execute() call: urls[0] is the url.
            if (mOEManager == null || mOEManager.get() == null)
                return -1;
            try {
                return mOEManager.get().downloadUrl(urls[0]);
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            if (mOEManager == null || mOEManager.get() == null)
                return;
            // On success it sets IBEAT_CALL, so executeAppPartnerHits stops sending the hit. Any
            // other result, including -1, counts as a failure.
            if (result == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "i-Beat Success");
                TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "IBEAT_CALL", true);
            } else {
                if (mOEManager.get().retryCount > 0) {
                    new DownloadWebpageTask(mOEManager.get()).execute(mOEManager.get().iBeatUrl);
                }
                mOEManager.get().retryCount--;
            }

        }
    }

    /**
     * Only campaigns containing Preburn_ change the name, and replace strips every occurrence:
     * "Preburn_abc" becomes "abc". A campaign without the prefix leaves currentOem as it was, so
     * the path loop moves on to the next file.
     */
    private void setCurrentOem(Context context, String campaign) {
        try {
            if (!TextUtils.isEmpty(campaign) && campaign.contains(PREFIX_PREBURN)) {
                currentOem = campaign.replace(PREFIX_PREBURN, "");
            }

            if (!TextUtils.isEmpty(currentOem)) {
                logV("OEM found : " + currentOem);
                TOISharedPreferenceUtil.writeToPrefrencesAsync(context, KEY_CURRENT_OEM, currentOem);
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Blank paths, missing files and read errors are logged and ignored, so a bad path never stops
     * the scan.
     */
    private void setOemViaFilePath(String path, Context context) {
        logV("trying for path : " + path);
        // try to get campaign from path
        if (path == null || TextUtils.isEmpty(path.trim())) return;
        File file = new File(path.trim());
        if (!file.exists()) {
            logV("file does'nt exist");
            return;
        }
        String campaign = null;
        String packageName = context.getPackageName();
        FileReader reader = null;
        Properties properties = new Properties();
        try {
            // The reader is assigned inside the call so the finally block can close it even when
            // load throws.
            properties.load(reader = new FileReader(file));
            campaign = properties.getProperty(packageName);
            logV("Campaign found : " + campaign);
        } catch (FileNotFoundException e) {
            logV(e.toString());
        } catch (Throwable e) {
            logV(e.getMessage());
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Throwable e) {
                logV(e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(campaign))
            setCurrentOem(context, campaign);

    }

    /**
     * Scans the paths until an OEM is found. The list is then recorded under key whether or not
     * anything matched, so the same list is not scanned on later launches.
     */
    private void tryOemWithPaths(Context context, String key, String[] paths) {
        String previous = TOISharedPreferenceUtil.getStringPrefrences(context, key);
        if (paths == null || paths.length <= 0)
            return;
        // Compares the list's string form with the stored one, ignoring case, so a list identical
        // to the last tried one is skipped.
        if (Arrays.toString(paths).equalsIgnoreCase(previous))
            return;

        ArrayList<String> list = new ArrayList<>();
        // The HashSet drops duplicate paths but also discards their order, so the file scan order
        // is not the array order.
        Set<String> set = new HashSet<>();
        set.addAll(Arrays.asList(paths));
        list.addAll(set);
        for (String pathObj : list) {
            if (!TextUtils.isEmpty(currentOem))
                break;
            setOemViaFilePath(pathObj, context);
        }
        TOISharedPreferenceUtil.writeToPrefrencesAsync(context, key, Arrays.toString(paths));

    }

    public void init(final Context context) {
        try {
            if (TextUtils.isEmpty(currentOem)) {
                tryOemWithPaths(context, KEY_DEFAULT_PATHS, DEFAULT_PATHS);
            }

            if (TextUtils.isEmpty(currentOem) && TOIApplication.getInstance().isMasterFeedAvailable()) {
                if (MasterFeedConstants.OEM_PATHS_ARRAY != null) {
                    // The feed value is a '|'-separated list, so "a|b" becomes the two paths "a"
                    // and "b".
                    tryOemWithPaths(context, KEY_FEED_PATHS, MasterFeedConstants.OEM_PATHS_ARRAY.split("\\|"));
                }
            }

        } catch (NoClassDefFoundError error) {
            error.printStackTrace();
        }
    }


    public boolean isOemBuild() {
        return !TextUtils.isEmpty(currentOem);
    }

    public String getCurrentOem() {
        return currentOem;
    }

    /**
     * For example, "tag" becomes "tag_abc" when currentOem is "abc". Empty tags and non-OEM builds
     * are returned unchanged.
     */
    public String appendDFPSuffixIfApplicable(String adTag) {
        if (isOemBuild() && !TextUtils.isEmpty(adTag)) {
            return adTag.concat("_" + currentOem);
        }
        return adTag;
    }

    public String modifyVideoDfpAdIfApplicable(String adTag) {
        if (isOemBuild() && !TextUtils.isEmpty(adTag)) {
            Uri uri = Uri.parse(adTag);
            Set<String> args = uri.getQueryParameterNames();
            // The query is cleared and rebuilt so that only the iu value changes. A name repeated
            // in the query keeps only its first value.
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String name : args) {
                String value = uri.getQueryParameter(name);
                if ("iu".equalsIgnoreCase(name)) {
                    // For example, iu=/1/video becomes iu=/1/video_abc.
                    value = value + "_" + currentOem;
                }
                builder.appendQueryParameter(name, value);
            }
            return builder.toString();
        }

        return adTag;

    }

    /**
     * Returns the code of the first item whose OEM matches currentOem, ignoring case, or null when
     * none matches or this is not an OEM build.
     */
    public String getFBAdCode(ArrayList<ListItem.FANAdItem> fanAdCodeArray) {
        if (isOemBuild() && fanAdCodeArray != null && fanAdCodeArray.size() > 0) {
            for (ListItem.FANAdItem adItem : fanAdCodeArray) {
                if (adItem.getOem() != null && adItem.getOem().equalsIgnoreCase(currentOem)) {
                    return adItem.getFanAdCode();
                }
            }
        }
        return null;
    }

    private static class SendOEMWebHit extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(String... urls) {
            try {
                // replaceAll takes a regex, but the placeholder contains no metacharacters, so it
                // matches literally.
                String serverUrl = urls[0].replaceAll("<AndroidId>", Settings.Secure.getString(TOIApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));

                FeedParams.GetReqFeedParam pushNotificationFeedParam = new FeedParams.GetParamBuilder(URLUtil.getEncodedUrl(serverUrl)).build();

                FeedResponse pushNotificationFeedResponse = new FeedResponse();
                HttpManager.getInstance(TOIApplication.getInstance().getApplicationContext()).executeGetRequest(pushNotificationFeedParam, pushNotificationFeedResponse);

                // Only a valid response sets PARTNER_CALL. Failures are not retried here, and the
                // next executeAppPartnerHits call sends the hit again.
                if (HttpUtil.isHTTPResponseValid(pushNotificationFeedResponse)) {
                    Log.d(TAG, "PARTNER Success ");
                    TOISharedPreferenceUtil.writeToPrefrencesAsync(TOIApplication.getAppContext(), "PARTNER_CALL", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * Sends each hit only until its preference flag records a success. The partner hit also needs
     * a non-empty PARTNER_URL resource.
     */
    public void executeAppPartnerHits(Context context) {
        // Check for partner link
        Log.d(TAG, "PARTNER URL " + context.getResources().getString(com.mum.reader.R.string.PARTNER_URL));
        if (!TextUtils.isEmpty(context.getResources().getString(com.mum.reader.R.string.PARTNER_URL))) {
            if (!TOISharedPreferenceUtil.getBoolPrefrences(context, "PARTNER_CALL", false)) {
                // The parameters are appended with '&', so the resource URL must already carry a
                // query string.
                new SendOEMWebHit().execute(context.getResources().getString(com.mum.reader.R.string.PARTNER_URL) + "&andi=<AndroidId>&redirect=false");
            }
        }

        // i-Beat for pre-burn
        if (!TOISharedPreferenceUtil.getBoolPrefrences(context, "IBEAT_CALL", false)) {
            // Called on every invocation until IBEAT_CALL is set.
            sendIBeat(context);
        }
    }
}
