/*
 * Turns an incoming push into a NotificationCompat.Builder, with subclasses supplying text, title,
 * stack name, actions and extra fields through the abstract hooks. getNotificationBuilder, or the
 * sticky variant that skips the suppression check, returns null for rejected pushes and hands live
 * pushes to the subclass. For all other pushes it stores a row in the notification table, sends an
 * analytics event, and only then builds the normal notification, which may be replaced by a
 * stacked one. Each instance caches its large icon bitmap, while the group-id counter lives in
 * shared preferences and so carries across instances.
 */
package com.sybezo.reader.app.features.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.db.DbConstant;
import com.library.db.tables.NotificationTable;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.urbanairship.Logger;
import com.urbanairship.util.UAStringUtil;
import com.gartevo.push.PushNotificationHelper;

import java.util.ArrayList;
import java.util.Map;

public abstract class NotificationController {

    protected static final String TAG = "NotificationController";
    protected final Context mContext;
    protected final NotificationManager mNotificationManager;
    /**
     * Supplies the channel, small icon and accent colour; this class calls only
     * getNotificationChannel, getSmallIconId and getColor.
     */
    protected final OnNotiHandle mOnNotiHandle;
    /**
     * Used as the id stored in noti_ua_id, and by subclasses as the id the notification is posted
     * under.
     */
    protected final int notificationId;
    /**
     * Decoded lazily by getLargeIconBitmap and reused by every view and builder this instance
     * creates.
     */
    protected Bitmap mLargeIconBitmap;

    public NotificationController(Context context, OnNotiHandle onNotiHandle, int notificationId) {
        mContext = context;
        mNotificationManager = (NotificationManager) TOIApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mOnNotiHandle = onNotiHandle;
        this.notificationId = notificationId;
    }

    public interface OnNotiHandle {

        String getNotificationChannel();

        int getSmallIconId();

        int getColor();

        Uri getSound();

        int getLargeIcon();

        int getNotificationDefaultOptions();
    }


    /**
     * Reads the stored rows for stackName and cancels each one by its stored id. It returns the
     * given builder unchanged when there are no rows or only one. With two or more rows it returns
     * a new builder with custom collapsed and expanded views, and the given builder is then
     * dropped by the caller.
     */
    private NotificationCompat.Builder createStackNotificationBuilder(NotificationCompat.Builder builder, String stackName) {
        ArrayList<NotificationTable> notifications = NotificationUtil.getNotificationByTemplate(stackName);
        if (notifications.isEmpty()) {
            return builder;
        }
        for (int i = 0; i < notifications.size(); i++) {
            mNotificationManager.cancel(notifications.get(i).getmNotificationUAId());
        }
        final int notificationCount = notifications.size();
        if (notificationCount == 1) {
            return builder;
        }
        RemoteViews collapseView = new RemoteViews(mContext.getPackageName(), R.layout.notification_collapsed_stacked);
        RemoteViews expandView = new RemoteViews(mContext.getPackageName(), R.layout.notification_stack_template);

        // The stacked builder gets the shared click intent from getPendingIntent, since
        // updateBuilderParams only ran on the original builder.
        NotificationCompat.Builder stackBuilder = new NotificationCompat.Builder(mContext, PushNotificationHelper.getNotificationChannelId());
        stackBuilder.setAutoCancel(true);
        stackBuilder.setContentIntent(getPendingIntent());

        stackBuilder.setLargeIcon(getLargeIconBitmap());
        stackBuilder.setSmallIcon(mOnNotiHandle.getSmallIconId());

        // Notification channels exist from API 26 on; older releases use a per-notification
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stackBuilder.setChannelId(getActiveNotificationChannel());
        } else {
            stackBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        // Header text is the row count plus a fixed suffix, for example 3 rows give "3 new
        // notifications".
        collapseView.setTextViewText(com.mellabex.R.id.title, String.valueOf(notificationCount) + " new notifications");
        collapseView.setTextViewText(com.mellabex.R.id.message, getAlert());
        collapseView.setImageViewBitmap(com.mellabex.R.id.icon, getLargeIconBitmap());
        expandView.setImageViewBitmap(com.mellabex.R.id.icon, getLargeIconBitmap());
        expandView.setTextViewText(com.mellabex.R.id.title, String.valueOf(notificationCount) + " new notifications");
        int count = 1;
        int index = -1;
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Seven inbox slots are listed, but the loop below fills at most the first four.
        ArrayList<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.inbox_text0);
        viewIds.add(R.id.inbox_text1);
        viewIds.add(R.id.inbox_text2);
        viewIds.add(R.id.inbox_text3);
        viewIds.add(R.id.inbox_text4);
        viewIds.add(R.id.inbox_text5);
        viewIds.add(R.id.inbox_text6);
        // count starts at 1 and the loop stops once it passes the row count or reaches 5. So 3
        // rows fill inbox_text0 to inbox_text2, and 7 rows fill only inbox_text0 to inbox_text3,
        // while the header still says 7.
        while (true) {
            if (!(count <= notificationCount && count <= notifications.size() && count < 5)) {
                break;
            }
            index++;
            expandView.setTextViewText(viewIds.get(index), notifications.get(index).getNotiContent());
            expandView.setViewVisibility(viewIds.get(index), View.VISIBLE);
            count++;
        }
        stackBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        stackBuilder.setCustomBigContentView(expandView);
        stackBuilder.setCustomContentView(collapseView);
        stackBuilder.setColor(mOnNotiHandle.getColor());

