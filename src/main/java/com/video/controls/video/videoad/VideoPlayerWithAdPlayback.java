/*
 * Adapts the base ad-playback view from the app's common package to the method names
 * TOIVideoPlayerView and VideoPlayerController call, each forwarding to a base method. It adds one
 * piece of state, a pending start position: setSavedContentPosition stores it, and the next
 * loadContent uses it by seeking there once content playback resumes, then clears it.
 */
package com.video.controls.video.videoad;

import android.content.Context;
import android.util.AttributeSet;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.mum.reader.R;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.sybelix.exoplayer.video.VideoStreamType;

/**
 * The app's player with ad playback (com.sybezo.reader.app.common.videoad), with the calls a
 * VideoPlayerController of this package makes on it. Like it, it must be inflated with its SimpleVideoPlayer
 * (R.id.videoPlayer) and ad container (R.id.adUiContainer) inside.
 */
public class VideoPlayerWithAdPlayback extends com.sybezo.reader.app.common.videoad.VideoPlayerWithAdPlayback {
    private SimpleVideoPlayer mVideoPlayer;
    // Where the next content load starts, in milliseconds.
    private int mStartPosition;

    public VideoPlayerWithAdPlayback(Context context) {
        super(context);
    }

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Searched for from the root view, so the player can be anywhere in the same hierarchy
        // rather than only a child of this view. Before inflation finishes, getVideoPlayer returns
        // null.
        mVideoPlayer = (SimpleVideoPlayer) getRootView().findViewById(R.id.videoPlayer);
    }

    public SimpleVideoPlayer getVideoPlayer() {
        return mVideoPlayer;
    }

    public boolean isAdDisplayed() {
        return isAdDisplaying();
    }

    /**
     * Whether an ad may play when playback goes on (false once the viewer paused); nothing in this
     * player reads the hint, so it is not kept.
     */
    public void setPlayAd(boolean playAd) {
    }

    public boolean getPlayWhenReady() {
        // Returns false rather than throwing when the player or its ExoPlayer does not exist yet.
        return mVideoPlayer != null && mVideoPlayer.getSimpleExoPlayer() != null
                && mVideoPlayer.getSimpleExoPlayer().getPlayWhenReady();
    }

    public void pauseForAd(AdMediaInfo adMediaInfo) {
        pauseContentForAdPlayback();
    }

    public void pauseContent(AdMediaInfo adMediaInfo) {
        savePosition(false);
        pause();
    }

    public void prepareResume() {
        restorePosition();
    }

    public void resumeContent(AdMediaInfo adMediaInfo) {
        play();
    }

    public void playContent(String contentUrl, VideoStreamType contentInfo, AdMediaInfo adMediaInfo) {
        loadContent(contentUrl, contentInfo, adMediaInfo);
    }

    public void playContentAfterAd(String contentUrl, VideoStreamType contentInfo, AdMediaInfo adMediaInfo) {
        loadContent(contentUrl, contentInfo, adMediaInfo);
    }

    /**
     * Plays the content stream, from the position set by setSavedContentPosition if one was set.
     */
    public void loadContent(String contentUrl, VideoStreamType streamType, AdMediaInfo adMediaInfo) {
        resumeContentAfterAdPlayback(contentUrl, streamType, adMediaInfo);
        // The position is read and cleared before seeking, so a saved position serves one load
        // only. E.g. after setSavedContentPosition(30000), the first load seeks to 30000 and the
        // next one does not seek.
        int start = mStartPosition;
        mStartPosition = 0;
        // Zero or a negative value means no seek, so the stream starts wherever the base class
        // puts it.
        if (start > 0) {
            seek(start);
        }
    }

    /**
     * Sets where the next content load starts, e.g. a position saved when the video was left.
     */
    public void setSavedContentPosition(int positionMs) {
        // No check is made here; a value of 0 or less later leaves the start where it is.
        mStartPosition = positionMs;
    }

    public void seekTo(int positionMs) {
        seek(positionMs);
    }

    public void release() {
        releasePlayer();
    }
}
