/*
 * Shows one video from a feed inside a layout with portrait and landscape controls, and reports
 * player, ad and timing analytics. loadVideoDetail fetches the feed for an msid and takes its
 * first item. It then either opens a YouTube link and finishes the host activity, or calls
 * createImaPlayer, which builds a VideoPlayerController for the selected quality with an optional
 * preroll ad tag. The item, the resolution manager and the controller are set only after a
 * successful feed load, so the click, pause, resume and resolution callbacks do nothing with the
 * player until then. Shared flags link the ad, player and seek listeners so that each analytics
 * event fires at the right moment and only once.
 */
package com.sybezo.reader.app.common.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.analytics.coke.TOICokeUtil;
import com.sybezo.reader.app.common.interfaces.VideoCallbackListener;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.videoad.Util;
import com.sybezo.reader.app.common.videoad.VideoPlayerController;
import com.sybezo.reader.app.common.videoad.VideoPlayerWithAdPlayback;
import com.sybezo.reader.app.common.videoad.onVideoLoaderCallBack;
import com.sybezo.reader.app.common.views.player.CustomPlaybackControlView;
import com.sybezo.reader.app.common.views.player.HorizontalPlaceHolderControlView;
import com.sybezo.reader.app.common.views.player.PlaceHolderControlView;
import com.sybezo.reader.app.features.detail.interfaces.AttachDettachCallback;
import com.sybezo.reader.app.features.detail.interfaces.OnResolutionChangeListerner;
import com.sybezo.reader.app.features.detail.manager.VideoResolutionManager;
import com.sybezo.reader.app.features.detail.model.VideoQualityItem;
import com.sybezo.reader.app.features.player.framework.GaanaMediaPlayer;
import com.sybezo.reader.app.features.videos.helper.VideoUserTiming;
import com.sybezo.reader.model.VideoMenuItems;
import com.gartevo.tracking.UrbanEventTracker;

/**
 * Acts as its own click handler, resolution listener and lifecycle observer. The ON_STOP and
 * ON_DESTROY methods below run only when the hosting context is a BaseActivity, because the
 * constructor registers this view with it.
 */