        return stackBuilder;
    }

    /**
     * Picks the separate layout on API 21 and above.
     */
    private int getLayoutId() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.layout.notification_layout_5_and : R.layout.notification_layout;
    }

    /**
     * Returns null when the alert is null or empty, before any builder is made.
     */
    private NotificationCompat.Builder getNormalNotification() {
        String alert = getAlert();
        NotificationCompat.Builder builder;
        if (alert == null || alert.length() == 0) {
            return null;
        }
        RemoteViews collapseView = new RemoteViews(mContext.getPackageName(), getLayoutId());
        collapseView.setTextViewText(com.mellabex.R.id.message, alert);
        builder = new NotificationCompat.Builder(mContext, PushNotificationHelper.getNotificationChannelId());
        builder.setAutoCancel(true);
        builder.setCategory(getCategory());
        builder.setContentText(alert);
        builder.setColor(mOnNotiHandle.getColor());
        builder.setLargeIcon(getLargeIconBitmap());
        builder.setSmallIcon(mOnNotiHandle.getSmallIconId());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(getActiveNotificationChannel());
        } else {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }

        // The subclass hook runs after the shared settings, so it can override them, but it runs
        // before stacking, so a stacked builder does not get these changes.
        updateBuilderParams(builder);

        String stackName = getStackName();
        NotificationCompat.Builder stackBuilder = null;
        // Stacking needs a stack name and both stacking switches on. If it runs, stackBuilder is
        // the original builder or a new stacked one, never null, so the custom collapsed view
        // below is applied only when stacking was skipped.
        if (stackName != null && NotificationUtil.isNeedToStackNotifications() && ToiFireBaseUtils.isStack())
            stackBuilder = createStackNotificationBuilder(builder, stackName);

        if (stackBuilder == null) {
            // Any exception from setContent is printed and the builder is returned without the
            // custom collapsed view.
            try {
                builder.setContent(collapseView);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {
            builder = stackBuilder;
        }
        // Each call gets a fresh group id, so on API 24 and above every notification goes into its
        // own group and alerts on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            builder.setGroup(getNotificationGroupId());
            builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL);
        }
        return builder;
    }

    /**
     * Reads the counter (default 1), increments it up to 31000 and then wraps to 1, and writes it
     * back before returning. For example, 30999 becomes 31000 and 31000 becomes 1, and the first
     * call with nothing stored returns 2.
     */
    private String getNotificationGroupId() {
        int unqNotiGrpId = TOISharedPreferenceUtil.getIntPrefrences(mContext, NotificationConstants.NOTIFICATION_GROUP_GEN, 1);
        if (unqNotiGrpId < 31000)
            unqNotiGrpId++;
        else
            unqNotiGrpId = 1;
        TOISharedPreferenceUtil.writeToPrefrences(mContext, NotificationConstants.NOTIFICATION_GROUP_GEN, unqNotiGrpId);
        return String.valueOf(unqNotiGrpId);
    }

    /**
     * Any one of the three checks rejects the push; the sticky check below is the same without the
     * suppression test.
     */
    private boolean isInValidNotification() {
        return UAStringUtil.d(getAlert()) || PushNotificationHelper.isNotificationSuppressed() || NotificationUtil.isPushDisabled();
    }

    private boolean isInValidStickyNotification() {
        return UAStringUtil.d(getAlert()) || NotificationUtil.isPushDisabled();
    }



    /**
     * Called only behind the API 26 check, since NotificationChannel needs it. It uses the
     * handle's channel if the manager already has it; otherwise it logs and creates the default
     * channel from string resources at default importance. Creating a channel with an existing id
     * does not reset its importance.
     */
    protected String getActiveNotificationChannel() {
        if (mOnNotiHandle.getNotificationChannel() != null) {
            String channelId = mOnNotiHandle.getNotificationChannel();
            NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
            if (channel != null) {
                return channelId;
            } else {
                Logger.c("Factory notification channel " + mOnNotiHandle.getNotificationChannel() + " does not exist. Unable to apply channel on notification.");
            }
        }
        String channelId = mContext.getString(R.string.toi_ua_default_channel_id);
        NotificationChannel channel = new NotificationChannel(channelId, mContext.getString(R.string.toi_ua_default_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(mContext.getString(R.string.toi_ua_default_channel_description));
        mNotificationManager.createNotificationChannel(channel);
        return channelId;
    }

    /**
     * Decodes the circular icon again only when no bitmap is cached or the cached one has been
     * recycled.
     */
    public Bitmap getLargeIconBitmap() {
        if (mLargeIconBitmap == null || mLargeIconBitmap.isRecycled()) {
            mLargeIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_circular);
        }
        return mLargeIconBitmap;
    }

    /**
     * Returns a notification builder, or null if the notification should not be shown.
     */
    public NotificationCompat.Builder getNotificationBuilder() {
        NotificationCompat.Builder builder;
        // The style is built before the check, but only the live path uses it.
        boolean isInvalidNoti = isInValidNotification();
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(getAlert());
        style.setBigContentTitle(getTitle());


        Log.d(TAG, "isInValidNotification-" + isInvalidNoti);
        if (isInvalidNoti) {
            return null;
        }else if (isLiveNotification()) {
            return getLiveNotification(style);
        }else {

            // The row is written before the builder is made, so the stacking lookup in
            // getNormalNotification runs after this push is stored.
            insertIntoNotificationDB(notificationId);
            sendNotificationReceivedEvent();
            Log.d("NOTI_BUG", "NOTIFICATION Create Id-"+ notificationId);
            Log.d(TAG, "Notification Created");
            builder = getNormalNotification();
            return builder;
        }

    }
    /**
     * Same flow as getNotificationBuilder, except that a push flagged as suppressed by
     * PushNotificationHelper is still built here.
     */
    public NotificationCompat.Builder getNotificationStickyBuilder() {
        boolean isInvalidNoti = isInValidStickyNotification();
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(getAlert());
        style.setBigContentTitle(getTitle());
        Log.d(TAG, "isInValidNotification-" + isInvalidNoti);
        if (isInvalidNoti) {
            return null;
        }else if (isLiveNotification()) {
            return getLiveNotification(style);
        }else {
            insertIntoNotificationDB(notificationId);
            sendNotificationReceivedEvent();
            Log.d("NOTI_BUG", "NOTIFICATION Create Id-"+ notificationId);
            Log.d(TAG, "Notification Created");
            return getNormalNotification();

        }

    }

    /**
     * Chooses between the subclass's live builder and the stored normal flow, and selects which
     * analytics event is sent.
     */
    protected abstract boolean isLiveNotification();

    protected abstract String getCategory();




    /**
     * The alert feeds validation, the notification body, the stored noti_content and both
     * analytics payloads.
     */
    protected abstract String getAlert();

    /**
     * A null stack name turns off stacking; the value is also stored as noti_template.
     */
    protected abstract String getStackName();

    /**
     * Whatever this returns, null included, is passed back to the caller unchanged, and no row or
     * event is recorded on the live path.
     */
    protected abstract NotificationCompat.Builder getLiveNotification(NotificationCompat.BigTextStyle style);






    protected abstract String getTitle();

    /**
     * insertIntoNotificationDB reads the keys "^u" and "^d" from this map and calls containsKey on
     * it directly, so it must not be null.
     */
    protected abstract Map getActions();



    /**
     * Called on the normal builder after the shared settings, to add subclass fields such as the
     * content intent.
     */
    protected abstract void updateBuilderParams(NotificationCompat.Builder builder);

    /**
     * Adds subclass fields to the regular received-event bundle; the live payload does not call
     * it.
     */
    protected abstract void updateBundleParams(Bundle bundle);



    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every notification using this intent shares
     * one PendingIntent, and each call replaces its extras.
     */
    protected PendingIntent getPendingIntent() {
        Intent intent = new Intent(mContext, SplashScreenActivity.class);
        intent.putExtra("Deeplink value", NotificationConstants.NOTIFICATION_CENTER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent clickIntent = PendingIntent.getActivity(mContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return clickIntent;
    }

    /**
     * A non-empty result is stored as noti_prime; null or empty leaves the column out.
     */
    protected abstract String getNotificationType();

    /**
     * Runs before the fixed columns are put, so it can change noti_content, noti_is_read or the
     * link columns, but its values for the later keys are overwritten.
     */
    protected abstract void updateDBContentValues(ContentValues values);





    /**
     * The parameter shadows the field; both callers pass the field itself.
     */
    protected void insertIntoNotificationDB(int notificationId) {


        ContentValues values = new ContentValues();

        values.put("noti_content", getAlert());
        Map actions = getActions();
        boolean isDeeplinkNoti = false;
        // A share URL takes precedence over a deep link. A deep link containing the literal text
        // b\/n\/, backslashes included, is stored as already read.
        if (actions.containsKey("^u")) {
            values.put("noti_share_url", String.valueOf(actions.get("^u")));
            LoggerUtil.i("DefaultAirshipReceiver", "NotificationTable share: ", false);
        } else if (actions.containsKey("^d")) {
            values.put("noti_deep_link", String.valueOf(actions.get("^d")));
            if (String.valueOf(actions.get("^d")).contains("b\\/n\\/")) {
                values.put("noti_is_read", 1);
                isDeeplinkNoti = true;
            }
        } else {
            values.put("noti_deep_link", NotificationConstants.NOTIFICATION_CENTER);
        }

        // All other rows start unread.
        if (!isDeeplinkNoti) {
            values.put("noti_is_read", 0);
        }

        updateDBContentValues(values);

        values.put("noti_time_stamp", System.currentTimeMillis());
        values.put("noti_can_delete", 0);
        values.put("noti_template", getStackName());
        values.put("noti_ua_id", notificationId);
        values.put("noti_type", DbConstant.NOTI_TYPE_UA_PUSH);

        String notiPrime = getNotificationType();

        if (!TextUtils.isEmpty(notiPrime))
            values.put("noti_prime", notiPrime);

        NotificationTable tableNoti = new NotificationTable();
        tableNoti.insert(TOIApplication.getInstance().getApplicationContext(), null, values);

        // Sent after the insert so that receivers reloading on this action see the new row.
        LocalBroadcastManager.getInstance(TOIApplication.getAppContext()).sendBroadcast(new Intent(NotificationConstants.NEW_NOTIFICATION));

    }




    /**
     * Builds the regular received-event payload: alert, stack name, an analytics-formatted
     * timestamp, then any subclass fields.
     */
    protected Bundle prepareEventPayload() {
        Bundle params = new Bundle();
        params.putString("notification_text", this.getAlert());
        params.putString("stack_name", this.getStackName());
        params.putString("time_stamp", DateUtil.getAnalyticsDate(System.currentTimeMillis()));
        updateBundleParams(params);
        return params;
    }

    /**
     * The live payload carries only the alert and the timestamp.
     */
    private Bundle prepareNotificationPayload() {
        Bundle params = new Bundle();
        params.putString("notification_text", this.getAlert());
        params.putString("time_stamp", DateUtil.getAnalyticsDate(System.currentTimeMillis()));
        return params;
    }

    public void sendNotificationReceivedEvent() {
        if (isLiveNotification()) {
            ToiFireBaseUtils.sendFireBaseEvent("Live_Notification_Received", prepareNotificationPayload());
        } else {
            ToiFireBaseUtils.sendFireBaseEvent("Notification_Received", prepareEventPayload());
        }


    }

}
