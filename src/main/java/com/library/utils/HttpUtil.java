package com.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.library.network.HttpManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * General utility class for handling HTTP communication
 */
public final class HttpUtil {

    public static final String PLAIN_TEXT_TYPE = "text/plain";
    public static final String FORM_DATA_URLENCODED_TYPE = "application/x-www-form-urlencoded" ;
    public static final String JSON_UTF_8_TYPE = "application/json; charset=utf-8";
    public static final String JSON_TYPE = "application/json" ;

    /**
     * The MIME type used when a request names none.
     */
    public static final MIMETYPE DEFAULT_MIME_TYPE = MIMETYPE.FORM_DATA_URLENCODED;

    /**
     * Enumeration to handle different MIME types
     */
    public enum MIMETYPE {
        PLAIN_TEXT(PLAIN_TEXT_TYPE),
        FORM_DATA_URLENCODED(FORM_DATA_URLENCODED_TYPE),
        JSON_UTF_8(JSON_UTF_8_TYPE),
        JSON(JSON_TYPE);
        public final String mName ;
        private MIMETYPE(String name){
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    private static final String TAG = HttpUtil.class.getName();
    /**
     * A Private Constructor to ensure we cannot create the Util instance.
     * We want the methods to be static to avoid unnecessary calls to constructor
     */
    private HttpUtil(){

    }


    /**
     * Returns null when the request or the JSON parse fails; both errors are only logged.
     */
    public static JSONObject getJSONfromURL(String url, Context context) {
        FeedParams.GetReqFeedParam param = new FeedParams.GetParamBuilder(url).build();
        FeedResponse feedResponse = new FeedResponse();
        try {
            HttpManager.getInstance(context).executeGetRequest(param,feedResponse);
            // A body that is a JSON array, not an object, ends in JSONException and a null result.
            JSONObject jsonObject = new JSONObject(feedResponse.getResonseString());
            return jsonObject;
        } catch (JSONException e) {
            Log.e(TAG, "Error parsing data " + e.toString());
        } catch (Exception e) {
            Log.e(TAG, "Error in http connection " + e.toString());
        }
        return null;
    }


    /**
     * API defintion to getTimeStampMillis
     *
     * @param timeStamp which is the Date.
     * @return timeStamp in milliseconds as String
     */
    public static String getServerTimeStampInMillis(String timeStamp) {

        if (!TextUtils.isEmpty(timeStamp)) {
            // Matches RFC 1123 dates such as "Sun, 06 Nov 1994 08:49:37 GMT"; the format uses
            // English day and month names whatever the default locale is.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            try {
                Date date = sdf.parse(timeStamp);
                return Long.toString(date.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty string means the input was empty or could not be parsed.
        return "";
    }




    public static boolean hasInternetAccess(Context context) {
        NetworkInfo activeNetInfo = null;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            activeNetInfo = cm.getActiveNetworkInfo();
        }

        // Counts a network that is only still connecting as access, and does not check that the
        // internet can actually be reached.
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isHTTPResponseValid(FeedResponse feedResponse) {
        int status = feedResponse.getStatusCode();
        // Status 1 is accepted as success along with the HTTP codes 200 and 201.
        return (status == 200 ||
                status == 201 ||
                status == 1);

    }

}
