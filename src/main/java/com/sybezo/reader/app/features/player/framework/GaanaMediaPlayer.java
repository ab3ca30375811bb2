/*
 * Single shared MediaPlayer that plays a stream URL asynchronously and passes every playback event
 * on to the listeners registered with PlayerCommandsManager. playMusic detaches its callbacks,
 * stops and resets the player, sets the new source, reattaches the callbacks and starts
 * preparation. onPrepared then clears the loading flag and starts playback, pausing at once when
 * the manual-pause flag is set. Both flags are plain fields set from outside.
 */
package com.sybezo.reader.app.features.player.framework;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class GaanaMediaPlayer extends MediaPlayer {
    public final boolean isPausedByCall = false;
    private static GaanaMediaPlayer mGaanaMediaPlayer;

    private final OnInfoListener onInfoListener = new OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {

            // Each forwarding callback walks all registered listeners and skips null entries, so
            // one registry serves info, error, completion, buffering and prepared events.
            for (PlayerCallbacksListener listener : PlayerCommandsManager
                    .getPlayerCallbacksListeners().values()) {
                if (listener != null) {
                    listener.onInfo(mp, what, extra);
                }
            }
            return false;
        }
    };
    private final OnErrorListener onErrorListner = new OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {

            for (PlayerCallbacksListener listener : PlayerCommandsManager
                    .getPlayerCallbacksListeners().values()) {
                if (listener != null) {
                    listener.onError(mp, what, extra);
                }
            }
            // Returning false tells MediaPlayer the error was not handled, which makes it call the
            // completion listener next.
            return false;
        }

    };
    private final OnCompletionListener onCompletionListner = new OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            for (PlayerCallbacksListener listener : PlayerCommandsManager
                    .getPlayerCallbacksListeners().values()) {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        }
    };
    private final OnBufferingUpdateListener onBufferingUpdateListener = new OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

            for (PlayerCallbacksListener listener : PlayerCommandsManager
                    .getPlayerCallbacksListeners().values()) {
                if (listener != null) {
                    listener.onBufferingUpdate(mp, percent);
                }
            }
        }
    };
    private boolean isPausedManually = false;
    private boolean isLoadingSong = false;
    private final OnPreparedListener onPreparedListner = new OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            setIsLoadingSong(false);
            // Playback is started before the manual-pause check, so a player paused by the user
            // ends up in the paused state instead of staying only prepared.
            start();
            if (isPausedManually()) {
                pause();
            }
            for (PlayerCallbacksListener listener : PlayerCommandsManager.getPlayerCallbacksListeners().values()) {
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        }
    };

    private GaanaMediaPlayer() {
        super();

        setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * Created on the first call and again after release; other calls return that same instance.
     */
    public static GaanaMediaPlayer getInstance() {
        if (mGaanaMediaPlayer == null) {
            mGaanaMediaPlayer = new GaanaMediaPlayer();
        }
        return mGaanaMediaPlayer;
    }

    @Override
    public void release() {
        super.release();
        // A released player cannot be used again, so the next getInstance creates a new one.
        if (mGaanaMediaPlayer == this) {
            mGaanaMediaPlayer = null;
        }
    }

    public boolean isLoadingSong() {
        return isLoadingSong;
    }

    public boolean isPausedManually() {
        return isPausedManually;
    }

    @Override
    public boolean isPlaying() {
        // Any exception, such as one raised in a state where isPlaying is not allowed, is reported
        // as not playing.
        try {
            return super.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Used to play stream url
     *
     * @param context
     * @param url
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws IOException
     */
    public void playMusic(Context context, String url)
            throws IllegalArgumentException, SecurityException, IOException {
        // reset all listeners
        setOnCompletionListener(null);
        setOnPreparedListener(null);
        setOnErrorListener(null);
        setOnInfoListener(null);
        setOnBufferingUpdateListener(null);
        try {
            // Callbacks are already cleared here, so events from stopping and resetting the
            // previous track do not reach the listeners. Stopping is skipped when the shared
            // status reports stopped or nothing is playing.
            if (!PlayerStatus.getCurrentState(context).isStopped()) {
                if (isPlaying()) {
                    stop();
                }
            }
            // reset returns the player to the idle state that setDataSource requires, whatever
            // state the last track left it in.
            reset();
            setDataSource(context, Uri.parse(url));

            // attach all listeners
            setOnErrorListener(onErrorListner);
            setOnInfoListener(onInfoListener);
            setOnPreparedListener(onPreparedListner);
            setOnCompletionListener(onCompletionListner);
            setOnBufferingUpdateListener(onBufferingUpdateListener);

            // Preparation is asynchronous; playback begins in onPrepared, not here.
            prepareAsync();
        } catch (IllegalStateException e) {
            if (onErrorListner != null) {
                // A state error during setup goes through the same error callback, so listeners
                // see it as a playback error. IOException and the other declared exceptions still
                // propagate to the caller.
                onErrorListner.onError(this, -1000, 0);
            }
        }

    }

    public void setIsLoadingSong(boolean loadingSong) {
        isLoadingSong = loadingSong;
    }

    public void setIsPausedManually(boolean pausedManually) {
        isPausedManually = pausedManually;
    }
}
