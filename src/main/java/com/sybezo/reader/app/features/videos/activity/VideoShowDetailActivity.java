/*
 * Plays one video story and then a queue of related videos, with an up-next list and header and
 * footer ads under the player. onCreate binds views, reads intent extras and calls loadVideoData,
 * whose feed callback plays the first item through the YouTube path or through StreamManager and
 * VideoPlayerController, then builds the list in setAdapter. Completion, overlay and related-item
 * taps all rotate one mRelatedVideos queue and counter, so auto-advance stops after a full cycle.
 * Player, IMA ad and ExoPlayer callbacks report to the analytics helpers, sharing flags such as
 * isAdLoading, isTimingSent and isvideoViewGaSent to keep each report to once per playback.
 */
package com.sybezo.reader.app.features.videos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.obbenor.recyclerview.MultiItemListView;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.analytics.Analytics;
import com.sybezo.reader.app.common.analytics.AnalyticsConstants;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.AnalyticsUtils;
import com.sybezo.reader.app.common.analytics.AppsFlyer.ToiAppsFlyerUtils;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.analytics.dmp.DMPUtils;
import com.sybezo.reader.app.common.analytics.events.autoValueEvents.ScreenNameOnlyEvent;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.seldelix.SeldeLixKeysConstants;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.OemManager;
import com.sybezo.reader.app.common.utils.AdLoaderUtils;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.videoad.Util;
import com.sybezo.reader.app.features.ads.AdErrorResponse;
import com.sybezo.reader.app.features.ads.AdLogger;
import com.sybezo.reader.app.features.ads.colombia.views.header_footer.BaseColombiaHeaderFooterAdView;
import com.sybezo.reader.app.features.ads.dfp.DFPAdController;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdRequest;
import com.sybezo.reader.app.features.ads.dfp.adshelper.MixedPartnersAdListener;
import com.sybezo.reader.app.features.ads.dfp.views.ListHeaderAdView;
import com.sybezo.reader.app.features.ads.dfp.adshelper.AdType;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.app.features.deeplink.DeeplinkBackPressManager;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetData;
import com.sybezo.reader.app.features.videos.DeailOnBackPressEnum;
import com.sybezo.reader.app.features.videos.IVideoWaitingListener;
import com.sybezo.reader.app.features.videos.helper.PreRollAdPlatformPriorityProvider;
import com.sybezo.reader.app.features.videos.views.VideoDetailHeaderItemView;
import com.sybezo.reader.app.features.videos.views.VideoDetailRelatedItemView;
import com.sybezo.reader.app.features.videos.views.WaitingOverlayView;
import com.sybezo.reader.model.FooterAdRequestItem;
import com.sybezo.reader.model.SeldeLixEventData;
import com.sybezo.reader.model.ListItem;
import com.sybezo.reader.model.NewsItems.NewsItem;
import com.sybezo.reader.model.VideoMenuItems;
import com.sybezo.reader.model.VideoMenuItems.VideoMenuItem;
import com.sybezo.reader.model.VideoResolutionItem;
import com.gartevo.events.EventTracker;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.video.controls.video.model.AdItem;
import com.video.controls.video.player.PlayerEventListener;
import com.video.controls.video.player.PlayerUtils;
import com.video.controls.video.queue.QueueManager;
import com.video.controls.video.queue.VideoQueueManager;
import com.video.controls.video.videoad.OrientationManager;
import com.video.controls.video.videoad.TOIVideoPlayerView;
import com.video.controls.video.videoad.VideoAdConstants;
import com.video.controls.video.videoad.VideoPlayerController;

import in.slike.player.analytics.lite.AnalyticsTracker;
import in.slike.player.analytics.lite.EventType;
import in.slike.player.analytics.lite.MediaFlavor;
import in.slike.player.analytics.lite.MediaInfo;
import in.slike.player.analytics.lite.PlaybackInfo;
import in.slike.player.analytics.lite.StreamManager;
import in.slike.player.analytics.lite.utils.SAException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import javax.inject.Inject;

