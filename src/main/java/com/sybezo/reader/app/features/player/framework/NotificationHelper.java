/*
 * Builds and refreshes the ongoing foreground notification of the player service from a custom
 * RemoteViews layout. buildNotification must run first. It creates the template, registers the
 * channel on Android O and later, and builds the notification. It then wires the play/pause and
 * stop buttons back to the service and promotes the service to foreground under id 1.
 * goToIdleState and setIconImage later rewrite the template's image and two text lines from the
 * application's current channel item and the static currentProgram, then re-post the stored
 * notification under that same id.
 */
package com.sybezo.reader.app.features.player.framework;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.SplashScreenActivity;
import com.sybezo.reader.iconlib.GetIcon;
import com.sybezo.reader.model.ChannelItem;

/**
 * The O-only channel code in this class is reached only behind the SDK check in buildNotification.
 */
@SuppressLint("NewApi")
public class NotificationHelper {
    private RemoteViews mExpandedView;
    /**
     * Layout shown in the notification; each buildNotification creates it anew, and the update
     * methods then edit it in place.
     */
    private RemoteViews mNotificationTemplate;
    private final NotificationManager mNotificationManager;
    /**
     * Null until buildNotification runs; goToIdleState and setIconImage do nothing while it is
     * null.
     */
    private Notification mNotification;
    private final GaanaMusicService mService;

    /**
     * Static program title shared across the process; when non-empty it replaces the second text
     * line on every refresh.
     */
    public static String currentProgram;

