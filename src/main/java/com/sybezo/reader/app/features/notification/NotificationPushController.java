/*
 * Turns one push message into the inputs and hooks that NotificationController asks for. The
 * getters read type, category, alert, title, stack name and actions from the message.
 * updateBuilderParams sets visibility, sound and defaults and then applies a chain of extenders,
 * while updateBundleParams and updateDBContentValues derive analytics flags and stored share text.
 * On Android O and later, getLiveNotification handles live pushes by tag. Election pushes become a
 * custom silent notification keyed by collapse_id, with collapse_id and seqId kept in shared
 * preferences so only newer sequence numbers repost. Match pushes start LiveNotificationService
 * after a data fetch.
 */
package com.sybezo.reader.app.features.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mum.reader.R;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.HtmlStringParamParser;
import com.sybezo.reader.app.features.cricket.model.CricketItem;
import com.sybezo.reader.app.features.notification.actions.ActionReceiver;
import com.sybezo.reader.app.features.notification.actions.INotificationData;
import com.sybezo.reader.app.features.notification.live.LiveNotificationService;
import com.sybezo.reader.model.NotificationData;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.Logger;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;
import com.urbanairship.json.JsonMap;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.t.g_2;
import com.urbanairship.push.t.i_2;
import com.gartevo.utils.UAirshipUtils;

import java.util.ArrayList;
import java.util.Map;

public class NotificationPushController extends NotificationController {

    /**
     * Fixed at construction; every hook reads from it, and only getActiveNotificationChannel
     * checks it for null.
     */
    private PushMessage pushMessage;

    protected NotificationPushController(Context context, NotificationController.OnNotiHandle onNotiHandle, PushMessage message, int notificationId) {
        super(context, onNotiHandle, notificationId);
        this.pushMessage = message;

    }

    @Override
    protected String getNotificationType() {
        // A missing "cs" entry yields an empty string; a present value must be a String or the
        // cast throws ClassCastException.
        Object value = this.pushMessage.t().get("cs");
        if (value == null) {
            return "";
        }
        return (String) value;
    }

    @Override
    protected String getCategory() {
        Object value = this.pushMessage.t().get("category");
        if (value == null) {
            return "";
        }
        return (String) value;
    }

    @Override
    protected String getAlert() {
        // Only non-empty text is trimmed, so a null alert is returned as null.
        String alert = pushMessage.g();
        if (!TextUtils.isEmpty(alert)) {
            alert = alert.trim();
        }
        return alert;
    }

    @Override
    protected String getTitle() {
        return pushMessage.z();
    }

    @Override
    protected String getStackName() {
        String key = "stackName";
        // String.valueOf turns a missing entry into the four-letter text "null" rather than a null
        // reference.
        return String.valueOf(pushMessage.t().get(key));
    }

    @Override
    protected Map getActions() {
        return pushMessage.f();
    }


