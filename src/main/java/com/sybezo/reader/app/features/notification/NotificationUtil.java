/*
 * Static helpers for push notifications: a debug-only switch that turns push off, click analytics
 * flushed from stored preference values, a wrapping notification id counter, the tag-based
 * stacking decision, tap routing to either the target screen or the notification centre, and a
 * live match fetch that reports the pinned match through a callback. State is kept in shared
 * preferences, tags and the notification table, not in fields, so the methods can be called from
 * anywhere in any order.
 */
package com.sybezo.reader.app.features.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.library.basemodels.Response;
import com.library.db.tables.NotificationTable;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.cricket.model.CricketItem;
import com.sybezo.reader.app.features.notification.actions.INotificationData;
import com.gartevo.utils.UAirshipUtils;

import java.util.ArrayList;

public class NotificationUtil {

    public static final String ANALYTICS_NOTIFICATION_TEXT = "notification_text";
    public static final String ANALYTICS_SHARE_ENABLED = "share_enabled";
    public static final String ANALYTICS_MEDIA_PRESENT = "media_present";
    public static final String ANALYTICS_TIME_STAMP = "time_stamp";
    public static final String ANALYTICS_SEGMENT_NAME = "segment_name";
    public static final String ANALYTICS_STACK_NAME = "stack_name";

    private NotificationUtil() {
    }

    /**
     * The write is asynchronous, so an isPushDisabled call right after may still read the old
     * value.
     */
    public static void setPushDisabled(Context appContext, boolean disabled) {
        TOISharedPreferenceUtil.writeToPrefrencesAsync(appContext, "IS_PUSH_NOTIFICATION_DISABLED_DEBUG", disabled);
    }