public class VideoDetailPlayerView extends LinearLayout implements View.OnClickListener, AttachDettachCallback, OnResolutionChangeListerner,
        LifecycleObserver {
    private FrameLayout flVideoContainer;
    private FrameLayout flAdUIContainer;
    private Context mContext;
    private FrameLayout playerErrorContainer;
    private HorizontalPlaceHolderControlView mHorizontalPlaybackControlView;
    /**
     * Cleared at each createImaPlayer call and set on the first ready-and-playing content state,
     * so video_view is sent once per controller build.
     */
    private boolean isvideoViewGaSent;
    /**
     * True from AD_REQUESTED until the ad loads, fails, reaches ready-and-playing, or the activity
     * is destroyed. It gates the ad_view, ad_error and ad_load_skip events so each fires at most
     * once per request.
     */
    private boolean isAdLoading;
    private TextView mErrorMessage;
    private PlaceHolderControlView mPlaceHOlderControlView;
    private TOIImageView mPlaceHolder;
    private ProgressBar mPlayerProgress;
    private SimpleVideoPlayer mSampleVideoPlayer;
    private VideoCallbackListener mVideoCallbackListener;
    private VideoMenuItems.VideoMenuItem mVideoMenuItem;
    private VideoResolutionManager mVideoResolutionManager;
    private VideoPlayerController mVideoPlayerController;
    private VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private String mMsid;
    private String mDomain;
    private String playUrl;
    /**
     * Whether content was playing when the quality chooser paused it. It suppresses
     * video_view_complete and is cleared in onResolutionChange.
     */
    private boolean videoStateOnSetting;
    /**
     * Whether content was playing when onPause ran. onResume uses it to decide whether to resume,
     * and it also suppresses video_view_complete.
     */
    private boolean videoStateOnPauseActivity;
    /**
     * Zero means not yet computed. portraitUIChange fills it on first use and then reuses it.
     */
    private int portraitHeight;
    private boolean isVideoPaused;//Set when playback is paused to show the resolution chooser.
    private String shareUrl;
    private String videoTitle;
    private String screenName;
    private VideoUserTiming videoContentTiming;
    /**
     * Nothing here clears this flag, so at most one video_error event is sent for the life of this
     * view instance.
     */
    private boolean isErrorEventLogged;

    /**
     * Compared case-insensitively with a quality item's resolution. A match selects an HLS stream
     * and any other value selects MP4.
     */
    final String VIDEO_QUALITY_AUTO = "Auto";
    /**
     * Drives the ad timings. LOADED closes the ima_request timing opened on AD_REQUESTED and opens
     * ad_buffering, which closes when the ad reaches the ready state in videoEventListener.
     */
    AdEvent.AdEventListener mAdEventListener = new AdEvent.AdEventListener() {
        @Override
        public void onAdEvent(AdEvent adEvent) {
            switch (adEvent.getType()) {
                case LOADED:
                    startTiming("Ad_Loadad_buffering");
                    stopTiming("Ad_Loadima_request");
                    // Clearing the flag here keeps a second LOADED event for the same request from
                    // sending another ad_view.
                    if (isAdLoading) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_view", "Preroll", screenName);
                        isAdLoading = false;
                    }
                    break;
                case COMPLETED:
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_view_complete", "Preroll", screenName);
                    break;
                case SKIPPED:
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_skip", "Preroll", screenName);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Correction added to the player position when sending watch time. Each seek adds (before -
     * after), so skipping ahead lowers it and seeking back raises it.
     */
    private long seekOffset = 0;
    /**
     * Only state changes are used. The other callbacks are required by the interface and left
     * empty.
     */
    Player.EventListener videoEventListener = new Player.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_BUFFERING:
                    break;
                case Player.STATE_ENDED:
                    // Completion counts only when the content itself ended, not an ad, and
                    // playback was not paused by the settings chooser or the activity.
                    if (mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd() && !videoStateOnSetting && !videoStateOnPauseActivity) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent(
                                "video_view_complete", mVideoMenuItem.getSection() + "/" + mVideoMenuItem.getHeadLine() + "/" + mVideoMenuItem.getAgency(), screenName);
                    }

                    if (mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd()) {
                        // Watch time is also sent from ON_STOP. This call covers content that
                        // plays to the end while the screen stays visible.
                        sendVideoViewTimings();
                    }

                    break;
                case Player.STATE_READY:
                    // On the first ready state with playWhenReady and no ad, the content has
                    // started. This closes the Video_Load timing opened on VIDEO_CONTENT_RESUMED.
                    if (mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd() && playWhenReady && !isvideoViewGaSent) {
                        stopTiming("Video_Load");
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent(
                                "video_view", mVideoMenuItem.getSection() + "/" + mVideoMenuItem.getHeadLine() + "/" + mVideoMenuItem.getAgency(), screenName);
                        UrbanEventTracker.trackEvent("video_viewed");
                        isvideoViewGaSent = true;
                    }
                    // An ad that is ready and playing has finished buffering, so ad_buffering
                    // closes and the ad is no longer counted as loading.
                    if (mSampleVideoPlayer != null && mSampleVideoPlayer.isPlayingAd() && playWhenReady) {
                        stopTiming("Ad_Loadad_buffering");
                        isAdLoading = false;
                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }
    };
    /**
     * Set on both control views, so seeks in either orientation add to the same seekOffset.
     */
    private CustomPlaybackControlView.SeekChangeListener mSeekChangeListener = new CustomPlaybackControlView.SeekChangeListener() {
        @Override
        public void onSeekChanged(long beforeSeekPos, long postSeekPos) {
            Log.d("SEEK_CHANGED", "onSeekChanged beforeSeekPos= " + beforeSeekPos + " postSeekPos= " + postSeekPos);
            // Example: a seek from 10000 ms to 40000 ms adds -30000. At position 50000 the
            // reported watch time is 50000 - 30000 = 20000.
            seekOffset += (beforeSeekPos - postSeekPos);
        }
    };
    private VideoPlayerController.EventListener mVideoPlayerControllerListener = new VideoPlayerController.EventListener() {

        @Override
        public void onAdError(AdErrorEvent error) {
            // Exceptions while building the error label are logged to crash reporting instead of
            // reaching the ad framework's callback.
            try {
                if (isAdLoading) {
                    // The error code's enum name with underscores turned into spaces, so a name
                    // like X_Y_Z is sent as "X Y Z".
                    String errorMsg = error.getError().getErrorCode().name().replace("_", " ");
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_error", errorMsg, mVideoMenuItem.getSection() + "/" + videoTitle);
                    isAdLoading = false;
                }
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
            }

        }

        @Override
        public void onVideoEvent(VideoEventType videoEvent) {
            // A null event would throw in the enum switch, so it is ignored.
            if (videoEvent == null) return;

            switch (videoEvent) {
                // Timings chain in sequence: ima_init runs until the ad request, ima_request runs
                // until the ad loads, and ad_buffering runs until the ad is ready.
                case AD_IMA_INIT_REQUESTED:
                    startTiming("Ad_Loadima_init");
                    break;
                case AD_REQUESTED:
                    stopTiming("Ad_Loadima_init");
                    startTiming("Ad_Loadima_request");
                    isAdLoading = true;
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_request", mVideoMenuItem.getSection() + "/" + mVideoMenuItem.getHeadLine(), getSource());
                    break;
                // Content resuming after the ad phase, or with no ad, starts the Video_Load timing
                // that STATE_READY closes.
                case VIDEO_CONTENT_RESUMED:
                    startTiming("Video_Load");
                    break;
                case AD_LOADED:
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_response", mVideoMenuItem.getSection() + "/" + mVideoMenuItem.getHeadLine(), getSource());
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by both control views, which call it to toggle the spinner and placeholder, to
     * rebuild the player, and to report playback errors.
     */
    private onVideoLoaderCallBack mOnLoaderCallBack = new onVideoLoaderCallBack() {
        @Override
        public void setLoaderVisibility(int visibility) {
            mPlayerProgress.setVisibility(visibility);
        }

        @Override
        public void setPlaceHolderVisibility(int visibility) {
            mPlaceHolder.setVisibility(visibility);
        }

        @Override
        public void onResetClick() {
            // Reset builds a new controller from the current item and quality, which replaces the
            // old mVideoPlayerController reference.
            createImaPlayer();
        }

        // Hides both control bars and the spinner, then shows the error overlay whose retry button
        // is handled in onClick.
        @Override
        public void onErrorOccur(String message) {
            if (mPlaceHOlderControlView != null) {
                mPlaceHOlderControlView.setControlerVisibility(GONE);
            }
            if (mHorizontalPlaybackControlView != null) {
                mHorizontalPlaybackControlView.setControlerVisibility(GONE);
            }
            mPlayerProgress.setVisibility(GONE);
            playerErrorContainer.setVisibility(View.VISIBLE);
            // With no connection the text is the no-connection string and no video_error event is
            // sent, so a later error while online can still be logged.
            if (!NetworkUtil.hasInternetAccess(mContext)) {
                mErrorMessage.setText(getResources().getString(R.string.no_connection_snackbar));
            } else {
                mErrorMessage.setText(getResources().getString(R.string.video_play_error));
                if (!isErrorEventLogged) {
                    // If the item is null, the resolution manager is never read. It is created
                    // only for a non-null item, so this avoids touching a manager that may not
                    // exist yet.
                    if (mVideoMenuItem != null && !TextUtils.isEmpty(mVideoResolutionManager.getCurrentVideoPlayItem().getUrl())) {
                        if (mVideoMenuItem != null) {
                            AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error"," Bad media ", mVideoMenuItem.getSection() + "/" + mVideoMenuItem.getHeadLine());
                        }
                    } else {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error"," Media not found ", mVideoMenuItem == null ? "" : mVideoMenuItem.getSection() + "/" + mVideoMenuItem.getHeadLine());
                    }
                    isErrorEventLogged = true;
                }
            }
            // Lets the player container keep or drop its playback position after the error. The
            // false argument is passed as-is to savePosition.
            if (mVideoPlayerWithAdPlayback != null) {
                mVideoPlayerWithAdPlayback.savePosition(false);
            }
        }
    };

    public VideoDetailPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The layout is inflated into this view before any child lookup, since
        // initPlayerLayoutViews finds every child by id.
        inflate(context, R.layout.player_layout, this);
        initPlayerLayoutViews(this);
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).addLifeCycleListener(this);
        }
    }

    /**
     * Clears the previous drawable first so an earlier video's thumbnail is not shown while the
     * new one loads. The thumbnail URL comes from the thumb template with "<photoid>" replaced by
     * the msid.
     */
    private void bindPlaceHolder(String msid) {
        mPlaceHolder.setImageDrawable(null);
        String imageUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", msid);
        mPlaceHolder.bindImageURL(URLUtil.get4x3FullScreenURL(mContext, imageUrl));
        mPlaceHolder.setVisibility(View.VISIBLE);
        mPlayerProgress.setVisibility(View.VISIBLE);
        // Controls stay hidden until playback setup makes them visible again through the control
        // views.
        if (mPlaceHOlderControlView != null)
            mPlaceHOlderControlView.setVisibility(GONE);
        if (mHorizontalPlaybackControlView != null)
            mHorizontalPlaybackControlView.setVisibility(GONE);
    }

    /**
     * Removes each of the five timings that startTiming can open. The category, label and msid
     * arguments must match those used at start so the right entries are dropped.
     */
    private void cleanUserTiming() {
        AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ad_buffering", "");
        AnalyticsManager.getInstance().removeUserTimings("Show_Screens", "Video_Show", mMsid);
        AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ima_request", "");
        AnalyticsManager.getInstance().removeUserTimings("Video_Load", getSource(), "");
        AnalyticsManager.getInstance().removeUserTimings("Ad_Load", "ima_init", "");
    }

    /**
     * The label sent as source or category in ad and video analytics for this inline player.
     */
    private String getSource() {
        return mContext.getResources().getString(R.string.label_inline_embed);
    }

    private void initPlayerLayoutViews(ViewGroup rootView) {
        mVideoPlayerWithAdPlayback = (VideoPlayerWithAdPlayback) rootView.findViewById(R.id.videoPlayerWithAdPlayback);
        playerErrorContainer = (FrameLayout) rootView.findViewById(R.id.errorContainer);
        mErrorMessage = (TextView) rootView.findViewById(R.id.errorMessage);
        flVideoContainer = (FrameLayout) rootView.findViewById(R.id.flVideoContainer);
        flAdUIContainer = (FrameLayout) rootView.findViewById(R.id.adUiContainer);
        ImageView mRetryButton = (ImageView) rootView.findViewById(R.id.retry);
        mSampleVideoPlayer = (SimpleVideoPlayer) rootView.findViewById(R.id.videoPlayer);
        mPlaceHOlderControlView = (PlaceHolderControlView) rootView.findViewById(R.id.playbackControlView);
        mPlaceHOlderControlView.setSeekChangeListener(mSeekChangeListener);
        // Looked up from this view rather than rootView. The constructor passes this view as
        // rootView, so both lookups cover the same tree.
        mHorizontalPlaybackControlView = (HorizontalPlaceHolderControlView) findViewById(R.id.horizontalPlaybackControlView);
        mHorizontalPlaybackControlView.setSeekChangeListener(mSeekChangeListener);
        mPlaceHolder = (TOIImageView) rootView.findViewById(R.id.placeHolder);
        mPlayerProgress = (ProgressBar) rootView.findViewById(R.id.progressPlayer);
        ImageButton back = (ImageButton) findViewById(R.id.backArrow);
        ImageButton crossButton = (ImageButton) findViewById(R.id.crossButton);
        // Both the back and cross buttons get the cross icon, but only the back arrow receives a
        // click listener below.
        back.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cross_white));
        crossButton.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cross_white));
        // Next and previous are hidden in both orientations because this view plays a single item.
        rootView.findViewById(R.id.next1_land).setVisibility(View.GONE);
        rootView.findViewById(R.id.prev1_land).setVisibility(View.GONE);
        rootView.findViewById(R.id.next1).setVisibility(View.GONE);
        rootView.findViewById(R.id.prev1).setVisibility(View.GONE);
        rootView.findViewById(R.id.share).setOnClickListener(this);
        rootView.findViewById(R.id.settings).setOnClickListener(this);
        rootView.findViewById(R.id.fullscreen).setOnClickListener(this);

        rootView.findViewById(R.id.share_land).setOnClickListener(this);
        rootView.findViewById(R.id.settings_land).setOnClickListener(this);
        rootView.findViewById(R.id.fullscreen_land).setOnClickListener(this);

        mRetryButton.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Leaving while an ad is still loading is reported as ad_load_skip. Pending feed callbacks are
     * then cancelled using the same hashCode given as the task id in loadVideoDetail, so a late
     * response cannot reach this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onActivityDestroy() {

        if (isAdLoading) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_load_skip", mVideoMenuItem.getSection() + "/" + videoTitle, getSource());
            isAdLoading = false;
        }

        cleanUserTiming();
        FeedManager.getInstance().removeCallBacks(hashCode());
    }

    /**
     * Runs on ON_STOP and when content ends. Watch time is the player position plus seekOffset,
     * and the offset resets only after a send, so a zero or negative result carries the correction
     * into the next attempt.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void sendVideoViewTimings() {
        long videoViewDuration = mSampleVideoPlayer.getCurrentPosition() + seekOffset;
        // Skips the send when nothing was watched, for example a stop before content started, or a
        // forward seek that outweighs the position.
        if (videoViewDuration > 0) {
            AnalyticsManager.getInstance().sendGoogleUserTimingsEvent("Video_View", videoViewDuration, getSource(), NetworkUtil.getNetworkClass(mContext));
            TOICokeUtil.pushCokeTimingEvent("VideoDuration", mVideoMenuItem.getSection(), mVideoMenuItem.getWebUrl(), mVideoMenuItem.getTemplate() + "/" + mVideoMenuItem.getHeadLine(), playUrl, String.valueOf(videoViewDuration));
            seekOffset = 0;
        }
    }

    /**
     * Records whether content was playing before pausing, so the chooser does not count as a
     * completion and onResolutionChange knows whether to resume. Pausing happens only when a
     * controller exists.
     */
    private void showResolutionPopup() {
        if (mVideoPlayerController != null) {
            isVideoPaused = true;
            videoStateOnSetting = mSampleVideoPlayer != null && (mSampleVideoPlayer.getSimpleExoPlayer() != null && mSampleVideoPlayer.getSimpleExoPlayer().getPlayWhenReady());
            mVideoPlayerController.pause();
        }
        // The choice comes back through onResolutionChange, because this view registered itself
        // with the manager when the feed loaded.
        mVideoResolutionManager.chooseResolution();
    }

    /**
     * Keys are the category and label joined, for example "Ad_Load" and "ima_init" give
     * "Ad_Loadima_init". An unknown or empty key starts no timing.
     */
    private void startTiming(String eventAdBuffering) {
        if (!TextUtils.isEmpty(eventAdBuffering)) {
            switch (eventAdBuffering) {
                case "Show_ScreensVideo_Show":
                    AnalyticsManager.getInstance().startUserTiming("Show_Screens", "Video_Show", mMsid, mContext);
                    break;
                case "Video_Load":
                    AnalyticsManager.getInstance().startUserTiming("Video_Load", getSource(), "", mContext);
                    break;
                case "Ad_Loadima_request":
                    AnalyticsManager.getInstance().startUserTiming("Ad_Load", "ima_request", "", mContext);
                    break;
                case "Ad_Loadima_init":
                    AnalyticsManager.getInstance().startUserTiming("Ad_Load", "ima_init", "", mContext);
                    break;
                case "Ad_Loadad_buffering":
                    AnalyticsManager.getInstance().startUserTiming("Ad_Load", "ad_buffering", "", mContext);
                    break;
            }
        }
    }

    /**
     * Mirrors startTiming with the same keys and adds the current network class when closing each
     * timing. Stopping a timing that was never started is passed on to AnalyticsManager unchanged.
     */
    private void stopTiming(String eventAdBuffering) {
        if (!TextUtils.isEmpty(eventAdBuffering)) {
            switch (eventAdBuffering) {
                case "Show_ScreensVideo_Show":
                    AnalyticsManager.getInstance().stopUserTiming("Show_Screens", "Video_Show", NetworkUtil.getNetworkClass(mContext), mMsid);
                    break;
                case "Video_Load":
                    AnalyticsManager.getInstance().stopUserTiming("Video_Load", getSource(), NetworkUtil.getNetworkClass(mContext), "");
                    break;
                case "Ad_Loadima_init":
                    AnalyticsManager.getInstance().stopUserTiming("Ad_Load", "ima_init", NetworkUtil.getNetworkClass(mContext), "");
                    break;
                case "Ad_Loadima_request":
                    AnalyticsManager.getInstance().stopUserTiming("Ad_Load", "ima_request", NetworkUtil.getNetworkClass(mContext), "");
                    break;
                case "Ad_Loadad_buffering":
                    AnalyticsManager.getInstance().stopUserTiming("Ad_Load", "ad_buffering", NetworkUtil.getNetworkClass(mContext), "");
                    break;
            }
        }
    }

    @Override
    public void attachedToWindow() {

    }

    /**
     * Pauses through the controller and also clears playWhenReady on the underlying player
     * directly. That keeps playback stopped even when no controller has been built.
     */
    @Override
    public void detachedFromWindow() {
        if (mVideoPlayerController != null) {
            mVideoPlayerController.pause();
        }
        mSampleVideoPlayer.getSimpleExoPlayer().setPlayWhenReady(false);
    }

    /**
     * Needs mVideoMenuItem and mVideoResolutionManager, which are set by a successful
     * loadVideoDetail. It dereferences the item without a null check. The shared audio player is
     * stopped first so two streams do not play at once.
     */
    public void createImaPlayer() {

        if (GaanaMediaPlayer.getInstance().isPlaying()) {
            Utils.stopServiceGaana(mContext);
        }
        String adTagUrl = null;
        if (null != mVideoMenuItem && null != mVideoMenuItem.getDetailAdItem()) {
            adTagUrl = mVideoMenuItem.getDetailAdItem().getVideoadshow();
        }
        // A 4:3 ratio, matching the 4:3 placeholder image and the 4:3 portrait height.
        mVideoPlayerWithAdPlayback.setVideoAspectRatio(4f / 3f);

        bindPlaceHolder(mVideoMenuItem.getId());
        mPlaceHOlderControlView.setVideoPlayer(mSampleVideoPlayer);
        mPlaceHOlderControlView.setOnLoaderCallBack(mOnLoaderCallBack);
        mHorizontalPlaybackControlView.setVideoPlayer(mSampleVideoPlayer);
        mHorizontalPlaybackControlView.setOnLoaderCallBack(mOnLoaderCallBack);

        VideoQualityItem selectedVideoResolutionItem = mVideoResolutionManager.getCurrentVideoPlayItem();

        // With no URL for the chosen quality, the error overlay is shown and no controller is
        // built, so mVideoPlayerController keeps its previous value.
        if (TextUtils.isEmpty(selectedVideoResolutionItem.getUrl())) {
            mOnLoaderCallBack.onErrorOccur(getResources().getString(R.string.livetv_play_error));
            return;
        }

        VideoStreamType videoStreamType = VIDEO_QUALITY_AUTO.equalsIgnoreCase(selectedVideoResolutionItem.getResolution()) ? VideoStreamType.HLS : VideoStreamType.MP4;

        // The agency is sent to the ad request as the publisher ad id.
        String publisherAdId = mVideoMenuItem != null ? mVideoMenuItem.getAgency() : "";

        VideoPlayerController.Builder videoPlayerControllerBuilder = new VideoPlayerController.Builder(mContext, selectedVideoResolutionItem.getUrl(), videoStreamType, mVideoPlayerWithAdPlayback)
                .setAdEventListener(mAdEventListener)
                .setEventListener(mVideoPlayerControllerListener)
                .setPublisherAdId(publisherAdId);

        // The ad tag is attached only when the video's duration passes Util.videoLengthCheck.
        // Otherwise the controller plays content with no preroll.
        if (Util.videoLengthCheck(mVideoMenuItem.getDuration())) {
            videoPlayerControllerBuilder.setAdTagUrl(adTagUrl);
        }

        mVideoPlayerController = videoPlayerControllerBuilder.build();

        // Reset so the first ready state of this new controller sends video_view again.
        isvideoViewGaSent = false;

        mSampleVideoPlayer.addEventListener(videoEventListener);
        mVideoPlayerController.requestAndPlayAds();

        // Reports whether the item carried an ad tag, even when the length check kept it off the
        // builder.
        if (!TextUtils.isEmpty(adTagUrl)) {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", mVideoMenuItem.getId() + "/available", getSource());
        } else {
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", mVideoMenuItem.getId() + "/unavailable", getSource());
        }

        TOICokeUtil.pushCokeEvent(mContext, "VideoView", mVideoMenuItem.getSection(), mVideoMenuItem.getWebUrl(), mVideoMenuItem.getTemplate() + "/" + mVideoMenuItem.getHeadLine(), MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>", mMsid, mDomain));
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", mVideoMenuItem.getSection() + "/" + mVideoMenuItem.getHeadLine() + "/" + mVideoMenuItem.getAgency(), screenName);
    }

    /**
     * Not tied to any lifecycle event. The host must call it to release the player.
     */
    public void destroyPlayer() {
        if (mVideoPlayerController != null) {
            mVideoPlayerController.releasePlayer();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings:
            case R.id.settings_land:
                showResolutionPopup();
                break;
            case R.id.share:
            case R.id.share_land:
                ShareUtil.share(mContext, videoTitle, null, shareUrl, "detail", MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>", mMsid, mDomain), "");
                break;
            case R.id.fullscreen:
            case R.id.fullscreen_land:
                mVideoCallbackListener.onFullScreenClick();
                break;
            // Retry reloads the current quality in place when a controller and URL exist.
            // Otherwise it fetches the feed again, which needs a connection.
            case R.id.retry:
                playerErrorContainer.setVisibility(View.GONE);

                VideoQualityItem videoQualityItem = null;
                if (mVideoResolutionManager != null) {
                    videoQualityItem = mVideoResolutionManager.getCurrentVideoPlayItem();
                }

                if (mVideoPlayerController != null && videoQualityItem != null && !TextUtils.isEmpty(videoQualityItem.getUrl())) {
                    mVideoPlayerController.setContentVideo(videoQualityItem.getUrl(), VIDEO_QUALITY_AUTO.equalsIgnoreCase(videoQualityItem.getResolution()) ? VideoStreamType.HLS : VideoStreamType.MP4);
                    mVideoPlayerController.changeQuality();

                } else {
                    if (!NetworkUtil.hasInternetAccess(mContext)) {
                        MessageHelper.showSnackbar(VideoDetailPlayerView.this, getResources().getString(R.string.no_connection_snackbar));
                        return;
                    }

                    // Fetches with the msid, domain and screen name from the last load. If those
                    // were never set, the request uses null values.
                    loadVideoDetail(mMsid, mDomain, screenName);
                }
                break;
            case R.id.backArrow:
                ((Activity) mContext).onBackPressed();
                break;
        }
    }

    /**
     * Fills the parent and clears margins on the video, ad, placeholder and error layers so they
     * stay aligned. It then swaps to the horizontal control bar.
     */
    public void landscapeUIChange() {
        setLayoutParams(Util.getLayoutParamsBasedOnParent(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (flVideoContainer != null) {
            // One params object is shared by all four layers, so a later change to it affects them
            // all.
            MarginLayoutParams params = (MarginLayoutParams) this.flVideoContainer.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            this.flVideoContainer.setLayoutParams(params);
            flAdUIContainer.setLayoutParams(params);
            mPlaceHolder.setLayoutParams(params);
            playerErrorContainer.setLayoutParams(params);
            if (null != mHorizontalPlaybackControlView) {
                mHorizontalPlaybackControlView.setControlerVisibility(View.VISIBLE);
            }
            if (null != mPlaceHOlderControlView) {
                mPlaceHOlderControlView.setControlerVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for a new video. It stores the ids used by retry, share and analytics, shows the
     * thumbnail, and requests the feed asynchronously. The player is built only in the response
     * callback.
     */
    public void loadVideoDetail(final String msid, String Domain, String screenName) {
        this.mMsid = msid;
        this.mDomain = Domain;
        this.screenName = screenName;
        if (playerErrorContainer != null)
            playerErrorContainer.setVisibility(View.GONE);
        bindPlaceHolder(msid);
        playUrl = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>", msid, Domain);

        startTiming("Show_ScreensVideo_Show");
        // The request is tagged with hashCode so onActivityDestroy can cancel it, and it is marked
        // to be refreshed.
        FeedParams.FeedParam feedParams = ((FeedParams.FeedParamBuilder) new FeedParams.GetParamBuilder(playUrl, new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response feedResponse) {
                FeedResponse response = (FeedResponse) feedResponse;
                if (response.hasSucceeded()) {
                    // The screen-show timing closes on a successful response, even if the feed
                    // then turns out to hold no items.
                    stopTiming("Show_ScreensVideo_Show");
                    VideoMenuItems videoMenuItems = (VideoMenuItems) response.getBusinessObj();
                    if (videoMenuItems != null && videoMenuItems.getVideoMenuItem() != null && videoMenuItems.getVideoMenuItem().size() > 0) {
                        // Only the first item is used. An empty or missing list leaves
                        // mVideoMenuItem null, and no player is built.
                        mVideoMenuItem = (VideoMenuItems.VideoMenuItem) videoMenuItems.getVideoMenuItem().get(0);
                    } else {
                        mVideoMenuItem = null;
                    }

                    if (mVideoMenuItem != null) {
                        // A new resolution manager is made per load, so the quality choice always
                        // matches the current item.
                        mVideoResolutionManager = new VideoResolutionManager(mContext, mVideoMenuItem.getVideoResolutionItems());
                        mVideoResolutionManager.registerResolutionChangeListener(VideoDetailPlayerView.this);
                        shareUrl = mVideoMenuItem.getWebUrl();
                        videoTitle = mVideoMenuItem.getHeadLine();
                        // An item with a YouTube id is opened in YouTube and the host activity is
                        // finished. The inline player is not built.
                        if (!TextUtils.isEmpty(mVideoMenuItem.getYoutube())) {
                            String youtube_url = "https://www.youtube.com/watch?v=" + mVideoMenuItem.getYoutube();
                            ActivityLaunchHelper.playUrlInYoutube(mContext, youtube_url);
                            ((Activity) (mContext)).finish();
                        } else {
                            createImaPlayer();
                        }
                    }

                } else {
                    // On failure the timing is discarded rather than stopped, so no load time is
                    // recorded for a failed request.
                    AnalyticsManager.getInstance().removeUserTimings("Show_Screens", "Video_Show", msid);
                    mOnLoaderCallBack.onErrorOccur(getResources().getString(R.string.no_connection_snackbar));
                }

            }
        }).setModelClassForJson(VideoMenuItems.class)
                .setActivityTaskId(hashCode())
                .isToBeRefreshed(Boolean.TRUE)).build();
        FeedManager.getInstance().executeRequest(feedParams);

    }

    /**
     * Called by the host. Records whether content was playing so onResume restarts only what was
     * playing before.
     */
    public void onPause() {
        if (mVideoPlayerController != null) {
            videoStateOnPauseActivity = mSampleVideoPlayer != null && (mSampleVideoPlayer.getSimpleExoPlayer() != null
                    && mSampleVideoPlayer.getSimpleExoPlayer().getPlayWhenReady());
            mVideoPlayerController.pause();
        }
    }

    /**
     * A changed quality swaps the content URL and stream type on the existing controller. An
     * unchanged or cancelled choice resumes playback only if the chooser paused it.
     */
    @Override
    public void onResolutionChange(boolean isChanged) {
        if (isChanged && mVideoPlayerController != null) {
            VideoQualityItem videoQualityItem = mVideoResolutionManager.getCurrentVideoPlayItem();
            // The quality is only switched when a controller has been built.
            mVideoPlayerController.setContentVideo(videoQualityItem.getUrl(), VIDEO_QUALITY_AUTO.equalsIgnoreCase(videoQualityItem.getResolution()) ? VideoStreamType.HLS : VideoStreamType.MP4);
            mVideoPlayerController.changeQuality();
        } else {
            // Resumes only after the chooser's own pause, so a video the user had already paused
            // stays paused.
            if (mVideoPlayerController != null && isVideoPaused) {
                mVideoPlayerController.resume();
                isVideoPaused = false;
            }
        }

        // Cleared in every case so a later end of content can send video_view_complete again.
        videoStateOnSetting = false;
    }

    public void onResume() {
        if (mVideoPlayerController != null && videoStateOnPauseActivity) {
            mVideoPlayerController.resume();
        }

        // The flag is cleared after resuming; the next pause records it again.
        videoStateOnPauseActivity = false;
    }

    /**
     * Sets a height of the 4:3 video height plus 9 dp, and a 9 dp bottom margin on each layer. For
     * example, if get4x3Height returns 810 px and 9 dp is 27 px, the view is 837 px tall.
     */
    public void portraitUIChange() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Computed only once because the value stays the same across rotations.
        if (portraitHeight < 1) {
            portraitHeight = DeviceUtil.get4x3Height(mContext)
                    + Utils.convertDPToPixels(9.0F, mContext);
        }

        params.height = portraitHeight;
        setLayoutParams(params);
        if (flVideoContainer != null) {
            MarginLayoutParams containerParams = (MarginLayoutParams) this.flVideoContainer.getLayoutParams();
            containerParams.setMargins(0, 0, 0,
                    Utils.convertDPToPixels(9.0F, mContext));
            this.flVideoContainer.setLayoutParams(containerParams);
            flAdUIContainer.setLayoutParams(containerParams);
            mPlaceHolder.setLayoutParams(containerParams);
            playerErrorContainer.setLayoutParams(containerParams);
            if (null != mPlaceHOlderControlView) {
                mPlaceHOlderControlView.setControlerVisibility(View.VISIBLE);
            }
            if (null != mHorizontalPlaybackControlView) {
                mHorizontalPlaybackControlView.setControlerVisibility(View.GONE);
            }
        }
    }

    /**
     * Must be set before the fullscreen button is tapped, because that click calls this listener
     * without a null check.
     */
    public void registerCallBackListener(VideoCallbackListener videoCallBackListener) {
        mVideoCallbackListener = videoCallBackListener;
    }
}