    /**
     * Keeps exactly one of two live channel ids in existence and returns the one to post on. A
     * live_notification with importance "high" deletes the low channel and creates the high one
     * with IMPORTANCE_HIGH; every other message deletes the high channel and creates the low one
     * with IMPORTANCE_LOW. An app cannot raise or lower a channel's importance after creating it,
     * so switching volume is done by swapping ids. Callers must be on API 26 or later, which
     * getLiveNotification checks before reaching here.
     */
    private String setChannelIdWithImportance() {
        //setting Low volume Channel
        String liveNoti_channelId_low = mContext.getString(R.string.toi_ua_live_channel_low_id);
        //setting High volume Channel
        String liveNoti_channelId_high = mContext.getString(R.string.toi_ua_live_channel_id);

        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Category and importance are compared ignoring case, so "LIVE_NOTIFICATION" and "High"
        // also match.
        if (pushMessage.j("category", null) != null && pushMessage.j("category", null).equalsIgnoreCase("live_notification")) {

            if (pushMessage.j("importance", null) != null && pushMessage.j("importance", null).equalsIgnoreCase("high")) {  //setting High volume HIGH__IMPORTANCE_CHANNEL
                Log.d("NotificationController", "setChannelIdWithImportance: high" + pushMessage.j("seqId", null));
                if (mNotificationManager.getNotificationChannel(liveNoti_channelId_low) != null) {
                    mNotificationManager.deleteNotificationChannel(liveNoti_channelId_low);
                }
                NotificationChannel notificationChannel = new NotificationChannel(liveNoti_channelId_high, mContext.getString(R.string.toi_ua_live_channel_name), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(mContext.getString(R.string.toi_ua_live_channel_description));
                mNotificationManager.createNotificationChannel(notificationChannel);
                return liveNoti_channelId_high;
            } else {    //setting Low volume IMPORTANCE_LOW
                // This branch only logs; control falls through to the low-channel setup below.
                Log.d("NotificationController", "setChannelIdWithImportance: low" + pushMessage.j("seqId", null));
            }

        }
        if (mNotificationManager.getNotificationChannel(liveNoti_channelId_high) != null) {
            mNotificationManager.deleteNotificationChannel(liveNoti_channelId_high);
        }
        NotificationChannel notificationChannel = new NotificationChannel(liveNoti_channelId_low, mContext.getString(R.string.toi_ua_live_channel_name), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(mContext.getString(R.string.toi_ua_live_channel_description));
        mNotificationManager.createNotificationChannel(notificationChannel);
        return liveNoti_channelId_low;

    }

    @Override
    protected String getActiveNotificationChannel() {
        // A channel named by the message is used only if it already exists on the device;
        // otherwise the parent's channel choice applies.
        if (this.pushMessage != null && this.pushMessage.p() != null) {
            String messageChan = this.pushMessage.p();
            if (mNotificationManager.getNotificationChannel(messageChan) != null) {
                return messageChan;
            } else {
                Logger.c("Message notification channel " + this.pushMessage.p() + " does not exist. " + "Unable to apply channel on notification.");
            }

        }
        return super.getActiveNotificationChannel();
    }


    @Override
    protected boolean isLiveNotification() {
        // Same category test as in setChannelIdWithImportance, so both agree on what counts as
        // live.
        return pushMessage.j("category", null) != null && pushMessage.j("category", null).equalsIgnoreCase("live_notification");
    }

    /**
     * Returns null when the alert is empty; otherwise builds one RemoteViews used for both the
     * collapsed and the expanded view, wires its buttons, and returns a builder that
     * getLiveNotification posts under the collapse_id.
     */
    private NotificationCompat.Builder createNotificationBuilderForElection(int id, NotificationCompat.Style style) {
        Log.d("NotificationController", "createNotificationBuilderForElection: " + pushMessage.toString());
        String liveNoti_channelId_low = mContext.getString(R.string.toi_ua_live_channel_low_id);
        NotificationCompat.Builder builder = null;
        String message = pushMessage.g().trim();
        if (message == null || message.length() == 0) {
            return builder;
        }
        RemoteViews remoteView_layout = new RemoteViews(mContext.getPackageName(), R.layout.notification_layout_election);
        remoteView_layout.setTextViewText(com.mellabex.R.id.message, pushMessage.g());
        setClickListeners(id, remoteView_layout, "election");
        // The channel given here is replaced at the end by the one chosen from the message's
        // importance.
        NotificationCompat.Builder builder_new = new NotificationCompat.Builder(mContext, liveNoti_channelId_low);
        builder_new.setAutoCancel(true);
        builder_new.setLocalOnly(pushMessage.D());
        builder_new.setCategory(pushMessage.i());
        builder_new.setVisibility(pushMessage.A());
        builder_new.setContentTitle("The Times of India");
        builder_new.setContentText(message);
        builder_new.setColor(mOnNotiHandle.getColor());
        builder_new.setCustomContentView(remoteView_layout);
        builder_new.setCustomBigContentView(remoteView_layout);
        builder_new.setSmallIcon(mOnNotiHandle.getSmallIconId());
        // No sound here, and only DEFAULT_LIGHTS at the end, so repeated score updates post
        // silently even at maximum priority.
        builder_new.setSound(null);
        builder_new.setPriority(NotificationCompat.PRIORITY_MAX);
        builder_new.setLargeIcon(getLargeIconBitmap());
        // Ongoing, so the user cannot swipe it away; the cross and cancel buttons send
        // STOP_NOTIFICATION and CANCEL_NOTIFICATION broadcasts instead.
        builder_new.setOngoing(true);
        String channelId = setChannelIdWithImportance();
        builder_new.setChannelId(channelId);

        remoteView_layout.setTextViewText(com.mellabex.R.id.message, pushMessage.g());
        // Absent keys fall back to empty strings, which leaves those text views blank rather than
        // failing.
        remoteView_layout.setTextViewText(R.id.left_top_text, pushMessage.j("left_text", ""));
        remoteView_layout.setTextViewText(R.id.bottom_text, pushMessage.j("right_text", ""));
        remoteView_layout.setTextViewText(R.id.top_text, pushMessage.j("top_text", ""));
        // The cdata HTML is parsed into rows of name, value and colour code, one
        // view_election_data row each.
        ArrayList<NotificationData.NotificationSubData> arrayList = HtmlStringParamParser.getHtmlTagArray(pushMessage.j("cdata", ""));
        int index = 0;
        if (arrayList != null && arrayList.size() > 0) {
            // The container is emptied in both branches, so only rows added here show; with no
            // parsed rows it stays empty.
            remoteView_layout.removeAllViews(com.mellabex.R.id.container);
            for (NotificationData.NotificationSubData subData : arrayList) {
                // The check comes before adding, so indexes 0 to 3 are added and at most four rows
                // appear; six parsed entries still give four rows.
                if (index > 3) {
                    break;
                }
                RemoteViews view = new RemoteViews(mContext.getPackageName(), R.layout.view_election_data);
                view.setTextViewText(R.id.name, subData.getName());
                view.setTextViewText(R.id.value, subData.getValue());
                // getCc must be a form Color.parseColor accepts, such as "#FF0000"; anything else
                // throws IllegalArgumentException.
                view.setInt(R.id.ll_sub_data, "setBackgroundColor",
                        Color.parseColor(subData.getCc()));
                remoteView_layout.addView(com.mellabex.R.id.container, view);
                index++;
            }
        } else {
            remoteView_layout.removeAllViews(com.mellabex.R.id.container);
        }
        builder_new.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        return builder_new;
    }

    /**
     * Attaches four broadcasts to ActionReceiver, each carrying the notification id and the alert
     * text; only the cross button also carries is_from. All use request code 0, so the
     * PendingIntents differ only by action, and FLAG_UPDATE_CURRENT makes a later call with the
     * same action overwrite the extras of the existing one.
     */
    private void setClickListeners(int id, RemoteViews views, String isFrom) {
        Intent crossIntent = new Intent(mContext, ActionReceiver.class);
        crossIntent.setAction("STOP_NOTIFICATION");
        crossIntent.putExtra("NOTIFICATION_ID", id);
        crossIntent.putExtra("message", pushMessage.g());
        crossIntent.putExtra("is_from", isFrom);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, crossIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.crossBtn, pendingIntent);

        Intent intentNavigate = new Intent(mContext, ActionReceiver.class);
        intentNavigate.setAction("NAVIGATE");
        intentNavigate.putExtra("NOTIFICATION_ID", id);
        intentNavigate.putExtra("message", pushMessage.g());
        views.setOnClickPendingIntent(R.id.rl_main, PendingIntent.getBroadcast(mContext, 0, intentNavigate, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent fullResultIntent = new Intent(mContext, ActionReceiver.class);
        fullResultIntent.setAction("FULL_RESULT");
        fullResultIntent.putExtra("NOTIFICATION_ID", id);
        fullResultIntent.putExtra("message", pushMessage.g());
        views.setOnClickPendingIntent(R.id.full_result, PendingIntent.getBroadcast(mContext, 0, fullResultIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent cancelIntent = new Intent(mContext, ActionReceiver.class);
        cancelIntent.setAction("CANCEL_NOTIFICATION");
        cancelIntent.putExtra("NOTIFICATION_ID", id);
        cancelIntent.putExtra("message", pushMessage.g());
        views.setOnClickPendingIntent(R.id.ic_cancel, PendingIntent.getBroadcast(mContext, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Returns a builder only when an election notification was posted here; the match path and
     * every skip return null, because the match work finishes later in a callback. Election, with
     * stored collapse_id 5 and seqId 3: a push with collapse 5 and seq 4 reposts and stores 4, a
     * second seq 4 returns null, and collapse 7 does nothing while 5 is stored. The collapse_id
     * and seqId values must be numeric or Integer.parseInt throws NumberFormatException.
     */
    @Override
    protected NotificationCompat.Builder getLiveNotification(NotificationCompat.BigTextStyle style) {
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A negative collapse_id passes this nonzero test but fails both greater-than-zero
            // tests below, so nothing is posted and null is returned.
            if (UAirshipUtils.getTags().contains("Live Notifications Elections") &&
                    Integer.parseInt(pushMessage.j("collapse_id", "0")) != 0) {

                // A stored collapse_id of 0 means no election notification is being tracked, so
                // this push starts one.
                if (pushMessage.j("collapse_id", null) != null && Integer.parseInt(pushMessage.j("collapse_id", "0")) > 0
                        && TOISharedPreferenceUtil.getIntPrefrences(mContext, "collapse_id", 0) == 0) {

                    TOISharedPreferenceUtil.writeToPrefrences(mContext, "collapse_id",
                            Integer.parseInt(pushMessage.j("collapse_id", "0")));

                    TOISharedPreferenceUtil.writeToPrefrences(mContext, "seqId",
                            Integer.parseInt(pushMessage.j("seqId", "0")));

                    builder = createNotificationBuilderForElection(Integer.parseInt(pushMessage.j("collapse_id", null)), style);
                    // The collapse_id doubles as the notification id, so later updates with the
                    // same collapse_id replace this notification in place.
                    mNotificationManager.notify(Integer.parseInt(pushMessage.j("collapse_id", null)), builder.build());
                    sendNotificationReceivedEvent();
                    Log.d("NOTI_BUG", "NOTIFICATION Create Id for election" + notificationId);

                } else if (pushMessage.j("collapse_id", null) != null && Integer.parseInt(pushMessage.j("collapse_id", "0")) > 0
                        && Integer.parseInt(pushMessage.j("collapse_id", "0")) == TOISharedPreferenceUtil.getIntPrefrences(mContext, "collapse_id", 0)) {
                    // Only a strictly larger seqId is shown, which drops duplicate and
                    // out-of-order deliveries.
                    if (Integer.parseInt(pushMessage.j("seqId", "0")) > TOISharedPreferenceUtil.getIntPrefrences(mContext, "seqId", 0)) {
                        TOISharedPreferenceUtil.writeToPrefrences(mContext, "seqId",
                                Integer.parseInt(pushMessage.j("seqId", "0")));

                        builder = createNotificationBuilderForElection(Integer.parseInt(pushMessage.j("collapse_id", null)), style);
                        mNotificationManager.notify(Integer.parseInt(pushMessage.j("collapse_id", null)), builder.build());
                        sendNotificationReceivedEvent();
                        Log.d("NOTI_BUG", "NOTIFICATION Create Id for election" + notificationId);
                    } else {
                        return null;
                    }

                }
            } else if (UAirshipUtils.getTags().contains("Live Notifications WorldCup")) {
                // Requires is_match_start to equal "true", ignoring case; other match pushes are
                // ignored on this path.
                if (!TextUtils.isEmpty(pushMessage.j("is_match_start", null)) && pushMessage.j("is_match_start", null).equalsIgnoreCase("true")) {

                    NotificationUtil.fetchLiveMatchData(pushMessage.j("url", null), new INotificationData() {
                        @Override
                        public void getData(CricketItem.SclistItem item) {
                            // Stored match_id -1 means no match is tracked. A different stored id
                            // clears the overs and wickets counts and tracks the new game, an
                            // equal id stops here so no second service starts, and no stored id
                            // just tracks the new one. Stored 101 with game 102 resets and starts
                            // the service; stored 102 with game 102 does nothing.
                            if (item != null && !TextUtils.isEmpty(item.getGameid())) {
                                if (TOISharedPreferenceUtil.getIntPrefrences(mContext, "match_id", -1) != -1
                                        && TOISharedPreferenceUtil.getIntPrefrences(mContext,
                                        "match_id", -1) != Integer.parseInt(item.getGameid())) {
                                    TOISharedPreferenceUtil.clearPrefrences(mContext, "overs_count");
                                    TOISharedPreferenceUtil.clearPrefrences(mContext, "wickets_count");
                                    TOISharedPreferenceUtil.writeToPrefrences(mContext, "match_id", Integer.parseInt(item.getGameid()));
                                } else if (TOISharedPreferenceUtil.getIntPrefrences(mContext, "match_id", -1) != -1) {
                                    return;
                                } else {
                                    TOISharedPreferenceUtil.writeToPrefrences(mContext, "match_id", Integer.parseInt(item.getGameid()));
                                }

                                Intent intent = new Intent(mContext, LiveNotificationService.class);
                                intent.putExtra("push_message", pushMessage);
                                intent.putExtra("match_id", Integer.parseInt(item.getGameid()));
                                intent.putExtra("bundle", item);
                                intent.putExtra("url", pushMessage.j("url", null));
                                // startForegroundService exists from API 26, which the outer
                                // version check guarantees.
                                mContext.startForegroundService(intent);
                            }
                        }
                    });

                }
            }
        }
        return builder;
    }

    /**
     * Sound precedence is message URI, then handler sound, then the default flag. Whenever a
     * custom sound is set, the DEFAULT_SOUND bit is cleared so the default cannot replace it; for
     * example, flags 7 (sound, vibrate, lights) become 6.
     */
    @Override
    protected void updateBuilderParams(NotificationCompat.Builder builder) {
        // Set Additional Style Params
        builder.setLocalOnly(pushMessage.D());

        //Set Summary line
        builder.setVisibility(pushMessage.A());

        // Set Sound and its Behaviour
        int defaultFlag = mOnNotiHandle.getNotificationDefaultOptions();
        Uri mUri = pushMessage.w(mContext);
        if (mUri != null) {
            // Sound provided by the push message
            defaultFlag &= ~Notification.DEFAULT_SOUND;
            builder.setSound(mUri);
        } else if (mOnNotiHandle.getSound() != null) {
            defaultFlag &= ~Notification.DEFAULT_SOUND;
            // Sound provided by the handler
            builder.setSound(mOnNotiHandle.getSound());
        }

        builder.setDefaults(defaultFlag);

        // Apply Extenders
        g_2 basicPushNotification = new g_2(mContext, pushMessage);
        basicPushNotification.a(mOnNotiHandle.getColor());
        basicPushNotification.b(mOnNotiHandle.getLargeIcon());
        basicPushNotification.c(mOnNotiHandle.getSmallIconId());
        builder.extend(basicPushNotification);
        builder.extend(new i_2(mContext, pushMessage, notificationId));
        builder.extend(new com.urbanairship.push.t.a_2(mContext, pushMessage, notificationId));
        builder.extend(new BigContentNotificationExtender(mContext, pushMessage, this));
    }

    /**
     * share_enabled is "yes" only when the actions hold a "^u" entry whose text form passes
     * Utils.isNullString; media_present comes from isMediaPresent.
     */
    @Override
    protected void updateBundleParams(Bundle bundle) {
        Map<String, ActionValue> actions = pushMessage.f();
        boolean canShare = (actions.containsKey("^u") && !Utils.isNullString(String.valueOf(actions.get("^u"))));
        bundle.putString(NotificationUtil.ANALYTICS_SHARE_ENABLED, canShare ? "yes" : "no");
        boolean isMediaPresent = isMediaPresent(pushMessage);
        bundle.putString(NotificationUtil.ANALYTICS_MEDIA_PRESENT, isMediaPresent ? "yes" : "no");
    }

    /**
     * True only when the rich payload parses and its type is "big_picture", ignoring case; a null
     * payload, a parse failure (swallowed) or an empty type all give false.
     */
    private boolean isMediaPresent(PushMessage pushMessage) {
        String richJsonPayload = pushMessage.x();
        JsonMap jsonObjectPayload = null;
        if (richJsonPayload != null) {
            try {
                jsonObjectPayload = JsonValue.v(richJsonPayload).u();
            } catch (JsonException e) {
            }
            String type = "";
            if (jsonObjectPayload != null) {
                type = jsonObjectPayload.i("type").j("");
            }
            if (!TextUtils.isEmpty(type)) {
                if (type.equalsIgnoreCase("big_picture")) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Splitting on double quotes turns quoted JSON into alternating strings and separators. For
     * example, {"^s":"Read this"} gives {, ^s, :, Read this, } and the share text "Read this". The
     * column is written only when a match is found, and spacing such as "^s" : "x" makes the
     * separator " : " so nothing matches.
     */
    @Override
    protected void updateDBContentValues(ContentValues contentValues) {
        String mCardData = pushMessage.m();
        if (mCardData != null) {
            String[] mData = mCardData.split("\"");
            String mShareText = NotificationUtil.getShareTextFromNotification(mData);
            if (mShareText != null)
                contentValues.put("noti_share_notification", mShareText);
        }
    }

}
