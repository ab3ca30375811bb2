// Stand-in for the ad network's core (not in the tree, no registry serves it): the video-ad player
// of its inline video view. It hands the playing on to Android's MediaPlayer and reports to the view
// through PlayerListener.
package adsdk.media.core.base.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.service.CmItem;

public class ColombiaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public interface PlayerListener {
        void onPrepared();

        void onStart();

        void onPlay();

        void onPause();

        void onCompletion();

        void onShowCta();

        void onError();
    }

    private final Context context;
    private final Uri uri;
    private final ProgressBar progressBar;
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private Surface surface;
    private int audioStreamType = -1;
    private COLOMBIA_PLAYER_STATE state = COLOMBIA_PLAYER_STATE.IDLE;
    private CommonUtil.VideoPauseMode pauseMode = CommonUtil.VideoPauseMode.NONE;
    private boolean muted;
    private boolean error;

    public ColombiaPlayer(Context context, Uri uri, CmItem item, ProgressBar progressBar, boolean streaming) {
        this.context = context;
        this.uri = uri;
        this.progressBar = progressBar;
    }

    public void setPlayerListener(PlayerListener listener) { this.listener = listener; }
    public void setAudioStreamType(int audioStreamType) { this.audioStreamType = audioStreamType; }
    public COLOMBIA_PLAYER_STATE getPlayerState() { return state; }
    public CommonUtil.VideoPauseMode getPauseMode() { return pauseMode; }
    public void setPauseMode(CommonUtil.VideoPauseMode pauseMode) { this.pauseMode = pauseMode; }
    public boolean isMuted() { return muted; }
    public boolean hasError() { return error; }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /** Sets the video's source; the player is then INITIALIZED (or in ERROR when it can't be read). */
    public void setupPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            if (audioStreamType >= 0) {
                mediaPlayer.setAudioStreamType(audioStreamType);
            }
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(context, uri);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            state = COLOMBIA_PLAYER_STATE.INITIALIZED;
        } catch (Exception e) {
            fail();
        }
    }

    public void prepareAsync() {
        if (mediaPlayer == null || state != COLOMBIA_PLAYER_STATE.INITIALIZED) {
            return;
        }
        state = COLOMBIA_PLAYER_STATE.PREPARING;
        showProgress(true);
        try {
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = COLOMBIA_PLAYER_STATE.PREPARED;
        showProgress(false);
        if (listener != null) {
            listener.onPrepared();
        }
    }

    /** Starts (or resumes) playing; fromUser marks a tap, which clears an automatic pause. */
    public void play(boolean fromUser) {
        start();
        if (listener != null) {
            listener.onPlay();
        }
    }

    public void start() {
        if (mediaPlayer == null || (state != COLOMBIA_PLAYER_STATE.PREPARED && state != COLOMBIA_PLAYER_STATE.PAUSED
                && state != COLOMBIA_PLAYER_STATE.STARTED && state != COLOMBIA_PLAYER_STATE.COMPLETED)) {
            return;
        }
        mediaPlayer.start();
        state = COLOMBIA_PLAYER_STATE.STARTED;
        pauseMode = CommonUtil.VideoPauseMode.NONE;
        if (listener != null) {
            listener.onStart();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && state == COLOMBIA_PLAYER_STATE.STARTED && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            state = COLOMBIA_PLAYER_STATE.PAUSED;
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void onUserPause() {
        pause();
        pauseMode = CommonUtil.VideoPauseMode.USER_PAUSE;
    }

    /** Continues after the stream stalled. */
    public void resumeBuffering() {
        if (pauseMode == CommonUtil.VideoPauseMode.BUFFERING) {
            pauseMode = CommonUtil.VideoPauseMode.NONE;
            start();
        }
    }

    /** Shows the buffering progress while the player is not ready. */
    public void updateState() {
        showProgress(state == COLOMBIA_PLAYER_STATE.PREPARING || pauseMode == CommonUtil.VideoPauseMode.BUFFERING);
    }

    public void mute(boolean fromActivity) {
        muted = true;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void unmute(boolean fromActivity) {
        muted = false;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = COLOMBIA_PLAYER_STATE.COMPLETED;
        if (listener != null) {
            listener.onCompletion();
            listener.onShowCta();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail();
        return true;
    }

    private void fail() {
        error = true;
        state = COLOMBIA_PLAYER_STATE.ERROR;
        showProgress(false);
        if (listener != null) {
            listener.onError();
        }
    }

    private void showProgress(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public int getVideoWidth() {
        return mediaPlayer != null && state != COLOMBIA_PLAYER_STATE.ERROR ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null && state != COLOMBIA_PLAYER_STATE.ERROR ? mediaPlayer.getVideoHeight() : 0;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = COLOMBIA_PLAYER_STATE.IDLE;
    }
}
