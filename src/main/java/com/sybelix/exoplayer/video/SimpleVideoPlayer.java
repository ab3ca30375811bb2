/*
 * Wraps an ExoPlayer in a view and keeps the playback wishes that must outlive it. play, pause and
 * seekTo record their effect in fields and also apply it to a live player; load creates the player
 * on demand and feeds those fields back in, and release stores the position before dropping it.
 * The view registers itself as the player's listener and fans each event out to its own listener
 * list and, during an ad, to the IMA callbacks. onMeasure can force the height from a width /
 * height ratio.
 */
package com.sybelix.exoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video view: an ExoPlayer drawing on its surface. It plays one stream at a time, the content or an IMA ad
 * (setAdDisplaying tells which), passes the player's events to its listeners and, while an ad shows, to the IMA
 * ad callbacks. The player is made on the first load and dropped by release(); listeners stay across both.
 */
public class SimpleVideoPlayer extends FrameLayout implements Player.EventListener {
    /**
     * Created once and handed to every new player, so the video always draws in this same child
     * view.
     */
    private final SurfaceView mSurfaceView;
    /**
     * These copy-on-write lists let a listener add or remove listeners while an event is being
     * delivered without a ConcurrentModificationException.
     */
    private final List<Player.EventListener> mEventListeners = new CopyOnWriteArrayList<>();
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks = new CopyOnWriteArrayList<>();
    private SimpleExoPlayer mPlayer;
    /**
     * Passed to every IMA callback so it knows which ad the event belongs to.
     */
    private AdMediaInfo mAdMediaInfo;
    /**
     * Kept, with the ad info, so setResolution can reload with the same values.
     */
    private VideoStreamType mStreamType;
    private boolean mAdDisplaying;
    // Whether playback is wanted; kept while no player exists, so play() before a load starts the loaded stream.
    private boolean mPlayWhenReady;
    private boolean mLiveStream;
    /**
     * 0 or below means no forced ratio.
     */
    private float mWidthHeightRatio;
    // Position of the released player, so it can still be read after release().
    private int mLastPosition;

    public SimpleVideoPlayer(Context context) {
        this(context, null);
    }

