/*
 * Plays one video, possibly preceded by an ad, from a URL passed in the launching intent, and
 * reports playback milestones to analytics. onCreate reads the intent extras into fields and, when
 * a video URL is present, calls createImaPlayer. createImaPlayer tears down any previous
 * controller, inflates a fresh player layout into the container, wires the control and error
 * views, and builds a VideoPlayerController that requests ads and starts playback. The player
 * listener and the loader callback share the URL, title and screen-name fields, plus flags that
 * stop view and error events from being logged more than once per player build. onPause and
 * onResume pause and resume the controller and toggle keep-screen-on.
 */
package com.sybezo.reader.app.features.videos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.mum.reader.R;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.BaseActivity;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.common.utils.ShareUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.videoad.VideoPlayerController;
import com.sybezo.reader.app.common.videoad.VideoPlayerWithAdPlayback;
import com.sybezo.reader.app.common.videoad.onVideoLoaderCallBack;
import com.sybezo.reader.app.common.views.player.HorizontalPlaceHolderControlView;
import com.sybezo.reader.app.features.player.framework.GaanaMediaPlayer;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read in onCreate; without a non-empty value under
     * INTENT_DATA_VIDEO_PLAY_URL, the error view is shown instead of a player.
     */
    public static final String INTENT_DATA_VIDEO_PLAY_URL = "video_url";
    public static final String INTENT_DATA_VIDEO_AD_URL = "ad_url";
    public static final String INTENT_DATA_SHARE_URL = "share_url";
    public static final String INTENT_DATA_TITLE = "title";
    public static final String INTENT_DATA_SCREEN = "screen";
    public static final String INTENT_DATA_IS_FROM_DEEPLINK = "isFromDeeplink";
    private VideoPlayerController mVideoPlayerController;
    private FrameLayout mContainerVideoPlayerWithAdPlayback;
    private TOIImageView mPlaceHolder;
    private ProgressBar mPlayerProgress;
    private FrameLayout playerErrorContainer;
    private TextView mErrorMessage;
    private SimpleVideoPlayer mSampleVideoPlayer;
    private boolean isFromDeepLink;
    /**
     * Set only when onPause actually paused a controller, so onResume resumes only in that case.
     */
    private boolean isVideoPaused;
    private String VIDEO_PLAY_URL_CURRENT;
    private String shareUrl="",title_video="";
    private String mScreenName;
    private LayoutInflater layoutInflater;
    /**
     * Reset by each createImaPlayer, so at most one video_error event is sent per player build
     * even if onErrorOccur fires repeatedly.
     */
    private boolean isErrorEventLogged;
    private String VIDEO_AD_URL;
    /**
     * Reset whenever a controller is built; it guards video_view so the event is sent once per
     * build, not on every return to STATE_READY after buffering or seeking.
     */
    private boolean isvideoViewGaSent;
    Player.EventListener videoEventListener = new Player.EventListener() {
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }


        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, final int playbackState) {
            switch (playbackState) {
                // An end reached while an ad is playing is skipped, so only completion of the
                // content video is counted.
                case Player.STATE_ENDED:
                    if (mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd()){
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view_complete", "videos/" + VIDEO_PLAY_URL_CURRENT, mScreenName);
                    }
                    break;
                case Player.STATE_BUFFERING:

                    break;
                case Player.STATE_READY:

                    // STATE_READY recurs after each buffering pause. Requiring playWhenReady
                    // excludes a prepared but paused player, and the flag limits the event to one
                    // per build.
                    if (mSampleVideoPlayer != null && !mSampleVideoPlayer.isPlayingAd()  && playWhenReady && !isvideoViewGaSent) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_view", "videos/" + VIDEO_PLAY_URL_CURRENT, mScreenName);
                        com.gartevo.airship.AirshipHelper.logCustomEvent("video_viewed");
                        isvideoViewGaSent = true;
                    }
                    break;
                case Player.STATE_IDLE:

                    break;
                default:

            }

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }
    };
    private VideoPlayerController.EventListener mVideoPlayerControllerListener = new VideoPlayerController.EventListener() {
        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {

            try {
                // The error code's enum name, with underscores turned into spaces, becomes the
                // event label. Any exception here, such as a null error, is logged rather than
                // thrown, so an ad error cannot crash the screen.
                String errorMessage = adErrorEvent.getError().getErrorCode().name().replace("_", " ");
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_error", errorMessage, title_video);
            } catch (Exception e) {
                ToiCrashlyticsUtil.logException(e);
            }

        }

        @Override
        public void onVideoEvent(VideoEventType videoEventType) {
            if (videoEventType == null) {
                return;
            }
            switch (videoEventType) {

                default:
                    break;
            }
        }
    };
    private onVideoLoaderCallBack mOnLoaderCallBack = new onVideoLoaderCallBack() {

        @Override
        public void onErrorOccur(String errorMessage) {
            // Without internet the no-connection text is shown and nothing is logged. Otherwise
            // the generic play error is shown and at most one video_error event is sent.
            mPlayerProgress.setVisibility(View.GONE);
            playerErrorContainer.setVisibility(View.VISIBLE);
            if (!NetworkUtil.hasInternetAccess(mContext)) {
                mErrorMessage.setText(getResources().getString(R.string.no_connection_snackbar));
            } else {
                mErrorMessage.setText(getResources().getString(R.string.video_play_error));
                if (!isErrorEventLogged) {
                    // An empty URL is reported as missing media; a non-empty one that still failed
                    // is reported as bad media.
                    if (TextUtils.isEmpty(VIDEO_PLAY_URL_CURRENT)) {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Media not found ", title_video);
                    } else {
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_error", " Bad media ", title_video);
                    }
                    isErrorEventLogged = true;
                }
            }

        }

        @Override
        public void onResetClick() {
            // Reset rebuilds the whole player through createImaPlayer rather than restarting the
            // existing one.
            VideoPlayActivity.this.createImaPlayer();
        }

        @Override
        public void setLoaderVisibility(int status) {
            mPlayerProgress.setVisibility(status);
        }

        @Override
        public void setPlaceHolderVisibility(int status) {
            mPlaceHolder.setVisibility(status);
        }
    };


    /**
     * Binds the activity-level views. createImaPlayer later rebinds the placeholder and progress
     * bar to the copies inside the inflated player layout, so from then on the loader callbacks
     * act on the player's own views.
     */
    private void initViews() {
        mPlaceHolder = (TOIImageView) findViewById(R.id.placeHolder);
        mPlayerProgress = (ProgressBar) findViewById(R.id.progressPlayer);
        mContainerVideoPlayerWithAdPlayback = (FrameLayout) findViewById(R.id.containerPlayerWithAdPlayback);
        playerErrorContainer = (FrameLayout) findViewById(R.id.errorContainer);
        mErrorMessage = (TextView) findViewById(R.id.errorMessage);

    }

    public void createImaPlayer() {

        // Stops the app's audio player service first, so audio and video do not play together.
        if (GaanaMediaPlayer.getInstance().isPlaying()) {
            Utils.stopServiceGaana(mContext);
        }
        isErrorEventLogged = false;
        // The old controller is released before its views are removed, so a retry or reset does
        // not leave the previous player running.
        if (mVideoPlayerController != null) {
            mVideoPlayerController.releasePlayer();
        }

        mContainerVideoPlayerWithAdPlayback.removeAllViews();
        // With attachToRoot true, inflate returns the container itself, so the following lookups
        // search the newly attached player layout.
        View playerView = layoutInflater.inflate(R.layout.player_layout, mContainerVideoPlayerWithAdPlayback, true);
        VideoPlayerWithAdPlayback videoPlayerWithAdPlayback = (VideoPlayerWithAdPlayback) playerView.findViewById(R.id.videoPlayerWithAdPlayback);
        ImageView share_btn = (ImageView) playerView.findViewById(R.id.share_land);
        View setting_btn = playerView.findViewById(R.id.settings_land);
        setting_btn.setVisibility(View.GONE);
        View nextVideo = playerView.findViewById(R.id.next1_land);
        nextVideo.setVisibility(View.GONE);
        View previousVideo = playerView.findViewById(R.id.prev1_land);
        previousVideo.setVisibility(View.GONE);
        // backArrow and retry come from the activity layout, not from the player layout, so they
        // survive removeAllViews and can be found again on every rebuild.
        ImageView backArrow = findViewById(R.id.backArrow);
        ImageView retry = findViewById(R.id.retry);
        playerErrorContainer = (FrameLayout) findViewById(R.id.errorContainer);
        mErrorMessage = (TextView) findViewById(R.id.errorMessage);
        mSampleVideoPlayer = playerView.findViewById(R.id.videoPlayer);
        HorizontalPlaceHolderControlView playbackControlView = (HorizontalPlaceHolderControlView) playerView.findViewById(R.id.horizontalPlaybackControlView);
        mPlaceHolder = (TOIImageView) playerView.findViewById(R.id.placeHolder);
        mPlayerProgress = (ProgressBar) playerView.findViewById(R.id.progressPlayer);

        playbackControlView.setVideoPlayer(mSampleVideoPlayer);
        playbackControlView.setOnLoaderCallBack(mOnLoaderCallBack);
        playbackControlView.setVisibility(View.VISIBLE);
        share_btn.setOnClickListener(this);
        retry.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        View fullscreen_btn = playerView.findViewById(R.id.fullscreen_land);
        fullscreen_btn.setVisibility(View.GONE);
        // Views and listeners are wired before this check, so the error path can use the loader
        // callback and the retry button. With no URL, no new controller is built and no request or
        // ad events are logged.
        if (TextUtils.isEmpty(VIDEO_PLAY_URL_CURRENT)) {
            mOnLoaderCallBack.onErrorOccur(getResources().getString(R.string.livetv_play_error));
            return;
        }
        // The stream type is fixed to MP4. The ad tag URL comes straight from the intent and may
        // be null or empty.
        mVideoPlayerController = new VideoPlayerController.Builder(this, VIDEO_PLAY_URL_CURRENT, com.sybelix.exoplayer.video.VideoStreamType.MP4, videoPlayerWithAdPlayback)
                .setEventListener(mVideoPlayerControllerListener)
                .setPublisherAdId("")
                .setAdTagUrl(VIDEO_AD_URL)
                .build();
        // Reset before the listener is attached, so the new player can send its own video_view
        // event.
        isvideoViewGaSent = false;
        mSampleVideoPlayer.addEventListener(videoEventListener);

        // Records whether an ad tag was supplied, once per player build.
        if (!TextUtils.isEmpty(VIDEO_AD_URL))
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", "slike/available", mScreenName);
        else
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("ad_code_available", "slike/unavailable", mScreenName);


        // Playback is started through the ad request. video_request is logged after that call,
        // once per successful build.
        mVideoPlayerController.requestAndPlayAds();
        AnalyticsManager.getInstance().updateAnalyticGtmEvent("video_request", "videos/" + VIDEO_PLAY_URL_CURRENT, mScreenName);
    }


    @Override
    public void onBackPressed() {
        // super runs first. The player is still released afterwards, and a deep-link launch then
        // opens the main navigation screen so the user lands inside the app.
        super.onBackPressed();

        if (mVideoPlayerController != null) {
            mVideoPlayerController.releasePlayer();
        }

        if (isFromDeepLink) {
            final Intent intent = new Intent(this, NavigationFragmentActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Retry hides the error overlay and rebuilds the player from scratch with the same
            // URLs.
            case R.id.retry:
                playerErrorContainer.setVisibility(View.GONE);
                createImaPlayer();
                break;
            case R.id.backArrow:
                onBackPressed();
                break;

            case R.id.share_land:
                // Shares the title and share URL taken from the intent; either may be null if the
                // caller omitted it.
                ShareUtil.share(mContext, title_video, shareUrl, null, "detail", null, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exo_play);
        layoutInflater = LayoutInflater.from(this);
        initViews();
        // Extras must be read before createImaPlayer because it depends on these fields. A missing
        // URL shows the play error through the same callback used for load failures.
        if (getIntent() != null) {
            mScreenName = getIntent().getStringExtra(INTENT_DATA_SCREEN);
            isFromDeepLink = getIntent().getBooleanExtra(INTENT_DATA_IS_FROM_DEEPLINK, false);
            VIDEO_PLAY_URL_CURRENT = getIntent().getStringExtra(INTENT_DATA_VIDEO_PLAY_URL);
            shareUrl = getIntent().getStringExtra(INTENT_DATA_SHARE_URL);
            title_video = getIntent().getStringExtra(INTENT_DATA_TITLE);
            VIDEO_AD_URL = getIntent().getStringExtra(INTENT_DATA_VIDEO_AD_URL);

            if (!TextUtils.isEmpty(VIDEO_PLAY_URL_CURRENT)) {
                createImaPlayer();
            } else {
                mOnLoaderCallBack.onErrorOccur(getString(R.string.video_play_error));
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keep-screen-on is held only while the activity is in the foreground: it is cleared here
        // and set again in onResume.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An IllegalStateException from pausing is swallowed so onPause completes. isVideoPaused
        // then stays false, and onResume will not call resume.
        try {
            if (mVideoPlayerController != null) {
                mVideoPlayerController.pause();
                isVideoPaused = true;
            }


        } catch (IllegalStateException ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Resumes only if onPause paused the controller; the flag is cleared either way, ready for
        // the next pause.
        if (mVideoPlayerController != null && isVideoPaused) {
            mVideoPlayerController.resume();
        }
        isVideoPaused = false;

    }

    @Override
    protected void setActivityTransition() {
        // Overrides the window transition animations for entering and leaving this screen.
        overridePendingTransition(R.anim.slide_in_up_notime, R.anim.hold);
    }

    @Override
    protected void setOrientation() {
    }

    @Override
    protected void setExitTransition() {
        overridePendingTransition(R.anim.hold, R.anim.slide_out_down_notime);
    }
}
