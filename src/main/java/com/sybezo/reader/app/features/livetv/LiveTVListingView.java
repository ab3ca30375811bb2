/*
 * Shows a list of live TV channels and lets the user either open a channel's video in a detail
 * screen or play its audio in an inline bar. Channel rows come from the feed's news items,
 * filtered to those whose id maps to a known channel, and are collected in mChannelItemList. Audio
 * runs through a bound music service. startService registers this view as player listener under a
 * fixed key and binds the service. The player callbacks (onPlayerPlay, onPlayerPause,
 * onPlayerStop) then update the bar and the rows' playing flags, and stopService unregisters and
 * unbinds. mChannelItem is the channel currently acted on and is shared by all these paths.
 */
package com.sybezo.reader.app.features.livetv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.library.basemodels.BusinessObject;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybelix.errors.SharedErrors;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.player.framework.GaanaMediaPlayer;
import com.sybezo.reader.app.features.player.framework.GaanaMusicService;
import com.sybezo.reader.app.features.player.framework.NotificationHelper;
import com.sybezo.reader.app.features.player.framework.PlayerCallbacksListener;
import com.sybezo.reader.app.features.player.framework.PlayerCommandsListener;
import com.sybezo.reader.app.features.player.framework.PlayerCommandsManager;
import com.sybezo.reader.app.features.player.framework.PlayerConstants;
import com.sybezo.reader.app.features.tts.TTSManager;
import com.sybezo.reader.model.ChannelItem;
import com.sybezo.reader.model.ChannelScheduleItems;
import com.sybezo.reader.model.ChannelVisibilityInfos;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ProgrammeItem;
import com.sybezo.reader.model.Sections;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for player commands and for the rows' play buttons, which the template
 * util forwards here.
 */
public class LiveTVListingView extends MultiListWrapperView implements PlayerCommandsListener, ChannelItemView.OnChannelButtonClickedListener

{
    private static final String CHANNEL_SCHEDULE = "http://services.whatsonindia.com/guideStar/guideStarHost.svc/schedule?apikey=YOUR_API_KEY&responseformat=json&responselanguage=english&fromdatetime={fromdate}&todatetime={todate}&context=applicationname=toiweb;headendid=3163;forcechannelmetadatafiltering=true;includereminder=true;includewatchlist=true&channelname={channelname}&userid=0";
    private RelativeLayout ll_radioPlaying;
    private TOIImageView icon_Radio_Chanel;
    private TextView programPlaying;
    private TextView tv_playingAt;
    private ImageView ic_play_pause_Radio;
    private ImageView ic_Stop_Audio_play;
    private ViewGroup mContainerVideo;
    /**
     * Channels resolved from the feed, in feed order; getChannelList appends to it, and
     * InCaseOfResume and onPlayerPlay scan it to find or clear the playing channel.
     */
    private List<ChannelItem> mChannelItemList = new ArrayList<ChannelItem>();
    /**
     * Channel last chosen for audio or video; many callbacks dereference it, so they assume a
     * channel was selected first.
     */
    private ChannelItem mChannelItem;
    private TOIApplication mAppState;
    /**
     * Kept so callExoLiveTv can pass the feed's filtered item list to the detail screen.
     */
    private BusinessObject mChannelNewsItems;
    private GaanaMediaPlayer gaanaMediaPlayer;
    /**
     * Read once at construction; when null, playAudio and callExoLiveTv return without doing
     * anything.
     */
    private ChannelVisibilityInfos channelVisibilityInfos;
    /**
     * Placeholders that getCurrentProgramName replaces in a channel's now-playing URL template.
     */
    private static final String TAG_CHANNEL_NAME = "{channelname}";
    private static final String TAG_FROM_DATE = "{fromdate}";
    private static final String TAG_TO_DATE = "{todate}";
    /**
     * Set when the service connects, or when resuming a stream that is already playing;
     * stopService only stops playback and unbinds while it is true.
     */
    private boolean _isServiceBound = false;
    /**
     * Channel whose audio was started last; playVideo clears its playing flag so the list stops
     * showing it as playing audio.
     */
    private ChannelItem lastRadioChannel;