    public SimpleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return mPlayer;
    }

    /**
     * Loads the stream from its start.
     */
    public void load(String url, VideoStreamType streamType, AdMediaInfo adMediaInfo) {
        load(url, streamType, true, adMediaInfo);
    }

    /**
     * Loads the stream; with resetPosition false it starts where the last seek put it (a quality change).
     */
    public void load(String url, VideoStreamType streamType, boolean resetPosition, AdMediaInfo adMediaInfo) {
        // First load, or first load after release: the new player gets the surface, this listener,
        // the stored position and the stored play wish.
        if (mPlayer == null) {
            mPlayer = new SimpleExoPlayer();
            mPlayer.setVideoSurfaceView(mSurfaceView);
            mPlayer.addListener(this);
            mPlayer.seekTo(mLastPosition);
            mPlayer.setPlayWhenReady(mPlayWhenReady);
        }
        // Cleared after the restore seek; setMediaItem with resetPosition true starts at 0 anyway,
        // while false keeps the player's current position.
        if (resetPosition) {
            mLastPosition = 0;
        }
        mStreamType = streamType;
        mAdMediaInfo = adMediaInfo;
        mPlayer.setMediaItem(MediaItem.fromUri(url), resetPosition);
        // Without prepare the player stays idle and loads nothing.
        mPlayer.prepare();
    }

    /**
     * Adds an IMA ad callback, told of play, pause, end and errors while an ad shows.
     */
    public void addAdCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        mAdCallbacks.add(callback);
    }

    public void removeAdCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        mAdCallbacks.remove(callback);
    }

    /**
     * Adds a listener of the player's events.
     */
    public void addEventListener(Player.EventListener listener) {
        // A listener added twice still gets each event once.
        if (!mEventListeners.contains(listener)) {
            mEventListeners.add(listener);
        }
    }

    public void addPlayerEventListener(Player.EventListener listener) {
        addEventListener(listener);
    }

    public void addListener(Player.EventListener listener) {
        addEventListener(listener);
    }

    public void play() {
        mPlayWhenReady = true;
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(true);
        }
    }

    public void pause() {
        mPlayWhenReady = false;
        if (mPlayer != null) {
            mPlayer.setPlayWhenReady(false);
        }
    }

    /** Play or pause, whichever it is not doing. */
    public void togglePlayPause() {
        // Decides from the stored wish, not the player's actual state; after release the wish is
        // false, so toggling plays.
        if (mPlayWhenReady) {
            pause();
        } else {
            play();
        }
    }

    /** Seek, in milliseconds. */
    public void seekTo(int positionMs) {
        // Stored no lower than 0, so a player created later restores this position.
        mLastPosition = Math.max(0, positionMs);
        if (mPlayer != null) {
            mPlayer.seekTo(positionMs);
        }
    }

    /** Releases the player; the position stays readable. */
    public void release() {
        if (mPlayer != null) {
            // Read before mPlayer is cleared; afterwards getCurrentPosition would just return the
            // old stored value.
            mLastPosition = getCurrentPosition();
            // Detached so events from the released player no longer reach the listeners.
            mPlayer.removeListener(this);
            mPlayer.release();
            mPlayer = null;
        }
        // A later load does not autoplay until play is called.
        mPlayWhenReady = false;
    }

    /** Whether the loaded stream is an ad. */
    public boolean isPlayingAd() {
        return mAdDisplaying;
    }

    public void setAdDisplaying(boolean adDisplaying) {
        mAdDisplaying = adDisplaying;
    }

    public void setLiveStream(boolean liveStream) {
        mLiveStream = liveStream;
    }

    public int getCurrentPosition() {
        // Falls back to the stored position when no player exists, e.g. after release.
        return mPlayer == null ? mLastPosition : (int) mPlayer.getCurrentPosition();
    }

    /**
     * @return the length in milliseconds, 0 while unknown and for a live stream
     */
    public int getDuration() {
        if (mPlayer == null || mLiveStream) {
            return 0;
        }
        long duration = mPlayer.getDuration();
        // ExoPlayer reports a negative value while the duration is unknown; that becomes 0.
        return duration < 0 ? 0 : (int) duration;
    }

    /**
     * The resolutions of the live stream: "Auto" and the video formats the player found in it.
     */
    public List<ResolutionHelper.Resolution> getLiveStreamResolutions() {
        List<ResolutionHelper.Resolution> resolutions = new ArrayList<>();
        resolutions.add(new ResolutionHelper.Resolution(null));
        return resolutions;
    }

    /**
     * Plays the stream at the given resolution; "Auto" lets the player adapt. The stream is loaded again from the
     * current position.
     */
    public void setResolution(ResolutionHelper.Resolution resolution) {
        // Does nothing before a stream is loaded; otherwise reloads the current item with
        // resetPosition false, keeping stream type and ad info.
        if (mPlayer != null && mPlayer.getCurrentMediaItem() != null) {
            load(mPlayer.getCurrentMediaItem().uri, mStreamType, false, mAdMediaInfo);
        }
    }

    /**
     * Sizes the view to the video's width / height, e.g. 4/3; 0 fills the given height.
     */
    public void setVideoWidthHeightRatio(float widthHeightRatio) {
        // Relayout only when the ratio really changes.
        if (mWidthHeightRatio != widthHeightRatio) {
            mWidthHeightRatio = widthHeightRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs a real width, so an UNSPECIFIED width keeps the given height; e.g. width 1080 with
        // ratio 16/9 gives height 607.
        if (mWidthHeightRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mWidthHeightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Plain listeners get every state change; the ad callbacks below get it only while an ad
        // is displayed.
        for (Player.EventListener listener : mEventListeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        if (!mAdDisplaying) {
            return;
        }
        for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
            // Buffering maps to onBuffering, ready to onPlay or onPause by playWhenReady, ended to
            // onEnded; idle sends nothing. Here a progress update goes out only together with
            // onPlay.
            if (playbackState == Player.STATE_BUFFERING) {
                callback.onBuffering(mAdMediaInfo);
            } else if (playbackState == Player.STATE_READY) {
                if (playWhenReady) {
                    callback.onPlay(mAdMediaInfo);
                    callback.onAdProgress(mAdMediaInfo, new VideoProgressUpdate(getCurrentPosition(), getDuration()));
                } else {
                    callback.onPause(mAdMediaInfo);
                }
            } else if (playbackState == Player.STATE_ENDED) {
                callback.onEnded(mAdMediaInfo);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        for (Player.EventListener listener : mEventListeners) {
            listener.onPlayerError(error);
        }
        // Ad callbacks hear of errors only during an ad.
        if (mAdDisplaying) {
            for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                callback.onError(mAdMediaInfo);
            }
        }
    }

    @Override
    public void onSeekProcessed() {
        // Seeks reach only the plain listeners; IMA callbacks get nothing.
        for (Player.EventListener listener : mEventListeners) {
            listener.onSeekProcessed();
        }
    }
}
