/*
 * Wires a layout's controls to a VideoPlayerWithAdPlayback and its SimpleVideoPlayer. play()
 * releases any earlier session, builds a VideoPlayerController from the builder and starts its
 * ads. The player's state callbacks then drive the play/pause icon, the loader, the replay button
 * and a one-second progress task, and are turned into events for the listener. Seek-bar drags are
 * reported through the controller's EventCallbacks, and YouTube videos leave this view for an
 * external ACTION_VIEW activity whose return comes back through handleActivityResult.
 */
package com.video.controls.video.videoad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.mum.reader.R;
import com.sybelix.exoplayer.video.SimpleVideoPlayer;
import com.video.controls.video.model.AdItem;
import com.video.controls.video.player.PlayerEventListener;
import com.video.controls.video.player.PlayerListeners;

import java.util.ArrayList;

/**
 * The video player view of the app's screens: it hosts the player with its ad layer and the controls (play/pause,
 * seek bar, next, share, full screen, replay), plays what a VideoPlayerController.Builder describes (pre-roll ads
 * first, then the content) and tells its PlayerEventListener what happens, with the VideoAdConstants EVENT_*
 * codes. YouTube videos are handed to the YouTube player (an activity, started for REQUEST_CODE).
 */
public class TOIVideoPlayerView extends FrameLayout implements View.OnClickListener {
    private static final String YOUTUBE = "youtube";
    private static final String YOUTUBE_WATCH_URL = "https://www.youtube.com/watch?v=";
    /**
     * The period of mProgressUpdater: while content plays, the seek bar and the controller's
     * PlayerCallbacks are refreshed this often.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final VideoPlayerWithAdPlayback mAdPlayback;
    private final SimpleVideoPlayer mVideoPlayer;
    private final View mLoader;
    private final TextView mError;
    private final View mReplay;
    private final ImageButton mPlayPause;
    private final SeekBar mSeekBar;
    private final View mNext;
    private PlayerEventListener mEventListener;
    private VideoPlayerController mController;
    /**
     * Set from the builder's contentId in play, and matched against the renditions' addresses by
     * getCurrentVideoRes.
     */
    private String mContentUrl;
    private ArrayList<AdItem> mAdItems;
    /**
     * Guards EVENT_STARTED so it is sent once per play() call, not on every return to the playing
     * state after buffering or a pause.
     */
    private boolean mStartedSent;
    private String mYoutubeApiKey;
    private boolean mYoutubeFullScreen;
    /**
     * The position passed to the last playYoutubeVideo call. It is stored before the activity
     * starts, so it is kept even when no activity could open the link.
     */
    private int mYoutubeSeekPosition;
    /**
     * The content position when a seek-bar drag began, given to onSeekChanged as the before value.
     */
    private long mSeekStartPosition;

