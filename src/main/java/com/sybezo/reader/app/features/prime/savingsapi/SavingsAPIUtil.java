/*
 * Posts a JSON savings request for the signed-in Prime user to a URL taken from the master feed,
 * and records in shared preferences when a periodic request succeeded. hitIfRequired sends a
 * user-only request if no request is in flight and either the stored expiry has passed or the
 * user's Prime profile differs from the stored one. hitForContentBrowsedIfRequired sends a request
 * with article details whenever the user is Prime and skips those checks. Only a successful
 * user-only response writes a new expiry 30 days ahead along with the profile; clear removes both.
 */
package com.sybezo.reader.app.features.prime.savingsapi;

import android.content.Context;
import android.text.TextUtils;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.library.utils.HttpUtil;
import com.melrodor.library.models.User;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISSOUtils;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.NewsItems;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SavingsAPIUtil {
    /**
     * Number of days added to the current time when a successful request is recorded.
     */
    private static final long DAYS_REFRESH = 30;
    private static final String KEY_PREF_SAVING_TIME = "key_pref_saving_time";
    private static final String KEY_PREF_LAST_PRIME_PROFILE = "key_pref_last_prime_profile";
    /**
     * Process-wide flag, set from the moment a request is sent until its callback runs; only
     * isToHit consults it, so content requests ignore it.
     */
    private static boolean sLoading = false;
    private static String TAG = "SavingsAPIUtil";

    public static void hitIfRequired(final Context context) {
        logMessage("Checking saving API to hit");
        boolean toHit = isToHit(context);
        if (toHit) {
            hit(context, null);
        } else {
            logMessage("Saving API not to hit");
        }
    }
        /**
         * The stored time is an expiry moment, not the time of the last request, so a request is
         * due once the current time passes it.
         */
        private static boolean isToHit(Context context) {
            if (sLoading)
                return false;
            User user = TOISSOUtils.checkCurrentUserFromPref();
            if (user == null || !user.isPrimeUser())
                return false;
            long lastHitTime = TOISharedPreferenceUtil.getLongPrefrences(context, KEY_PREF_SAVING_TIME);
            String lastProfileHitFor = TOISharedPreferenceUtil.getStringPrefrences(context, KEY_PREF_LAST_PRIME_PROFILE);
            logMessage("Saving API Condition time expire : " + (lastHitTime == 0 || (System.currentTimeMillis() > lastHitTime)));
            logMessage("Saving API Condition prime profile changed : " + (!user.getPrimeProfile().equalsIgnoreCase(lastProfileHitFor)) + " old profile : " + lastProfileHitFor + " new profile : " + user.getPrimeProfile());
            // Due when nothing is stored (0), when the expiry has passed, or when the profile
            // differs from the stored one, compared ignoring case.
            return ((lastHitTime == 0 || (System.currentTimeMillis() > lastHitTime)) || (!user.getPrimeProfile().equalsIgnoreCase(lastProfileHitFor)));

        }

    public static void hitForContentBrowsedIfRequired(Context context, NewsItems.NewsItem newsItem) {
        logMessage("Saving API trying for content : " + newsItem.toString());
        // Prime status is read from TOIPrimeUtil here, whereas isToHit reads the user from
        // preferences, and neither the loading flag nor the expiry is checked, so each call can
        // send a request.
        boolean primeUser = TOIPrimeUtil.getInstance().isPrimeUser();
        if (!primeUser) {
            logMessage("Not a Prime User returning");
            return;
        }
        hit(context, newsItem);
    }

    private static void hit(final Context context, final NewsItems.NewsItem contentItem) {
        // With no configured URL nothing is sent and sLoading is left unchanged.
        if (TextUtils.isEmpty(MasterFeedConstants.PRIME_SAVINGS_API)) {
            logMessage("Saving API not to hit: No URL");
            return;
        }
        final User user = TOISSOUtils.checkCurrentUserFromPref();
        if ((user == null) || TextUtils.isEmpty(user.getSsoid())) {
            logMessage("Saving API not to hit: No Valid User");
            return;
        }
        logMessage("Saving API to hit...");

        // Set only after both checks pass, so the early returns never leave the flag stuck at
        // true.
        sLoading = true;
        FeedParams.PostParamBuilder builder = new FeedParams.PostParamBuilder(MasterFeedConstants.PRIME_SAVINGS_API, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                // Cleared as soon as the callback runs, whatever the response holds.
                sLoading = false;
                if (response != null) {
                    FeedResponse feedResponse = (FeedResponse) response;
                    logMessage("Saving API Response : " + feedResponse.getResonseString());
                    // The cast relies on the model class set below. Requiring a null contentItem
                    // means content requests never refresh the expiry or the stored profile.
                    boolean res = feedResponse.hasSucceeded() &&
                            ((SavingApiResponse) feedResponse.getBusinessObj()).isSuccess() &&
                            contentItem == null;
                    if (res) {
                        markAsHit(context, user.getPrimeProfile());
                    }
                }
            }
        });
        builder.setMimeType(HttpUtil.MIMETYPE.JSON_UTF_8);
        builder.setModelClassForJson(SavingApiResponse.class);
        builder.setRequestBodyString(getUserDetailsMessageBody(user, contentItem));
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Builds {"user":{"ssoId","ticketId"}} and adds an "otherDetails" object with the article id,
     * headline and prime flag only when an item is given; if a JSONException is thrown, an empty
     * string is returned.
     */
    public static String getUserDetailsMessageBody(User user, NewsItems.NewsItem newsItem) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectUser = new JSONObject();
            JSONObject jsonObjectOtherValues = new JSONObject();

            jsonObjectUser.put("ssoId", user.getSsoid());
            jsonObjectUser.put("ticketId", user.getTicketId());
            jsonObject.put("user", jsonObjectUser);
            if (newsItem != null) {
                jsonObjectOtherValues.put("articleId", newsItem.getId());
                jsonObjectOtherValues.put("articleName", newsItem.getHeadLine());
                jsonObjectOtherValues.put("plusArticle", newsItem.isPrimeItem());
                jsonObject.put("otherDetails", jsonObjectOtherValues);
            }

            message = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logMessage("Saving API request body : " + message);
        return message;
    }

    private static void markAsHit(Context context, String primeProfile) {
        long date = System.currentTimeMillis();
        // TimeUnit turns 30 days into 2,592,000,000 ms, added to the current time to give the
        // expiry stored below.
        date += TimeUnit.DAYS.toMillis(DAYS_REFRESH);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(context, KEY_PREF_SAVING_TIME, date);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(context, KEY_PREF_LAST_PRIME_PROFILE, primeProfile);
        logMessage("Saving API marking as hit : Prime profile  :" + primeProfile + " expires at : " + new Date(date).toString());
    }

    /**
     * Removes both stored values, so the next check no longer finds an unexpired record or a
     * matching profile.
     */
    public static void clear(Context context) {
        TOISharedPreferenceUtil.removeFromPreferences(context, KEY_PREF_SAVING_TIME);
        TOISharedPreferenceUtil.removeFromPreferences(context, KEY_PREF_LAST_PRIME_PROFILE);
    }

    /**
     * Messages are discarded, although the strings are still built by each caller.
     */
    private static void logMessage(String message) {
    }
}