    public LiveTVListingView(FragmentActivity activity) {

        super(activity);
    }

    public LiveTVListingView(FragmentActivity activity, final Sections.Section section, Class<?> clazz) {
        super(activity, section, clazz);
        this.listMode = MultiListWrapperView.LIST_MODE.MULTI_ITEM;
        this.mAppState = (TOIApplication) this.mContext.getApplicationContext();
        // Routes the rows' play buttons to onPlayVideoClicked and onPlayAudioClicked.
        this.mTemplateUtil.setOnChannelButtonClickedListener(this);
        this.mContainerVideo = (ViewGroup) this.findViewById(R.id.llStickyParent);
        // Inflates the audio bar into the sticky container; InitTvUi looks up its views later.
        this.mContainerVideo.addView(this.mInflater.inflate(R.layout.tv_audio_barlayout, (ViewGroup) null));
        this.channelVisibilityInfos = ChannelVisibilityManager.getInstance().getInfo();
        this.mMultiItemListView.setPullToRefreshEnabled(false);


    }

    /**
     * Starts or reattaches the audio stream for mChannelItem and shows the bar. With newPlayMode
     * true, any earlier stream is stopped and the service is bound to play url. With false (a
     * resume after the list is rebuilt), only the listeners are re-registered and the bar's icon
     * is synced with the player's current state.
     */
    private void CallLiveAudio(String url, boolean newPlayMode) {
        // Stops text-to-speech so it does not overlap the stream.
        TTSManager.getInstance().stopAllTts();
        if (newPlayMode)
            stopService(false);
        // Clears the programme name shown in the player notification until the schedule request
        // supplies a new one.
        NotificationHelper.currentProgram = null;
        this.icon_Radio_Chanel.bindImageURL(this.mChannelItem.getImageUrl());
        gaanaMediaPlayer = GaanaMediaPlayer.getInstance();
        this.startService(url, newPlayMode);
        this.ll_radioPlaying.setVisibility(View.VISIBLE);
        if (!newPlayMode) {
            if (GaanaMediaPlayer.getInstance().isPlaying()) {
                // No new bind happens in resume mode, so the flag is set here to let a later
                // stopService stop and unbind the running stream.
                _isServiceBound = true;
                onPlayerPlay();
            } else if (GaanaMediaPlayer.getInstance().isPausedManually()) {
                onPlayerPause();
            }
        }
    }

    /**
     * On a stream error, shows a toast, clears the channel's playing flag and calls
     * stopService(true), which dims and disables the play button instead of hiding the bar.
     */
    private final PlayerCallbacksListener _playerCallbacksListener = new PlayerCallbacksListener() {
        @Override
        public void onError(MediaPlayer mediaPlayer, int what, int extra) {
            Toast.makeText(mContext, "We're encountering issues with the stream right now. Please try again in sometime", Toast.LENGTH_SHORT).show();
            mChannelItem.setRadioPlayingStatus(false);
            mMultiItemRowAdapter.notifyDataSetChanged();
            LiveTVListingView.this.stopService(true);
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // The play/pause button becomes usable only once the stream is prepared.
            LiveTVListingView.this.ic_play_pause_Radio.setEnabled(true);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

        }

        @Override
        public void onInfo(MediaPlayer mediaPlayer, int what, int extra) {

        }
    };

    @Override
    public void onPlayNext(final boolean first, final boolean second) {
    }

    @Override
    public void onPlayPrevious(final boolean first, final boolean second) {

    }

