/*
 * Runs ads before content and then hands playback to a VideoPlayerWithAdPlayback. startAds walks
 * the adTags list: a "DFP" tag sends an IMA request through a fresh AdsLoader, and an "FB" tag
 * loads an InstreamVideoAdView into the player view. A load error moves on to the next tag, and
 * when the list is exhausted or an ad finishes, playContentAfterAd starts the content.
 * AdsLoadedHandler stores the AdsManager that the pause/resume methods use. As a lifecycle
 * observer, the class pauses on activity pause, resumes on resume if playback was on, and destroys
 * the manager on destroy.
 */
package com.video.controls.video.videoad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;

import com.sybelix.exoplayer.video.VideoStreamType;
import com.video.controls.video.model.AdItem;
import com.video.controls.video.player.PlayerListeners.EventCallbacks;
import com.video.controls.video.player.PlayerListeners.PlayerCallbacks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Abstraction for a video player with ad playback. This includes the
 * ability to get callbacks at various points of ad playback and content
 * playback.
 */
public class VideoPlayerController implements LifecycleObserver {
    private static final String TAG = "VideoPlayerController";
    /**
     * Matched case-insensitively against each entry of adTags; any other value is skipped.
     */
    private static final String TAG_DFP = "DFP";
    private static final String TAG_FB = "FB";

    private final PlayerCallbacks playerCallbacks;
    private final String language;
    private final EventCallbacks eventCallbacks;
    /**
     * May be null; every use checks it first.
     */
    private VideoAdListener videoAdListener;
    /**
     * Play-when-ready state saved on activity pause; decides whether onResumeActivity resumes
     * playback.
     */
    private boolean resumePlayback;
    private boolean loop;
    private boolean fullscreen;
    private boolean showControls;
    private boolean adPlaying;
    private Context context;
    /**
     * Holds the builder's listener until an AdsManager exists; AdsLoadedHandler attaches it once
     * and clears it.
     */
    private AdEvent.AdEventListener pendingAdEventListener;

    /**
     * The AdsLoader instance exposes the requestAds method.
     */
    private AdsLoader adsLoader;

    /**
     * adsManager exposes methods to control ad playback and listen to ad events.
     */
    private AdsManager adsManager;
    private VideoPlayerWithAdPlayback adPlayback;
    /**
     * Wraps the IMA ad tag URL; it is also passed to adPlayback in every content call.
     */
    private AdMediaInfo adMediaInfo;
    private String contentId;
    private VideoStreamType contentInfo;
    private double contentDuration;
    /**
     * Sent to the ad server as the cust_params value; it is filled from the builder's fallbackUrl.
     */
    private String pid;
    private float volume;
    private String contentUrl;
    private ArrayList<String> adTags;

    /**
     * Next position in adTags; it only grows, so each tag is tried at most once per controller.
     */
    private int adTagIndex;
    /**
     * Passed as the placement string of the instream view; an empty value makes the "FB" tags be
     * skipped.
     */
    private String fallbackAdUrl;
    private InstreamVideoAdView instreamAdView;
    private ArrayList<AdItem> adItems;