    public NotificationHelper(GaanaMusicService service) {
        // Initialize Fields
        mNotification = null;
        mService = service;
        mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Registers the low-importance channel used on Android O and later and returns its id for the
     * builder; registering an id that already exists does not create a second channel, so this can
     * run on every build.
     */
    private String createNotificationChannel() {
        String channelId = TOIApplication.getAppContext().getString(R.string.toi_ua_default_channel_id);
        String channelName = TOIApplication.getAppContext().getString(R.string.toi_ua_default_channel_name);
        // IMPORTANCE_LOW keeps the ongoing player notification visible but silent.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager = (NotificationManager) TOIApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);

        return channelId;
    }

    /**
     * Fired by a tap on the notification body; with request code 0 and FLAG_UPDATE_CURRENT, later
     * calls reuse one PendingIntent and refresh its Intent.
     */
    private PendingIntent getPendingIntent() {
        // Opens the app through its launcher entry point
        Intent intent = new Intent(mService, SplashScreenActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return PendingIntent.getActivity(mService.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private int getSmallIcon() {
        return GetIcon.getInstance().getIconId();
    }

    /**
     * Writes the given title and subtitle into the two text lines; mNotificationTemplate must
     * already exist.
     */
    private void initCollapsedLayout(String title, String subtitle) {
        mNotificationTemplate.setTextViewText(R.id.notification_base_line_one, title);
        mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, subtitle);
    }

    /**
     * The stop command is bound to the collapse button, and the play button starts with the pause
     * icon until goToIdleState(true) switches it to the play icon.
     */
    private void initPlaybackActions() {
        mNotificationTemplate.setOnClickPendingIntent(R.id.notification_base_play,
                retreivePlaybackActions(1));
        mNotificationTemplate.setOnClickPendingIntent(R.id.notification_base_collapse,
                retreivePlaybackActions(4));

        mNotificationTemplate.setImageViewResource(R.id.notification_base_play,
                R.drawable.ic_notif_pause);
    }

    /**
     * Maps a button number to a PendingIntent that re-delivers a command Intent to the player
     * service: 1 play/pause, 2 next, 3 previous, 4 stop, any other value null. Each case has its
     * own request code, because Intents that differ only in extras count as equal and would
     * otherwise share one PendingIntent.
     */
    private PendingIntent retreivePlaybackActions(int which) {
        Intent action;

        switch (which) {
            case 1:
                // Play and pause
                action = new Intent(mService, GaanaMusicService.class);
                action.putExtra("EXTRA_PLAYER_COMMAND", PlayerConstants.PlayerCommands.PLAY_PAUSE.toInt());
                // Marks the toggle as a button tap, in the same extra key PlayerCommandsManager
                // uses for pause reasons.
                action.putExtra("EXTRA_PLAYER_COMMAND_ARG", PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP.toInt());
                return PendingIntent.getService(mService, 1, action, 0);

            case 2:
                // Skip to next
                action = new Intent(mService, GaanaMusicService.class);
                action.putExtra("EXTRA_PLAYER_COMMAND", PlayerConstants.PlayerCommands.PLAY_NEXT.toInt());
                return PendingIntent.getService(mService, 2, action, 0);

            case 3:
                // Skip to previous
                action = new Intent(mService, GaanaMusicService.class);
                action.putExtra("EXTRA_PLAYER_COMMAND", PlayerConstants.PlayerCommands.PLAY_PREVIOUS.toInt());
                return PendingIntent.getService(mService, 3, action, 0);

            case 4:
                // Stop
                action = new Intent(mService, GaanaMusicService.class);
                action.putExtra("EXTRA_PLAYER_COMMAND", PlayerConstants.PlayerCommands.STOP.toInt());
                return PendingIntent.getService(mService, 4, action, 0);

            default:
                break;
        }
        return null;
    }

    /**
     * Sets the image and both text lines from the current channel item. The first matching channel
     * id prefix, checked in the order times, et, zoom, magic, picks a fixed now-playing string and
     * caption. Otherwise line two shows the channel name, or "Live Audio" when the name is empty.
     * For example, id "zoom_1" fails the first two checks and takes the third branch. With no
     * current item, the default now-playing string is paired with the same caption as the times
     * branch.
     */
    private void updateNotiLayout() {

        if (((TOIApplication) mService.getApplicationContext()).getCurrentChannelItem() != null) {

            ChannelItem item = ((TOIApplication) mService.getApplicationContext()).getCurrentChannelItem();
            String channelCode = item.getChannelId();

            if (!TextUtils.isEmpty(channelCode) && channelCode.startsWith("times")) {
                mNotificationTemplate.setImageViewResource(R.id.notification_base_image, R.mipmap.icon_circular);
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_one,
                        mService.getString(R.string.now_playing_tn));
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, "Times Now - Live Audio");

            } else if (!TextUtils.isEmpty(channelCode) && channelCode.startsWith("et")) {
                mNotificationTemplate.setImageViewResource(R.id.notification_base_image, R.mipmap.icon_circular);
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_one,
                        mService.getString(R.string.now_playing_et));
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, "ET Now - Live Audio");
            } else if (!TextUtils.isEmpty(channelCode) && channelCode.startsWith("zoom")) {
                mNotificationTemplate.setImageViewResource(R.id.notification_base_image, R.mipmap.icon_circular);
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_one,
                        mService.getString(R.string.now_playing_zoom));
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, "Zoom - Live Audio");
            } else if (!TextUtils.isEmpty(channelCode) && channelCode.startsWith("magic")) {
                mNotificationTemplate.setImageViewResource(R.id.notification_base_image, R.mipmap.icon_circular);
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_one,
                        mService.getString(R.string.now_playing_mb));
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, "Magicbricks Now - Live Audio");
            } else {
                mNotificationTemplate.setImageViewResource(R.id.notification_base_image, R.mipmap.icon_circular);
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_one,
                        mService.getString(R.string.now_playing));
                if (!TextUtils.isEmpty(item.getChannelName())) {
                    mNotificationTemplate.setTextViewText(R.id.notification_base_line_two,
                            item.getChannelName());
                } else {
                    mNotificationTemplate.setTextViewText(R.id.notification_base_line_two,
                            "Live Audio");
                }

            }
        } else {
            mNotificationTemplate.setImageViewResource(R.id.notification_base_image, R.mipmap.icon_circular);
            mNotificationTemplate.setTextViewText(R.id.notification_base_line_one,
                    mService.getString(R.string.now_playing));
            mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, "Times Now - Live Audio");
        }
    }

    /**
     * Each call replaces the template and the stored notification, so edits made to the previous
     * template by the update methods are dropped.
     */
    public void buildNotification() {
        // Notification Builder
        mNotificationTemplate = new RemoteViews(mService.getPackageName(),
                R.layout.notification_template_base);

        // Stays empty below Android O, where the builder does not use channels.
        String NOTIFICATION_CHANNEL_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createNotificationChannel();
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mService, NOTIFICATION_CHANNEL_ID);

        // Set Notification Content Information
        notificationBuilder.setSmallIcon(getSmallIcon());
        notificationBuilder.setContentIntent(getPendingIntent());
        notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);

        // The custom layout replaces the standard content view.
        notificationBuilder.setContent(mNotificationTemplate);
        // Build the notification from the configured builder
        mNotification = notificationBuilder.build();

        // Button intents and the initial pause icon are set on the template after build.
        initPlaybackActions();
        // Id 1 is shared with the later notify calls, so refreshes replace this notification
        // instead of adding another.
        mService.startForeground(1, mNotification);
    }


    /**
     * Refreshes the layout when playback stops or pauses: true shows the play icon, false keeps
     * the pause icon.
     */
    public void goToIdleState(boolean isPaused) {
        if (mNotification != null && mNotificationManager != null) {
            updateNotiLayout();
            // If this is being called, then playback has either stopped or it's
            // paused, so change play/pause icon
            if (mNotificationTemplate != null) {
                mNotificationTemplate.setImageViewResource(R.id.notification_base_play,
                        isPaused ? R.drawable.ic_notif_play
                                : R.drawable.ic_notif_pause);
            }

            // Runs after updateNotiLayout, so a non-empty program title overrides whatever caption
            // the channel branch wrote.
            if (!TextUtils.isEmpty(currentProgram)) {
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, currentProgram);
            }
            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one, in which case the catch drops the refresh; otherwise notify runs about 50 ms
            // later on that thread.
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNotificationManager.notify(1, mNotification);
                    }
                }, 50);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Same refresh as goToIdleState, but the play/pause icon is left as it is.
     */
    public void setIconImage() {
        if (mNotification != null && mNotificationManager != null) {
            updateNotiLayout();
            if (!TextUtils.isEmpty(currentProgram)) {
                mNotificationTemplate.setTextViewText(R.id.notification_base_line_two, currentProgram);
            }
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNotificationManager.notify(1, mNotification);
                    }
                }, 50);
            } catch (Exception ex) {

            }
        }
    }
}
