/*
 * Adapts a Firebase RemoteMessage to the shared notification flow. For type 22 the title and body
 * come from the message's notification part; for other types they come from the "title" and "body"
 * data keys, and the deep link and image URL are always read from data. Stacking and the live path
 * are both turned off, and clicks go through an intent carrying the message's deep link and alert.
 * showNotification builds through the base class, which stores the row and sends the event, then
 * posts the result right away or once an image load finishes.
 */
package com.sybezo.reader.app.features.notification;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.RemoteMessage;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.analytics.Firebase.ToiFireBaseUtils;
import com.urbanairship.util.UAStringUtil;

import java.util.HashMap;
import java.util.Map;

public class NotificationFCMController extends NotificationController {


    private RemoteMessage message;
    /**
     * The value 22 selects the notification part of the message for title and body.
     */
    private int type;

    public NotificationFCMController(Context context, OnNotiHandle onNotiHandle, RemoteMessage message, int id, int type) {
        super(context, onNotiHandle, id);
        this.message = message;
        this.type = type;

    }



    @Override
    protected String getCategory() {
        // A null category leaves the builder's category unset and puts a null segment_name in the
        // event bundle.
        return null;
    }


    @Override
    protected String getAlert() {
        if (type == 22)
            return message.getNotification().getBody();
        else
            return message.getData().get("body");
    }

    @Override
    protected String getStackName() {
        // A null stack name turns off stacking in getNormalNotification and stores no template
        // name.
        return null;
    }

    /**
     * Never reached, because isLiveNotification always returns false.
     */
    @Override
    protected NotificationCompat.Builder getLiveNotification(NotificationCompat.BigTextStyle style) {
        return null;
    }

    @Override
    protected void updateDBContentValues(ContentValues values) {

    }

    @Override
    protected String getNotificationType() {
        return null;
    }

    @Override
    protected boolean isLiveNotification() {
        return false;
    }

    @Override
    protected String getTitle() {
        if (type == 22)
            return message.getNotification().getTitle();
        else

        return message.getData().get("title");

    }

    /**
     * The "^d" key is always present, so insertIntoNotificationDB always takes its deep-link
     * branch for these messages and never falls back to the notification-centre default.
     */
    @Override
    protected Map getActions() {
        Map<String, String> notificationData = new HashMap<>();
        notificationData.put("^d", getDeepLinkValue());
        return notificationData;
    }


    @Override
    protected void updateBuilderParams(NotificationCompat.Builder builder) {
        // Replaces the shared click intent with one carrying this message's deep link and alert.
        builder.setContentIntent(getFCMPendingIntent());
    }

    @Override
    protected void updateBundleParams(Bundle bundle) {
        bundle.putString("segment_name", getCategory());
    }

    /**
     * Overrides the live/regular split and always sends one event name with the regular payload,
     * which includes segment_name.
     */
    @Override
    public void sendNotificationReceivedEvent() {
        ToiFireBaseUtils.sendFireBaseEvent("FCM_Notification_Received", prepareEventPayload());
    }


    private PendingIntent getFCMPendingIntent() {

        // The deep link extra is added only when the value is non-empty; source and alert text are
        // always added.
        Intent intent = new Intent(mContext, SplashScreenActivity.class);

        String deeplink = getDeepLinkValue();

        if (!TextUtils.isEmpty(deeplink))
            intent.putExtra("Deeplink value", deeplink);

        intent.putExtra("source", "FCM");
        intent.putExtra("FCM_Alert_Text", getAlert());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // Uses the notification id as request code, so each notification still shown keeps its
        // own deeplink and alert text.
        PendingIntent clickIntent = PendingIntent.getActivity(mContext, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return clickIntent;

    }

    /**
     * Returns null when the message has no data map or no "deeplink" key.
     */
    private String getDeepLinkValue() {
        if (message.getData() != null)
            return message.getData().get("deeplink");
        else
            return null;
    }

    private String getImageUrl() {
        if (message.getData() != null) {
            return message.getData().get("img_link");
        }
        return null;
    }

    /**
     * Builds first, which also stores the row and sends the received event. With an image URL the
     * notification is posted only after the image loads; if loading fails it is posted without
     * the image. Without a URL it is posted at once.
     */
    public void showNotification() {
        // Returns null for rejected pushes, in which case nothing is posted, although for accepted
        // pushes the row and event were already recorded inside this call.
        final NotificationCompat.Builder builder = getNotificationBuilder();
        if (builder != null) {
            if (getImageUrl() != null && !getImageUrl().isEmpty()) {
                ImageLoaderCallbacks.getInstance().loadBitmapAsync(mContext, getImageUrl(), new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // A failed image load posts the builder as it was built, without the
                        // picture.
                        mNotificationManager.notify(notificationId, builder.build());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Replaces the normal views with picture layouts, and the collapsed view
                        // is also used for heads-up display.
                        RemoteViews collapseView = new RemoteViews(mContext.getPackageName(), com.mum.reader.R.layout.notification_collapse_big_picture);
                        RemoteViews expandView = new RemoteViews(mContext.getPackageName(), com.mum.reader.R.layout.notification_big_picture_template);
                        collapseView.setImageViewBitmap(com.mum.reader.R.id.icon_big, resource);
                        expandView.setImageViewBitmap(com.mellabex.R.id.icon, getLargeIconBitmap());
                        collapseView.setViewVisibility(com.mum.reader.R.id.icon_small, View.VISIBLE);
                        expandView.setImageViewBitmap(com.mum.reader.R.id.big_picture, resource);
                        // The message text is set only when the UAStringUtil.d check on the alert
                        // is false; otherwise the layouts keep their own text.
                        if (!UAStringUtil.d(getAlert())) {
                            collapseView.setTextViewText(com.mellabex.R.id.message, getAlert());
                            expandView.setTextViewText(com.mellabex.R.id.message, getAlert());
                        }
                        builder.setLargeIcon(resource);
                        builder.setCustomBigContentView(expandView);
                        builder.setCustomContentView(collapseView);
                        builder.setCustomHeadsUpContentView(collapseView);
                        mNotificationManager.notify(notificationId, builder.build());
                        // Returning false leaves the target's normal handling of the result in
                        // place.
                        return false;
                    }

                });
            } else {
                mNotificationManager.notify(notificationId, builder.build());
            }
        }
    }




}
