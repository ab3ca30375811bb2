/*
 * Builds a row of play/pause button, seek bar and time text in code and ties it to one
 * SimpleVideoPlayer. A Player.EventListener added in setVideoPlayer updates the icon, loader and
 * placeholder on each state change. Between changes, a runnable reposted every second refreshes
 * the seek bar and time; it runs from attach to detach and pauses while the user drags. Seeks go
 * to the player and to an optional SeekChangeListener, and both refreshing and seeking are skipped
 * during ads.
 */
package com.sybezo.reader.app.common.views.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.sybezo.reader.app.common.videoad.onVideoLoaderCallBack;

import java.util.Locale;

/**
 * Play/pause, seek bar and times over a SimpleVideoPlayer. It follows the player's state: the
 * loader shows while buffering, the placeholder goes once the video is ready, and a player error
 * goes to the loader callback. Ads are not seekable, so the controls hide while one plays.
 */
public class CustomPlaybackControlView extends LinearLayout {

    public interface SeekChangeListener {
        /**
         * Both positions are in milliseconds: the player position before the drag and the seek bar
         * value after it.
         */
        void onSeekChanged(long beforeSeekPos, long postSeekPos);
    }

    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final ImageButton mPlayPause;
    private final SeekBar mSeekBar;
    private final TextView mTime;
    private SimpleVideoPlayer mPlayer;
    private onVideoLoaderCallBack mLoaderCallBack;
    private SeekChangeListener mSeekChangeListener;
    /**
     * The visibility last asked for, kept so the controls can return to it once an ad stops
     * playing.
     */
    private int mControllerVisibility = VISIBLE;

    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposting itself keeps the refresh going every PROGRESS_INTERVAL_MS until
            // removeCallbacks stops it.
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public CustomPlaybackControlView(Context context) {
        this(context, null);
    }

    public CustomPlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mPlayPause = new ImageButton(context);
        mPlayPause.setImageResource(android.R.drawable.ic_media_pause);
        mPlayPause.setBackgroundColor(0);
        mPlayPause.setContentDescription("Play or pause");
        mSeekBar = new SeekBar(context);
        mTime = new TextView(context);
        mTime.setTextColor(0xFFFFFFFF);
        addView(mPlayPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the seek bar take the space that the button and the time
        // leave.
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.togglePlayPause();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stopping the refresh while dragging keeps it from pulling the thumb back to the
                // playing position.
                removeCallbacks(mUpdateProgress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // During an ad the drag is ignored, and refreshes are skipped too, so the thumb
                // stays where it was dropped.
                if (mPlayer != null && !mPlayer.isPlayingAd()) {
                    long before = mPlayer.getCurrentPosition();
                    mPlayer.seekTo(seekBar.getProgress());
                    if (mSeekChangeListener != null) {
                        mSeekChangeListener.onSeekChanged(before, seekBar.getProgress());
                    }
                }
                // Only one refresh loop runs, because onStartTrackingTouch removed the earlier
                // one.
                post(mUpdateProgress);
            }
        });
    }

    public void setVideoPlayer(SimpleVideoPlayer player) {
        mPlayer = player;
        // Each call adds another listener, so a player passed twice reports every change twice;
        // the player must not be null.
        player.addEventListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                onPlayerState(playWhenReady, playbackState);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (mLoaderCallBack != null) {
                    mLoaderCallBack.setLoaderVisibility(GONE);
                    // A null error gives the callback a null message.
                    mLoaderCallBack.onErrorOccur(error == null ? null : error.getMessage());
                }
            }
        });
    }

    public void setOnLoaderCallBack(onVideoLoaderCallBack loaderCallBack) {
        mLoaderCallBack = loaderCallBack;
    }

    public void setSeekChangeListener(SeekChangeListener seekChangeListener) {
        mSeekChangeListener = seekChangeListener;
    }

    /**
     * Shows or hides this controller together with its controls (the controls stay hidden while an ad plays).
     */
    public void setControlerVisibility(int visibility) {
        mControllerVisibility = visibility;
        setVisibility(visibility);
        applyControllerVisibility();
    }

    private void applyControllerVisibility() {
        // While an ad plays, the controls stay gone whatever was asked for; the next state change
        // applies the stored visibility again.
        int visibility = mPlayer != null && mPlayer.isPlayingAd() ? GONE : mControllerVisibility;
        mPlayPause.setVisibility(visibility);
        mSeekBar.setVisibility(visibility);
        mTime.setVisibility(visibility);
    }

    private void onPlayerState(boolean playWhenReady, int playbackState) {
        if (mLoaderCallBack != null) {
            // The loader shows only while buffering; the placeholder is hidden once the player is
            // ready and is never shown again here.
            mLoaderCallBack.setLoaderVisibility(playbackState == Player.STATE_BUFFERING ? VISIBLE : GONE);
            if (playbackState == Player.STATE_READY) {
                mLoaderCallBack.setPlaceHolderVisibility(GONE);
            }
        }
        // The pause icon shows while playback is wanted and not ended; a paused or finished video
        // shows play.
        mPlayPause.setImageResource(playWhenReady && playbackState != Player.STATE_ENDED
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        applyControllerVisibility();
        updateProgress();
    }

    private void updateProgress() {
        if (mPlayer == null || mPlayer.isPlayingAd()) {
            return;
        }
        // An unknown time comes back negative from the player and is clamped to 0, which leaves
        // the bar empty; the bar counts milliseconds, cast to int.
        long duration = Math.max(0, mPlayer.getDuration());
        long position = Math.max(0, mPlayer.getCurrentPosition());
        mSeekBar.setMax((int) duration);
        mSeekBar.setProgress((int) position);
        mTime.setText(format(position) + " / " + format(duration));
    }

    private static String format(long millis) {
        // Minutes are not wrapped into hours: 65432 ms gives 65 s and "1:05", and 3725000 ms gives
        // "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop starts on attach and is removed on detach, so no refresh stays queued for a
        // view that has left the window.
        post(mUpdateProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mUpdateProgress);
        super.onDetachedFromWindow();
    }
}