    /**
     * Release builds never report push as disabled, whatever is stored.
     */
    public static boolean isPushDisabled() {
        if (Utils.isDebugBuild()) {
            return TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "IS_PUSH_NOTIFICATION_DISABLED_DEBUG", false);
        } else {
            return false;
        }
    }

    /**
     * Each stored click text is reported at most once because both keys are removed even when
     * empty. The plain key goes to both GTM and Firebase with a timestamp; the playstore key goes
     * to GTM only.
     */
    public static void sendNotificationClickedEvent() {
        String notificationText = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "notification_clicked");
        if (!TextUtils.isEmpty(notificationText)) {
            Bundle bundle = new Bundle();
            bundle.putString(ANALYTICS_NOTIFICATION_TEXT, notificationText);
            bundle.putString(ANALYTICS_TIME_STAMP, DateUtil.getAnalyticsDate(System.currentTimeMillis()));
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("notification_clicked", notificationText, "NA");
            ToiFireBaseUtils.sendFireBaseEvent("notification_clicked", bundle);
        }
        TOISharedPreferenceUtil.removeFromPreferences(TOIApplication.getAppContext(), "notification_clicked");
        String notificationTextPlayStore = TOISharedPreferenceUtil.getStringPrefrences(TOIApplication.getAppContext(), "notification_clicked_playstore");
        if (!TextUtils.isEmpty(notificationTextPlayStore)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("notification_clicked", notificationTextPlayStore, "NA");
        }
        TOISharedPreferenceUtil.removeFromPreferences(TOIApplication.getAppContext(), "notification_clicked_playstore");
    }

    /**
     * Finds the token after the "^s" key and its ":" separator. A match at the last or
     * next-to-last token is skipped.
     */
    static String getShareTextFromNotification(String[] data) {
        // The first match wins, and comparisons ignore case.
        for (int i = 0; i + 2 < data.length; i++) {
            if (data[i].equalsIgnoreCase("^s")
                    && data[i + 1].equalsIgnoreCase(":")) {
                return data[i + 2];
            }
        }
        return null;
    }

    /**
     * The stored counter is incremented before it is returned, so with nothing stored the first
     * call returns 2. Once 31000 has been returned, the next call returns 1, keeping ids in 1 to
     * 31000 and reusing them after that many calls.
     */
    public static int getNotificationId(Context context) {
        int notificationIdPrefs = TOISharedPreferenceUtil.getIntPrefrences(context, "notification_id_gen", 1);
        if (notificationIdPrefs < 31000) {
            TOISharedPreferenceUtil.writeToPrefrences(context, "notification_id_gen", ++notificationIdPrefs);
        } else {
            notificationIdPrefs = 1;
            TOISharedPreferenceUtil.writeToPrefrences(context, "notification_id_gen", notificationIdPrefs);
        }
        return notificationIdPrefs;
    }

    /**
     * On N and later, the very first call removes the DoNotStackNotifications tag once and records
     * that in preferences. From then on the result is true when the tag is present on N and later,
     * but true when it is absent below N.
     */
    public static boolean isNeedToStackNotifications() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            if(TOISharedPreferenceUtil.getBoolPrefrences(TOIApplication.getAppContext(), "First_Time_After_Stacking_Off", true)) {
                UAirshipUtils.removeTag("DoNotStackNotifications") ;
                TOISharedPreferenceUtil.writeToPrefrences(TOIApplication.getAppContext(), "First_Time_After_Stacking_Off", false) ;
            }

            return UAirshipUtils.getTags().contains("DoNotStackNotifications");
        } else {
            return !UAirshipUtils.getTags().contains("DoNotStackNotifications");
        }
    }

    public static void resetNotificationCount() {
        new NotificationTable().updateNotificationTemplate(TOIApplication.getAppContext());
    }

    public static void onClick(Context context, String type, String value, boolean shouldFetch) {
        // Job : Get number of stacked notifications.
        // If stacked notification count > 1, move to notification screen else move to respective screen.
        final ArrayList<NotificationTable> templateList = getNotificationByTemplate(TOISharedPreferenceUtil.getStringPrefrences(context, "notification_template"));
        // Opens the target screen directly when stacking is off or only one stacked notification
        // exists. A null type never reaches the switch. Otherwise it opens the notification
        // centre.
        if ((type != null) && (!(NotificationUtil.isNeedToStackNotifications()) || (templateList == null || templateList.size() == 1)
                || (shouldFetch && templateList != null && templateList.size() == 0))) {
            //no stacking : open the target screen
            if (templateList != null && templateList.size() > 0) {
                // Updates the table row for the first entry's notification id before navigating.
                new NotificationTable().updateDBRow(context, 1, 0, "done", String.valueOf(templateList.get(0).getNotiId()));
            }
            switch (type) {
                case "^d":
                    if (value != null && value.equalsIgnoreCase("G/S")) {
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mum.reader"));
                        // CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK is
                        // needed when context is not an activity.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    } else if (value != null && value.startsWith("b/n/")) {
                        // Values starting with "b/n/" open the notification centre, so the stored
                        // count is reset first, as in the fallback below.
                        NotificationUtil.resetNotificationCount();
                        Intent launchNotification = new Intent(context, SplashScreenActivity.class);
                        launchNotification.putExtra("CoomingFrom", "notification");
                        launchNotification.putExtra("Deeplink value", "NotificationCenter");
                        launchNotification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        launchNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchNotification);
                    } else {

                        Intent intent = new Intent(context, SplashScreenActivity.class);
                        intent.putExtra("CoomingFrom", "notification");
                        intent.putExtra("Deeplink value", value);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case "^u":
                    Intent deepIntentNew = new Intent(context, SplashScreenActivity.class);
                    deepIntentNew.putExtra("CoomingFrom", "notification");
                    deepIntentNew.putExtra("Deeplink url", value);
                    deepIntentNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    deepIntentNew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(deepIntentNew);
                    break;
            }
            return;
        }
        // Reached when type is null or stacking applies with several stored entries; the count is
        // reset before the centre opens.
        NotificationUtil.resetNotificationCount();
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.putExtra("CoomingFrom", "notification");
        intent.putExtra("Deeplink value", "NotificationCenter");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static ArrayList<NotificationTable> getNotificationByTemplate(String template) {
        NotificationTable table = new NotificationTable();
        // Reads with the application context, not a caller's, so it works from any component.
        return table.getAllNotificationsByTemplate(TOIApplication.getAppContext(), template);
    }

    /**
     * Does nothing for a null or empty url, and the callback fires at most once, only for the
     * first item with isPinnedNotification set; with no pinned item it never fires.
     */
    public static void fetchLiveMatchData(String url, final INotificationData iNotificationData) {

        Log.d("NotificationUtil", "fetchLiveData: ");

        if (TextUtils.isEmpty(url)) {
            return;
        }

        final FeedParams.GetReqFeedParam mGetReqFeedParam = new FeedParams.GetParamBuilder(url,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response objResponse) {

                        FeedResponse feedResponse = (FeedResponse) objResponse;

                        // The cast matches the model class set on the request below with
                        // setModelClassForJson.
                        CricketItem mCricketItem = (CricketItem) feedResponse.getBusinessObj();

                        if (mCricketItem != null && mCricketItem.getSclist() != null && mCricketItem.getSclist().size() > 0) {
                            //fetch list of match from sclist

                            for (CricketItem.SclistItem item : mCricketItem.getSclist()) {
                                if (item != null && item.isPinnedNotification()) {
                                    iNotificationData.getData(item);
                                    return;
                                }
                            }
                        }

                    }
                }).isToBeRefreshed(true).setModelClassForJson(CricketItem.class).build();

        // The request is posted to the main looper, so executeRequest always starts on the main
        // thread whatever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                FeedManager.getInstance().executeRequest(mGetReqFeedParam);
            }
        });
    }

}
