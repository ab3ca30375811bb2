// Stand-in for ExoPlayer 2 (exoplayer-core in the <=2.11 form, media given as in 2.12+; the served 2.19.1 lacks
// Player.EventListener): the playback device. It keeps the transport state (media, play-when-ready, position,
// volume, surface) and tells its listeners of each change, but loads, decodes and renders nothing: prepared media
// stays buffering, with an unknown duration, until the player is stopped or released.
package com.google.android.exoplayer2;

import android.view.SurfaceView;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /** Duration of media whose length is not known (C.TIME_UNSET). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaItem mediaItem;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private float volume = 1f;
    private SurfaceView surfaceView;

    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
        this.mediaItem = mediaItem;
        if (resetPosition) {
            positionMs = 0;
        }
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    public void prepare() {
        if (mediaItem != null) {
            setPlaybackState(STATE_BUFFERING);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Listeners hear onSeekProcessed at once, inside this call; ExoPlayer sends it only after its
     * playback thread has handled the seek.
     */
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    /**
     * Only seekTo and setMediaItem move this position; it never advances with time as ExoPlayer's
     * does while playing.
     */
    public long getCurrentPosition() {
        return positionMs;
    }

    /** Nothing is decoded here, so the length of the media is never known. */
    public long getDuration() {
        return TIME_UNSET;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        stop();
        surfaceView = null;
        mediaItem = null;
        listeners.clear();
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
