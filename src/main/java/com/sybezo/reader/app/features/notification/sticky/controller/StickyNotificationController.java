/*
 * Builds and posts the sticky notification for one news item. showNotification records the item id
 * as read, then posts a version with a placeholder bitmap right away. It then loads the item's
 * thumbnail asynchronously and, once the image arrives, posts a rebuilt version under the same
 * notification id, which replaces the first. Each version uses custom collapsed and expanded
 * layouts. A tap opens the splash screen with deep-link extras, dismissal broadcasts to
 * ResetWorkManagerReceiver, and the refresh button starts StickyRefereshService with the
 * notification id. Both posting paths get their builder from getNotificationStickyBuilder and post
 * nothing when it returns null.
 */
package com.sybezo.reader.app.features.notification.sticky.controller;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.library.db.tables.StickyNotificationReadTable;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.features.notification.NotificationController;
import com.sybezo.reader.app.features.notification.ResetWorkManagerReceiver;
import com.sybezo.reader.app.features.notification.sticky.service.StickyRefereshService;
import com.sybezo.reader.iconlib.GetIcon;
import com.sybezo.reader.model.NewsItems;
import com.urbanairship.util.q;

import java.util.HashMap;
import java.util.Map;

public class StickyNotificationController extends NotificationController {

    /**
     * Supplies every value the controller builds from: headline and synopsis for the text,
     * template, domain, ids and web URL for the deep link, and the image id for the thumbnail URL.
     */
    private NewsItems.NewsItem newsItem;

    /**
     * Every instance shares the static handler below. Because each notify call reuses
     * notificationId, a later post from any instance with the same id replaces the earlier one.
     */
    public StickyNotificationController(Context context, NewsItems.NewsItem newsItem, int notificationId) {
        super(context, NOTIFICATION_HANDLER, notificationId);
        this.newsItem = newsItem;
    }


    /**
     * Static, so it is initialised when the class loads, before the constructor hands it to super.
     * It supplies only the launcher colour and the small icon from GetIcon. The channel and sound
     * are null, and the large icon and default options are 0.
     */
    private static OnNotiHandle NOTIFICATION_HANDLER = new OnNotiHandle() {
        @Override
        public int getColor() {
            return ContextCompat.getColor(TOIApplication.getAppContext(), com.mum.reader.R.color.app_launcher_icon);
        }

        @Override
        public String getNotificationChannel() {
            return null;
        }

        @Override
        public int getSmallIconId() {
            return GetIcon.getInstance().getIconId();
        }

        @Override
        public int getLargeIcon() {
            return 0;
        }

        @Override
        public int getNotificationDefaultOptions() {
            return 0;
        }

        @Override
        public Uri getSound() {
            return null;
        }
    };

    @Override
    protected void insertIntoNotificationDB(int groupId) {

    }

    @Override
    public void sendNotificationReceivedEvent() {

    }

    @Override
    protected String getNotificationType() {
        return null;
    }

    @Override
    protected Map getActions() {
        // Puts the same deep-link string that the click intent carries under the "^d" key.
        Map actions = new HashMap();
        actions.put("^d", getDeepLinkValue());
        return actions;
    }

    @Override
    protected boolean isLiveNotification() {
        return false;
    }

    @Override
    protected NotificationCompat.Builder getLiveNotification(NotificationCompat.BigTextStyle wmbExtender) {
        return null;
    }

    @Override
    protected String getCategory() {
        return null;
    }

    @Override
    protected String getStackName() {
        return null;
    }

    @Override
    protected void updateBuilderParams(NotificationCompat.Builder notiBuilder) {
        // The content intent runs when the notification body is tapped. The delete intent runs
        // when the user dismisses the notification.
        notiBuilder.setContentIntent(getClickPendingIntent());
        notiBuilder.setDeleteIntent(getDismissPendingIntent());
    }

    @Override
    protected void updateDBContentValues(ContentValues contentValues) {

    }

    @Override
    protected void updateBundleParams(Bundle urlBundle) {
        // getCategory returns null here, so the bundle always gets segment_name mapped to null.
        urlBundle.putString("segment_name", getCategory());
    }

    @Override
    protected String getAlert() {
        // Prefers the synopsis and falls back to the headline when the synopsis is null or empty.
        // For example, synopsis "" with headline "Rain ahead" gives "Rain ahead".
        if (TextUtils.isEmpty(newsItem.getSynopsis()))
            return newsItem.getHeadLine();
        else
            return newsItem.getSynopsis();
    }

    @Override
    protected String getTitle() {
        return newsItem.getHeadLine();
    }

    /**
     * The order matters. The read mark is written first, and the placeholder post makes the
     * notification appear without waiting on the network. The image load finishes later and
     * overwrites that post under the same id.
     */
    public void showNotification() {
        markAsRead();
        showNotificationWithoutImage();
        loadImageAndUpdateNotification();
    }