    /**
     * Looks up the audio bar's views. This must run before any method touches ll_radioPlaying or
     * the buttons, and prepareAdapterParams calls it when at least one channel is valid.
     */
    protected void InitTvUi() {
        this.ll_radioPlaying = (RelativeLayout) this.viewReference.findViewById(R.id.ll_radioPlaying);
        // Setting a listener makes the bar clickable, so taps on it are consumed there.
        this.ll_radioPlaying.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

            }
        });
        this.icon_Radio_Chanel = (TOIImageView) this.viewReference.findViewById(R.id.icon_Radio_Chanel);
        this.programPlaying = (TextView) this.viewReference.findViewById(R.id.label_Playing);
        this.tv_playingAt = (TextView) this.viewReference.findViewById(R.id.tv_playingAt);
        this.ic_play_pause_Radio = (ImageView) this.viewReference.findViewById(R.id.ic_play_pause);
        this.ic_Stop_Audio_play = (ImageView) this.viewReference.findViewById(R.id.ic_Stop_Audio_play);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that is not registered throws, which is why the call is
        // wrapped.
        try {
            if (this.networkStateReceiver != null) {
                this.mContext.unregisterReceiver(this.networkStateReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFront(boolean isOnFront) {
        if (isOnFront && (this.mContext instanceof BaseActivity)) {
            ToolBarActivity activity = (ToolBarActivity) this.mContext;
            activity.setFooterAdView(null);
        }
        onNetworkStateChanged();
    }

    /**
     * called when the network goes offline
     */
    @Override
    protected void onNetworkSwitchToOffline() {
        super.onNetworkSwitchToOffline();
        if (null != this.mListContainer) {
            this.mListContainer.setVisibility(View.GONE);
        }
        // Inflates the offline view only once, but looks it up and wires its saved-stories button
        // each time the network drops.
        if (null == this.viewOfflineBackgroundfull) {
            this.initOfflineView();
        }
        this.viewOfflineBackgroundfull = this.viewReference.findViewById(R.id.ll_offline_view);
        this.viewReference.findViewById(R.id.tv_open_saved_stories).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (LiveTVListingView.this.mContext instanceof BaseActivity) {
                    ActivityLaunchHelper.callSavedStoriesFragment(LiveTVListingView.this.mContext);
                }
            }
        });
        this.viewOfflineBackgroundfull.setVisibility(View.VISIBLE);
        this.hideProgressBar();
    }

    @Override
    protected void onNetworkSwitchToOnline() {
        super.onNetworkSwitchToOnline();
        if (null != this.mListContainer) {
            this.mListContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void populateListView(BusinessObject businessObject) {
        // Resolves the channel list before handing the feed to the superclass.
        if (businessObject instanceof NewsItems) {
            getChannelList((NewsItems) businessObject);
        }
        super.populateListView(businessObject);
    }

    @Override
    protected void prepareAdapterParams(BusinessObject businessObject) {
        super.prepareAdapterParams(businessObject);
        // The audio bar is wired only when at least one channel is valid; otherwise its views stay
        // unset.
        if (this.mChannelItemList != null && this.mChannelItemList.size() > 0) {
            this.InitTvUi();
            setFontStyle();
            // Reattaches to a stream that was already playing before the list was rebuilt.
            InCaseOfResume();
            this.ic_play_pause_Radio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // While playing, the button pauses; otherwise it asks the player to play again
                    // and swallows any failure.
                    if (gaanaMediaPlayer.isPlaying()) {
                        PlayerCommandsManager.playPause(mContext, PlayerConstants.PauseReasons.MEDIA_BUTTON_TAP);
                    } else {
                        try {
                            PlayerCommandsManager.play(mContext, null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });

            this.ic_Stop_Audio_play.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Clears the row's playing flag and, only if the bar is showing, stops the
                    // stream and hides the bar.
                    mChannelItem.setRadioPlayingStatus(false);
                    mMultiItemRowAdapter.notifyDataSetChanged();
                    if (ll_radioPlaying.getVisibility() == View.VISIBLE) {
                        stopService(false);
                        ll_radioPlaying.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void setFontStyle() {
        FontUtil.setFonts(this.mContext, this.programPlaying, FontUtil.FontFamily.ROBOTO_REGULAR);
        FontUtil.setFonts(this.mContext, this.tv_playingAt, FontUtil.FontFamily.ROBOTO_MEDIUM);
    }

    /**
     * Keeps the feed and appends one ChannelItem per item left by removeInvalidChannels, so list
     * order follows feed order.
     */
    private void getChannelList(NewsItems newsItems) {
        List validItems = this.removeInvalidChannels(newsItems);
        this.mChannelNewsItems = newsItems;
        Iterator iterator = validItems.iterator();

        while (iterator.hasNext()) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) iterator.next();
            ChannelItem channelItem = Utils.getChannelItem(newsItem.getChannelId());
            this.mChannelItemList.add(channelItem);
        }
    }

    // drops items whose channel id has no known channel
    private ArrayList<NewsItems.NewsItem> removeInvalidChannels(NewsItems newsItems) {
        // Removes entries in place through the iterator. An item is dropped when its id maps to no
        // channel, or to a channel with a null id.
        ArrayList itemList = newsItems.getArrlistItem();
        Iterator iterator = itemList.iterator();

        while (iterator.hasNext()) {
            NewsItems.NewsItem newsItem = (NewsItems.NewsItem) iterator.next();
            ChannelItem channelItem = Utils.getChannelItem(newsItem.getChannelId());
            if (channelItem == null || channelItem.getChannelId() == null) {
                iterator.remove();
            }
        }

        // Writes the filtered list back, so the feed holds only valid items whether or not
        // getArrlistItem returned its own list.
        newsItems.setArrListNewsItem(itemList);
        return itemList;
    }

    @Override
    public void onPlayVideoClicked(ChannelItem channelItem) {
        if (channelItem != null) {
            DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.LIVE_VIDEO, channelItem.getChannelName() + " LIVE");
        }
        channelItem.setCurrentAction(ChannelItem.ACTION.PLAY_VIDEO);
        mChannelItem = channelItem;
        if (isNetworkAvailable()) {
            playVideo(channelItem);
        } else {
            MessageHelper.showSnackbar(viewReference, R.string.no_connection_snackbar);
        }
    }

    @Override
    public void onPlayAudioClicked(ChannelItem channelItem) {
        if (channelItem != null) {
            DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.LIVE_AUDIO, channelItem.getChannelName() + " LIVE");
        }
        channelItem.setCurrentAction(ChannelItem.ACTION.PLAY_AUDIO);
        mChannelItem = channelItem;
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("tap_live_tv",
                "Audio", channelItem.getChannelName());
        if (isNetworkAvailable()) {
            playAudio(channelItem);
        } else {
            MessageHelper.showSnackbar(viewReference, R.string.no_connection_snackbar);
        }
    }

    /**
     * True only when an active network exists and reports connected; having no active network
     * yields null and so false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Restarts audio for channelItem: stops the old stream, shows the now-playing label, requests
     * the current programme name, then binds the service through CallLiveAudio.
     */
    private void playAudio(ChannelItem channelItem) {
        if (mChannelItem == null || channelVisibilityInfos == null) {
            return;
        }
        lastRadioChannel = channelItem;
        // Clearing the manual-pause flag lets onServiceConnected issue play for the new stream.
        GaanaMediaPlayer.getInstance().setIsPausedManually(false);
        list_progressBar.setVisibility(View.GONE);
        this.mMultiItemRowAdapter.notifyDataSetChanged();
        // Hides the bar and unbinds any earlier stream before the new one starts.
        this.stopService(false);
        mChannelItem = channelItem;
        this.programPlaying.setText(mContext.getString(R.string.now_playing));
        getCurrentProgramName(channelItem.getChannelName());
        this.CallLiveAudio(channelItem.getRadioUrl(), true);


    }

    /**
     * Stops all audio, both this view's stream and the app-wide music service, before opening
     * video. A channel with an empty video URL only refreshes the list.
     */
    private void playVideo(ChannelItem channelItem) {
        list_progressBar.setVisibility(View.GONE);
        if (lastRadioChannel != null) {
            lastRadioChannel.setRadioPlayingStatus(false);
        }
        this.stopService(false);
        Utils.stopServiceGaana(mContext);
        this.mChannelItem = channelItem;
        this.mMultiItemRowAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(channelItem.getVideoUrl())) {
            this.callExoLiveTv();
        }
    }

    /**
     * Opens LiveTvDetailActivity with the chosen channel, the feed's filtered items and a screen
     * name. It does nothing without a chosen channel or visibility info.
     */
    public void callExoLiveTv() {
        if (mChannelItem == null || channelVisibilityInfos == null) {
            return;
        }

        Intent intent = new Intent(mContext, LiveTvDetailActivity.class);
        intent.putExtra("channel_item", mChannelItem);
        intent.putExtra("channel_items", mChannelNewsItems.getArrlistItem());
        intent.putExtra("screen_name",
                "livetv-tab");
        mContext.startActivity(intent);
    }

    /**
     * Shows the programme name in the bar and pushes it to the player notification.
     */
    private void setCurrentProgramNameToView(ProgrammeItem programmeItem) {
        NotificationHelper.currentProgram = programmeItem.getProgrammename();
        PlayerCommandsManager.updateNotification(mContext, null);
        tv_playingAt.setText(programmeItem.getProgrammename());
    }

    /**
     * Fills the channel's now-playing template with the channel name, and with the current minute
     * as both the from and to times. It then fetches the schedule and shows the first programme.
     * Channels without a template skip the lookup. A failed response leaves the label unchanged,
     * and so does an empty programme list, whose exception is caught.
     */
    private void getCurrentProgramName(String channelName) {
        String url = mChannelItem.getNowPlayingInfo();
        if (url == null) return;
        url = url.replace(TAG_CHANNEL_NAME, channelName);
        String datetime = getDateTime();
        url = url.replace(TAG_FROM_DATE, datetime);
        url = url.replace(TAG_TO_DATE, datetime);
        FeedManager.OnDataProcessed dataProcessed = new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    try {
                        ChannelScheduleItems channelScheduleItems = (ChannelScheduleItems) feedResponse.getBusinessObj();
                        // Only the first programme is shown; an empty list throws inside the try
                        // and is ignored.
                        setCurrentProgramNameToView((ProgrammeItem) channelScheduleItems.getProgrammes().get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        final FeedParams.GetParamBuilder getParamBuilder = new FeedParams
                .GetParamBuilder(url, dataProcessed)
                .setModelClassForJson(ChannelScheduleItems.class)
                .setActivityTaskId(hashCode())
                .isToBeRefreshed(true);
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) getParamBuilder).build());
    }

    @Override
    public void onPlayerPlay() {
        ll_radioPlaying.setVisibility(View.VISIBLE);
        ic_play_pause_Radio.setImageResource(R.drawable.ic_pause_radio);
        mChannelItem.setRadioPlayingStatus(true);
        mChannelItem.setIsRadioPlayingAndPaused(false);
        for (ChannelItem channelItem : mChannelItemList) {
            if (!mChannelItem.equals(channelItem))
                channelItem.setRadioPlayingStatus(false);
        }
        if (null != mMultiItemRowAdapter)
            mMultiItemRowAdapter.notifyDatahasChanged();
    }

    @Override
    public void onPlayerPause() {
        ic_play_pause_Radio.setImageResource(R.drawable.ic_play);
        mChannelItem.setIsRadioPlayingAndPaused(true);
    }

    @Override
    public void onPlayerResume() {
        ic_play_pause_Radio.setImageResource(R.drawable.ic_pause_radio);
    }

    @Override
    public void onPlayerStop() {
        ic_play_pause_Radio.setImageResource(R.drawable.ic_play);
        mChannelItem.setRadioPlayingStatus(false);
        mMultiItemRowAdapter.notifyItemChanged(mChannelItemList.indexOf(mChannelItem));
        ll_radioPlaying.setVisibility(View.GONE);
    }

    @Override
    protected void addHeaderAd() {
        if (mSection != null) {
            Log.d("AdManagerHeader", "No Support Header/Footer for Section:" + mSection.getName());
            return;
        }
    }

    @Override
    public void displayErrorToast(String errorMsg, int length) {

    }

    @Override
    public void displayErrorDialog(String errorMsg, SharedErrors.ErrorType errorType) {
        MessageHelper.showSnackbar(LiveTVListingView.this, "We're encountering issues with the stream right now. Please try again in sometime");
        mChannelItem.setRadioPlayingStatus(false);
        mMultiItemRowAdapter.notifyDataSetChanged();
        LiveTVListingView.this.stopService(true);
    }

    /**
     * Re-registers this view under the shared listener key and stores the stream URL and channel
     * in the application for the service. It restores the play button to full opacity and makes it
     * clickable, undoing stopService(true). With play true, it binds the music service with
     * auto-create and stores the connection in the application so stopService can unbind it later.
     */
    private void startService(String url, final boolean play) {
        // Removes whatever is registered under this key before this view's listeners are added.
        PlayerCommandsManager.removePlayerCallbacksListener("LISTENER_KEY_PLAYER_ACTIVITY");
        PlayerCommandsManager.removePlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
        mAppState = (TOIApplication) mContext.getApplicationContext();
        mAppState.setMediaUri(url);
        mAppState.setCurrentChannelItem(mChannelItem);
        PlayerCommandsManager.addPlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY", LiveTVListingView.this);
        PlayerCommandsManager.addPlayerCallbacksListener("LISTENER_KEY_PLAYER_ACTIVITY", _playerCallbacksListener);
        this.setAlphaRadio(255);
        ic_play_pause_Radio.setClickable(true);
        if (play) {
            Intent serviceIntent = new Intent(mContext, GaanaMusicService.class);
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    _isServiceBound = true;
                    // Plays on connect unless the user had paused manually.
                    if (!GaanaMediaPlayer.getInstance().isPausedManually()) {
                        PlayerCommandsManager.play(mContext, null);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    _isServiceBound = false;
                }
            };
            TOIApplication.getInstance().setAudioPlayerServiceConnection(serviceConnection);
            // Binds through the application context, the same one stopService later unbinds from
            // through mAppState.
            TOIApplication.getAppContext().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            // Removes any existing player notification as the new stream starts.
            PlayerCommandsManager.removeNotification(mContext, null);
        }
    }

    /**
     * With error true, a visible bar stays but its play button is dimmed and disabled; with false,
     * the bar is hidden. In both cases the listeners are removed. If the service is bound,
     * playback is stopped and the stored connection is unbound.
     */
    public void stopService(boolean error) {
        if (ll_radioPlaying.getVisibility() == View.VISIBLE) {
            if (error) {
                // 128 of 255 dims the icon to about half opacity; startService sets it back to
                // 255.
                this.setAlphaRadio(128);
                ic_play_pause_Radio.setClickable(false);
            } else {
                ll_radioPlaying.setVisibility(View.GONE);
            }
        }
        PlayerCommandsManager.removePlayerCallbacksListener("LISTENER_KEY_PLAYER_ACTIVITY");
        PlayerCommandsManager.removePlayerCommandsListener("LISTENER_KEY_PLAYER_ACTIVITY");
        if (_isServiceBound) {
            PlayerCommandsManager.stop(mContext, null);
            _isServiceBound = false;
            mAppState.unbindService(TOIApplication.getInstance().getAudioPlayerServiceConnection());
        }

    }

    private void setAlphaRadio(int value) {
        ic_play_pause_Radio.setImageAlpha(value);
    }

    /**
     * Reattaches, without restarting, to any channel already flagged as playing. If several are
     * flagged, each is reattached in turn and the last one is left as mChannelItem.
     */
    private void InCaseOfResume() {
        if (this.mChannelItemList != null) {
            for (int i = 0; i < this.mChannelItemList.size(); i++) {
                if (this.mChannelItemList.get(i) != null && this.mChannelItemList.get(i).isRadioPlaying()) {
                    mChannelItem = mChannelItemList.get(i);
                    getCurrentProgramName(mChannelItemList.get(i).getChannelName());
                    this.CallLiveAudio(this.mChannelItemList.get(i).getRadioUrl(), false);
                }

            }
        }
    }

    /**
     * Formats the current local time to the minute as twelve digits, year first; at 9:05 in the
     * evening the last four digits are 2105.
     */
    public String getDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        Date date = new Date();
        date.setTime(c.getTimeInMillis());
        return sdf.format(date);
    }
}
