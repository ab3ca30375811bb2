/*
 * Drives one video page's playback through VideoPlayerWithAdPlayback and the IMA SDK.
 * requestAndPlayAds either starts the content directly or builds an ads loader, whose loaded
 * callback sets up the ads manager. The manager's events then start the ad, pause the content and
 * resume it, and every error path also resumes the content. pause, resume, changeQuality and
 * releasePlayer act on the same player, and on the ads manager while one exists. Each step is
 * reported to the optional EventListener.
 */
package com.sybezo.reader.app.common.videoad;

import android.content.Context;
import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.sybelix.exoplayer.video.VideoStreamType;
import com.video.controls.video.videoad.DefaultImaSdkSettings;

/**
 * Plays a video in a VideoPlayerWithAdPlayback, with an IMA pre-roll first when an ad tag is
 * given: the content is paused while the ad plays and resumed from where it was when the ad ends
 * or fails. Without an ad tag the content starts at once.
 */
public class VideoPlayerController {

    public interface EventListener {
        /** Steps of the ad and content start reported to the screen, for its timings and analytics. */
        enum VideoEventType {
            AD_IMA_INIT_REQUESTED,
            AD_REQUESTED,
            AD_LOADED,
            VIDEO_CONTENT_RESUMED
        }

        void onAdError(AdErrorEvent error);

        void onVideoEvent(VideoEventType videoEvent);
    }

    private final Context mContext;
    private final VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private final AdEvent.AdEventListener mAdEventListener;
    private final EventListener mEventListener;
    private final String mPublisherAdId;
    private final String mAdTagUrl;
    /**
     * The content URL and format are not final because setContentVideo swaps them; every later
     * resume or quality change reads the current pair.
     */
    private String mContentUrl;
    private VideoStreamType mVideoFormat;
    private AdsLoader mAdsLoader;
    /**
     * Null until the ads-loaded callback sets it, and null again after destroyAdsManager; pause
     * and resume check it before use.
     */
    private AdsManager mAdsManager;

    private VideoPlayerController(Builder builder) {
        mContext = builder.context;
        mContentUrl = builder.contentUrl;
        mVideoFormat = builder.videoFormat;
        mVideoPlayerWithAdPlayback = builder.videoPlayerWithAdPlayback;
        mAdEventListener = builder.adEventListener;
        mEventListener = builder.eventListener;
        mPublisherAdId = builder.publisherAdId;
        mAdTagUrl = builder.adTagUrl;
    }