    /**
     * Several builder values land in differently named fields: pid becomes the ad tag URL,
     * fallbackUrl becomes pid, autoPlay becomes showControls, showControls becomes loop, and
     * videoUrl becomes fallbackAdUrl.
     */
    private VideoPlayerController(Builder builder) {
        adPlayback = builder.adPlayback;
        context = builder.context;
        language = builder.language;
        videoAdListener = builder.listener;
        adItems = builder.adItems;
        // adsManager is still null at this point, so the listener is always parked in
        // pendingAdEventListener.
        addAdEventListener(builder.adEventListener);
        this.contentId = builder.contentId;
        this.contentInfo = builder.contentInfo;
        adMediaInfo = new AdMediaInfo(builder.pid);
        this.pid = builder.fallbackUrl;
        this.contentDuration = builder.duration;
        this.showControls = builder.autoPlay;
        this.contentUrl = builder.contentUrl;
        this.volume = builder.volume;
        this.loop = builder.showControls;
        this.fullscreen = builder.fullscreen;
        this.eventCallbacks = builder.eventCallbacks;
        this.playerCallbacks = builder.playerCallbacks;
        this.fallbackAdUrl = builder.videoUrl;
        this.adTags = builder.adTags;
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    /**
     * Drops the event silently if no listener is set or the event is null.
     */
    private void notifyVideoEvent(VideoAdListener.VideoEvent videoEvent) {
        if (videoAdListener != null) {
            if (videoEvent != null)
                videoAdListener.onVideoEvent(videoEvent);
        }
    }

    private void pauseContentForAd() {
        adPlayback.pauseForAd(adMediaInfo);
        notifyVideoEvent(VideoAdListener.VideoEvent.VIDEO_CONTENT_PAUSED);
    }

    /**
     * Builds "pid=<value>" and URL-encodes the whole pair, then appends it to the current ad URL.
     * For example, pid "abc" gives "<tag>&cust_params=pid%3Dabc". An empty pid leaves the URL
     * unchanged.
     */
    private void appendCustomParams() {
        String customParams = "";
        if (!TextUtils.isEmpty(pid)) {
            customParams = "pid=" + pid;
        }
        String encodedParams = "";
        try {
            // Every JVM must support UTF-8, so the catch path that leaves encodedParams empty is
            // not reached in practice.
            encodedParams = URLEncoder.encode(customParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(encodedParams)) {
            adMediaInfo = new AdMediaInfo(adMediaInfo.getUrl() + "&cust_params=" + encodedParams);
        }
    }

    private void loadFacebookAd() {
        // The ad size is the player's measured size in dp, so a player not yet laid out yields a
        // 0×0 size.
        instreamAdView = new InstreamVideoAdView(
                context,
                fallbackAdUrl,
                new AdSize(
                        pxToDp(adPlayback.getMeasuredWidth()),
                        pxToDp(adPlayback.getMeasuredHeight())
                )
        );

        InstreamVideoAdListener adListener = new InstreamVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Instream video ad is loaded and ready to be displayed
                Log.d(TAG, "Instream video ad is loaded and ready to be displayed!");

                // The view joins the player hierarchy only once loaded, so a failed load never
                // leaves an empty view behind.
                if(instreamAdView != null && instreamAdView.isAdLoaded()) {
                    adPlayback.addView(instreamAdView);
                    instreamAdView.show();
                }
            }

            @Override
            public void onAdVideoComplete(Ad ad) {
                // Instream video ad completed playback
                Log.d(TAG, "Instream video completed!");
                // The view is removed before content starts so that the content surface is no
                // longer covered.
                adPlayback.removeView(instreamAdView);
                playContentAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Instream video ad failed to load: " + adError.getErrorMessage());
                // A load error falls through to the next tag rather than straight to content.
                playNextAdTag();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Instream video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Instream video ad impression logged!");
            }
        };

        instreamAdView.setAdListener(adListener);
        instreamAdView.loadAd();
    }

    /**
     * Builds a new AdsLoader and request for every call; the result arrives asynchronously in
     * AdsLoadedHandler. A missing or empty ad URL starts the content instead.
     */
    private void loadImaAd() {
        if (adMediaInfo != null && !TextUtils.isEmpty(adMediaInfo.getUrl())) {
            // Since we're switching to a new video, tear down the adsloader if it exists
            // and destroy adsManager (player, ad player, overlay view etc remain the same).
            if (adsManager != null) {
                adsManager.destroy();
            }
            if (adsLoader != null) {
                // Necessary to allow adsLoader to discard all remaining contention managers
                // and issue new call.
                adsLoader.contentComplete();
            }
            notifyVideoEvent(VideoAdListener.VideoEvent.AD_IMA_INIT_REQUESTED);
            ImaSdkSettings settings = new AdSdkSettings();
            settings.setLanguage(language);
            ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
            AdDisplayContainer adDisplayContainer =
                    ImaSdkFactory.createAdDisplayContainer(adPlayback.getAdUiContainer(),
                            adPlayback.getVideoAdPlayer());
            // A new loader is created per request, with new error and loaded listeners.
            adsLoader = sdkFactory.createAdsLoader(context, settings, adDisplayContainer);
            AdErrorEvent.AdErrorListener adErrorListener = new AdErrorEvent.AdErrorListener() {
                @Override
                public void onAdError(AdErrorEvent adErrorEvent) {
                    if (videoAdListener != null)
                        videoAdListener.onAdError(adErrorEvent);
                    // Loader-level errors try the next tag, while errors raised later by the
                    // AdsManager go straight to content.
                    playNextAdTag();
                }
            };
            adsLoader.addAdErrorListener(adErrorListener);
            adsLoader.addAdsLoadedListener(new AdsLoadedHandler());

            // When the player reports it is done with the content, we notify the SDK via
            // contentComplete().
            adPlayback.setOnContentCompleteListener(new VideoPlayerWithAdPlayback.OnContentCompleteListener() {
                @Override
                public void onContentComplete() {
                    // Reads the adsLoader field at call time, so it reaches the most recently
                    // created loader.
                    adsLoader.contentComplete();
                }
            });

            // Request video ads to be pre-loaded.
            AdsRequest request = sdkFactory.createAdsRequest();
            // Must run before setAdTagUrl so that the request carries the custom parameters.
            appendCustomParams();
            request.setAdTagUrl(adMediaInfo.getUrl());
            Log.d("adRequest", "SuperAdVideoAd : AdURL: " + adMediaInfo.getUrl());
            // Lets the SDK read the content position for ad timing.
            request.setContentProgressProvider(adPlayback.getContentProgressProvider());
            notifyVideoEvent(VideoAdListener.VideoEvent.AD_REQUESTED);
            adsLoader.requestAds(request);
        } else {
            playContentAfterAd();
        }
    }