    private PendingIntent getClickPendingIntent() {
        Intent intent = new Intent(mContext, SplashScreenActivity.class);
        String deepLinkValue = getDeepLinkValue();
        if (!TextUtils.isEmpty(deepLinkValue)) {
            intent.putExtra("Deeplink value", deepLinkValue);
        }
        // HTML templates also pass the raw web URL, in addition to the "t/w/" deep link built
        // below.
        if (newsItem.getTemplate().equals("html") ||
                newsItem.getTemplate().equals("htmlview")) {
            intent.putExtra("Deeplink url", newsItem.getWebUrl());
        }
        intent.putExtra("source", "Sticky Notifications");
        intent.putExtra("CoomingFrom", "Sticky Notifications");
        intent.putExtra("FCM_Alert_Text", getAlert());
        intent.putExtra("is_sticky_clicked", true);
        // NEW_TASK is required when starting an activity from a notification. CLEAR_TASK drops
        // whatever task the app already had, so the splash screen starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this
        // activity and overwrites its extras. A tap therefore always carries the most recently
        // posted item's data.
        return PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Maps the item template to a domain-prefixed path and id. For example, domain "toi", template
     * "video" and id "123" give "toi/v/123". "livetv" and "ls" use the channel id instead of the
     * item id. "html" and "htmlview" use "t/w/" plus the web URL with no domain. Any other
     * template falls back to the "/a/" form.
     */
    private String getDeepLinkValue() {
        String deepLinkValue;
        String domain = newsItem.getDomain();
        switch (newsItem.getTemplate()) {
            case "news":
                deepLinkValue = domain + "/a/" + newsItem.getId();
                break;
            case "video":
                deepLinkValue = domain + "/v/" + newsItem.getId();
                break;
            case "photostory":
                deepLinkValue = domain + "/f/" + newsItem.getId();
                break;
            case "livetv":
                deepLinkValue = domain + "/t/" + newsItem.getChannelId();
                break;
            case "photo":
                deepLinkValue = domain + "/p/" + newsItem.getId();
                break;
            case "ls":
                deepLinkValue = domain + "/t/" + newsItem.getChannelId();
                break;
            case "html":
            case "htmlview":
                deepLinkValue = "t/w/" + newsItem.getWebUrl();
                break;
            default:
                deepLinkValue = domain + "/a/" + newsItem.getId();
                break;
        }
        return deepLinkValue;
    }

    private PendingIntent getDismissPendingIntent() {
        // Flags 0 creates the broadcast PendingIntent with default behaviour. Dismissing the
        // notification only signals ResetWorkManagerReceiver and carries no item data.
        Intent intent = new Intent(mContext, ResetWorkManagerReceiver.class);
        return PendingIntent.getBroadcast(mContext, 0, intent, 0);
    }

    private String getImageUrl() {
        // Reads the thumbnail URL template from preferences and returns "" when none is stored.
        // Otherwise the "<photoid>" token is filled with the item's image id through
        // MasterFeedManager.getUrl, and the result is passed through the 16:9 full-screen resize
        // helper.
        String imageUrl = TOISharedPreferenceUtil.getStringPrefrences(mContext, "URL_THUMB");
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        imageUrl = MasterFeedManager.getUrl(imageUrl, "<photoid>", newsItem.getImageid());
        return URLUtil.get16x9FullScreenURLDynamicResizeMode(mContext, imageUrl);
    }

    private void markAsRead() {
        // Items with an empty id are not recorded. Every other item id is inserted into the sticky
        // read table before the notification is shown.
        if (newsItem != null && TextUtils.isEmpty(newsItem.getId())) {
            return;
        }
        StickyNotificationReadTable table = new StickyNotificationReadTable();
        table.insert(mContext, newsItem.getId());
    }


    private void showNotificationWithoutImage() {
        NotificationCompat.Builder notificationStickyBuilder = getNotificationStickyBuilder();
        if (notificationStickyBuilder == null)
            return;
        // Fresh RemoteViews are built on every post. Nothing from an earlier post is reused.
        RemoteViews notificationCollapseLayout = new RemoteViews(mContext.getPackageName(),
                com.mum.reader.R.layout.notification_collapse_big_picture);
        RemoteViews notificationExpandedLayout = new RemoteViews(mContext.getPackageName(),
                com.mum.reader.R.layout.notification_big_picture_template);


        notificationCollapseLayout.setViewVisibility(com.mum.reader.R.id.ib_refresh, View.VISIBLE);
        notificationExpandedLayout.setViewVisibility(com.mum.reader.R.id.ib_refresh, View.VISIBLE);

        // Each layout gets its own copy of the refresh click intent, because the collapsed and
        // expanded views are separate RemoteViews.
        setRefreshListener(notificationCollapseLayout);
        setRefreshListener(notificationExpandedLayout);

        // The no_image_white drawable stands in for the collapsed icon, the expanded big picture
        // and the builder's large icon until the thumbnail loads. The cast assumes that drawable
        // resolves to a BitmapDrawable.
        notificationCollapseLayout.setImageViewBitmap(com.mum.reader.R.id.icon_big,
                ((BitmapDrawable) mContext.getDrawable(com.mum.reader.R.drawable.no_image_white)).getBitmap());

        notificationExpandedLayout.setImageViewBitmap(com.mellabex.R.id.icon, getLargeIconBitmap());
        notificationCollapseLayout.setViewVisibility(com.mum.reader.R.id.icon_small, View.VISIBLE);
        notificationExpandedLayout.setImageViewBitmap(com.mum.reader.R.id.big_picture, ((BitmapDrawable) mContext.getDrawable(com.mum.reader.R.drawable.no_image_white)).getBitmap());

        if (!q.d(getAlert())) {
            notificationCollapseLayout.setTextViewText(com.mellabex.R.id.message, getAlert());
            notificationExpandedLayout.setTextViewText(com.mellabex.R.id.message, getAlert());
        }

        notificationStickyBuilder.setLargeIcon(((BitmapDrawable) mContext.getDrawable(com.mum.reader.R.drawable.no_image_white)).getBitmap());
        notificationStickyBuilder.setCustomBigContentView(notificationExpandedLayout);
        notificationStickyBuilder.setCustomContentView(notificationCollapseLayout);
        // The collapsed layout is reused as the heads-up view.
        notificationStickyBuilder.setCustomHeadsUpContentView(notificationCollapseLayout);

        Notification notification = notificationStickyBuilder.build();
        // Posting under notificationId replaces any notification already shown with that id.
        mNotificationManager.notify(notificationId, notification);
    }

    private void setRefreshListener(RemoteViews remoteView) {
        Intent intent = new Intent(mContext, StickyRefereshService.class);
        // The service receives the notification id so it knows which notification to refresh.
        intent.putExtra("NOTIFICATION_ID", notificationId);
        // Request code 0 with FLAG_UPDATE_CURRENT means both layouts, and every later post, share
        // one service PendingIntent whose extras are overwritten each time.
        remoteView.setOnClickPendingIntent(com.mum.reader.R.id.ib_refresh,
                PendingIntent.getService(mContext, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void loadImageAndUpdateNotification() {
        // On failure only a log line is written, so the placeholder notification stays up. Both
        // callbacks return false, which in Glide lets the target's own handlers still run.
        ImageLoaderCallbacks.getInstance().loadBitmap(mContext, getImageUrl(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Log.d(StickyNotificationUtil.STICKY_NOTIFICATION_TAG, "Image loading failed, not showing");
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                           DataSource dataSource, boolean isFirstResource) {
                Log.d(StickyNotificationUtil.STICKY_NOTIFICATION_TAG, "Image loaded showing with image");
                updateNotificationWithImage(resource);
                return false;
            }
        });

    }

    /**
     * Repeats the placeholder build with the loaded bitmap in the collapsed icon, the expanded big
     * picture and the large icon. It fetches a new builder and builds new layouts rather than
     * editing the earlier post.
     */
    private void updateNotificationWithImage(Bitmap resource) {
        NotificationCompat.Builder notificationStickyBuilder = getNotificationStickyBuilder();

        if (notificationStickyBuilder == null)
            return;

        RemoteViews notificationCollapseLayout = new RemoteViews(mContext.getPackageName(),
                com.mum.reader.R.layout.notification_collapse_big_picture);

        RemoteViews notificationExpandedLayout = new RemoteViews(mContext.getPackageName(),
                com.mum.reader.R.layout.notification_big_picture_template);

        notificationCollapseLayout.setViewVisibility(com.mum.reader.R.id.ib_refresh, View.VISIBLE);
        notificationExpandedLayout.setViewVisibility(com.mum.reader.R.id.ib_refresh, View.VISIBLE);

        setRefreshListener(notificationCollapseLayout);
        setRefreshListener(notificationExpandedLayout);

        notificationCollapseLayout.setImageViewBitmap(com.mum.reader.R.id.icon_big,
                resource);

        notificationExpandedLayout.setImageViewBitmap(com.mellabex.R.id.icon, getLargeIconBitmap());
        notificationCollapseLayout.setViewVisibility(com.mum.reader.R.id.icon_small, View.VISIBLE);
        notificationExpandedLayout.setImageViewBitmap(com.mum.reader.R.id.big_picture, resource);

        if (!q.d(getAlert())) {
            notificationCollapseLayout.setTextViewText(com.mellabex.R.id.message, getAlert());
            notificationExpandedLayout.setTextViewText(com.mellabex.R.id.message, getAlert());
        }

        notificationStickyBuilder.setLargeIcon(resource);
        notificationStickyBuilder.setCustomBigContentView(notificationExpandedLayout);
        notificationStickyBuilder.setCustomContentView(notificationCollapseLayout);
        notificationStickyBuilder.setCustomHeadsUpContentView(notificationCollapseLayout);
        // Only this image path explicitly turns off auto-cancel, so tapping the image version does
        // not remove it.
        notificationStickyBuilder.setAutoCancel(false);

        Notification notification = notificationStickyBuilder.build();
        // Uses the same id as the placeholder post, so this replaces it in place.
        mNotificationManager.notify(notificationId, notification);

    }
}