    /**
     * Requests the pre-roll, or starts the content when there is no ad tag.
     */
    public void requestAndPlayAds() {
        // Clears the flag that a previous pause(true) set, so a fresh request can show its ad.
        mVideoPlayerWithAdPlayback.setAdForceDestoryed(false);
        if (TextUtils.isEmpty(mAdTagUrl)) {
            // No loader is created on this path, so the ad fields keep whatever they held before.
            resumeContent();
            return;
        }
        notifyVideoEvent(EventListener.VideoEventType.AD_IMA_INIT_REQUESTED);
        ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        DefaultImaSdkSettings settings = new DefaultImaSdkSettings();
        if (!TextUtils.isEmpty(mPublisherAdId)) {
            settings.setPpid(mPublisherAdId);
        }
        AdDisplayContainer container = ImaSdkFactory.createAdDisplayContainer(
                mVideoPlayerWithAdPlayback.getAdUiContainer(), mVideoPlayerWithAdPlayback.getVideoAdPlayer());
        // Each ad request builds a new loader and replaces the field.
        mAdsLoader = sdkFactory.createAdsLoader(mContext, settings, container);
        mAdsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                // Loader errors, such as a failed ad request, end here, while errors during ad
                // playback come through the manager's listener below; both report the error and
                // then play the content.
                if (mEventListener != null) {
                    mEventListener.onAdError(adErrorEvent);
                }
                // No ad: the content plays instead.
                resumeContent();
            }
        });
        mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                mAdsManager = adsManagerLoadedEvent.getAdsManager();
                mAdsManager.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
                    @Override
                    public void onAdError(AdErrorEvent adErrorEvent) {
                        if (mEventListener != null) {
                            mEventListener.onAdError(adErrorEvent);
                        }
                        resumeContent();
                    }
                });
                // The internal listener is added before the builder's one, and both are added
                // before init, so no event raised by init is missed.
                mAdsManager.addAdEventListener(new AdEvent.AdEventListener() {
                    @Override
                    public void onAdEvent(AdEvent adEvent) {
                        onAdsManagerEvent(adEvent);
                    }
                });
                if (mAdEventListener != null) {
                    mAdsManager.addAdEventListener(mAdEventListener);
                }
                // init makes the manager raise LOADED, which onAdsManagerEvent answers by starting
                // the ad.
                mAdsManager.init();
            }
        });
        mVideoPlayerWithAdPlayback.setOnContentCompleteListener(new VideoPlayerWithAdPlayback.OnContentCompleteListener() {
            @Override
            public void onContentComplete() {
                // Only the ad path sets this listener; it tells the SDK that the content has
                // ended.
                if (mAdsLoader != null) {
                    mAdsLoader.contentComplete();
                }
            }
        });
        AdsRequest request = sdkFactory.createAdsRequest();
        request.setAdTagUrl(mAdTagUrl);
        // The progress provider lets the SDK read the content position while it schedules ads.
        request.setContentProgressProvider(mVideoPlayerWithAdPlayback.getContentProgressProvider());
        notifyVideoEvent(EventListener.VideoEventType.AD_REQUESTED);
        mAdsLoader.requestAds(request);
    }

    private void onAdsManagerEvent(AdEvent adEvent) {
        // A typical pre-roll runs LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, then
        // ALL_ADS_COMPLETED: the ad starts, the content is held, the content resumes, and the
        // manager is released.
        switch (adEvent.getType()) {
            case LOADED:
                notifyVideoEvent(EventListener.VideoEventType.AD_LOADED);
                mAdsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
                break;
            case CONTENT_RESUME_REQUESTED:
                resumeContent();
                break;
            case ALL_ADS_COMPLETED:
                destroyAdsManager();
                break;
            default:
                break;
        }
    }

    private void resumeContent() {
        // Uses the current URL and format, so a stream set by setContentVideo before the ad ends
        // is the one that resumes.
        mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback(mContentUrl, mVideoFormat, null);
        notifyVideoEvent(EventListener.VideoEventType.VIDEO_CONTENT_RESUMED);
    }

    private void notifyVideoEvent(EventListener.VideoEventType videoEventType) {
        if (mEventListener != null) {
            mEventListener.onVideoEvent(videoEventType);
        }
    }

    private void destroyAdsManager() {
        if (mAdsManager != null) {
            // Nulling the field makes a second call do nothing and keeps pause and resume away
            // from a destroyed manager.
            mAdsManager.destroy();
            mAdsManager = null;
        }
    }

    /**
     * Pauses whatever plays (ad or content) and keeps its position for resume.
     */
    public void pause() {
        // The position is saved before pausing so that resume can restore it.
        mVideoPlayerWithAdPlayback.savePosition(false);
        // The ads manager is paused only while an ad is on screen; the player itself is paused in
        // either case.
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.isAdDisplaying()) {
            mAdsManager.pause();
        }
        mVideoPlayerWithAdPlayback.pause();
    }

    /**
     * @param isAdToBeDestroyed true when the screen moves on to another video, so a pending or
     *                          playing ad of this one is dropped
     */
    public void pause(boolean isAdToBeDestroyed) {
        pause();
        if (isAdToBeDestroyed) {
            mVideoPlayerWithAdPlayback.setAdForceDestoryed(true);
            // Pausing comes first, so playback has stopped before the ad is dropped.
            destroyAdsManager();
        }
    }

    public void resume() {
        // Mirrors pause: the saved position is restored, an ad on screen resumes, then the player
        // plays.
        mVideoPlayerWithAdPlayback.restorePosition();
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.isAdDisplaying()) {
            mAdsManager.resume();
        }
        mVideoPlayerWithAdPlayback.play();
    }

    /**
     * Sets the stream of another quality; changeQuality switches to it.
     */
    public void setContentVideo(String contentUrl, VideoStreamType videoFormat) {
        // Only stores the pair; nothing changes on screen until changeQuality or the next content
        // resume.
        mContentUrl = contentUrl;
        mVideoFormat = videoFormat;
    }

    /**
     * Continues the content from its current position in the stream set by setContentVideo.
     */
    public void changeQuality() {
        mVideoPlayerWithAdPlayback.savePosition(false);
        mVideoPlayerWithAdPlayback.resumeContentForQuality(mContentUrl, mVideoFormat, null);
    }

    public void releasePlayer() {
        // The ads manager is destroyed before the player it draws on is released.
        destroyAdsManager();
        mVideoPlayerWithAdPlayback.releasePlayer();
    }

    public static class Builder {
        private final Context context;
        private final String contentUrl;
        private final VideoStreamType videoFormat;
        private final VideoPlayerWithAdPlayback videoPlayerWithAdPlayback;
        private AdEvent.AdEventListener adEventListener;
        private EventListener eventListener;
        private String publisherAdId;
        private String adTagUrl;

        /**
         * The content stream and the player are required. The ad tag, PPID and listeners are
         * optional, and without an ad tag no ad is requested.
         */
        public Builder(Context context, String contentUrl, VideoStreamType videoFormat,
                       VideoPlayerWithAdPlayback videoPlayerWithAdPlayback) {
            this.context = context;
            this.contentUrl = contentUrl;
            this.videoFormat = videoFormat;
            this.videoPlayerWithAdPlayback = videoPlayerWithAdPlayback;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public Builder setEventListener(EventListener eventListener) {
            this.eventListener = eventListener;
            return this;
        }

        public Builder setPublisherAdId(String publisherAdId) {
            this.publisherAdId = publisherAdId;
            return this;
        }

        public Builder setAdTagUrl(String adTagUrl) {
            this.adTagUrl = adTagUrl;
            return this;
        }

        public VideoPlayerController build() {
            return new VideoPlayerController(this);
        }
    }
}