    /**
     * The division truncates; for example, 1080 px at density 2.75 gives 392 dp.
     */
    private int pxToDp(int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    private void addAdEventListener(AdEventListener adEventListener) {
        if (adsManager != null)
            adsManager.addAdEventListener(adEventListener);
        else
            pendingAdEventListener = adEventListener;
    }

    /**
     * Recurses past empty or unusable tags. For example, with tags ["", "x", "FB"] and a non-empty
     * fallbackAdUrl, indexes 0 and 1 are skipped and the instream ad loads with adTagIndex at 3. A
     * later error then finds 3 == size and plays content. A null list plays content at once.
     */
    private void playNextAdTag() {
        // If no ad tags are sent to player
        if (adTags == null) {
            playContentAfterAd();
            return;
        }

        // Check if it has ad
        if (adTagIndex + 1 <= adTags.size()) {
            String currentTag = adTags.get(adTagIndex);
            // Advanced before loading, so an error callback from that ad resumes at the following
            // tag.
            adTagIndex++;

            if (!TextUtils.isEmpty(currentTag)) {
                // If DFP ad tag is available => play it for DFP
                if (TAG_DFP.equalsIgnoreCase(currentTag) &&
                        adMediaInfo != null &&
                        !TextUtils.isEmpty(adMediaInfo.getUrl())) {
                    loadImaAd();
                }
                // or play fallback ad (Facebook) for Facebook
                else if (TAG_FB.equalsIgnoreCase(currentTag)
                        && !TextUtils.isEmpty(fallbackAdUrl)) {
                    loadFacebookAd();
                } else {
                    playNextAdTag();
                }
            } else {
                playNextAdTag();
            }

        } else {
            // Play video content if no more ads
            playContentAfterAd();
        }
    }

    public VideoPlayerWithAdPlayback getAdPlayback() {
        return adPlayback;
    }

    public ArrayList<AdItem> getAdItems() {
        return adItems;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isShowControls() {
        return showControls;
    }

    /**
     * Pause content video.
     */
    public void pause() {
        pauseAd(false);
    }

    /**
     * Pause video ad.
     *
     * @param isPlayAd sets the play hint
     */
    public void pauseAd(boolean isPlayAd) {
        // Pause ad
        adPlayback.setPlayAd(isPlayAd);
        if (adsManager != null && adPlayback.isAdDisplayed()) {
            adsManager.pause();
        } else {
            adPlayback.pauseContent(adMediaInfo);
        }
    }

    /**
     * Stops IMA ads, marks the player as force-destroyed and starts content. adsManager is not
     * cleared here, so later pause/resume calls still consult adPlayback.isAdDisplayed().
     */
    public void releaseAds() {
        if (adsManager != null) {
            adsManager.destroy();
        }
        if (adPlayback != null) {
            adPlayback.setAdForceDestoryed(true);
        }
        Log.d(TAG, "releaseAdManagerAndPlayContent: ");
        playContentAfterAd();
    }

    /**
     * Unlike releaseAds, this does not start content and it releases the player itself.
     */
    public void destroyAdManager() {
        if (adsManager != null) {
            adsManager.destroy();
        }
        if (adPlayback != null) {
            adPlayback.release();
        }
    }

    /**
     * Entry point of the ad sequence: it tries the tag at adTagIndex, which is 0 on a new
     * controller.
     */
    public void startAds() {
        // Start ads
        playNextAdTag();
    }

    /**
     * Resume content.
     */
    public void resumeContent() {
        // When the activity has requested landscape, the window is made edge-to-edge and system
        // bars are hidden before playback resumes.
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            adPlayback.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Runs before the ad-or-content choice below.
        adPlayback.prepareResume();
        if (adsManager != null && adPlayback.isAdDisplayed()) {
            adsManager.resume();
        } else {
            adPlayback.resumeContent(adMediaInfo);
        }
    }

    /**
     * Notifies that content resumed and plays the content once ads are done.
     */
    public void playContentAfterAd() {
        // Reached from every exit of the ad sequence: exhausted tags, a finished instream ad,
        // CONTENT_RESUME_REQUESTED, AdsManager errors, releaseAds, and an empty IMA URL.
        notifyVideoEvent(VideoAdListener.VideoEvent.VIDEO_CONTENT_RESUMED);
        adPlayback.playContentAfterAd(contentId, contentInfo, adMediaInfo);
    }

    /**
     * Seek video to specific time.
     */
    public void seekTo(double pos) {
        // Converts seconds to milliseconds, truncating; for example, 12.5 gives 12500.
        adPlayback.seekTo((int) (pos * 1000));
    }

    /**
     * Sets content for main video.
     */
    public void setContent(String id, VideoStreamType info) {
        // Only affects later play calls; playback already running is not changed.
        this.contentId = id;
        this.contentInfo = info;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyActivity() {
        if (adsManager != null) {
            adsManager.destroy();
        }
    }

    /**
     * Listen to pause lifecycle event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseActivity() {
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The play state is read before pause() runs. An IllegalStateException from the player is
        // ignored, leaving resumePlayback as set by the earlier assignment.
        try {
            resumePlayback = adPlayback.getPlayWhenReady();
            pause();
        } catch (IllegalStateException e) {
            // Ignore.
        }
    }

    /**
     * Listen to resume lifecycle event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeActivity() {
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Resumes only if playback was on at pause time, then re-reads the state for the next
        // cycle.
        if (resumePlayback) {
            resumeContent();
        }
        resumePlayback = adPlayback.getPlayWhenReady();
    }

    public void playContent() {
        // Applies the same landscape fullscreen handling as resumeContent.
        if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            adPlayback.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Play video content.
        adPlayback.playContent(contentId, contentInfo, adMediaInfo);
    }


    /**
     * ads are loaded and SDK is ready.
     */
    private class AdsLoadedHandler implements AdsLoader.AdsLoadedListener {
        /**
         * Stores the manager, attaches an error handler, the parked builder listener and the
         * controller's own listener, then calls init(). The listeners go first so that the LOADED
         * event that triggers start() is not missed.
         */
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            adsManager = adsManagerLoadedEvent.getAdsManager();
            adsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                @Override
                public void onAdError(AdErrorEvent adErrorEvent) {
                    if (videoAdListener != null)
                        videoAdListener.onAdError(adErrorEvent);
                    playContentAfterAd();
                }
            });
            if (pendingAdEventListener != null) {
                adsManager.addAdEventListener(pendingAdEventListener);
                pendingAdEventListener = null;
            }
            adsManager.addAdEventListener(new AdEventListener() {
                @Override
                public void onAdEvent(AdEvent adEvent) {
                    switch (adEvent.getType()) {
                        case LOADED:
                            // Playback of the loaded ads begins only here, on LOADED.
                            adsManager.start();
                            notifyVideoEvent(VideoAdListener.VideoEvent.AD_LOADED);
                            break;
                        case CONTENT_PAUSE_REQUESTED:
                            // This event indicates the ad has started - the video player
                            // can adjust the UI, for example display a pause button and
                            // remaining time.
                            pauseContentForAd();
                            break;
                        case CONTENT_RESUME_REQUESTED:
                            // This event indicates the ad has finished - the video player
                            // can adjust the UI, for example display a spinner for
                            // buffering and remove the remaining time display.
                            playContentAfterAd();
                            break;
                        case PAUSED:
                            adPlaying = false;
                            break;
                        case RESUMED:
                            adPlaying = true;
                            break;
                        case ALL_ADS_COMPLETED:
                            // Clearing the field makes pause/resume fall back to content control
                            // and stops a second destroy.
                            if (adsManager != null) {
                                adsManager.destroy();
                                adsManager = null;
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            adsManager.init();
        }
    }

    /**
     * Returns volume of the ad video player
     */
    public float getVolume() {
        return volume;
    }

    public PlayerCallbacks getPlayerCallbacks() {
        return playerCallbacks;
    }

    public double getContentDuration() {
        return contentDuration;
    }

    public EventCallbacks getEventCallbacks() {
        return eventCallbacks;
    }

    /**
     * Receives IMA errors and the progress events of this controller.
     */
    public interface VideoAdListener {
        void onAdError(AdErrorEvent adErrorEvent);

        void onVideoEvent(VideoEvent event);

        /**
         * This class emits only AD_IMA_INIT_REQUESTED, AD_REQUESTED, AD_LOADED,
         * VIDEO_CONTENT_PAUSED and VIDEO_CONTENT_RESUMED.
         */
        enum VideoEvent {
            DEFAULT, AD_REQUESTED, AD_LOAD_SKIPPED, AD_LOAD_FAILED, AD_LOADED, AD_PLAYING, AD_PLAY_COMPLETED,
            AD_PLAY_SKIPPED, AD_IMA_INIT_REQUESTED, VIDEO_CONTENT_PAUSED, VIDEO_CONTENT_RESUMED, VIDEO_CONTENT_COMPLETED;

            private String mValue;

            @Override
            public String toString() {
                return mValue;
            }
        }
    }

    /**
     * The context, content id and stream info are required. The language defaults to "eng" and the
     * other values default to null, false or zero. Most controller methods use adPlayback without
     * a null check, so setAdPlayback is needed before use.
     */
    public static class Builder {

        final Context context;
        final String contentId;
        final VideoStreamType contentInfo;
        AdEventListener adEventListener;
        String language = "eng";
        String pid;
        String fallbackUrl;
        double duration;
        private float volume;
        private boolean showControls;
        private boolean fullscreen;
        VideoAdListener listener;
        boolean autoPlay;
        String videoUrl;
        String contentUrl;
        private ArrayList adTags;
        private PlayerCallbacks playerCallbacks;
        private EventCallbacks eventCallbacks;
        private ArrayList<AdItem> adItems;
        /**
         * This object plays the video, loads the ads, and controls ad playback.
         */
        VideoPlayerWithAdPlayback adPlayback;

        public Builder(Context context, String contentId,
                VideoStreamType contentInfo) {
            this.context = context;
            this.contentId = contentId;
            this.contentInfo = contentInfo;
        }

        public VideoPlayerController build() {
            return new VideoPlayerController(this);
        }

        public Builder setDuration(double duration) {
            this.duration = duration;
            return this;
        }

        public Builder setAdEventListener(AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        /**
         * The entries are read as strings in playNextAdTag and matched against "DFP" and "FB".
         */
        public Builder setAdTags(ArrayList adTags) {
            this.adTags = adTags;
            return this;
        }

        /**
         * Becomes the ad tag URL of the controller's AdMediaInfo.
         */
        public Builder setPid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder setVolume(float volume) {
            this.volume = volume;
            return this;
        }

        /**
         * Copied into the controller's loop field, not into showControls.
         */
        public Builder setShowControls(boolean loop) {
            this.showControls = loop;
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            return this;
        }

        public Builder setListener(VideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Becomes the controller's fallbackAdUrl, the instream view's placement string.
         */
        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        /**
         * Sets media callbacks
         */
        public Builder setPlayerCallbacks(PlayerCallbacks callbacks) {
            this.playerCallbacks = callbacks;
            return this;
        }

        /**
         * Copied into the controller's showControls field.
         */
        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * Becomes the controller's pid, sent as the cust_params value.
         */
        public Builder setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        public Builder setEventCallbacks(EventCallbacks eventCallbacks) {
            this.eventCallbacks = eventCallbacks;
            return this;
        }

        public Builder setAdPlayback(VideoPlayerWithAdPlayback adPlayback) {
            this.adPlayback = adPlayback;
            return this;
        }

        public Builder setAdItems(ArrayList<? extends AdItem> adItems) {
            // Copies the list so that later changes to the caller's list do not reach the
            // controller; null stays null.
            this.adItems = adItems == null ? null : new ArrayList<AdItem>(adItems);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }
    }
}
