/*
 * Fetches a news brief's video feed and plays the result, either as a YouTube clip or in an in-app
 * player built from stream flavors, and reports playback and ad events to analytics.
 * setUpVideoPlayer starts the chain: the feed response sets videoMenuItem and position, then
 * either launchTOIYoutubePlayer runs (at once or on tap) or playTOIVideoPlayer requests a stream
 * whose callback calls launchTOIVideoPlayer. One shared instance holds the current item, player
 * view, context, stream, startup timestamps and replay count, so the listeners and onEvent read
 * whatever the latest setup stored. Seek positions are kept per video id and read back when a
 * video is set up again or resumed in portrait. The host view supplies a ViewInterActor for feed
 * errors, seek drags, share and full-screen callbacks, and releasePlayer drops it.
 */
package com.sybezo.reader.app.features.brief;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.managers.ActivityLauncher;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.managers.OemManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.VideoMenuItems;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.video.controls.video.model.AdItem;
import com.video.controls.video.model.UrlAdItem;
import com.video.controls.video.model.VideoSeekState;
import com.video.controls.video.player.PlayerEventListener;
import com.video.controls.video.player.PlayerListeners;
import com.video.controls.video.player.PlayerUtils;
import com.video.controls.video.videoad.TOIVideoPlayerView;
import com.video.controls.video.videoad.VideoPlayerController;
import com.video.controls.video.videoad.VideoAdConstants;

import in.slike.player.analytics.lite.AnalyticsTracker;
import in.slike.player.analytics.lite.MediaFlavor;
import in.slike.player.analytics.lite.MediaInfo;
import in.slike.player.analytics.lite.PlaybackInfo;
import in.slike.player.analytics.lite.StreamManager;
import in.slike.player.analytics.lite.utils.SAException;
import in.slike.player.analytics.lite.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide helper: the constructor is private and getInstance returns the one instance created
 * when the class loads, so every screen using it shares the fields below.
 */
public class BriefVideoHelper implements PlayerEventListener {

    private static BriefVideoHelper helper = new BriefVideoHelper();

    /**
     * Passed to StreamManager.fillEvent on every analytics report; created once in the constructor
     * and reused across videos.
     */
    private PlaybackInfo currentStatus;

    private Context mContext;
    private TOIVideoPlayerView mToiVideoPlayerView;

    private VideoMenuItems.VideoMenuItem videoMenuItem;

    private final String TAG = "BriefVideoHelper";
    private MediaInfo stream;
    private ViewInterActor viewInterActor;

    /**
     * Last saved seek position per video id, filled by saveVideoStateData, read in
     * setUpVideoPlayer and startFromSavePositionInPortrait, emptied by
     * clearExistingBufferedPosition.
     */
    private Map<String, VideoSeekState> videoSeekPosStateMap = new HashMap<>();
    /**
     * Start position handed to the player builder or to playYoutube; set again on each successful
     * feed response, from the map or else 0.
     */
    private int seekPosition = 0;
    /**
     * Updated only from EVENT_YOUTUBE_FULL_SCREEN in onEvent.
     */
    private boolean isYouTubeFullScreen = false;

    /**
     * List position of the brief, stored on feed success and appended to analytics labels, e.g. 3
     * gives "/home/briefs/pos3".
     */
    private int position;
    /**
     * Counts EVENT_REPLAY events; while it is 0, EVENT_STARTED records the load time and reports
     * MEDIA_LOADED. Only resetReplayCount sets it back to 0.
     */
    private int replayCount = 0;
    public static final String BRIEF = "BRIEF";
    /**
     * mediaInitialize is taken when the stream response arrives and mediaLoadTime at the first
     * start; getStatus reports their difference, e.g. 1000 and 3500 give a startup time of 2500
     * ms.
     */
    private long mediaLoadTime = 0, mediaInitialize = 0;

    private BriefVideoHelper() {
        currentStatus = new PlaybackInfo();
    }

    public static BriefVideoHelper getInstance() {
        return helper;
    }


