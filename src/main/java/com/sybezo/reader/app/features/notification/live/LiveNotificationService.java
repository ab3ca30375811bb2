/*
 * Keeps a foreground notification showing the live score of one cricket match and refreshes it on
 * a repeating timer. onStartCommand reads the feed URL and a first score item from the intent,
 * builds one custom RemoteViews notification and schedules the timer; each expiry fetches the
 * feed, finds the item whose game id equals the stored "match_id" preference, and either redraws
 * the notification or stops the service once that match is completed. The builder, the RemoteViews
 * and the team-image flags are shared state that every update edits in place. Broadcast receivers
 * stop the service on request and pause or resume polling with connectivity. Unless a stop was
 * marked intentional, destruction or task removal asks ActionReceiver to restart the service.
 */
package com.sybezo.reader.app.features.notification.live;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.Target;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.imageloader.glide.GlideApp;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.toitimer.CustomTimer;
import com.sybezo.reader.app.common.toitimer.TimerListener;
import com.sybezo.reader.app.common.toitimer.TimerManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.features.cricket.model.CricketItem;
import com.sybezo.reader.app.features.cricket.model.Team;
import com.sybezo.reader.app.features.notification.actions.ActionReceiver;

public class LiveNotificationService extends Service implements TimerListener {
    /**
     * Action the cancel receiver listens for; a broadcast with it whose CANCEL_NOTIFICATION extra
     * is true stops the service without the restart broadcast in onDestroy.
     */
    public static final String BROADCAST_ACTION = "com.sybezo.reader.app.stoplivenotification";
    private final String TAG = "LiveNotificationService";
    /**
     * Feed URL taken from the start intent; fetchLiveData does nothing while it is empty, and
     * restart broadcasts pass it on.
     */
    private String url;
    /**
     * Refresh interval, multiplied by 1000 when scheduled. This initializer is replaced in
     * onCreate by the stored preference (default 2) and later by the feed's dpt value.
     */
    private int scheduleInterval = 10;
    private BroadcastReceiver cancelNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false, so only an explicit true marks the stop as
            // intentional; otherwise onDestroy still broadcasts a restart.
            isServiceStopped = intent.getBooleanExtra("CANCEL_NOTIFICATION", false);
            stopSelf();
        }
    };
    private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkStateChanged();
        }
    };
    /**
     * Created once per service instance in createNotification and reused; every later update edits
     * it and rebuilds the notification from it.
     */
    private NotificationCompat.Builder builder;
    /**
     * Custom big view holding both teams; text, visibility and images are set on it piece by
     * piece, so values from an earlier update stay until overwritten.
     */
    private RemoteViews contentView;
    private NotificationManager manager;
    /**
     * Used as both the notification id and the foreground id; read from the start intent and also
     * passed as the builder's initial channel id string.
     */
    private int matchId;
    private String webUrl;
    /**
     * Set by the Glide listener; while false, updateNotification requests that team's image again.
     */
    private boolean isImageLoadedTeamA, isImageLoadedTeamB;
    /**
     * Timestamp of the first feed response only; later responses do not change it. It is handed to
     * every timer schedule call.
     */
    private String lastFetchTime;
    /**
     * True when polling should halt and a destroy should not trigger a restart; set by the cancel
     * broadcast, loss of network or a completed match, and cleared by a new start command,
     * regained network or a failed notify.
     */
    private boolean isServiceStopped;
    private String channelLowId;
    private String channelId;
    /**
     * Two channels share one name because recreating a channel cannot change its importance;
     * setChannelIdWithImportance keeps only one of them registered at a time.
     */
    private NotificationChannel channelObjHigh, channelObjLow;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        contentView = new RemoteViews(getPackageName(), R.layout.notification_layout_live_score);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Overrides the field default of 10; with no stored value the interval is 2, which is
        // scheduled as 2000.
        scheduleInterval = TOISharedPreferenceUtil.getIntPrefrences(this, "LIVE_NOTIFICATION_FREQUENCY", 2);
        initCancelReceiver();
        createChannelObject();
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering here can deliver the current
        // network state at once and reach onNetworkStateChanged before onStartCommand runs.
        initNetworkStateReciever();

    }

    /**
     * Only builds the two channel objects; they are registered with the system later, on demand,
     * by setChannelIdWithImportance.
     */
    private void createChannelObject() {
        channelLowId = getString(R.string.toi_ua_live_match_channel_low_id);
        channelId = getString(R.string.toi_ua_live_match_channel_id);
        channelObjHigh = new NotificationChannel(channelId,
                getString(R.string.toi_ua_live_match_channel_name), NotificationManager.IMPORTANCE_HIGH);
        channelObjLow = new NotificationChannel(channelLowId,
                getString(R.string.toi_ua_live_match_channel_name), NotificationManager.IMPORTANCE_LOW);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Both receivers were registered in onCreate and are released here so they do not outlive
        // the service.
        unRegisterCancelReciever();
        unRegisterNetworkReciever();
        // Stops further onTimeExpired callbacks for this instance.
        TimerManager.getInstance().unRegister(this);
        // When the stop was not marked intentional, the match id and URL go to ActionReceiver with
        // the restart_service action. Because losing the network sets the flag, a destroy while
        // offline sends no restart.
        if (!isServiceStopped) {
            Intent intent = new Intent();
            intent.setAction("restart_service");
            intent.setClass(this, ActionReceiver.class);
            intent.putExtra("NOTIFICATION_ID", matchId);
            intent.putExtra("url", url);
            sendBroadcast(intent);
        } else {
            // On an intentional stop view state is also dropped, so a late timer callback finds
            // nothing to update.
            this.builder = null;
            this.manager = null;
            this.contentView = null;
        }
    }

    /**
     * Runs on every connectivity broadcast, including the sticky one at registration. Regaining
     * access resumes polling at the current interval; losing it halts polling and marks the
     * service stopped.
     */
    protected void onNetworkStateChanged() {
        boolean hasInternetAccess = NetworkUtil.hasInternetAccess(this);
        if (hasInternetAccess) {
            Log.d(TAG, "onNetworkStateChanged: network connected");
            isServiceStopped = false;
            rescheduleTimer(scheduleInterval);
        } else {
            Log.d(TAG, "onNetworkStateChanged: network disconnected");
            isServiceStopped = true;
            TimerManager.getInstance().unRegister(this);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A fresh start always clears an earlier stop flag.
        isServiceStopped = false;
        // START_STICKY lets the system restart the service with a null intent; that path only logs
        // and schedules no timer, so polling then depends on a later network broadcast.
        if (intent == null || intent.getExtras() == null) {
            Log.d(TAG, "onStartCommand: else" + intent + "null extras:");
        } else {

            url = intent.getExtras().getString("url");

            createNotification(intent);
            // Scheduled even when createNotification ignored a negative match id; lastFetchTime is
            // still null on a first start.
            TimerManager.getInstance().schedule(lastFetchTime, scheduleInterval * 1000, this);
        }
        return START_STICKY;
    }

    private void createNotification(Intent intent) {
        // Bundle.getInt returns 0 when the key is absent, so a missing match_id passes the check
        // below; only negative ids are rejected.
        matchId = intent.getExtras().getInt("match_id");

        if (matchId > -1) {
            Log.d(TAG, "createNotification: " + matchId);

            // Only the first valid start builds the notification; later starts reuse the existing
            // builder and contents and just re-enter the foreground state.
            if (builder == null) {


                if (contentView == null)
                    contentView = new RemoteViews(getPackageName(), R.layout.notification_layout_live_score);

                CricketItem.SclistItem sclistItem = null;
                // Optional first score item; without it the notification starts with only the
                // layout's own content. webUrl must be read here, before setClickListeners copies
                // it into intents.
                if (intent.getExtras() != null && intent.getExtras().get("bundle") != null) {
                    sclistItem = (CricketItem.SclistItem) intent.getExtras().get("bundle");
                    if (sclistItem != null) {
                        webUrl = sclistItem.getWebUrl();
                    }
                }
                setClickListeners(matchId, contentView);

                // This local shadows the field until the assignment below; the channel id given
                // here is replaced by setChannelIdWithImportance.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, matchId+"");
                builder.setAutoCancel(true);
                builder.setSmallIcon(R.drawable.icon_statusbar);
                builder.setOngoing(true);
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setCustomBigContentView(contentView);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);

				// The first post goes to the high-importance channel, deleting the low one if it
				// exists.
				builder.setChannelId(setChannelIdWithImportance(true));


                // Must be stored before the calls below: setContentData writes to the field and
                // getNotificationTargetForImage builds from it.
                this.builder = builder;

                if (sclistItem != null) {
                    setContentData(sclistItem);
                    setData(sclistItem);
                    contentView.setTextViewText(com.mellabex.R.id.message, sclistItem.getTournament());
                    if (sclistItem.getTeama() != null) {
                        setTeamImage(sclistItem.getTeama(), R.id.iv_left_team, "teama:");
                    }
                    if (sclistItem.getTeamb() != null) {
                        setTeamImage(sclistItem.getTeamb(), R.id.iv_right_team, "teamb:");
                    }
                }
            }
            // Outside the block builder is the field again, so a repeated start re-posts the
            // existing notification under the same id.
            this.startForeground(matchId, builder.build());
        } else {
            Log.d(TAG, "createNotification: match id is not valid--->" + matchId);
        }
    }

    private NotificationTarget getNotificationTargetForImage(int layoutId, final RemoteViews remoteViews) {
        Log.d(TAG, "getNotificationTargetForImage: " + remoteViews);
        // Glide's NotificationTarget puts the loaded bitmap into the RemoteViews and re-posts the
        // given notification under matchId; that notification is built now, so it carries the
        // builder's state at this moment.
        return new NotificationTarget(LiveNotificationService.this, layoutId, remoteViews, builder.getNotification(), matchId);
    }

    /**
     * Fills the collapsed text fields. Team A is checked first, so if both are flagged as playing
     * only team A's line is shown, e.g. "Team A - 120/3 (15.2 overs)"; when neither plays, the
     * earlier content text is kept.
     */
    private void setContentData(CricketItem.SclistItem sclistItem) {
        if (sclistItem.getTeama() != null && sclistItem.getTeama().getIsplaying() != null
                && sclistItem.getTeama().getIsplaying().equalsIgnoreCase("true")) {
            builder.setContentText(sclistItem.getTeama().getName() + " - " + sclistItem.getTeama().getScore() + "/" + sclistItem.getTeama().getWicket()
                    + " (" + sclistItem.getTeama().getOver() + " overs)");
        } else if (sclistItem.getTeamb() != null && sclistItem.getTeamb().getIsplaying() != null
                && sclistItem.getTeamb().getIsplaying().equalsIgnoreCase("true")) {
            builder.setContentText(sclistItem.getTeamb().getName() + " - " + sclistItem.getTeamb().getScore() + "/" + sclistItem.getTeamb().getWicket()
                    + " (" + sclistItem.getTeamb().getOver() + " overs)");

        }

        // The title is set only when both teams are present.
        if (sclistItem.getTeama() != null && sclistItem.getTeamb() != null) {
            builder.setContentTitle(sclistItem.getTeama().getName() + " vs " + sclistItem.getTeamb().getName());
        }

        // An empty tournament leaves any earlier subtext in place.
        if (!TextUtils.isEmpty(sclistItem.getTournament())) {
            builder.setSubText(sclistItem.getTournament());
        }
    }

    private void setTeamImage(Team team, int imageView, String teamType) {
        // The image id is passed with the thumbnail URL key and the "<photoid>" token to build the
        // image URL; a null or empty id skips loading and leaves the view as it was.
        if (team.getImageid() != null && !TextUtils.isEmpty(team.getImageid())) {
            String imgUrl = MasterFeedManager.getUrl(
                    MasterFeedConstants.URL_THUMB, "<photoid>", team.getImageid());

            setImageInView(getNotificationTargetForImage(imageView, contentView), imgUrl, teamType);

        }
    }

    /**
     * Updates the expanded view; a missing team leaves that side's views as previously set, while
     * the result row is shown or hidden on every call.
     */
    private void setData(CricketItem.SclistItem sclistItem) {

        if (sclistItem.getTeama() != null) {
            setTeamLeft(sclistItem.getTeama());
        }
        if (sclistItem.getTeamb() != null) {
            setTeamRight(sclistItem.getTeamb());
        }

        if (!TextUtils.isEmpty(sclistItem.getResult())) {
            contentView.setViewVisibility(R.id.tv_result, View.VISIBLE);
            contentView.setTextViewText(R.id.tv_result, sclistItem.getResult());
        } else {
            contentView.setViewVisibility(R.id.tv_result, View.GONE);
        }
    }

    private void setImageInView(NotificationTarget notificationTarget, String url, final String teamType) {

        // Placeholder and error both use the same drawable, so a failed load still leaves a
        // picture; the listener only records the outcome.
        GlideApp.with(this)
                .asBitmap()
                .load(url)
                .error(R.drawable.no_image_white)
                .placeholder(R.drawable.no_image_white)
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // The teamType tags must match the ones passed by setTeamImage, or neither
                        // flag changes.
                        if (!TextUtils.isEmpty(teamType)) {
                            if (teamType.equalsIgnoreCase("teama:")) {
                                isImageLoadedTeamA = false;
                            } else if (teamType.equalsIgnoreCase("teamb:")) {
                                isImageLoadedTeamB = false;
                            }
                        }
                        // Returning false lets Glide still apply the error drawable to the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                        if (!TextUtils.isEmpty(teamType)) {
                            if (teamType.equalsIgnoreCase("teama:")) {
                                isImageLoadedTeamA = true;
                            } else if (teamType.equalsIgnoreCase("teamb:")) {
                                isImageLoadedTeamB = true;
                            }
                        }
                        // Returning false lets Glide deliver the bitmap to the NotificationTarget,
                        // which re-posts the notification.
                        return false;
                    }
                })
                .into(notificationTarget);
    }


    /**
     * An empty name uses INVISIBLE so the layout keeps its space, while empty score and overs
     * collapse with GONE.
     */
    private void setTeamLeft(Team team) {
        if (!TextUtils.isEmpty(team.getName())) {
            contentView.setTextViewText(R.id.tv_team_name_Left, team.getName());
            contentView.setViewVisibility(R.id.tv_team_name_Left, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.tv_team_name_Left, View.INVISIBLE);
        }
        // Score and wickets combine as score/wicket: "120" and "3" give "120/3", "120" alone gives
        // "120", and a lone wicket "3" gives "/3".
        String score = "";
        if (!TextUtils.isEmpty(team.getScore())) {
            score = team.getScore();
        }
        if (!TextUtils.isEmpty(team.getWicket())) {
            score = score + "/" + team.getWicket();
        }
        if (!TextUtils.isEmpty(score)) {
            contentView.setViewVisibility(R.id.ll_left_score, View.VISIBLE);
            contentView.setTextViewText(R.id.tv_score_left, score);
        } else {
            contentView.setViewVisibility(R.id.ll_left_score, View.GONE);
        }
        if (!TextUtils.isEmpty(team.getOver())) {
            contentView.setTextViewText(R.id.tv_overs_left, team.getOver() + " overs");
            contentView.setViewVisibility(R.id.tv_overs_left, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.tv_overs_left, View.GONE);
        }

    }

    /**
     * Mirror of setTeamLeft for the right-hand views; the same empty-field rules apply.
     */
    private void setTeamRight(Team team) {
        if (!TextUtils.isEmpty(team.getName())) {
            contentView.setTextViewText(R.id.tv_team_name_right, team.getName());
            contentView.setViewVisibility(R.id.tv_team_name_right, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.tv_team_name_right, View.INVISIBLE);
        }
        String score = "";
        if (!TextUtils.isEmpty(team.getScore())) {
            score = team.getScore();
        }
        if (!TextUtils.isEmpty(team.getWicket())) {
            score = score + "/" + team.getWicket();
        }
        if (!TextUtils.isEmpty(score)) {
            contentView.setViewVisibility(R.id.ll_right_score, View.VISIBLE);
            contentView.setTextViewText(R.id.tv_score_right, score);
        } else {
            contentView.setViewVisibility(R.id.ll_right_score, View.GONE);
        }
        if (!TextUtils.isEmpty(team.getOver())) {
            contentView.setTextViewText(R.id.tv_overs_right, team.getOver() + " overs");
            contentView.setViewVisibility(R.id.tv_overs_right, View.VISIBLE);
        } else {
            contentView.setViewVisibility(R.id.tv_overs_right, View.GONE);
        }


    }

    /**
     * All four actions go to ActionReceiver with request code 0. PendingIntents are told apart by
     * action and target, not extras, so the two FULL_RESULT intents resolve to one PendingIntent
     * whose extras FLAG_UPDATE_CURRENT replaces.
     */
    private void setClickListeners(int matchId, RemoteViews contentView) {
        Intent optout = new Intent(this, ActionReceiver.class);
        optout.setAction("STOP_NOTIFICATION");
        optout.putExtra("NOTIFICATION_ID", matchId);
        optout.putExtra("is_from", "worldcup");
        PendingIntent optoutPending = PendingIntent.getBroadcast(this, 0, optout, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.opt_out, optoutPending);

        Intent full_result = new Intent(this, ActionReceiver.class);
        full_result.setAction("FULL_RESULT");
        full_result.putExtra("NOTIFICATION_ID", matchId);
        // webUrl is copied now; a later change of the field reaches these intents only if this
        // method runs again.
        full_result.putExtra("wu", webUrl);
        PendingIntent full_result_pending = PendingIntent.getBroadcast(this, 0, full_result, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.rl_main, full_result_pending);

        Intent full_result_btn = new Intent(this, ActionReceiver.class);
        full_result_btn.setAction("FULL_RESULT");
        full_result_btn.putExtra("NOTIFICATION_ID", matchId);
        full_result_btn.putExtra("wu", webUrl);
        PendingIntent full_result_pending_btn = PendingIntent.getBroadcast(this, 0, full_result_btn, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.full_result, full_result_pending_btn);

        Intent cancelNotiaction = new Intent(this, ActionReceiver.class);
       cancelNotiaction.setAction("CANCEL_NOTIFICATION");
       cancelNotiaction.putExtra("NOTIFICATION_ID", matchId);
       PendingIntent cancelNotiactionPending = PendingIntent.getBroadcast(this, 0, cancelNotiaction, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.ic_cancel, cancelNotiactionPending);

    }


    /**
     * Stays registered for the service's lifetime and is removed in onDestroy.
     */
    private void initCancelReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        registerReceiver(cancelNotificationReceiver, filter);
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so the failure is caught and
     * printed rather than breaking onDestroy.
     */
    private void unRegisterNetworkReciever() {
        try {
            if (networkStateReceiver != null) {
                unregisterReceiver(networkStateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterCancelReciever() {
        try {
            if (cancelNotificationReceiver != null) {
                unregisterReceiver(cancelNotificationReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initNetworkStateReciever() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStateReceiver, filter);
    }

    /**
     * Unlike onDestroy, this sends the restart broadcast whatever isServiceStopped says, whenever
     * the app's task is removed.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved: ");
        super.onTaskRemoved(rootIntent);
        Intent intent = new Intent();
        intent.setAction("restart_service");
        intent.setClass(this, ActionReceiver.class);
        intent.putExtra("NOTIFICATION_ID", matchId);
        intent.putExtra("url", url);
        this.sendBroadcast(intent);
    }

    @Override
    public void onTimeExpired(CustomTimer timer) {
        Log.d(TAG, "onTimeExpired:");
        if (!isServiceStopped) {

            fetchLiveData();
            // If the response arrives after this call, an interval read from its dpt field takes
            // effect only at the next reschedule.
            rescheduleTimer(scheduleInterval);
        }
    }

    private void rescheduleTimer(int scheduleInterval) {
        // Same scaling as onStartCommand: an interval of 10 is passed as 10000.
        TimerManager.getInstance().schedule(lastFetchTime, scheduleInterval * 1000, this);
    }

    @Override
    public void onCancel(CustomTimer timer) {

    }

    /**
     * Requests the feed at url, forcing a refresh, and parses it as CricketItem. The callback
     * looks for the item whose game id equals the stored match_id preference as text, e.g. 123
     * matches "123", and a missing preference gives "-1".
     */
    public void fetchLiveData() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.d(TAG, "fetchLiveData: ");
        FeedParams.GetReqFeedParam netParams = new FeedParams.GetParamBuilder(url, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response resp) {
                FeedResponse response = (FeedResponse) resp;
                // Only the first response sets the timestamp.
                if (lastFetchTime == null) {
                    lastFetchTime = response.getTimeStamp();
                }
                CricketItem cricketItem = (CricketItem) response.getBusinessObj();

                if (cricketItem != null) {
                    if (!TextUtils.isEmpty(cricketItem.getDpt())) {
                        // dpt replaces the interval; a value that is not an integer makes parseInt
                        // throw.
                        scheduleInterval = Integer.parseInt(cricketItem.getDpt());
                    }
                    if (cricketItem.getSclist() != null && cricketItem.getSclist().size() > 0) {
                        for (CricketItem.SclistItem sclistItem : cricketItem.getSclist()) {
                            if (sclistItem != null) {
                                if (sclistItem.getGameid() != null
                                        && sclistItem.getGameid().equalsIgnoreCase(TOISharedPreferenceUtil.getIntPrefrences(LiveNotificationService.this, "match_id", -1) + "")) {
                                    // A live item redraws the notification and ends the scan.
                                    if (sclistItem.getIslive() != null && sclistItem.getIslive().equalsIgnoreCase("true")) {
                                        updateNotification(sclistItem);

                                        break;
                                    } else if (sclistItem.getIslive() == null && !sclistItem.isPinnedNotification() && "true".equalsIgnoreCase(sclistItem.getIscompleted())) {

                                        // Marked intentional before stopSelf so onDestroy drops
                                        // view state instead of broadcasting a restart.
                                        isServiceStopped = true;
                                        stopSelf();

                                        break;
                                    }

                                }
                            }

                        }
                    }
                }
            }
        }).isToBeRefreshed(Boolean.TRUE).setModelClassForJson(CricketItem.class).build();

        FeedManager.getInstance().executeRequest(netParams);
    }

    /**
     * Does nothing when builder is null, either before the first valid start or after an
     * intentional destroy cleared it. Sound and channel are chosen before rebuilding, and images
     * are re-requested only for teams whose earlier load did not succeed.
     */
    private void updateNotification(CricketItem.SclistItem sclistItem) {
        Log.d(TAG, "updateNotification:");
        if (builder != null) {
            if (sclistItem != null) {
                if (!TextUtils.isEmpty(sclistItem.getTournament()))
                    contentView.setTextViewText(com.mellabex.R.id.message, sclistItem.getTournament());
                setContentData(sclistItem);
                // Must run before build so the notification carries the channel id picked for this
                // update.
                setSound(builder, sclistItem);
                setData(sclistItem);

                if (!isImageLoadedTeamA && sclistItem.getTeama() != null) {
                    setTeamImage(sclistItem.getTeama(), R.id.iv_left_team, "teama:");
                }


                if (!isImageLoadedTeamB && sclistItem.getTeamb() != null) {
                    setTeamImage(sclistItem.getTeamb(), R.id.iv_right_team, "teamb:");
                }
                // Stored only for later calls to setClickListeners; the intents already on the
                // view keep their URL.
                webUrl = sclistItem.getWebUrl();
            }

            try {
                // A failing notify is logged and the service is stopped with the flag cleared, so
                // onDestroy broadcasts a restart; startForeground below still runs after the
                // catch.
                manager.notify(matchId, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
                ToiCrashlyticsUtil.logException(e);
                isServiceStopped = false;
                stopSelf();
            }
            this.startForeground(matchId, builder.build());
        }
    }

    /**
     * Only the first batting team found is checked for milestones; with no batting team the low
     * channel is used, so the update is quiet.
     */
    private void setSound(NotificationCompat.Builder builder, CricketItem.SclistItem sclistItem) {
        if (sclistItem.getTeama() != null && sclistItem.getTeama().getIsplaying() != null
                && sclistItem.getTeama().getIsplaying().equalsIgnoreCase("true")) {
            setTeamSound(builder, sclistItem.getTeama(), "teama:");
        } else if (sclistItem.getTeamb() != null && sclistItem.getTeamb().getIsplaying() != null
                && sclistItem.getTeamb().getIsplaying().equalsIgnoreCase("true")) {

            setTeamSound(builder, sclistItem.getTeamb(), "teamb:");

        }else {
			builder.setChannelId(setChannelIdWithImportance(false));
		}


    }

    private void setTeamSound(NotificationCompat.Builder builder, Team team, String teamType) {

        boolean playSound = false;
        // A sound is considered only when the whole-over count is a positive multiple of ten. The
        // marker is stored as team type plus tens, e.g. over "20.3" floors to 20, gives 2 and is
        // stored as "teama:2". Over strings, and non-empty wicket strings, must parse as doubles
        // or this throws.
        if ((int) Math.floor(Double.parseDouble(team.getOver())) > 0) {
            if ((int) Math.floor(Double.parseDouble(team.getOver())) % 10 == 0) {
                String currentOverCount = teamType + (int) Math.floor(Double.parseDouble(team.getOver()) / 10);

                // The overs_count preference is shared by all matches and kept across restarts. A
                // stored marker that differs from the current one is replaced; sound plays only
                // when the stored tens are lower, so "teama:1" against "teama:2" plays, while
                // "teamb:2" against "teama:2" is replaced silently.
                if (!TextUtils.isEmpty(TOISharedPreferenceUtil.getStringPrefrences(this, "overs_count"))
                        && !TOISharedPreferenceUtil.getStringPrefrences(this, "overs_count").equalsIgnoreCase(currentOverCount)) {
                    String[] overCount = TOISharedPreferenceUtil.getStringPrefrences(this, "overs_count").split(":");

                    TOISharedPreferenceUtil.writeToPrefrences(this, "overs_count", teamType + (int) Math.floor(Double.parseDouble(team.getOver())) / 10);
                    int savedOverCount = Integer.parseInt(overCount[1]);
                    int newOverCount = (int) Math.floor(Double.parseDouble(team.getOver())) / 10;
                    if (savedOverCount < newOverCount) {
                        playSound = true;
                    } else {
                        playSound = false;
                    }
                } else if (TextUtils.isEmpty(TOISharedPreferenceUtil.getStringPrefrences(this, "overs_count"))) {
                    TOISharedPreferenceUtil.writeToPrefrences(this, "overs_count", teamType + (int) Math.floor(Double.parseDouble(team.getOver())) / 10);
                    playSound = true;
                }
            }
        }
        if (playSound) {
            builder.setChannelId(setChannelIdWithImportance(true));
        } else {
            // Wickets are checked only when no over milestone played. The marker is team type plus
            // whole wickets, e.g. "teamb:4"; going from stored "teamb:3" to 4 plays, an
            // equal-or-lower or other-team marker is just replaced, and the first stored marker
            // always plays.
            if (!TextUtils.isEmpty(team.getWicket()) && (int) Math.floor(Double.parseDouble(team.getWicket())) > 0) {
                String currentOverCount = teamType + (int) Math.floor(Double.parseDouble(team.getWicket()));
                if (!TextUtils.isEmpty(TOISharedPreferenceUtil.getStringPrefrences(this, "wickets_count"))
                        && !TOISharedPreferenceUtil.getStringPrefrences(this, "wickets_count").equalsIgnoreCase(currentOverCount)) {
                    String[] wicketCount = TOISharedPreferenceUtil.getStringPrefrences(this, "wickets_count").split(":");
                    TOISharedPreferenceUtil.writeToPrefrences(this, "wickets_count", teamType + (int) Math.floor(Double.parseDouble(team.getWicket())));
                    if (Integer.parseInt(wicketCount[1]) < (int) Math.floor(Double.parseDouble(team.getWicket()))) {
                        playSound = true;
                    }

                } else if (TextUtils.isEmpty(TOISharedPreferenceUtil.getStringPrefrences(this, "wickets_count"))) {
                    TOISharedPreferenceUtil.writeToPrefrences(this, "wickets_count", teamType + (int) Math.floor(Double.parseDouble(team.getWicket())));
                    playSound = true;
                }

            }
			// Channel chosen from the combined result; no milestone means the low channel.
			builder.setChannelId(setChannelIdWithImportance(playSound));
        }
    }

    /**
     * Returns the id to use rather than setting it. The opposite channel is deleted before the
     * chosen one is created, so the notification moves between channels; recreating an existing
     * channel only refreshes its name and description.
     */
    private String setChannelIdWithImportance(boolean playSound) {
        if (playSound){
			if(manager.getNotificationChannel(channelLowId) != null)
				manager.deleteNotificationChannel(channelLowId);
            channelObjHigh.setDescription(getString(R.string.toi_ua_live_channel_description));
            manager.createNotificationChannel(channelObjHigh);
            return this.channelId;
        }
        else{
			if(manager.getNotificationChannel(channelId) != null)
				manager.deleteNotificationChannel(channelId);
            channelObjLow.setDescription(getString(R.string.toi_ua_live_channel_description));
            manager.createNotificationChannel(channelObjLow);
            return this.channelLowId;
        }
    }
}