public class VideoShowDetailActivity extends ToolBarActivity implements PlayerEventListener,
        IVideoWaitingListener , MixedPartnersAdListener {

    private static final String TAG = "VideoShowDetailActivity";
    public static final String EXTRA_ACTION_BAR_NAME = "ActionBarName";
    public static final String EXTRA_ONBACKPRESS = "onbackpress";
    public static final String EXTRA_KEY_SOURCE = "source";
    /**
     * Launching item from the "channel_item" extra; its id, position and duration keep feeding
     * header ad tags, timings, screen URIs and the ad length check even after mVideoCurrentItem
     * moves on to related videos.
     */
    private NewsItem mListItem;
    /**
     * Item now playing; replaced by the feed's first item, by related-item taps and by
     * playNextVideo, and read by almost every analytics call.
     */
    private VideoMenuItem mVideoCurrentItem;
    private TOIVideoPlayerView mToiVideoPlayerView;
    private TOIImageView mNextVideoThumb;
    /**
     * Up-next queue. setAdapter fills it only while it is empty; playNextVideo and
     * onRelatedItemClick put the current item on the tail and take another out, so its length
     * holds while items rotate.
     */
    private Queue<VideoMenuItem> mRelatedVideos;
    private ViewGroup mListContainer;
    private ProgressBar mRelatedProgress;
    private TextView mNoRelatedFoundError;
    /**
     * Counts advances since the last resetAutoPlaySettings, which sets it to 1; once it exceeds
     * the queue length, auto-advance stops.
     */
    private int mPlayedVideosCount;
    private OrientationManager mOrientationManager;
    /**
     * Placeholder built from mListItem before the feed answers; it seeds the queue manager's
     * current item and is cleared by resetAutoPlaySettings.
     */
    private VideoMenuItem mDummyVideoItem;
    private String mVideoAdUrl;
    private String mFanAdUrl;
    private String mAnalyticsString;
    private WaitingOverlayView mWaitingView;
    private ViewGroup mTopContainer;
    private View mDummyBackground;
    /**
     * Last MediaInfo delivered by StreamManager; a null value makes playVideoStream show the
     * stream error.
     */
    private MediaInfo stream;
    /**
     * Set when the waiting overlay is cancelled; onVideoComplete then skips auto-advance until a
     * related item is tapped.
     */
    private boolean isCancelled;
    private boolean isFromWidget;
    private boolean isFromDeepLink;
    private String scheme;
    private DeailOnBackPressEnum deailOnBackPressEnum;
    /**
     * While true, playVideoStream skips inserting the description URL into the ad tag;
     * removeAdTimeCheck clears it.
     */
    private boolean forceSkipAd;
    private Handler mTimeOutAdHandler;
    private Runnable mTimeOutAdRunnable;
    private boolean isvideoViewGaSent;
    /**
     * Net distance seeked backwards, added to the current position when Video_View timing is
     * reported and then reset to 0.
     */
    private long seekOffset = 0;

    @Inject
    Analytics analytics;
    private String strLastCampaignID = "";
    private String screenName;
    private int replayCount = 0;
    /**
     * Wall-clock stamps: mediaInitialize when the stream callback arrives, mediaLoadTime at the
     * first start; getStatus sends their difference.
     */
    private long mediaLoadTime = 0, mediaInitialize = 0;
    /**
     * True from creation and during each feed load; while true dispatchTouchEvent swallows every
     * touch.
     */
    private boolean isDataLoading = true;
    /**
     * Keeps Video_View timing to one report per video; cleared on play-next and on replay.
     */
    private boolean isTimingSent = false;
    /**
     * Stays LOADED after the first successful CTN response, which makes later
     * loadCTNRecommendedVideos calls return at once.
     */
    private MixedWidgetData.State stateCTNRecommended;
    private String mCtnSlotId;
    private int activityType = 0;
    private int loadType = 0;
    private FilterableAdapter mMultiItemRowAdapter;
    private MultiItemListView mMultiItemListView;
    private PublisherAdView mHeaderPublisherAd;
    private PublisherAdView publisherAdViewInRequest;
    /**
     * Once set to the autoplay or related-screen label, getSource returns it instead of
     * screenName.
     */
    private String screenNameHere;
    /**
     * Set when back is pressed in landscape; the next portrait configuration change clears it and
     * re-enables the orientation manager.
     */
    private boolean onBackPressConfigChange;
    private boolean isFromRecommended;
    /**
     * Feed URL of the last loadVideoData call, also sent with the TOICokeUtil video events.
     */
    private String playUrl;
    /**
     * Section of the current feed item, set when the feed response arrives and prefixed to most
     * analytics labels; unset before that.
     */
    private String secInfo;
    /**
     * Created only when the intent has extras; NEXT and PREVIOUS events and the error retry read
     * from it.
     */
    private QueueManager<VideoMenuItem> mVideoQueueManager;
    private final int PLAYER_VIDEO_PREROLL = 2;
    private final int PLAYER_VIDEO_PRE_POST = 3;
    private final int PREROLL = 1;
    private final int MIDROLL = 2;
    private final int POSTROLL = 3;
    private int currentAdType = PREROLL;
    /**
     * Accumulates seeks into seekOffset: a seek from 10000 back to 4000 adds 6000, a forward seek
     * from 4000 to 9000 subtracts 5000. If playback stops at 7000 after only the first seek,
     * Video_View reports 7000 + 6000 = 13000.
     */
    private com.video.controls.video.player.PlayerListeners.EventCallbacks mSeekChangeListener = new com.video.controls.video.player.PlayerListeners.EventCallbacks() {
        @Override
        public void onSeekChanged(long beforeSeekPos, long postSeekPos) {
            Log.d("SEEK_CHANGED", "onSeekChanged beforeSeekPos= " + beforeSeekPos + " postSeekPos= " + postSeekPos);

            seekOffset += (beforeSeekPos - postSeekPos);
        }

        @Override
        public void seekDragStarted(ViewParent vpImageData) {

        }

        @Override
        public void seekDragEnd(ViewParent vpImageData) {

        }
    };
    /**
     * Reports a MEDIA_PROGRESS status to AnalyticsTracker each time the player updates its
     * duration.
     */
    private com.video.controls.video.player.PlayerListeners.PlayerCallbacks onMediaProgressListener = new com.video.controls.video.player.PlayerListeners.PlayerCallbacks() {
        @Override
        public void onUpdateDuration() {
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PROGRESS,
                    null), null);
        }
    };
    private AdsLoader adsLoader;
    private AdsManager adManager;
    private boolean isAdDisplayed;
    /**
     * Set when an ad request starts; whichever of ad LOADED, ad error or back press comes first
     * reports once and clears it, so one outcome is recorded per request.
     */
    private boolean isAdLoading;
    /**
     * Given to the VideoPlayerController builder; turns player ad lifecycle events into GTM events
     * and user timings. The ima_init timing started on AD_IMA_INIT_REQUESTED is stopped on
     * AD_REQUESTED, which starts ima_request; mAdEventListener stops that one when the ad loads.
     */
    private VideoPlayerController.VideoAdListener mVideoPlayerListener = new VideoPlayerController.VideoAdListener() {

        @Override
        public void onVideoEvent(VideoEvent videoEvent) {
            if(videoEvent == null)
                return;
            // A current item must be set here; both pairs are built before the switch, even for
            // events that do not use them.
            CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35,mVideoCurrentItem.getHeadLine());
            CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36,mVideoCurrentItem.getWebUrl());
            switch (videoEvent) {
                case AD_LOADED:
                    AnalyticsManager.getInstance()
                            .updateAnalyticGtmEvent("ad_response", secInfo+"/"+mVideoCurrentItem.getHeadLine(), getSource()+getPosString(),vidTitleDimension,vidWeburlDimension);
                    break;
                case AD_LOAD_SKIPPED:
                    AnalyticsManager.getInstance()
                            .updateAnalyticGtmEvent("ad_load_skip", secInfo+"/"+mVideoCurrentItem.getHeadLine(), getSource()+getPosString(),vidTitleDimension,vidWeburlDimension);
                    // falls through to the ad request handling
                case AD_REQUESTED:
                    stopTiming("Ad_Loadima_init");
                    startTiming("Ad_Loadima_request");
                    AnalyticsManager.getInstance()
                            .updateAnalyticGtmEvent("ad_request",  secInfo+"/"+mVideoCurrentItem.getHeadLine(), getSource()+getPosString(),vidTitleDimension,vidWeburlDimension);
                    isAdLoading = true;
                    break;
                case AD_IMA_INIT_REQUESTED:
                    startTiming("Ad_Loadima_init");
                    break;
                // Content resuming after the ad starts the Video_Load timing that EVENT_STARTED
                // stops, and drops any pending ad timeout.
                case VIDEO_CONTENT_RESUMED:
                    startTiming("Video_Load");
                    removeAdTimeCheck();
                    break;
                default:
                    break;

            }
        }

        // Reports only while an ad request is pending. The error code's enum name with underscores
        // turned into spaces becomes the action, so a code named VAST_LOAD_TIMEOUT is sent as
        // "VAST LOAD TIMEOUT". Any exception while reading the error is logged instead of thrown.
        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            try {
                if (isAdLoading) {
                    String adErrorString = adErrorEvent.getError().getErrorCode().name().replace("_", " ");
                    CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35, mVideoCurrentItem.getHeadLine());
                    CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36, mVideoCurrentItem.getWebUrl());

                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_error", adErrorString, secInfo +"/"+ mVideoCurrentItem.getHeadLine() + getPosString(), vidTitleDimension, vidWeburlDimension);
                    isAdLoading = false;
                }
            }catch (Exception e){
                ToiCrashlyticsUtil.logException(e);
            }
        }
    };
    private ImaSdkFactory sdkFactory;
    /**
     * One-shot: on the first broadcast that finds internet access it unregisters itself, releases
     * the player and restarts the current item through setMiniVideoData.
     */
    BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.hasInternetAccess(mContext)) {
                unRegisterNetworkReciever();
                if (mVideoCurrentItem != null) {
                    if (mToiVideoPlayerView != null) {
                        mToiVideoPlayerView.releasePlayer();
                    }
                    setMiniVideoData(mVideoCurrentItem);
                }
            }
        }
    };
    /**
     * IMA ad events: LOADED ends the ima_request timing, starts ad_buffering and reports ad_view
     * only if a request is pending; COMPLETED and SKIPPED are reported with the fixed "Preroll"
     * label.
     */
    AdEvent.AdEventListener mAdEventListener = new AdEvent.AdEventListener() {
        @Override
        public void onAdEvent(AdEvent adEvent) {
            switch (adEvent.getType()) {
                case LOADED:
                    startTiming("Ad_Loadad_buffering");
                    stopTiming("Ad_Loadima_request");
                    if (isAdLoading) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_view", "Preroll", getSource()+getPosString());
                        isAdLoading = false;
                    }
                    break;
                case COMPLETED:
                    AnalyticsManager.getInstance()
                            .updateAnalyticGtmEvent("ad_view_complete", "Preroll", getSource()+getPosString());
                    break;
                case SKIPPED:
                        AnalyticsManager.getInstance()
                                .updateAnalyticGtmEvent("ad_skip", "Preroll", getSource()+getPosString());
                        break;
                default:
                    break;
            }
        }
    };

    @Override
    public ViewGroup getAdContainer() {
        return null;
    }

    /**
     * Reused PlaybackInfo that getStatus passes to StreamManager.buildStatus on every report.
     */
    private PlaybackInfo currentStatus = new PlaybackInfo();

    /**
     * Injection runs before super.onCreate so the injected analytics field is filled before any
     * other setup. initViews must precede initExtras, which calls setAPIKey on the player view,
     * and both precede loadVideoData, which needs mListItem and the queue manager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        TOIApplication.getInstance().applicationInjector().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show_detail);
        mCtnSlotId = MasterFeedConstants.CTN_VIDEO_SLOT_ID;
        initViews();
        initExtras();
        loadVideoData(mListItem);
    }

    /**
     * Finds the views, makes this activity the listener of both the waiting overlay and the
     * player, and gives the overlay its countdown duration; adjustViewScreen then sizes the
     * player.
     */
    private void initViews() {
        mToiVideoPlayerView = (TOIVideoPlayerView) findViewById(R.id.toi_video_player_view);
        mNextVideoThumb = (TOIImageView) findViewById(R.id.next_video_thumb);
        mListContainer = (ViewGroup) findViewById(R.id.ll_recycer_container);
        mRelatedProgress = (ProgressBar) findViewById(R.id.relatedProgressbar);
        mNoRelatedFoundError = (TextView) findViewById(R.id.txtNodataFound);
        mTopContainer = (ViewGroup) findViewById(com.mellabex.R.id.container);
        mDummyBackground = findViewById(R.id.dummy_background);
        mWaitingView = new WaitingOverlayView(this, mTopContainer, this);
        mWaitingView.setDuration(5000L);
        mMultiItemListView = new MultiItemListView(mContext);
        mToiVideoPlayerView.setEventListener(this);
        adjustViewScreen();
    }

    /**
     * Without extras mListItem stays null and the queue manager is not created; loadVideoData then
     * shows a toast and finishes before using either. The onbackpress int is used as an index into
     * DeailOnBackPressEnum.values(), so it must lie within the constant count.
     */
    private void initExtras() {
        if (getIntent().getExtras() != null) {
            screenName = getIntent().getStringExtra("screen_name");
            scheme = getIntent().getStringExtra("scheme");
            isFromWidget = getIntent().getBooleanExtra("isFromWidget", false);
            isFromDeepLink = getIntent().getBooleanExtra("isFromDeeplink", false);
            isFromRecommended = getIntent().getBooleanExtra("isFromRecommended", false);
            deailOnBackPressEnum = DeailOnBackPressEnum.values()[getIntent()
                    .getIntExtra(EXTRA_ONBACKPRESS, DeailOnBackPressEnum.DEFAULT.getValue())];
            mListItem = (NewsItem) getIntent().getExtras().get("channel_item");
            mAnalyticsString = getIntent().getStringExtra("analyticsText");
            createDummyVideoItem();
            // The placeholder becomes the queue manager's first current item.
            mVideoQueueManager = new VideoQueueManager<>(mDummyVideoItem, null);
        }
        // The queue and orientation manager are created even when there are no extras.
        mRelatedVideos = new LinkedList<>();
        mOrientationManager = new OrientationManager(this);
        mToiVideoPlayerView.setAPIKey(Utils.getMetaDataString(Constants.YOUTUBE_API_META_DATA_KEY));
    }

    // builds a placeholder video item from the launching list item
    private void createDummyVideoItem() {
        // Runs only while no placeholder exists. When initExtras calls it the feed has not
        // answered, so secInfo has not been assigned yet and the placeholder's section stays
        // unset.
        if (mDummyVideoItem == null && mListItem != null) {
            mDummyVideoItem = new VideoMenuItem();
            mDummyVideoItem.setId(mListItem.getId());
            mDummyVideoItem.setHeadLine(mListItem.getHeadLine());
            mDummyVideoItem.setDateLine(mListItem.getDateLine());
            mDummyVideoItem.setStory(mListItem.getStory());
            mDummyVideoItem.setImageid(mListItem.getImageid());
            mDummyVideoItem.setResizemode(mListItem.getResizemode());
            mDummyVideoItem.setDomain(mListItem.getDomain());
            mDummyVideoItem.setWebUrl(mListItem.getWebUrl());
            mDummyVideoItem.setShareUrl(mListItem.getShareUrl());
            mDummyVideoItem.setSection(secInfo);
        }
    }

    /**
     * Fixes the player height to DeviceUtil.get4x3Height for the portrait layout;
     * onConfigurationChanged reapplies the same height when returning from landscape.
     */
    private void adjustViewScreen() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mToiVideoPlayerView.getLayoutParams();
        layoutParams.height = DeviceUtil.get4x3Height(mContext);
        mToiVideoPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * Blocks all touch input while a feed load is pending. An exception from normal dispatch is
     * logged and the event counts as consumed, so it does not crash the screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isDataLoading) {
            return true;
        } else {

            try {
                return super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
                return true;
            }
        }
    }

    /**
     * Public view of the loading flag: the list accepts input only when no feed load is pending.
     */
    public boolean isListEnable() {
        return !isDataLoading;
    }

    /**
     * Sends the Video_View user timing (position plus seekOffset) and a VideoDuration TOICokeUtil
     * timing with the raw position, then clears seekOffset. Nothing is sent when the position is 0
     * or less or a report is already marked. Passing true leaves the flag clear so the next video
     * can report; false marks it, so after completion at 30000 the later back press returns early
     * instead of reporting twice.
     */
    private void sendVideoViewTimings(boolean isFromPlayNext) {
        long duration = mToiVideoPlayerView.getCurrentSeekPosition();
        if (duration <= 0 || isTimingSent) {
            return;
        }
        AnalyticsManager.getInstance().sendGoogleUserTimingsEvent(
                "Video_View", mToiVideoPlayerView.getCurrentSeekPosition()+seekOffset,
                getSource(), NetworkUtil.getNetworkClass(mContext));

        TOICokeUtil.pushCokeTimingEvent("VideoDuration", secInfo, mVideoCurrentItem.getWebUrl(),
                mVideoCurrentItem.getTemplate() + "/" + mVideoCurrentItem.getHeadLine(),
                playUrl, String.valueOf(duration));

        seekOffset = 0;

        if (isFromPlayNext) {
            isTimingSent = false;
        } else {
            isTimingSent = true;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            // Errors during state restore are logged as EVENT_EXCEPTION and not rethrown, so a bad
            // saved bundle does not crash the screen.
            onEvent(VideoAdConstants.EVENT_EXCEPTION, e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            onEvent(VideoAdConstants.EVENT_EXCEPTION, e);
        }
    }

    /**
     * The overlay's play action shows the next item's thumbnail over the released player, then
     * advances.
     */
    @Override
    public void onPlay() {
        if (mRelatedVideos != null) {
            setThumbImage(mRelatedVideos.peek());
        }
        playNextVideo();
    }

    /**
     * The flag is read by onVideoComplete and cleared by onRelatedItemClick.
     */
    @Override
    public void onCancel() {
        isCancelled = true;
    }

    @Override
    public void onWaitingStart() {

    }

    /**
     * Called when the overlay countdown ends. Returns if Utils.isActivityDead reports the activity
     * gone; otherwise labels the next view with the autoplay screen name, which getSource returns
     * from then on.
     */
    @Override
    public void onWaitingFinised() {
        if(Utils.isActivityDead(this)){
            return;
        }
        if (mRelatedVideos != null) {
            setThumbImage(mRelatedVideos.peek());
        }
        screenNameHere = getResources().getString(R.string.label_video_autoplayed);
        playNextVideo();
    }

    /**
     * Handles a tap on an up-next row whose tag is a VideoMenuItem. Timing is sent as play-next so
     * the flag stays clear for the new item. Without internet only a snackbar is shown. The
     * current item goes back on the queue tail and the tapped item is taken out, so the queue's
     * length holds.
     */
    public void onRelatedItemClick(View v) {
        sendVideoViewTimings(true);
        isCancelled = false;
        if (!NetworkUtil.hasInternetAccess(mContext)) {
            MessageHelper.showSnackbar(mListContainer,
                    getResources().getString(R.string.network_unavailable));
            return;
        }
        hideWaitingOverlay();
        screenNameHere = getResources().getString(R.string.label_related_screen);
        if (v.getTag() != null) {
            mVideoQueueManager.setCurrent((VideoMenuItem) v.getTag());
        }
        mToiVideoPlayerView.setVisibility(View.INVISIBLE);
        mToiVideoPlayerView.releasePlayer();
        mMultiItemRowAdapter.notifyDatahasChanged();
        mPlayedVideosCount++;
        // Offering and reporting happen before the reassignment below, since both need the item
        // that was playing.
        mRelatedVideos.offer(mVideoCurrentItem);

        if (mVideoCurrentItem != null) {
            sendSeldeLixEvent(mVideoCurrentItem,
                    MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>",
                            mVideoCurrentItem.getId(), mVideoCurrentItem.getDomain()));
        }
        mVideoCurrentItem = (VideoMenuItem) v.getTag();
        mRelatedVideos.remove(mVideoCurrentItem);
        setMiniVideoData(mVideoCurrentItem);
    }

    /**
     * Shows the countdown for the queue head only when the auto-play setting is on; otherwise
     * nothing is shown.
     */
    private void showWaitingOverlay() {
        if (Utils.isAutoPlayEnabledForNextVideo() ) {
            mWaitingView.showWaitingOverlay(mTopContainer , mRelatedVideos.peek());
        }
    }

    private void hideWaitingOverlay() {
        mWaitingView.cancelAnimation();
    }

    @Override
    protected void onPause() {

        try {
            super.onPause();
        } catch (Exception e) {
            onEvent(VideoAdConstants.EVENT_EXCEPTION, e);
        }
    }

    /**
     * Landscape gives the player and thumbnail full height, hides the list and shows the dummy
     * background; portrait restores the 4:3 height and the list. The same LayoutParams object is
     * set on both views, so the thumbnail matches the player.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Utils.setUIFlags(this, mTopContainer);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    mToiVideoPlayerView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mToiVideoPlayerView.setLayoutParams(layoutParams);
            mNextVideoThumb.setLayoutParams(layoutParams);
            mListContainer.setVisibility(View.GONE);
            mDummyBackground.setVisibility(View.VISIBLE);
        } else {
            Utils.clearUIFlags(this, mTopContainer);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    mToiVideoPlayerView.getLayoutParams();
            layoutParams.height = DeviceUtil.get4x3Height(mContext);
            mToiVideoPlayerView.setLayoutParams(layoutParams);
            mNextVideoThumb.setLayoutParams(layoutParams);
            mListContainer.setVisibility(View.VISIBLE);
            mDummyBackground.setVisibility(View.GONE);
            mMultiItemListView.refreshView();
            // Only the portrait change caused by a landscape back press re-enables orientation
            // tracking, which that press locked.
            if (onBackPressConfigChange) {
                onBackPressConfigChange = false;
                mOrientationManager.enable();
            }
        }
    }

    /**
     * Only results carrying VideoAdConstants.REQUEST_CODE are forwarded to the player view;
     * exceptions go to EVENT_EXCEPTION.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == VideoAdConstants.REQUEST_CODE) {
                mToiVideoPlayerView.handleActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            onEvent(VideoAdConstants.EVENT_EXCEPTION, e);
        }
    }

    /**
     * In landscape, back only rotates to portrait and locks orientation; the next press in
     * portrait leaves. Leaving releases the player, drops pending feed callbacks registered under
     * this.hashCode(), may open the home screen and clears pending user timings.
     */
    @Override
    public void onBackPressed() {
        sendVideoViewTimings(false);

        // A pending ad request is reported as ad_load_skip before leaving.
        if (isAdLoading) {
            if(mVideoCurrentItem != null) {
                CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35, mVideoCurrentItem.getHeadLine());
                CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36, mVideoCurrentItem.getWebUrl());

                AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_load_skip", secInfo + "/" + mVideoCurrentItem.getHeadLine(), getSource() + getPosString(), vidTitleDimension, vidWeburlDimension);
            }
            isAdLoading = false;
        }
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            onBackPressConfigChange = true;
            mOrientationManager.setLocked(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
            if (mOrientationManager != null) {
                mOrientationManager.disable();
                mOrientationManager = null;
            }
            if (mToiVideoPlayerView != null) {
                mToiVideoPlayerView.releasePlayer();
                FeedManager.getInstance().removeCallBacks(this.hashCode());

            }

            // LAUNCH_HOME opens the home screen with CLEAR_TOP in addition to the branch below.
            if (deailOnBackPressEnum == DeailOnBackPressEnum.LAUNCH_HOME) {
                Intent intent = new Intent(this, NavigationFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            // Recommended launches finish directly. When DeeplinkBackPressManager says to launch
            // home, a widget or deep-link launch opens the home screen instead of calling finish;
            // every other case calls finish.
            if (isFromRecommended) {
                finish();
            } else if (DeeplinkBackPressManager.isLaunchHome(scheme)) {
                if (isFromWidget) {
                    Intent intent = new Intent(this, NavigationFragmentActivity.class);
                    intent.putExtra("isFromWidget", isFromWidget);
                    startActivity(intent);
                } else if (isFromDeepLink) {
                    startActivity(new Intent(this, NavigationFragmentActivity.class));
                }
            } else {
                finish();
            }
            cleanUserTiming();

        }
    }

    /**
     * Removes each user timing this screen may have started, with the same category and label
     * pairs as startTiming, so none stays open after leaving.
     */
    private void cleanUserTiming() {
        AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ad_buffering", "");
        AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ima_request", "");
        AnalyticsManager.getInstance().removeUserTimings("Video_Load", getSource(), "");
        AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ima_init", "");
        if (mVideoCurrentItem != null)
            AnalyticsManager.getInstance().removeUserTimings("Show_Screens", "Video_Show", mVideoCurrentItem.getId());

    }

    /**
     * Reports time spent on the outgoing item: the YouTube position when the item has a getYoutube
     * value, otherwise the player's seek position. The screen URI joins template, section,
     * headline, id, "pos/" with position, and the screen name.
     */
    private void sendSeldeLixEvent(VideoMenuItem videoMenuItem, String feedUrl) {
        HashMap<String, Object> properties = AnalyticsUtils.transformNewsEvent(videoMenuItem);
        properties.put(SeldeLixKeysConstants.KEY_FEED_URL,feedUrl);
        int timespendInt;
        if (TextUtils.isEmpty(videoMenuItem.getYoutube())) {
            properties.put(SeldeLixKeysConstants.KEY_TIME_SPENT, mToiVideoPlayerView.getCurrentSeekPosition());
            timespendInt = mToiVideoPlayerView.getCurrentSeekPosition();
        } else {
            properties.put(SeldeLixKeysConstants.KEY_TIME_SPENT, mToiVideoPlayerView.getYoutubeSeekPosition());
            timespendInt = mToiVideoPlayerView.getYoutubeSeekPosition();
        }
        String dim3 = "";
        if (!TextUtils.isEmpty(videoMenuItem.getContentStatus())) {
            dim3 = videoMenuItem.getContentStatus() + "/";
        }
        // A source "Videos" becomes "/Videos"; one already starting with "/" is kept, and an empty
        // source becomes "/".
        String screenName = !TextUtils.isEmpty(getSource()) && getSource().startsWith("/") ?
                getSource() : ("/" + getSource());
        String screenUri = videoMenuItem.getTemplate() +videoMenuItem.getSection()
                + "/" + videoMenuItem.getHeadLine() + "/" +
                videoMenuItem.getId()+
                "pos/"+videoMenuItem.getPosition() + "/" +
                screenName;
        properties.put(SeldeLixKeysConstants.KEY_SCREEN_URI, screenUri);
        // This event object is built but never kept or sent. The tracked event is the one passed
        // to trackSeldeLix below.
        new SeldeLixEventData("screen_view", false).setProperties(properties);
        String url = videoMenuItem.getWebUrl() != null ? videoMenuItem.getWebUrl() : "";
        analytics.trackSeldeLix(
                ScreenNameOnlyEvent.seldeLixBuilder().setScreenName(screenUri).setTimeSpent(String.valueOf(timespendInt)).setFeedUrl(feedUrl).setWebUrl(url).build());
    }

    /**
     * Shows the item's thumbnail at full-screen 4:3 size over the player, from the URL_THUMB
     * template with "<photoid>" filled by the item id; null leaves the thumbnail as it is.
     */
    private void setThumbImage(NewsItem newsItem) {
        if (newsItem != null) {
            mNextVideoThumb.setVisibility(View.VISIBLE);
            String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>",
                    newsItem.getId());
            mNextVideoThumb.bindImageURL(URLUtil.get4x3FullScreenURL(mContext, url));
        }
    }

    /**
     * Plays an item already in memory, without a feed request. With a non-null item it hides the
     * progress bar and thumbnail, picks the YouTube or stream path and rebuilds the list; with
     * null the progress bar stays visible.
     */
    private void setMiniVideoData(VideoMenuItem videoMenuItem) {
        isDataLoading = false;
        mRelatedProgress.setVisibility(View.VISIBLE);
        mVideoQueueManager.bindPlayerView(mToiVideoPlayerView);
        if (videoMenuItem != null) {
            mRelatedProgress.setVisibility(View.GONE);
            isDataLoading = false;
            mNextVideoThumb.setVisibility(View.GONE);
            mVideoCurrentItem = videoMenuItem;
            if (!TextUtils.isEmpty(videoMenuItem.getYoutube())) {
                playYoutubeVideo();
            } else {
                playVideo();
            }
            setAdapter();
        }
    }

    /**
     * Registers on mContext for connectivity and Wi-Fi state broadcasts; the receiver unregisters
     * itself once internet returns.
     */
    protected void initNetworkStateReciever() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        mContext.registerReceiver(networkStateReceiver, filter);
    }

    /**
     * Unregister errors, such as the receiver not being registered, are ignored.
     */
    private void unRegisterNetworkReciever() {
        if (networkStateReceiver != null) {
            try {
                unregisterReceiver(networkStateReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fetches the video feed for an item, uncached and always refreshed, under this.hashCode() so
     * onBackPressed can drop its callback. A null item shows a toast and finishes. Touches stay
     * blocked and the progress bar shown until the response arrives.
     */
    private void loadVideoData(NewsItem newsItem) {
        if (newsItem == null) {
            Toast.makeText(this, "Could not load video at this moment", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        isDataLoading = true;
        mRelatedProgress.setVisibility(View.VISIBLE);
        mVideoQueueManager.bindPlayerView(mToiVideoPlayerView);
        // The VIDEO_FEED template's "<msid>" placeholder is filled with the item id, with the
        // domain passed along.
        playUrl = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>",
                newsItem.getId(), newsItem.getDomain());
        setListViewEnable(false);
        startTiming("Show_ScreensVideo_Show");
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(playUrl,
                new FeedManager.OnDataProcessed() {
                    @Override
                    public void onDataProcessed(Response response) {
                        // Success resets the auto-play queue and counter before playback, so
                        // setAdapter refills the queue for the new item. Only the first entry of
                        // the response list is played; if the list is missing, the previous
                        // mVideoCurrentItem stays.
                        mNextVideoThumb.setVisibility(View.GONE);
                        setListViewEnable(true);
                        mRelatedProgress.setVisibility(View.GONE);
                        isDataLoading = false;
                        FeedResponse feedResponse = (FeedResponse) response;
                        if (feedResponse.hasSucceeded()) {
                            resetAutoPlaySettings();
                            VideoMenuItems videoMenuItems = (VideoMenuItems) feedResponse.getBusinessObj();
                            if(videoMenuItems != null  && videoMenuItems.getVideoMenuItem() != null) {
                                mVideoCurrentItem = videoMenuItems.getVideoMenuItem().get(0);
                            }
                            if(mVideoCurrentItem != null) {
                                secInfo = mVideoCurrentItem.getSection();
                                updateGAScreenViews(mVideoCurrentItem);
                                if (!TextUtils.isEmpty(mVideoCurrentItem.getYoutube())) {
                                    playYoutubeVideo();
                                } else {
                                    playVideo();
                                }
                            }
                            // With no CTN slot the list is built now; otherwise it is built in the
                            // CTN callback, after recommended videos join the queue.
                            if (TextUtils.isEmpty(mCtnSlotId)) {
                                setAdapter();
                            } else {
                                loadCTNRecommendedVideos();
                            }
                        } else {
                            showError();
                        }
                    }
                });
        builder.setModelClassForJson(VideoMenuItems.class)
                .setActivityTaskId(this.hashCode())
                .isToBeRefreshed(true)
                .isToBeCached(false);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Hides the list and shows an error view whose retry reloads the queue manager's current item;
     * the offline flag lets the message differ when there is no internet.
     */
    private void showError() {
        mListContainer.setVisibility(View.GONE);
        MessageHelper.showVideoErrorMessage(mContext, (ViewGroup) findViewById(R.id.ll_retry_container),
                !NetworkUtil.hasInternetAccess(mContext), view -> loadVideoData(mVideoQueueManager.getCurrent()));
    }

    /**
     * Only disabling has an effect: it refreshes the adapter if one exists.
     */
    private void setListViewEnable(boolean enable) {
        if (!enable && mMultiItemRowAdapter != null) {
            mMultiItemRowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list from a header row for the current item and an up-next row backed by a copy
     * of mRelatedVideos. Related videos are preferred over more videos.
     */
    private void setAdapter() {
        mMultiItemListView.refreshView();
        ArrayList<AdapterParams> adapterParams = new ArrayList<>();
        ArrayList<VideoMenuItem> relatedVideos;
        if (mVideoCurrentItem.getRelatedVideos() != null) {
            relatedVideos = mVideoCurrentItem.getRelatedVideos();
        } else if (mVideoCurrentItem.getMoreVideos() != null) {
            relatedVideos = mVideoCurrentItem.getMoreVideos();
        } else {
            relatedVideos = null;
        }
        ArrayList<VideoMenuItem> upNextVideos = new ArrayList<>(16);
        // The queue is filled only while empty, so repeated calls, such as after the CTN callback,
        // add no duplicates. The break after removing the first id match stops the for-each loop
        // from continuing over the list it just changed.
        if (relatedVideos != null && mRelatedVideos.isEmpty()) {
            // the currently playing video is not listed as up next
            for (VideoMenuItem item : relatedVideos) {
                if (item.getId().equalsIgnoreCase(mVideoCurrentItem.getId())) {
                    relatedVideos.remove(item);
                    break;
                }
            }
            mRelatedVideos.addAll(relatedVideos);
        }
        upNextVideos.addAll(mRelatedVideos);
        // A single space keeps the header row present when nothing is queued.
        String headerTitle = !upNextVideos.isEmpty() ? "Up Next" : " ";
        adapterParams.add(new AdapterParams(mVideoCurrentItem,
                new VideoDetailHeaderItemView(mContext, headerTitle, mMultiItemListView)));
        adapterParams.add(new AdapterParams(upNextVideos, new VideoDetailRelatedItemView(mContext)));
        mNoRelatedFoundError.setVisibility(View.GONE);
        mListContainer.setVisibility(View.VISIBLE);
        // The first call creates the adapter and adds the list view to the container; later calls
        // swap the params on the same adapter.
        if (mMultiItemListView.getRecyclerView().getAdapter() == null) {
            mMultiItemRowAdapter = new CTNMultiListRecyclerAdapter();
            mMultiItemListView.setPullToRefreshEnabled(Boolean.FALSE);
            mMultiItemRowAdapter.setAdapterParams(adapterParams);
            mMultiItemListView.setAdapter(mMultiItemRowAdapter);
            mListContainer.addView(mMultiItemListView.getPopulatedView());
        } else {
            mMultiItemRowAdapter.setAdapterParams(adapterParams);
            mMultiItemRowAdapter.notifyDatahasChanged();
        }
        // Keeps the player drawn above the list, then requests header and footer ads for the
        // current item.
        mToiVideoPlayerView.bringToFront();
        loadHeaderAd();
        loadFooterAd();
    }

    /**
     * Requests a header ad only when the current item carries ad settings. The keyword comes from
     * the shared preference "secion_name", and the ad view is tagged with the launching item's id;
     * onPartnerAdSuccess receives the result.
     */
    private void loadHeaderAd() {
        String keyword = TOISharedPreferenceUtil.getStringPrefrences(mContext, "secion_name");
        String headLine = mVideoCurrentItem != null && !TextUtils.isEmpty(mVideoCurrentItem.getHeadLine())
                ? mVideoCurrentItem.getHeadLine() : "";
        if (mVideoCurrentItem != null && mVideoCurrentItem.getDetailAdItem() != null) {
            publisherAdViewInRequest = new PublisherAdView(TOIApplication.getAppContext());
            publisherAdViewInRequest.setTag(R.string.detail_header_ad, mListItem.getId());
            AdRequest adRequest = new AdRequest.AdRequestBuilder(publisherAdViewInRequest,
                    mVideoCurrentItem.getDetailAdItem().getHeader(), AdType.HEADER_AD)
                    .setKeyword(keyword)
                    .setContentUrl(mVideoCurrentItem.getHeadLine())
                    .setAdListener(this)
                    .setCtnAdCode(mVideoCurrentItem.getDetailAdItem().getCtnHeader())
                    .setFanAdCode(mVideoCurrentItem.getDetailAdItem().getFanHeader())
                    .setAdSizeFromFeed(mVideoCurrentItem.getDetailAdItem().getHeaderSizes())
                    .setTaksId(hashCode())
                    .setViewInFront(true)
                    .setActivity(mContext)
                    .setLogTitle("HEADER " + headLine)
                    .build();
            DFPAdController.getInstance().requestAd(adRequest);
        }
    }

    /**
     * Builds a footer request from the current item's footer ad fields and mColombiaTaskId and
     * hands it to setFooterAdView; nothing is requested without ad settings.
     */
    private void loadFooterAd() {
        if (mVideoCurrentItem != null && mVideoCurrentItem.getDetailAdItem() != null) {
            setFooterAdView(new FooterAdRequestItem.Builder(mVideoCurrentItem.getDetailAdItem().getFooter())
                    .setCtnAdUnitId(mVideoCurrentItem.getDetailAdItem().getCtnFooter())
                    .setFanAdUnitId(mVideoCurrentItem.getDetailAdItem().getFanFooter())
                    .setColombiaTaskId(mColombiaTaskId)
                    .setFooterAdSizeFromFeed(mVideoCurrentItem.getDetailAdItem().getFooterSizes())
                    .setScreenTitle("Video Detail")
                    .setContentUrl(mVideoCurrentItem.getDetailAdItem().getSecurl())
                    .setFromPhotoShow(true)
                    .build());
        }
    }

    /**
     * Requests CTN recommended videos for page 1 of mCtnSlotId. On success with entries, each
     * entry's CM entity is inflated, and the list becomes the current item's more videos and is
     * appended to the queue; on failure the state becomes FAILED. setAdapter runs in both cases.
     */
    private void loadCTNRecommendedVideos() {
        Log.i(TAG, "trying ctn recommended videos");
        if (stateCTNRecommended == MixedWidgetData.State.LOADED) {
            return;
        }
        stateCTNRecommended = MixedWidgetData.State.LOADING;
        FeedParams.CTNGetParamBuilder builder = (FeedParams.CTNGetParamBuilder) buildRequest(mCtnSlotId, 1, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {
                VideoMenuItem ctnVideos = null;
                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded() && feedResponse.getBusinessObj() != null) {
                    stateCTNRecommended = MixedWidgetData.State.LOADED;
                    ctnVideos = (VideoMenuItem) feedResponse.getBusinessObj();
                    ArrayList moreVideos = ctnVideos.getMoreVideos();
                    Log.i(TAG, "success ctn recommended videos : " + moreVideos);
                    if (moreVideos != null && moreVideos.size() > 0) {
                        inflateCMEntities(moreVideos);
                        mVideoCurrentItem.setMoreVideos(moreVideos);
                        mRelatedVideos.addAll(moreVideos);
                    }

                } else {
                    Log.i(TAG, "failed ctn recommended videos : " + ctnVideos);
                    stateCTNRecommended = MixedWidgetData.State.FAILED;
                }
                setAdapter();
            }
        });
        populateRequestDefault(builder);
        // setCtnRequest is called twice on the same builder. The video-related request set here
        // runs after populateRequestDefault, so it replaces the list request set there.
        builder.setRefreshParam(FeedParams.CTNGetParamBuilder.REFRESH_PARAM_PAGINATION).setCtnRequest(FeedParams.CTNGetParamBuilder.REQUEST_CTN_GET_VIDEO_RELATED).setModelClassForJson(VideoMenuItem.class);
        FeedManager.getInstance().executeRequest(builder.build());
    }

    /**
     * Builds a CTN request keyed by mCtnSlotId followed by the refresh count, so slot "abc" with
     * count 1 gives "abc1", and sets the page number and slot id.
     */
    private FeedParams.GetParamBuilder buildRequest(String slotId, int refreshCount, FeedManager.OnDataProcessed callBack) {
        FeedParams.CTNGetParamBuilder request = null;
        request = new FeedParams.CTNGetParamBuilder(mCtnSlotId + refreshCount, callBack);
        request.setModelClassForJson(NewsItem.class).setActivityTaskId(this.hashCode());
        request.setPageNo(refreshCount);
        request.setSlotId(mCtnSlotId);
        return request;
    }

    /**
     * Calls inflateCMEntity on each item; a null list is ignored.
     */
    private void inflateCMEntities(ArrayList<VideoMenuItem> moreVideos) {
        if (moreVideos == null) {
            return;
        }
        for (VideoMenuItem item : moreVideos) {
            item.inflateCMEntity();
        }
    }

    /**
     * Marks a CTN request as uncached and refreshed and sets the list request type; the builder
     * must be a CTNGetParamBuilder or the cast fails.
     */
    private void populateRequestDefault(FeedParams.GetParamBuilder mBuilder) {
        FeedParams.CTNGetParamBuilder ctnGetParamBuilder = (FeedParams.CTNGetParamBuilder) mBuilder;
        mBuilder.isToBeRefreshed(true);
        mBuilder.isToBeCached(false);
        ctnGetParamBuilder.setCtnRequest(FeedParams.CTNGetParamBuilder.REQUEST_CTN_GET_LIST);
    }


    /**
     * Decides auto-advance after a video ends. With a queue of 3 and the counter at 1 after a
     * reset, the overlay appears after plays with counter 1, 2 and 3; each advance adds one, so at
     * 4 the check fails and the queue is reset instead.
     */
    private void onVideoComplete() {
        if (isCancelled) {
            return;
        }
        if (!mRelatedVideos.isEmpty() && mPlayedVideosCount <= mRelatedVideos.size()) {
            showWaitingOverlay();
        } else {
            resetAutoPlaySettings();
        }
    }

    /**
     * Starts a fresh cycle: empty queue, counter at 1, placeholder dropped. setAdapter then
     * refills the queue from the current item.
     */
    private void resetAutoPlaySettings() {
        mDummyVideoItem = null;
        mRelatedVideos = new LinkedList<>();
        mPlayedVideosCount = 1;
    }

    /**
     * Sends the outgoing timing, then stops if nothing is queued or the counter already exceeds
     * the queue length. Otherwise the current item goes to the tail and the head becomes current:
     * queue [B, C] with A playing becomes [C, A] with B playing.
     */
    private void playNextVideo() {
        sendVideoViewTimings(true);
        if (mRelatedVideos == null || mRelatedVideos.isEmpty()) {
            return;
        }
        if (mPlayedVideosCount > mRelatedVideos.size()) {
            resetAutoPlaySettings();
            return;
        }

        mToiVideoPlayerView.setVisibility(View.INVISIBLE);
        mToiVideoPlayerView.releasePlayer();
        mPlayedVideosCount++;

        mRelatedVideos.offer(mVideoCurrentItem);
        mVideoCurrentItem = mRelatedVideos.poll();
        mVideoQueueManager.setCurrent(mVideoCurrentItem);
        setMiniVideoData(mVideoCurrentItem);
    }

    /**
     * Central handler for player events from TOIVideoPlayerView and for exceptions caught in the
     * lifecycle methods.
     */
    @Override
    public void onEvent(int eventType, Object object) {
        switch (eventType) {
            case VideoAdConstants.EVENT_COMPLETED: {
                // video played till the end
                ListItem oldListItem = this.mVideoCurrentItem;
                // Reports completion, then marks the Video_View timing as sent so a later back
                // press does not send it again.
                if (oldListItem != null) {
                    CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35,oldListItem.getHeadLine());
                    CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36,oldListItem.getWebUrl());
                    AnalyticsManager.getInstance()
                            .updateAnalyticGtmEvent("video_view_complete", getGAPrefix(mVideoCurrentItem)+secInfo + "/" + oldListItem
                                    .getHeadLine() + "/" + oldListItem.getAgency(), getSource()+getPosString(),vidTitleDimension,vidWeburlDimension);
                }
                sendVideoViewTimings(false);
                // Completion expects a current item. AnalyticsTracker completion and end events
                // are sent only when getYoutube() is null.
                if (this.mVideoCurrentItem.getYoutube() == null) {
                    Log.d("slike", "video completed");
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_COMPLETED,
                            null), null);
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ENDED,
                            null), null);

                }
                onVideoComplete();
                break;
            }
            case VideoAdConstants.EVENT_PROGRESS:
                // playback progress
                Log.d("slike", "video progress");

                break;
            case VideoAdConstants.EVENT_SHARE:
                // share
                if (mVideoCurrentItem != null) {
                    String url = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>",
                            mVideoCurrentItem.getId(),
                            mVideoCurrentItem.getDomain());

                    ShareUtil.share(mContext, mVideoCurrentItem.getHeadLine(), null,
                            mVideoCurrentItem.getWebUrl(),
                            "detail", url, "");
                }
                break;
            // Replay raises replayCount, which getStatus sends and which keeps EVENT_STARTED from
            // resending MEDIA_LOADED, and clears isTimingSent so the replayed view can report its
            // timing; video_view is not sent again.
            case VideoAdConstants.EVENT_REPLAY:
                // replay
                replayCount++;
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_REPLAY,
                        null), null);
                isTimingSent = false;
                if (mVideoCurrentItem != null) {
                    CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35,mVideoCurrentItem.getHeadLine());
                    CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36,mVideoCurrentItem.getWebUrl());
                    AnalyticsManager.getInstance()
                            .updateAnalytics(mVideoCurrentItem.getTemplate() +secInfo+ "/" +
                                    mVideoCurrentItem.getHeadLine() + "/" +
                                    mVideoCurrentItem.getId() + "/" +
                                    getSource()+getPosString(), false,
                                    new CustomDimensionPair[]{vidTitleDimension, vidWeburlDimension});
                }
                break;
            case VideoAdConstants.EVENT_NEXT:
                // NEXT and PREVIOUS both load the queue's next item. If there is none, loadVideoData
                // receives null and finishes the activity.
                loadVideoData(mVideoQueueManager.getNext());
                break;
            case VideoAdConstants.EVENT_PREVIOUS:
                loadVideoData(mVideoQueueManager.getNext());
                break;
            // isvideoViewGaSent limits this to the first start after playVideoStream clears it, so
            // pauses and resumes do not resend video_view. MEDIA_LOADED and mediaLoadTime are
            // taken only while replayCount is 0.
            case VideoAdConstants.EVENT_STARTED: {
                // playback started
                if (!isvideoViewGaSent) {
                    stopTiming("Video_Load");
                    ListItem startedItem = this.mVideoCurrentItem;
                    if (startedItem != null) {
                        CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35, mVideoCurrentItem.getHeadLine());
                        CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36, mVideoCurrentItem.getWebUrl());
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view",
                                getGAPrefix(mVideoCurrentItem) + secInfo + "/"
                                        + startedItem.getHeadLine() + "/" + startedItem.getAgency(),
                                getSource()+getPosString(), vidTitleDimension, vidWeburlDimension);
                    }
                    EventTracker.trackEvent("video_viewed");
                    isvideoViewGaSent = true;
                    if(mVideoCurrentItem.getYoutube() == null) {
                        Log.d("slike", "video start");
                        if (replayCount == 0){
                            AnalyticsTracker.getInstance().reportEvent(mContext,getStatus(EventType.MEDIA_LOADED,null),null);
                            mediaLoadTime = System.currentTimeMillis();
                        }
                        AnalyticsTracker.getInstance().reportEvent(mContext,getStatus(EventType.MEDIA_START,null),null);
                    }
                }
                break;
            }
            // object must be a Boolean here, or the cast fails.
            case VideoAdConstants.EVENT_YOUTUBE_FULL_SCREEN:
                // full screen changed
                mWaitingView.setYoutubePlayerFullScreen((boolean) object);
                break;
            case VideoAdConstants.EVENT_EXCEPTION:
                // exception occurred
                ToiCrashlyticsUtil.logException((Throwable) object);
                break;
            // The first branch runs when object is the string "youtube". "Media not found" is
            // reported when there is no current item, or its resolution list exists and the first
            // entry's URL is empty; otherwise "Bad media". Only the other branch also reports
            // MEDIA_ERROR to AnalyticsTracker, with code 404 in both cases.
            case VideoAdConstants.EVENT_ERROR:
                // player error
                if ((object instanceof String) && (!TextUtils.isEmpty((String) object)) && object.equals("youtube")) {
                    if (mVideoCurrentItem == null || (mVideoCurrentItem.getVideoResolutionItems()!=null&&TextUtils.isEmpty(mVideoCurrentItem.getVideoResolutionItems().get(0).getUrl()))) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Media not found ", mVideoCurrentItem == null ? "" : getGAPrefix(mVideoCurrentItem) + mVideoCurrentItem.getHeadLine() + getPosString() +"/youtube");
                    } else if (mVideoCurrentItem != null) {
                        CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35,mVideoCurrentItem.getHeadLine());
                        CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36,mVideoCurrentItem.getWebUrl());
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Bad media ", getGAPrefix(mVideoCurrentItem) + mVideoCurrentItem.getHeadLine() + getPosString() +"/youtube",vidTitleDimension,vidWeburlDimension);
                    }
                } else {
                    if (mVideoCurrentItem == null || (mVideoCurrentItem.getVideoResolutionItems()!=null&&TextUtils.isEmpty(mVideoCurrentItem.getVideoResolutionItems().get(0).getUrl()))) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Media not found ", mVideoCurrentItem == null ? "" : getGAPrefix(mVideoCurrentItem) + secInfo + "/" + mVideoCurrentItem.getHeadLine() + getPosString());
                        AnalyticsTracker.getInstance().reportEvent(mContext,getStatus(EventType.MEDIA_ERROR,new SAException("Media not found",404)),null);

                    } else if (mVideoCurrentItem != null) {
                        AnalyticsTracker.getInstance().reportEvent(mContext,getStatus(EventType.MEDIA_ERROR,new SAException("Bad media",404)),null);
                        CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35,mVideoCurrentItem.getHeadLine());
                        CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36,mVideoCurrentItem.getWebUrl());
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error"," Bad media ",getGAPrefix(mVideoCurrentItem)+secInfo+"/"+ mVideoCurrentItem.getHeadLine() + getPosString(),vidTitleDimension,vidWeburlDimension);
                    }
                }
                // Every error, whichever branch ran, is also logged to ToiCrashlyticsUtil as a
                // message.
                ToiCrashlyticsUtil.logMessage("E/Youtube Player : "+(object != null ? object.toString() : ""));
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoAdFilled(AdRequest adRequest) {
    }

    /**
     * Inserts the returned ad as the first list row. Earlier header and Colombia ad rows are
     * removed first, so repeated refreshes leave a single header row; a PublisherAdView result is
     * kept in mHeaderPublisherAd. The adapter exists because setAdapter creates it before
     * requesting ads.
     */
    @Override
    public void onPartnerAdSuccess(View adView, String adType, AdRequest adRequest) {
        AdLogger.logAdSuccess(AdType.HEADER_AD, mListItem.getId());
        publisherAdViewInRequest = null;
        removeDuplicateHeaders();
        mMultiItemRowAdapter.getArrListAdpaterParams().add(0, new AdapterParams(adView, new  ListHeaderAdView(mContext)));
        mMultiItemRowAdapter.notifyDatahasChanged();
        if (adView instanceof PublisherAdView) {
            mHeaderPublisherAd = (PublisherAdView) adView;
        }

    }

    @Override
    public void onPartnerAdFailed(AdErrorResponse adErrorResponse, String adType, AdRequest adRequest) {
    }

    /**
     * Removes through the iterator, so deleting during traversal does not raise
     * ConcurrentModificationException.
     */
    private void removeDuplicateHeaders() {
        ArrayList<AdapterParams> arrFinalLis = mMultiItemRowAdapter.getArrListAdpaterParams();
        if (arrFinalLis == null || arrFinalLis.size() <= 0)
            return;
        for (Iterator<AdapterParams> iterator = arrFinalLis.iterator(); iterator.hasNext();) {
            AdapterParams multiListItemInfo = iterator.next();
            if (multiListItemInfo.getItemView() instanceof ListHeaderAdView || multiListItemInfo.getItemView() instanceof BaseColombiaHeaderFooterAdView) {
                iterator.remove();
            }
        }

    }

    /**
     * Returns the content status plus a slash, so status "new" gives "new/", or an empty string
     * for a null item or empty status.
     */
    private String getGAPrefix(VideoMenuItem videoMenuItem){
        if (videoMenuItem == null || TextUtils.isEmpty(videoMenuItem.getContentStatus())){
            return "";
        }
        else {
            return (videoMenuItem.getContentStatus()+"/");
        }
    }

    /**
     * screenNameHere wins when non-empty, so the label follows how the current video was reached.
     */
    private String getSource() {
        return !TextUtils.isEmpty(screenNameHere) ? screenNameHere : screenName;
    }

    /**
     * Always returns an empty string, so labels that append it are unchanged.
     */
    public String getPosString() {
        return "";
    }

    /**
     * Returns "/" plus the launching item's parent name, or an empty string when there is no
     * parent or name; mListItem must be non-null.
     */
    private String sectionName() {
        return mListItem.getParentNewsItem() != null && mListItem.getParentNewsItem().getName() != null
                ? "/" + mListItem.getParentNewsItem().getName() : "";
    }

    /**
     * Sends a screen view for a freshly loaded item to AnalyticsManager and
     * analytics.trackSeldeLix and records its web URL as DMP referer. The source gets a leading
     * "/" as in sendSeldeLixEvent. The trackSeldeLix URI also adds the parent section name and
     * "/pos" with the launching item's position.
     */
    private void updateGAScreenViews(VideoMenuItem videoMenuItem) {
        String source;
        if (!TextUtils.isEmpty(getSource()) && getSource().startsWith("/")) {
            source = getSource();
        } else {
            source = "/" + getSource();
        }
        DMPUtils.addReferer(videoMenuItem.getWebUrl());
        CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35, videoMenuItem.getHeadLine());
        CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36, videoMenuItem.getWebUrl());
        AnalyticsManager.getInstance()
                .updateAnalytics(videoMenuItem.getTemplate() + videoMenuItem.getSection() + "/"
                        + videoMenuItem.getHeadLine() + "/" + videoMenuItem.getId()
                        + source + getPosString(), false,
                        new CustomDimensionPair[]{vidTitleDimension, vidWeburlDimension});
        String screenUri = videoMenuItem.getTemplate() + sectionName() + videoMenuItem.getSection() + "/"
                + videoMenuItem.getHeadLine() + "/" + videoMenuItem.getId() + "/pos"
                + mListItem.getPosition() + source;
        String url = videoMenuItem.getWebUrl() != null ? videoMenuItem.getWebUrl() : "";
        analytics.trackSeldeLix(ScreenNameOnlyEvent.seldeLixBuilder().setScreenName(screenUri).setWebUrl(url).build());
    }

    /**
     * Stream path: shows the loader, reports video_request and a VideoView TOICokeUtil event, then
     * asks StreamManager for the stream; playback starts in its callback.
     */
    private void playVideo() {
        mToiVideoPlayerView.showLoader();
        if (mVideoCurrentItem != null) {
            CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35,mVideoCurrentItem.getHeadLine());
            CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36,mVideoCurrentItem.getWebUrl());
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request",getGAPrefix(mVideoCurrentItem)+ secInfo + "/" +
                    mVideoCurrentItem.getHeadLine() + "/" + mVideoCurrentItem.getAgency() ,getSource()+getPosString(),vidTitleDimension,vidWeburlDimension);

            TOICokeUtil.pushCokeEvent(mContext, "VideoView", secInfo, mVideoCurrentItem.getWebUrl(),
                    mVideoCurrentItem.getTemplate() + "/" + mVideoCurrentItem.getHeadLine(), playUrl);
        }

        getVideoStreamFromSlike();

    }

    /**
     * Builds an AnalyticsTracker status for the current embed id and position. The load time is
     * mediaLoadTime minus mediaInitialize cast to int: stream at 1000 and first start at 2500 give
     * 1500. Requires a current item.
     */
    private PlaybackInfo getStatus(EventType eventType, SAException exception) {
        int loadTime = (int) (mediaLoadTime - mediaInitialize);
        return StreamManager.getInstance().buildStatus(this, mVideoCurrentItem.getEmbededid(), currentStatus,
                mToiVideoPlayerView.getCurrentSeekPosition(), eventType, exception, loadTime, replayCount, false);
    }

    /**
     * Sets the current item's section on the shared StreamManager config when present, then
     * requests the stream for the embed id. The callback ignores the error argument: a null stream
     * reaches playVideoStream, which shows the stream error.
     */
    private void getVideoStreamFromSlike() {
        if (mVideoCurrentItem != null && !TextUtils.isEmpty(mVideoCurrentItem.getSection())) {
            StreamManager.getInstance().getConfig().section = (mVideoCurrentItem.getSection());
        }
        StreamManager.getInstance().requestStreamLegacy(mContext, screenName, "", false, mVideoCurrentItem.getEmbededid(),
                (stream, error) -> {
                    VideoShowDetailActivity.this.stream = stream;
                    mediaInitialize = System.currentTimeMillis();
                    playVideoStream();
                });
    }

    /**
     * Turns the stream's flavors into playable entries: a resolution of the current item is kept
     * only if Utils.getVideoUrl finds a URL for it in the flavor map and both strings are
     * non-empty. No resolution list or no matches show the error view. The chosen entry's
     * resolution sets the type: "Auto", in any case, plays as HLS, anything else as MP4.
     */
    private void playVideoStream() {
        if (stream != null) {
            HashMap<String, MediaFlavor> hashMap = stream.flavors;
            ArrayList<AdItem> videoItems = new ArrayList<AdItem>();
            ArrayList<VideoResolutionItem> resolutionItems = mVideoCurrentItem.getVideoResolutionItems();
            if (resolutionItems == null) {
                showError();
                return;
            }
            for (int i = 0; i < resolutionItems.size(); i++) {
                String videoResolution = resolutionItems.get(i).getRes();
                String videoUrl = Utils.getVideoUrl(videoResolution, hashMap);
                if ((!TextUtils.isEmpty(videoUrl))&&(!TextUtils.isEmpty(videoResolution))) {
                    videoItems.add(new VideoItem(videoUrl, videoResolution));
                }
            }
            if (videoItems.isEmpty()) {
                showError();
                return;
            }
            // Ad tag and getFanVideo URL come from the item's detail ad settings and are null
            // without them.
            mVideoAdUrl = mVideoCurrentItem.getDetailAdItem()==null?null:mVideoCurrentItem.getDetailAdItem().getVideoadshow();
            mFanAdUrl = mVideoCurrentItem.getDetailAdItem()!=null?mVideoCurrentItem.getDetailAdItem().getFanVideo():null;
            String source = mVideoCurrentItem != null ? mVideoCurrentItem.getAgency() : "";
            int selectedIndex = PlayerUtils.getSelectedIndex(this, videoItems);
            VideoStreamType contentInfo;

            if ("Auto".equalsIgnoreCase(videoItems.get(selectedIndex).getRes())) {
                contentInfo = VideoStreamType.HLS;
            } else {
                contentInfo = VideoStreamType.MP4;
            }
            VideoPlayerController.Builder builder = new VideoPlayerController.Builder(this, videoItems.get(selectedIndex).getUrl(), contentInfo);
            builder.setFallbackUrl(source);
            builder.setListener(mVideoPlayerListener);
            builder.setShowControls(true);
            builder.setContentUrl(mVideoCurrentItem.getHeadLine());
            builder.setAdEventListener(mAdEventListener);
            builder.setEventCallbacks(mSeekChangeListener);
            builder.setPlayerCallbacks(onMediaProgressListener);
            builder.setAdItems(videoItems);
            builder.setFullscreen(true);
            // setPid is called here and again below; the later call wins when the length check
            // passes and carries the ad URL with "[description_url]" filled in.
            builder.setPid(OemManager.getInstance().modifyVideoDfpAdIfApplicable(mVideoAdUrl));
            builder.setVideoUrl(mFanAdUrl);
            builder.setAdTags(PreRollAdPlatformPriorityProvider.getInstance().getPreRollAdSequence());
            Log.d("URL_VIDEO", resolutionItems.get(selectedIndex).getUrl()+" "+contentInfo);
            if (!TextUtils.isEmpty(mVideoAdUrl)) {
                AnalyticsManager.getInstance()
                        .updateAnalyticGtmEvent("ad_code_available", mListItem.getId()+"/available", getSource()+getPosString());
            } else {
                AnalyticsManager.getInstance()
                        .updateAnalyticGtmEvent("ad_code_available", mListItem.getId()+"/unavailable", getSource()+getPosString());
            }
            // The description URL goes into the ad tag only when Util.videoLengthCheck accepts the
            // launching item's duration and forceSkipAd is false.
            if (Util.videoLengthCheck(mListItem.getDuration())&&!forceSkipAd) {
                addAdUnitExtras();

                builder.setPid(OemManager.getInstance().modifyVideoDfpAdIfApplicable(mVideoAdUrl));
            }
            // Each new stream resets replayCount and clears isvideoViewGaSent, so its first start
            // reports video_view and MEDIA_LOADED.
            replayCount = 0;
            mToiVideoPlayerView.play(builder);
            isvideoViewGaSent = false;
            sendAppsFlyerEvent();
            DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.VIDEO_WATCH, secInfo);
            simpleVideoPlayerListeners();
        } else {
            mToiVideoPlayerView.showStreamError();
        }
    }

    /**
     * Replaces the "[description_url]" placeholder in mVideoAdUrl with the current item's web URL;
     * with an empty ad URL or web URL the tag is left unchanged.
     */
    private void addAdUnitExtras() {
        if (!TextUtils.isEmpty(mVideoAdUrl) && mVideoCurrentItem != null
                && !TextUtils.isEmpty(mVideoCurrentItem.getWebUrl())) {
            mVideoAdUrl = mVideoAdUrl.replace("[description_url]", mVideoCurrentItem.getWebUrl());
        }
    }

    private void addAdTimeCheck() {
        final String timeoutSec = MasterFeedConstants.VDO_TIMEOUT;
        if (TextUtils.isEmpty(timeoutSec)) {
            return;
        }
        int delayTime = Integer.parseInt(timeoutSec);
        removeAdTimeCheck();
        mTimeOutAdHandler = new Handler();
        mTimeOutAdRunnable = () -> {
            if (mToiVideoPlayerView!=null&&mToiVideoPlayerView.getVideoController() != null) {
                if (mToiVideoPlayerView.getVideoPlayerWithAdPlayback() != null) {
                    if (!mToiVideoPlayerView.getVideoPlayerWithAdPlayback().isAdDisplayed()) {
                        Log.d(TAG, "addAdTimeCheck: ");
                    }
                }
                mToiVideoPlayerView.getVideoController().releaseAds();
            }else {
                forceSkipAd = true;
            }
            Log.d("TimeoutCheck", timeoutSec + "sec expired");
        };
        mTimeOutAdHandler.postDelayed(mTimeOutAdRunnable, delayTime * 1000);
    }

    /**
     * Cancels a pending ad-timeout runnable, if any, and clears forceSkipAd so the next stream may
     * load its ad normally.
     */
    private void removeAdTimeCheck() {
        forceSkipAd = false;
        if (mTimeOutAdHandler != null) {
            if (mTimeOutAdRunnable != null) {
                mTimeOutAdHandler.removeCallbacks(mTimeOutAdRunnable);
            }
            mTimeOutAdHandler = null;
            mTimeOutAdRunnable = null;
        }
    }

    /**
     * Always sends VideoView with the section; then, for a non-empty section, maps
     * Utils.getSectionType to one of five story-watched events and sends it with the headline.
     * Other section types send nothing more.
     */
    private void sendAppsFlyerEvent() {
        ToiAppsFlyerUtils.sendAppsFlyerEvent("VideoView", "section", secInfo);

        String afEvent = "";
        String eventSection = secInfo;
        if (!TextUtils.isEmpty(eventSection)) {
            switch (Utils.getSectionType(eventSection)) {
                case WORLD:
                    afEvent = "WorldStoryWatched";
                    break;
                case CITY:
                    afEvent = "LocalStoryWatched";
                    break;
                case SPORTS:
                    afEvent = "SportsStoryWatched";
                    break;
                case POLITICS_VIDEO:
                    afEvent = "PoliticsStoryWatched";
                    break;
                case LIFESTYLE:
                    afEvent = "LifestyleStoryWatched";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(afEvent)) {
                ToiAppsFlyerUtils.sendAppsFlyerEvent(afEvent, "name", mVideoCurrentItem.getHeadLine());
            }
        }
    }

    /**
     * Adds an ExoPlayer listener that reports to AnalyticsTracker: READY with playWhenReady false
     * as MEDIA_PAUSE, BUFFERING as MEDIA_BUFFERING, and player errors as MEDIA_ERROR. A new
     * listener is added on each playVideoStream call. Exceptions while attaching are printed and
     * ignored.
     */
    private void simpleVideoPlayerListeners() {
        try {
            mToiVideoPlayerView.getSampleVideoPlayer().addListener(new Player.EventListener() {
                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    if (com.google.android.exoplayer2.Player.STATE_READY ==
                            playbackState ) {
                        boolean isPlaying = playWhenReady;
                        if(isPlaying) {
                            Log.d("slike", "PLAY");
                        } else {
                            Log.d("slike", "PAUSE");
                            AnalyticsTracker.getInstance().reportEvent(mContext,
                                    getStatus(EventType.MEDIA_PAUSE,
                                            null),
                                    null);
                        }
                    } else if (Player.STATE_BUFFERING ==
                            playbackState) {
                        AnalyticsTracker.getInstance().reportEvent(mContext,getStatus(EventType.MEDIA_BUFFERING,null),null);
                        Log.d("slike","BUFFERING");
                    } else if (Player.STATE_ENDED ==
                            playbackState) {
                        Log.d("slike", "Ended");
                    }
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ERROR, null), null);

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resolution and URL pair passed to the player builder as an AdItem; playVideoStream builds
     * one for each matched resolution.
     */
    public static class VideoItem implements AdItem {
        String url;
        String resolution;

        public VideoItem(String url, String resolution) {
            this.url = url;
            this.resolution = resolution;
        }

        @Override
        public String getRes() {
            return resolution;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }

    /**
     * YouTube path: loads the item's getYoutube value from position 0 and sends the same
     * video_request, ToiAppsFlyerUtils and DMP events as the stream path, without StreamManager or
     * TOICokeUtil.
     */
    private void playYoutubeVideo() {
        mToiVideoPlayerView.loadYoutubeVideo(mVideoCurrentItem.getYoutube(), 0);
        sendAppsFlyerEvent();

        CustomDimensionPair vidTitleDimension = new CustomDimensionPair(35,mVideoCurrentItem.getHeadLine());
        CustomDimensionPair vidWeburlDimension = new CustomDimensionPair(36,mVideoCurrentItem.getWebUrl());

        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request",getGAPrefix(mVideoCurrentItem)+secInfo + "/" + mVideoCurrentItem.getHeadLine() + "/"
                + mVideoCurrentItem.getAgency(),getSource()+getPosString(),vidTitleDimension,vidWeburlDimension);
        DMPUtils.pushDmpUserActionEvent(AnalyticsConstants.DMP_USER_ACTION_TYPE.VIDEO_WATCH, secInfo);

    }

    /**
     * Refreshes ads after resuming; an exception from super.onResume is first routed to
     * EVENT_EXCEPTION.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            onEvent(VideoAdConstants.EVENT_EXCEPTION, e);
        }
        refreshAds();
    }

    /**
     * Passes the adapter and mColombiaTaskId to AdLoaderUtils.refreshAds, whose callbacks reload
     * the header or footer ad.
     */
    private void refreshAds() {

        AdLoaderUtils.refreshAds(mContext, mMultiItemRowAdapter, mColombiaTaskId,
                new TemplateUtil(mContext), new AdLoaderUtils.OnAdRefresh() {
                    @Override
                    public void onHeaderRefresh() {
                        loadHeaderAd();
                    }

                    @Override
                    public void onFooterRefresh() {
                        loadFooterAd();
                    }
                });
    }

    /**
     * Keys are category and label joined, as "Ad_Load" plus "ima_init" gives "Ad_Loadima_init";
     * each maps to one startUserTiming call, and unknown or empty keys do nothing. Video_Load uses
     * getSource() as its label, so the stop must run with the same source.
     */
    private void startTiming(String timingKey) {
        if (TextUtils.isEmpty(timingKey)) {
            return;
        }
        switch (timingKey) {
            case "Show_ScreensVideo_Show":
                AnalyticsManager.getInstance().startUserTiming("Show_Screens", "Video_Show", mListItem.getId(), mContext);
                break;
            case "Ad_Loadima_init":
                AnalyticsManager.getInstance().startUserTiming("Ad_Load", "ima_init", "", mContext);
                break;
            case "Ad_Loadima_request":
                AnalyticsManager.getInstance().startUserTiming("Ad_Load", "ima_request", "", mContext);
                break;
            case "Ad_Loadad_buffering":
                AnalyticsManager.getInstance().startUserTiming("Ad_Load", "ad_buffering", "", mContext);
                break;
            case "Video_Load":
                AnalyticsManager.getInstance().startUserTiming("Video_Load", getSource(), "", mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors startTiming: the same keys stop the same category and label pairs, adding the
     * network class from NetworkUtil.
     */
    private void stopTiming(String timingKey) {
        if (TextUtils.isEmpty(timingKey)) {
            return;
        }
        switch (timingKey) {
            case "Show_ScreensVideo_Show":
                AnalyticsManager.getInstance().stopUserTiming("Show_Screens", "Video_Show",
                        NetworkUtil.getNetworkClass(mContext), mListItem.getId());
                break;
            case "Ad_Loadima_init":
                AnalyticsManager.getInstance().stopUserTiming("Ad_Load", "ima_init",
                        NetworkUtil.getNetworkClass(mContext), "");
                break;
            case "Ad_Loadima_request":
                AnalyticsManager.getInstance().stopUserTiming("Ad_Load", "ima_request",
                        NetworkUtil.getNetworkClass(mContext), "");
                break;
            case "Ad_Loadad_buffering":
                AnalyticsManager.getInstance().stopUserTiming("Ad_Load", "ad_buffering",
                        NetworkUtil.getNetworkClass(mContext), "");
                break;
            case "Video_Load":
                AnalyticsManager.getInstance().stopUserTiming("Video_Load", getSource(),
                        NetworkUtil.getNetworkClass(mContext), "");
                break;
            default:
                break;
        }
    }

}