    /**
     * Given to the player builder as the ad event listener; every ad event is only logged.
     */
    AdEvent.AdEventListener adsEventListener = new AdEvent.AdEventListener() {
        @Override
        public void onAdEvent(AdEvent event) {
            Log.d(TAG, "AD Listener " + event.toString());
            switch (event.getType()) {
                case AD_BREAK_READY:
                case ALL_ADS_COMPLETED:
                case CLICKED:
                case COMPLETED:
                case CONTENT_PAUSE_REQUESTED:
                case CONTENT_RESUME_REQUESTED:
                case FIRST_QUARTILE:
                case LOADED:
                case LOG:
                case MIDPOINT:
                case PAUSED:
                case RESUMED:
                case SKIPPED:
                case STARTED:
                case TAPPED:
                case THIRD_QUARTILE:
            }
        }
    };

    /**
     * Each duration update from the player is reported as a MEDIA_PROGRESS analytics event.
     */
    private PlayerListeners.PlayerCallbacks onMediaProgressListener = new PlayerListeners.PlayerCallbacks() {
        @Override
        public void onUpdateDuration() {
            AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PROGRESS, null), null);
        }
    };

    /**
     * Seek position changes are ignored; drag start and end are forwarded to the host view only
     * while a ViewInterActor is set.
     */
    private PlayerListeners.EventCallbacks seekChangeListener = new PlayerListeners.EventCallbacks() {
        @Override
        public void onSeekChanged(long position, long max) {

        }

        @Override
        public void seekDragStarted(ViewParent parent) {
            if (viewInterActor != null) {
                viewInterActor.seekDragStarted(parent);
            }
        }

        @Override
        public void seekDragEnd(ViewParent parent) {
            if (viewInterActor != null) {
                viewInterActor.seekDragEnd(parent);
            }
        }
    };


    /**
     * Turns player and ad events into analytics: AD_REQUESTED sends ad_request, AD_LOADED sends
     * ad_response, AD_LOAD_SKIPPED sends ad_load_skip, and the rest are only logged. Labels are
     * built as section/headline/agency/briefs from the current videoMenuItem.
     */
    private VideoPlayerController.VideoAdListener videoPlayerEventListener = new VideoPlayerController.VideoAdListener() {
        @Override
        public void onVideoEvent(VideoPlayerController.VideoAdListener.VideoEvent eventName) {
            // A switch on a null enum value throws NullPointerException, so a null event is logged
            // and dropped first.
            if (null == eventName) {
                Log.d(TAG, "Event Listener Event type null ");
                return;
            }

            switch (eventName) {
                case DEFAULT:
                    Log.d(TAG, "EVENT DEFAULT");
                    break;
                case AD_IMA_INIT_REQUESTED:
                    Log.d(TAG, "EVENT AD_IMA_INIT_REQUESTED");
                    break;
                case AD_LOADED:
                    Log.d(TAG, "EVENT AD_LOADED");
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("ad_response",
                            videoMenuItem.getSection() + "/" + videoMenuItem.getHeadLine() + "/"
                                    + videoMenuItem.getAgency() + "/briefs", "/home/briefs/pos" + position);
                    break;
                case AD_REQUESTED:
                    Log.d(TAG, "EVENT AD_REQUESTED");
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("ad_request",
                            videoMenuItem.getSection() + "/" + videoMenuItem.getHeadLine() + "/"
                                    + videoMenuItem.getAgency() + "/briefs", "/home/briefs/pos" + position);
                    break;
                case VIDEO_CONTENT_PAUSED:
                    Log.d(TAG, "EVENT VIDEO_CONTENT_PAUSED");
                    break;
                case VIDEO_CONTENT_RESUMED:
                    Log.d(TAG, "EVENT VIDEO_CONTENT_RESUMED");
                    break;
                case VIDEO_CONTENT_COMPLETED:
                    Log.d(TAG, "EVENT VIDEO_CONTENT_COMPLETED");
                    break;
                case AD_PLAYING:
                    Log.d(TAG, "EVENT AD_PLAYING");
                    break;
                case AD_LOAD_FAILED:
                    Log.d(TAG, "EVENT AD_LOAD_FAILED");
                    break;
                case AD_LOAD_SKIPPED:
                    Log.d(TAG, "EVENT AD_LOAD_SKIPPED");
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("ad_load_skip",
                            videoMenuItem.getSection() + "/" + videoMenuItem.getHeadLine() + "/"
                                    + videoMenuItem.getAgency() + "/briefs", "/home/briefs/pos" + position);
                    break;
                case AD_PLAY_COMPLETED:
                    Log.d(TAG, "EVENT AD_PLAY_COMPLETED");
                    break;
            }
        }

        @Override
        public void onAdError(AdErrorEvent event) {
            GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("ad_error",
                    videoMenuItem.getSection() + "/" + videoMenuItem.getHeadLine() + "/"
                            + videoMenuItem.getAgency() + "/briefs", "/home/briefs/" + position);
            Log.d(TAG, "Event Listener AdErrorEvent " + event.getError());
        }

    };

    /**
     * Builds the analytics status for one event: startup time is mediaLoadTime minus
     * mediaInitialize cast to int, and StreamManager fills currentStatus with the embed id,
     * current seek position, event type, error, startup time and replay count.
     */
    private PlaybackInfo getStatus(EventType eventType, SAException e) {
        int mediaStartupTime = (int) (mediaLoadTime - mediaInitialize);
        // Needs videoMenuItem and mToiVideoPlayerView to be set. Those are set only after a
        // successful feed response and launchTOIVideoPlayer or launchTOIYoutubePlayer. Any event
        // that reaches this method earlier hits a null.
        PlaybackInfo status = StreamManager.getInstance().fillEvent(mContext, videoMenuItem.getEmbededid(), currentStatus,
                mToiVideoPlayerView.getCurrentSeekPosition(), eventType, e, mediaStartupTime, replayCount,
                false);
        return status;
    }

    /**
     * Fills the ad tag template: "[description_url]" becomes the item's web URL and
     * "[placeholder]" its targeting URL, each only when that value is non-empty; String.replace
     * changes every occurrence. Example: "t?d=[description_url]" with web URL "u" gives "t?d=u". A
     * null item returns the tag unchanged.
     */
    private String getVideoAdUrl(VideoMenuItems.VideoMenuItem videoMenuItem, String videoAdTagUrl) {

        if (videoMenuItem != null && !TextUtils.isEmpty(videoMenuItem.getWebUrl())) {
            videoAdTagUrl = videoAdTagUrl.replace("[description_url]", videoMenuItem.getWebUrl());
        }

        if (videoMenuItem != null && !TextUtils.isEmpty(videoMenuItem.getTargetingUrl())) {
            videoAdTagUrl = videoAdTagUrl.replace("[placeholder]", videoMenuItem.getTargetingUrl());
        }

        Log.d(TAG, "ad url " + videoAdTagUrl);

        return videoAdTagUrl;
    }


    public void setUpVideoPlayer(final Context context, final TOIVideoPlayerView toiVideoPlayerView, final ViewGroup viewGroup, NewsItems.NewsItem newsItem, final float videoStartedVolume, final boolean isClickToPlayYoutube, int pos) {
        // Without a news id there is no feed URL to build, so no request is made and no callback
        // reaches the view.
        if (newsItem == null || TextUtils.isEmpty(newsItem.getId())) {
            Log.d(TAG, "NewsItem or Id is Empty");
            return;
        }
        // The video feed template has "<msid>" replaced by the news id, with the item's domain
        // also passed to getUrl.
        String feedUrl = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>",
                newsItem.getId(),
                newsItem.getDomain());

        Log.d(TAG, "Started making an api call.");

        FeedParams.GetParamBuilder getParamBuilder = new FeedParams.GetParamBuilder(feedUrl, new FeedManager.IFeedListener() {
            @Override
            public void onResponse(Response resp) {
                // The listener assumes every response handed back is a FeedResponse.
                FeedResponse feedResponse = (FeedResponse) resp;
                if (feedResponse.hasSucceeded()) {

                    Log.d(TAG, "Feed  success");
                    VideoMenuItems videoMenuItems = (VideoMenuItems) feedResponse.getBusinessObj();
                    // Only the first video item of the feed is used; a missing list leaves
                    // videoMenuItem null and shows the feed error.
                    videoMenuItem = videoMenuItems.getVideoMenuItem() == null ? null :
                            videoMenuItems.getVideoMenuItem().get(0);
                    if (null == videoMenuItem) {
                        if (viewInterActor != null) {
                            viewInterActor.showVideoFeedError();
                        }
                        return;
                    }
                    // Registers this helper so the view's player events reach onEvent.
                    toiVideoPlayerView.setEventListener(BriefVideoHelper.this);
                    // Restores this video's saved seek position; otherwise 0, so a position left
                    // over from the previous video is not reused.
                    if (videoSeekPosStateMap != null && videoSeekPosStateMap.containsKey(videoMenuItem.getId())) {
                        VideoSeekState videoSeekState = videoSeekPosStateMap.get(videoMenuItem.getId());
                        if (videoSeekState != null) {
                            seekPosition = (int) videoSeekState.getSeekPosition();
                        } else {
                            seekPosition = 0;
                        }
                    } else {
                        seekPosition = 0;
                    }
                    if (viewInterActor != null) {
                        viewInterActor.stopFeedProgressBar();
                    }
                    // Position is stored only on success, so events fired before this point still
                    // carry the previous value.
                    position = pos;
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("video_request",
                            videoMenuItem.getSection() + "/" + videoMenuItem.getHeadLine() + "/"
                                    + videoMenuItem.getAgency() + "/briefs", "/home/briefs/pos" + position);

                    // A non-empty YouTube id takes the YouTube path; mContext is set here because
                    // launchTOIYoutubePlayer does not set it and the analytics calls in onEvent
                    // read it.
                    if (!TextUtils.isEmpty(videoMenuItem.getYoutube())) {
                        mContext = context;
                        if (!isClickToPlayYoutube) {
                            launchTOIYoutubePlayer(toiVideoPlayerView, videoMenuItem.getYoutube());
                        } else {
                            // The YouTube id is taken when the listener is set, so a newer feed
                            // response arriving before the tap does not change which id is played.
                            final String youtubeId = videoMenuItem.getYoutube();
                            // The listener removes itself after the first tap, so further taps do
                            // not start the clip again.
                            viewGroup.setOnClickListener(view -> {
                                launchTOIYoutubePlayer(toiVideoPlayerView, youtubeId);
                                viewGroup.setOnClickListener(null);
                            });
                        }
                    } else {
                        // No YouTube id: the stream path loads media details before building the
                        // in-app player.
                        playTOIVideoPlayer(context, toiVideoPlayerView, videoStartedVolume);
                    }
                } else {
                    if (viewInterActor != null) {
                        viewInterActor.showVideoFeedError();
                    }
                }
            }
        }).setModelClassForJson(VideoMenuItems.class)
                .isToBeCached(true);
        // The request runs asynchronously, so this method returns before any player exists.
        FeedManager.getInstance().executeRequest(getParamBuilder.build());
    }


    /**
     * Builds one UrlAdItem per resolution entry, taking its URL from the stream flavors via
     * Utils.getVideoUrl, then lets PlayerUtils pick the starting index. A null stream shows the
     * view's error; a missing resolution list sets up nothing.
     */
    private void launchTOIVideoPlayer(Context context, TOIVideoPlayerView toiVideoPlayerView, float videoStartedVolume) {
        mContext = context;
        mToiVideoPlayerView = toiVideoPlayerView;
        if (null != stream) {
            HashMap<String, MediaFlavor> flavors = stream.flavors;
            ArrayList<AdItem> adItems = new ArrayList<>();
            if (videoMenuItem.getVideoResolutionItems() != null) {
                for (int i = 0; i < videoMenuItem.getVideoResolutionItems().size(); i++) {
                    String res = videoMenuItem.getVideoResolutionItems().get(i).getRes();
                    String url = Utils.getVideoUrl(res, flavors);
                    adItems.add(new UrlAdItem(url, null, res));
                }

                int defaultVideoResolution = PlayerUtils.findBestResolution(context, adItems);
                // Example: items "Auto" and "360p" with index 0 chosen play as HLS; choosing
                // "360p" plays as MP4.
                VideoStreamType contentInfo = "Auto".equalsIgnoreCase(adItems.get(defaultVideoResolution).getRes()) ? VideoStreamType.HLS : VideoStreamType.MP4;
                // The agency string is what setFallbackUrl receives.
                String vast = "";
                if (videoMenuItem != null) {
                    vast = videoMenuItem.getAgency();
                }

                VideoPlayerController.Builder builder = new VideoPlayerController.Builder(context, adItems.get(defaultVideoResolution).getUrl(), contentInfo);
                builder.setFallbackUrl(vast);
                // Playback starts from seekPosition, restored in setUpVideoPlayer.
                builder.setDuration(seekPosition);
                builder.setVolume(videoStartedVolume);
                builder.setAdEventListener(adsEventListener);
                builder.setListener(videoPlayerEventListener);
                builder.setAdItems(adItems);
                builder.setEventCallbacks(seekChangeListener);
                builder.setPlayerCallbacks(onMediaProgressListener);

                // A video ad is requested only when the item has a non-empty videoadshow tag and
                // the user is not a prime user; the tag is filled by getVideoAdUrl and then passed
                // through OemManager.
                if (videoMenuItem != null && videoMenuItem.getDetailAdItem() != null &&
                        !TextUtils.isEmpty(videoMenuItem.getDetailAdItem().getVideoadshow()) && !TOIPrimeUtil.getInstance().isPrimeUser()) {
                    builder.setPid(OemManager.getInstance().modifyVideoDfpAdIfApplicable(getVideoAdUrl(videoMenuItem,
                            videoMenuItem.getDetailAdItem().getVideoadshow())));
                }

                toiVideoPlayerView.setupPlayer(builder);

                // ExoPlayer state listeners are attached to the view's player after it has been
                // set up from the builder.
                simpleVideoPlayerListeners();
            }
        } else {
            toiVideoPlayerView.showError();
        }
    }

    /**
     * Stores the view so getStatus can read its seek position, then plays the clip from
     * seekPosition.
     */
    private void launchTOIYoutubePlayer(TOIVideoPlayerView toiVideoPlayerView, String youtubeId) {
        mToiVideoPlayerView = toiVideoPlayerView;
        toiVideoPlayerView.playYoutube(youtubeId, seekPosition);
    }

    private void playTOIVideoPlayer(Context context, TOIVideoPlayerView toiVideoPlayerView, float videoStartedVolume) {
        // The view is prepared before the stream request, whose answer arrives later.
        toiVideoPlayerView.prepare();


        if (videoMenuItem != null && !TextUtils.isEmpty(videoMenuItem.getSection())) {
            // The item's section, when present, is written into the shared StreamManager config
            // used for later analytics.
            StreamManager.getInstance().getConfig().section = videoMenuItem.getSection();
        }

        // The error argument of the callback is not checked here; a null stream reaches
        // launchTOIVideoPlayer, which then shows the view's error.
        StreamManager.getInstance().requestStreamLegacy(context, "BriefScreen", "", false, videoMenuItem.getEmbededid(), (stream, e) -> {
            // This time is the start of the startup-time measure that EVENT_STARTED completes.
            mediaInitialize = System.currentTimeMillis();
            this.stream = stream;
            launchTOIVideoPlayer(context, toiVideoPlayerView, videoStartedVolume);
        });
    }

    /**
     * Maps ExoPlayer states to analytics: READY while paused reports MEDIA_PAUSE, BUFFERING
     * reports MEDIA_BUFFERING, a player error reports MEDIA_ERROR; play and end are only logged.
     */
    private void simpleVideoPlayerListeners() {
        mToiVideoPlayerView.getSampleVideoPlayer().addEventListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (Player.STATE_READY == playbackState) {
                    if (playWhenReady) {
                        Log.d("slike", "PLAY");
                    } else {
                        Log.d("slike", "PAUSE");
                        AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PAUSE, null), null);
                    }

                } else if (Player.STATE_BUFFERING == playbackState) {
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_BUFFERING, null), null);
                    Log.d("slike", "BUFFERING");
                } else if (Player.STATE_ENDED == playbackState) {
                    Log.d("slike", "Ended");
                }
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
    }

    public void setViewInterActor(ViewInterActor viewInterActor) {
        this.viewInterActor = viewInterActor;
    }

    /**
     * Stores the view's position for this item: an existing entry is updated, a missing id gets a
     * new entry. The YouTube position wins when above 0, else the player position is used, e.g.
     * YouTube 0 and player 45000 store 45000. When both are 0 or less the saved value is left as
     * it was.
     */
    public void saveVideoStateData(VideoMenuItems.VideoMenuItem videoMenuItems, TOIVideoPlayerView toiVideoPlayerView) {

        if (videoMenuItems == null) {
            return;
        }

        // An empty map goes straight to creating a new entry.
        if (videoSeekPosStateMap != null && videoSeekPosStateMap.size() > 0) {
            if (videoSeekPosStateMap.containsKey(videoMenuItems.getId())) {
                VideoSeekState videoSeekState = videoSeekPosStateMap.get(videoMenuItems.getId());
                if (videoSeekState != null) {
                    if (toiVideoPlayerView.getYoutubeSeekPosition() <= 0 && toiVideoPlayerView.getCurrentSeekPosition() <= 0) {

                    } else {
                        if (toiVideoPlayerView.getYoutubeSeekPosition() > 0) {
                            videoSeekState.setSeekPosition(toiVideoPlayerView.getYoutubeSeekPosition());
                        } else {
                            videoSeekState.setSeekPosition(toiVideoPlayerView.getCurrentSeekPosition());
                        }
                    }

                }
            } else {
                saveNewVideoStateData(videoMenuItems, toiVideoPlayerView);
            }
        } else {
            saveNewVideoStateData(videoMenuItems, toiVideoPlayerView);
        }
    }

    /**
     * Always adds an entry, even when both positions are 0 or less, in which case the seek
     * position keeps the default of a new VideoSeekState. The resolution saved is that of the
     * first resolution item.
     */
    private void saveNewVideoStateData(VideoMenuItems.VideoMenuItem videoMenuItems, TOIVideoPlayerView toiVideoPlayerView) {
        VideoSeekState videoSeekState = new VideoSeekState();
        if (toiVideoPlayerView.getCurrentSeekPosition() <= 0 && toiVideoPlayerView.getYoutubeSeekPosition() <= 0) {

        } else {
            if (toiVideoPlayerView.getYoutubeSeekPosition() > 0) {
                videoSeekState.setSeekPosition(toiVideoPlayerView.getYoutubeSeekPosition());
            } else {
                videoSeekState.setSeekPosition(toiVideoPlayerView.getCurrentSeekPosition());
            }
        }
        if (videoMenuItems.getVideoResolutionItems() != null) {
            videoSeekState.setResolution(videoMenuItems.getVideoResolutionItems().get(0).getRes());
        }
        // put replaces any entry already stored for the same id.
        videoSeekPosStateMap.put(videoMenuItems.getId(), videoSeekState);
    }

    public void clearExistingBufferedPosition() {
        if (videoSeekPosStateMap != null) {
            videoSeekPosStateMap.clear();
        }
    }

    /**
     * Releases the view when one is given and always clears the ViewInterActor, so later callbacks
     * no longer reach the old view.
     */
    public void releasePlayer(TOIVideoPlayerView toiVideoPlayerView) {
        if (null != toiVideoPlayerView) {
            toiVideoPlayerView.release();
            Log.d(TAG, "Releasing Player");
        }
        setViewInterActor(null);
    }

    /**
     * Returns the map field itself, so changes made by callers alter the stored positions.
     */
    public Map<String, VideoSeekState> getVideoSeekPosStateMap() {
        return videoSeekPosStateMap;
    }

    public boolean isFromYoutubeFullScreen() {
        return isYouTubeFullScreen;
    }

    /**
     * Seeks the controller to the position saved for the current video, in whole seconds; the cast
     * applies before the division, so 45999 ms becomes 45. Nothing happens when no controller
     * exists or the saved position is 0 or less.
     */
    public void startFromSavePositionInPortrait(TOIVideoPlayerView toiVideoPlayerView) {
        VideoPlayerController videoPlayerController = toiVideoPlayerView.getVideoController();

        if (videoPlayerController != null && getVideoSeekPosStateMap() != null) {
            VideoSeekState videoSeekState = null;
            if (getVideoSeekPosStateMap().get(videoMenuItem.getId()) != null) {
                videoSeekState = getVideoSeekPosStateMap().get(videoMenuItem.getId());
            }

            if (videoSeekState != null && videoSeekState.getSeekPosition() > 0) {
                videoPlayerController.seekTo((int) videoSeekState.getSeekPosition() / 1000);
            }
        }
    }

    public void launchVideoInFullScreen(Context c) {
        // Opens the inline video screen for the current item with "BRIEF" as its source.
        ActivityLauncher.launchInlineVideo(c, videoMenuItem, "BRIEF");
    }

    /**
     * Receives player events from the view registered in setUpVideoPlayer and turns them into
     * analytics reports or host view callbacks.
     */
    @Override
    public void onEvent(int eventName, Object eventArgs) {

        Log.d(TAG, "EVENT NAME " + eventName);
        switch (eventName) {
            // media could not be played
            case VideoAdConstants.EVENT_ERROR:
                // Reported as a MEDIA_ERROR with the message "Media not found" and code 404.
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ERROR, new SAException("Media not found", 404)), null);
                break;

            // share requested
            case VideoAdConstants.EVENT_SHARE:
                if (viewInterActor != null) {
                    // The share link is rebuilt from the video feed template with the current
                    // item's id and domain.
                    String url = MasterFeedManager.getUrl(MasterFeedConstants.VIDEO_FEED, "<msid>",
                            videoMenuItem.getId(),
                            videoMenuItem.getDomain());

                    viewInterActor.openShare(url, videoMenuItem);
                }
                break;

            // player minimized
            case VideoAdConstants.EVENT_FULL_SCREEN:
                if (viewInterActor != null) {
                    // The host view is asked to save the current item's portrait state when the
                    // player changes screen mode.
                    viewInterActor.saveVideoPlayerCurrentStateInPortrait(videoMenuItem);
                }
                break;

            // replay
            case VideoAdConstants.EVENT_REPLAY:
                // Incremented before reporting, so the first replay reports a count of 1 and later
                // starts skip the load-time step.
                replayCount ++;
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_REPLAY, null), null);
                break;

            // playback started
            case VideoAdConstants.EVENT_STARTED:
                // Only the first start records the load time and reports MEDIA_LOADED; every start
                // reports MEDIA_START.
                if (replayCount == 0) {
                    mediaLoadTime = System.currentTimeMillis();
                    AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_LOADED, null), null);
                }
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_START, null), null);

                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("video_view",
                        videoMenuItem.getSection() + "/" + videoMenuItem.getHeadLine() + "/"
                                + videoMenuItem.getAgency() + "/briefs", "/home/briefs/pos" + position);
                break;
            // playback completed
            case VideoAdConstants.EVENT_COMPLETED:
                // Completion reports two events, MEDIA_COMPLETED then MEDIA_ENDED, before the
                // analytics view-complete event.
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_COMPLETED, null), null);

                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_ENDED, null), null);

                GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("video_view_complete",
                        videoMenuItem.getSection() + "/" + videoMenuItem.getHeadLine() + "/"
                                + videoMenuItem.getAgency() + "/briefs", "/home/briefs/pos" + position);
                break;
            // youtube full screen state changed
            case VideoAdConstants.EVENT_YOUTUBE_FULL_SCREEN:
                // eventArgs must be a Boolean here; any other type throws ClassCastException and
                // null throws NullPointerException on unboxing.
                isYouTubeFullScreen = (boolean) eventArgs;
                break;
            // playback progress
            case VideoAdConstants.EVENT_PROGRESS:
                Log.d("slike", "video progress");
                AnalyticsTracker.getInstance().reportEvent(mContext, getStatus(EventType.MEDIA_PROGRESS, null), null);
                break;

        }
    }

    /**
     * Forwards to the host view only while a ViewInterActor is set.
     */
    public void setFullScreenFalse() {
        if (viewInterActor != null) {
            viewInterActor.setYoutubeScreenFalse();
        }
    }

    /**
     * After this, the next EVENT_STARTED again records the load time and reports MEDIA_LOADED.
     */
    public void resetReplayCount() {
        replayCount = 0 ;
    }

    /**
     * Callbacks the host view implements; each call from this helper is made only while an
     * instance is set.
     */
    public interface ViewInterActor {
        public void showVideoFeedError();

        public void stopFeedProgressBar();

        public void seekDragStarted(ViewParent viewParent);

        public void seekDragEnd(ViewParent viewParent);

        public void saveVideoPlayerCurrentStateInPortrait(VideoMenuItems.VideoMenuItem videoMenuItem);

        void openShare(String videoAppUrl, VideoMenuItems.VideoMenuItem videoMenuItem);

        public void setYoutubeScreenFalse();
    }

}