    /**
     * Re-posts itself each second. onPlayerState, releasePlayer and onDetachedFromWindow remove
     * it, and onPlayerState removes it before posting it, so at most one copy is ever pending.
     */
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mController != null && mController.getPlayerCallbacks() != null) {
                mController.getPlayerCallbacks().onUpdateDuration();
            }
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public TOIVideoPlayerView(Context context) {
        this(context, null);
    }

    public TOIVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views land inside this FrameLayout and the
        // findViewById calls below find them. getVideoPlayer relies on the ad view's
        // onFinishInflate, which inflation has already run.
        LayoutInflater.from(context).inflate(R.layout.toi_video_player_view, this, true);
        mAdPlayback = (VideoPlayerWithAdPlayback) findViewById(R.id.toiVideoPlayerWithAdPlayback);
        mVideoPlayer = mAdPlayback.getVideoPlayer();
        mLoader = findViewById(R.id.toiVideoLoader);
        mError = (TextView) findViewById(R.id.toiVideoError);
        mReplay = findViewById(R.id.toiVideoReplay);
        mPlayPause = (ImageButton) findViewById(R.id.toiVideoPlayPause);
        mSeekBar = (SeekBar) findViewById(R.id.toiVideoSeekBar);
        mNext = findViewById(R.id.toiVideoNext);
        mReplay.setOnClickListener(this);
        mPlayPause.setOnClickListener(this);
        mNext.setOnClickListener(this);
        findViewById(R.id.toiVideoShare).setOnClickListener(this);
        findViewById(R.id.toiVideoFullScreen).setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Read from the player rather than the bar, so onSeekChanged gets the playback
                // position from before the drag moved anything.
                mSeekStartPosition = getCurrentSeekPosition();
                PlayerListeners.EventCallbacks callbacks = getEventCallbacks();
                if (callbacks != null) {
                    callbacks.seekDragStarted(getParent());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PlayerListeners.EventCallbacks callbacks = getEventCallbacks();
                if (callbacks != null) {
                    callbacks.seekDragEnd(getParent());
                }
                // While an ad is displayed, the drag is only ended: the content is not sought and
                // onSeekChanged is not called.
                if (mAdPlayback.isAdDisplayed()) {
                    return;
                }
                // The bar's progress is in milliseconds, because updateProgress sets its max to
                // the player's duration and its progress to the content position.
                mAdPlayback.seekTo(seekBar.getProgress());
                if (callbacks != null) {
                    callbacks.onSeekChanged(mSeekStartPosition, seekBar.getProgress());
                }
            }
        });
        mVideoPlayer.addEventListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                onPlayerState(playWhenReady, playbackState);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // A null error still produces EVENT_ERROR, with null as its data.
                String message = error == null ? null : error.getMessage();
                showError();
                notifyEvent(VideoAdConstants.EVENT_ERROR, message);
            }
        });
    }

    public void setEventListener(PlayerEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setPlayerEventListener(PlayerEventListener eventListener) {
        setEventListener(eventListener);
    }

    /**
     * The developer key of the YouTube player, for screens that give one.
     */
    public void setAPIKey(String apiKey) {
        mYoutubeApiKey = apiKey;
    }

    /**
     * Plays what the builder describes in this view: its pre-roll ads, then the content from the builder's start
     * position (its duration, in milliseconds). Whatever played before is released.
     */
    public void play(VideoPlayerController.Builder builder) {
        // Releasing first stops the previous session's ads and progress task before the new
        // controller is built.
        releasePlayer();
        mContentUrl = builder.contentId;
        // The builder is given this view's ad playback before build(), so the controller it builds
        // acts on this view.
        builder.setAdPlayback(mAdPlayback);
        mController = builder.build();
        mAdItems = mController.getAdItems();
        mStartedSent = false;
        setVisibility(VISIBLE);
        showLoader();
        mAdPlayback.setAdForceDestoryed(false);
        // The controller's content duration becomes the start of the next content load. E.g. 30000
        // makes that load seek to 30 s, while 0 or less starts at the beginning with no seek.
        mAdPlayback.setSavedContentPosition((int) mController.getContentDuration());
        // From here playback goes on through the controller. The loader stays visible until the
        // player reports a state other than buffering.
        mController.startAds();
    }

    public void playVideo(VideoPlayerController.Builder builder) {
        play(builder);
    }

    public void startPlayer(VideoPlayerController.Builder builder) {
        play(builder);
    }

    public void setupPlayer(VideoPlayerController.Builder builder) {
        play(builder);
    }

    /**
     * Readies the view for a video whose stream is still being fetched.
     */
    public void prepare() {
        setVisibility(VISIBLE);
        // Nothing is released or reset here; only the visibility and the loader change.
        showLoader();
    }

    public VideoPlayerController getVideoController() {
        return mController;
    }

    public VideoPlayerWithAdPlayback getVideoPlayerWithAdPlayback() {
        return mAdPlayback;
    }

    public SimpleVideoPlayer getSampleVideoPlayer() {
        return mVideoPlayer;
    }

    /**
     * @return the content position in milliseconds, also after the player was released
     */
    public int getCurrentSeekPosition() {
        return mAdPlayback.getCurrentContentTime();
    }

    /**
     * @return the position the YouTube video was started at, in milliseconds
     */
    public int getYoutubeSeekPosition() {
        return mYoutubeSeekPosition;
    }

    /**
     * @return the resolution label of the rendition playing, or null
     */
    public String getCurrentVideoRes() {
        // Returns null until play() has run, and also when no rendition's address equals the
        // content id. The first match wins.
        if (mAdItems != null && mContentUrl != null) {
            for (AdItem item : mAdItems) {
                if (item != null && mContentUrl.equals(item.getUrl())) {
                    return item.getRes();
                }
            }
        }
        return null;
    }

    /**
     * Shows or hides the next button, as the queue has a next video or not.
     */
    public void setHasNext(boolean hasNext) {
        // GONE rather than INVISIBLE lets the other controls take the button's space.
        mNext.setVisibility(hasNext ? VISIBLE : GONE);
    }

    /**
     * Hides the error and replay views so only the loader shows, and makes the view visible in
     * case it was hidden.
     */
    public void showLoader() {
        setVisibility(VISIBLE);
        mError.setVisibility(GONE);
        mReplay.setVisibility(GONE);
        mLoader.setVisibility(VISIBLE);
    }

    public void showLoading() {
        showLoader();
    }

    public void showError() {
        setVisibility(VISIBLE);
        mLoader.setVisibility(GONE);
        mReplay.setVisibility(GONE);
        mError.setVisibility(VISIBLE);
    }

    public void showStreamError() {
        showError();
    }

    /**
     * Stops and releases the player and its ads; the position played stays readable.
     */
    public void releasePlayer() {
        // Stopped first so that the progress task does not read a player while it is being
        // released.
        removeCallbacks(mProgressUpdater);
        // With a controller, destroyAdManager is called and the controller is dropped, so
        // getVideoController then returns null. Without one, the ad playback view is released
        // directly, so a view that never played is still released.
        if (mController != null) {
            mController.destroyAdManager();
            mController = null;
        } else {
            mAdPlayback.release();
        }
        mLoader.setVisibility(GONE);
        mReplay.setVisibility(GONE);
    }

    public void release() {
        releasePlayer();
    }

    public void stopPlayback() {
        releasePlayer();
    }

    /**
     * Plays a YouTube video in the YouTube player, from the given position in milliseconds.
     */
    public void playYoutubeVideo(String videoId, int seekPositionMs) {
        // Releases the inline player first so that it does not keep playing behind the YouTube
        // player.
        releasePlayer();
        mYoutubeSeekPosition = seekPositionMs;
        // The position is sent in whole seconds by integer division: 65500 ms gives "&t=65s".
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(YOUTUBE_WATCH_URL + videoId + "&t=" + (seekPositionMs / 1000) + "s"));
        try {
            // From an Activity, the result comes back to it under REQUEST_CODE. Any other context
            // needs FLAG_ACTIVITY_NEW_TASK and gets no result, so handleActivityResult is not
            // reached for it.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).startActivityForResult(intent, VideoAdConstants.REQUEST_CODE);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // With no app to open the link, the failure is reported as EVENT_ERROR with "youtube",
            // and no full-screen or started event follows.
            notifyEvent(VideoAdConstants.EVENT_ERROR, YOUTUBE);
            return;
        }
        // Set only after a successful start, so exitYoutubeFullScreen sends its false event once
        // for each video opened.
        mYoutubeFullScreen = true;
        notifyEvent(VideoAdConstants.EVENT_YOUTUBE_FULL_SCREEN, true);
        notifyEvent(VideoAdConstants.EVENT_STARTED, YOUTUBE);
    }

    public void loadYoutubeVideo(String videoId, int seekPositionMs) {
        playYoutubeVideo(videoId, seekPositionMs);
    }

    public void playYoutube(String videoId, int seekPositionMs) {
        playYoutubeVideo(videoId, seekPositionMs);
    }

    /**
     * The YouTube player came back.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the host activity and are ignored.
        if (requestCode == VideoAdConstants.REQUEST_CODE) {
            exitYoutubeFullScreen();
        }
    }

    /**
     * Leaves YouTube full screen.
     */
    public void exitYoutubeFullScreen() {
        // Only the first call after an opened video sends EVENT_YOUTUBE_FULL_SCREEN with false; a
        // second call sends nothing.
        if (mYoutubeFullScreen) {
            mYoutubeFullScreen = false;
            notifyEvent(VideoAdConstants.EVENT_YOUTUBE_FULL_SCREEN, false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toiVideoPlayPause) {
            // Toggling is left to the SimpleVideoPlayer; the icon is updated later, from
            // onPlayerStateChanged.
            mVideoPlayer.togglePlayPause();
        } else if (id == R.id.toiVideoReplay) {
            mReplay.setVisibility(GONE);
            // Replay restarts the content from 0 and plays it. mStartedSent stays true, so
            // EVENT_STARTED is not sent again.
            mAdPlayback.seekTo(0);
            mAdPlayback.play();
            notifyEvent(VideoAdConstants.EVENT_REPLAY, null);
        } else if (id == R.id.toiVideoNext) {
            // Next, share and full screen only notify the listener, and acting on them is left to
            // it.
            notifyEvent(VideoAdConstants.EVENT_NEXT, null);
        } else if (id == R.id.toiVideoShare) {
            notifyEvent(VideoAdConstants.EVENT_SHARE, null);
        } else if (id == R.id.toiVideoFullScreen) {
            notifyEvent(VideoAdConstants.EVENT_FULL_SCREEN, null);
        }
    }

    private void onPlayerState(boolean playWhenReady, int playbackState) {
        // Pause shows only while playing and not ended, so an ended video shows play even though
        // playWhenReady is still true.
        mPlayPause.setImageResource(playWhenReady && playbackState != Player.STATE_ENDED
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mLoader.setVisibility(playbackState == Player.STATE_BUFFERING ? VISIBLE : GONE);
        // The task is removed on every state change and re-posted only in the playing branch, so
        // progress stops during buffering, pauses, ads and the end.
        removeCallbacks(mProgressUpdater);
        // States that arrive while an ad is displayed start no progress and send no started or
        // completed event.
        if (mAdPlayback.isAdDisplayed()) {
            return;
        }
        if (playbackState == Player.STATE_READY && playWhenReady) {
            if (!mStartedSent) {
                mStartedSent = true;
                notifyEvent(VideoAdConstants.EVENT_STARTED, null);
            }
            post(mProgressUpdater);
        } else if (playbackState == Player.STATE_ENDED) {
            // The position is saved and the replay button shown before EVENT_COMPLETED goes out;
            // the replay button then seeks back to 0.
            mAdPlayback.savePosition(true);
            mReplay.setVisibility(VISIBLE);
            notifyEvent(VideoAdConstants.EVENT_COMPLETED, null);
        }
    }

    private void updateProgress() {
        // An unknown duration comes back negative and is clamped to 0, which keeps the bar's max
        // valid.
        mSeekBar.setMax(Math.max(0, mVideoPlayer.getDuration()));
        mSeekBar.setProgress(getCurrentSeekPosition());
    }

    private PlayerListeners.EventCallbacks getEventCallbacks() {
        // This is null before play() and after releasePlayer, so seek-bar drags at those times
        // report to no one.
        return mController == null ? null : mController.getEventCallbacks();
    }

    /**
     * Events are dropped when no listener is set.
     */
    private void notifyEvent(int eventType, Object data) {
        if (mEventListener != null) {
            mEventListener.onEvent(eventType, data);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the progress task so it does not keep re-posting itself on a detached view.
        removeCallbacks(mProgressUpdater);
        super.onDetachedFromWindow();
    }
}
