/*
 * Runs an inline video ad inside a host RelativeLayout. bind() loads the item, its VAST helper,
 * the media URL and the audio service; setupView() inflates the inline layout and registers scroll
 * and layout listeners; the TextureView surface callback then creates the ColombiaPlayer the first
 * time a surface exists. Player events come back through the PlayerListener methods and switch the
 * play, pause, mute, replay and CTA controls. Scroll changes re-check how much of the anchor view
 * shows and auto-pause or restart playback, recording AUTO_PAUSE versus USER_PAUSE so later
 * resumes know which to restore. bind must run before setupView, because button setup and the
 * thumbnail task read the item, vastHelper and mediaUrl.
 */
package com.ixvevel.colombia.android.service;

import adsdk.media.core.base.util.common.PlaybackCallback;
import ads.tracking.StringUtil;
import adsdk.media.core.base.util.common.VisibilityHelper;
import ads.config.NetworkUtil2;
import adsdk.media.core.base.player.ColombiaPlayer;
import adsdk.media.core.base.player.ItemClicker;
import adnet.request.core.base.url.UrlBuilder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.Log;

/**
 * Level 14 matches TextureView, which the whole inline player draws into.
 */
@TargetApi(14)
public class BaseVideoView implements ColombiaPlayer.PlayerListener, TextureView.SurfaceTextureListener, AudioManager.OnAudioFocusChangeListener {

    public static final String TAG = "BaseVideoView";
    public Context context;
    /**
     * Cleared by stopVideo and set by resumeVideo; the scroll listener only re-checks visibility
     * while this is true.
     */
    public boolean visible = true;
    /**
     * Null until the surface first becomes available and again after release(); most methods
     * return early when it is null.
     */
    public ColombiaPlayer player;
    public TextureView textureView;
    public PlaybackCallback adOverlay;
    public RelativeLayout inlineLayout;
    public RelativeLayout container;
    public View anchorView;
    public AudioManager audioManager;
    public Button muteButton;
    public Button playButton;
    public ImageView thumbView;
    public ImageView replayView;
    /**
     * Wraps the current SurfaceTexture; it is nulled when the texture is destroyed and handed back
     * to the player on resume.
     */
    public Surface surface;
    public VisibilityHelper.VisibilityTracker visibilityTracker;
    public ProgressBar progressBar;
    public VASTHelper vastHelper;
    public Button ctaButton;
    public Button replayCtaButton;
    public CmItem item;
    /**
     * Set by onShowCta and cleared by onCompletion; showPauseButton only exposes the CTA while it
     * is true.
     */
    public boolean ctaEnabled = false;
    /**
     * A URL containing "http" counts as remote: clicks and autoplay then need a network, and the
     * flag is passed to the player constructor.
     */
    public String mediaUrl;
    /**
     * Starts as LARGE, so updateSizeLayout only resizes the replay icon once a SMALL size is first
     * computed.
     */
    public VideoSize videoSize = VideoSize.LARGE;
    /**
     * Set in onPrepared; before that updateLayoutParams skips the video resize and size-class
     * update.
     */
    public boolean layoutAttached = false;

    /**
     * Use this constructor when the view is set up: setupView and inflateInlineView add to the
     * container, and updateForVisibility needs both container and anchorView.
     */
    public BaseVideoView(Context context, RelativeLayout container, View anchorView) {
        this.context = context;
        this.container = container;
        this.anchorView = anchorView;
        visibilityTracker = new VisibilityHelper.VisibilityTracker();
    }

    /**
     * Leaves container and anchorView null, so updateForVisibility returns at once and
     * updateLayoutParams skips container setup.
     */
    public BaseVideoView(Context context) {
        this.context = context;
        visibilityTracker = new VisibilityHelper.VisibilityTracker();
    }

    /**
     * Requests audio focus and unmutes the player.
     */
    private void setUnmuted(boolean muteOnActivity) {
        // Focus is requested before unmuting so the system knows this view plays sound; muteButton
        // must already exist from initButtons.
        audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (player != null) {
            player.unmute(muteOnActivity);
        }
        muteButton.setBackgroundResource(R.drawable.col_unmute);
    }

    /**
     * On surface created start the video.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first available surface creates and prepares the player; later surfaces, such as
        // after the view is re-attached, are only handed to the existing player.
        this.surface = new Surface(surfaceTexture);
        if (player == null) {
            startPlayback();
        } else
            player.setSurface(this.surface);
    }

    /**
     * Pauses the video if it is playing and marks the view as not visible.
     */
    public void stopVideo() {
        if (player == null)
            return;
        // Cleared before pausing so a scroll event cannot call updateForVisibility and restart the
        // video while stopped.
        visible = false;
        if (isPlaying()) {
            player.pause();
            showPlayButton();
            // AUTO_PAUSE, unlike USER_PAUSE, lets resumeVideo and the scroll check restart
            // playback once the view is visible again.
            player.setPauseMode(CommonUtil.VideoPauseMode.AUTO_PAUSE);
        }
        audioManager.abandonAudioFocus(this);
        player.updateState();
    }

    /**
     * Restores the player state when the view becomes visible again.
     */
    public void resumeVideo() {
        visible = true;
        if (player == null)
            return;
        // Checks run in order: still playing, then each pause mode, and only then the preparing
        // states, so a paused player never just gets a spinner.
        if (isPlaying()) {
            // The surface may have been recreated while stopped, so the current one is attached
            // again.
            player.setSurface(this.surface);
            showPauseButton();
        } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE) {
            player.updateState();
            showPlayButton();
        } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE) {
            // An auto-paused video restarts only if the anchor view passes the visibility check;
            // otherwise it stays paused.
            updateForVisibility();
        } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.BUFFERING) {
            player.resumeBuffering();
        } else if (player.getPlayerState() == COLOMBIA_PLAYER_STATE.PREPARING || player.getPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the pause mode of the player, or NONE if there is no player.
     */
    public CommonUtil.VideoPauseMode getPauseMode() {
        if (player == null)
            return CommonUtil.VideoPauseMode.NONE;
        return player.getPauseMode();
    }

    /**
     * Pause video if it is playing and abandonAudioFocus.
     */
    public void pauseVideo() {
        if (player == null)
            return;
        if (isPlaying()) {
            player.pause();
            // Marking USER_PAUSE keeps scroll checks and resumeVideo from restarting a video the
            // user stopped.
            player.setPauseMode(CommonUtil.VideoPauseMode.USER_PAUSE);
            showPlayButton();
        }
        audioManager.abandonAudioFocus(this);
        player.updateState();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient and permanent focus loss are handled alike: if the video plays, or was
        // auto-paused, it is muted with muteOnActivity false, which also gives up focus. Other
        // focus changes, including a gain, change nothing.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (!isPlaying()
                    && ((player == null) || (player.getPauseMode() != CommonUtil.VideoPauseMode.AUTO_PAUSE))) {
                return;
            }
            setMuted(false);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (!isPlaying()
                    && ((player == null) || (player.getPauseMode() != CommonUtil.VideoPauseMode.AUTO_PAUSE))) {
                return;
            }
            setMuted(false);
        }
    }

    private void setMuted(boolean muteOnActivity) {
        if (player != null)
            player.mute(muteOnActivity);
        // Muting always gives up audio focus, so a later unmute must request it again through
        // setUnmuted.
        muteButton.setBackgroundResource(R.drawable.col_mute);
        audioManager.abandonAudioFocus(this);
    }

    /**
     * When the video starts playing or the pause button is clicked, we
     * temporarily show the pause button.  This is what sets that up.
     */
    private void showPauseButton() {
        replayView.setVisibility(View.GONE);
        playButton.setBackgroundResource(R.drawable.col_pause);
        playButton.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.VISIBLE);
        // With the CTA button turned off, the whole texture becomes the CTA target while playing;
        // otherwise the button is shown only on LARGE views.
        if (ctaEnabled) {
            if (vastHelper.isCtaOff()) {
                textureView.setOnClickListener(ctaClickListener);
            } else {
                if (ctaButton != null && videoSize == VideoSize.LARGE)
                    ctaButton.setVisibility(View.VISIBLE);
            }
        }
        if (replayCtaButton != null)
            replayCtaButton.setVisibility(View.GONE);
    }

    private void updateForVisibility() {
        if (container == null || player == null || visibilityTracker == null)
            return;
        // The anchor view's visibility inside the container is checked with the value 60 and
        // compared against InlineVideoVisiblity ordinals: NONE leaves everything as is, VISIBLE
        // may restart or show controls, and any other result pauses.
        int Vis = visibilityTracker.checkVisibility(anchorView, container, 60);
        if (Vis == CommonUtil.InlineVideoVisiblity.NONE.ordinal())
            return;
        if (Vis == CommonUtil.InlineVideoVisiblity.VISIBLE.ordinal()) {
            // Only an auto-paused video is restarted here; focus is taken again first unless the
            // player is muted.
            if (player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE) {
                showPauseButton();
                if (player != null && !player.isMuted()) {
                    setUnmuted(false);
                }
                player.start();
            } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE) {
                showPlayButton();
            } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.NONE &&
                    (player.getPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED ||
                            (player.getPlayerState() == COLOMBIA_PLAYER_STATE.STARTED && !isPlaying()) ||
                            player.getPlayerState() == COLOMBIA_PLAYER_STATE.PAUSED ||
                            player.getPlayerState() == COLOMBIA_PLAYER_STATE.INITIALIZED)) {
                showPlayButton();
            }
        } else {
            // Leaving the viewport pauses with AUTO_PAUSE so scrolling back restarts it; controls
            // are hidden even if it was not playing.
            if (player.isPlaying()) {
                player.pause();
                player.setPauseMode(CommonUtil.VideoPauseMode.AUTO_PAUSE);
            }
            hidePlayControls();
        }
    }

    private void hidePlayControls() {
        playButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        if (ctaButton != null)
            ctaButton.setVisibility(View.GONE);
    }

    /**
     * Toggles playback of the video: pauses it while playing, otherwise
     * starts or resumes it depending on the player state.
     */
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player == null)
                return;
            // During a phone call every control only shows a message and does nothing else.
            if (((NativeItem) item).isOnCall()) {
                Toast.makeText(context,
                        context.getString(R.string.video_click_error_during_call),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (player.isPlaying()) {
                player.onUserPause();
                pauseVideo();
            } else if (player.getPauseMode() != CommonUtil.VideoPauseMode.USER_PAUSE
                    && player.getPlayerState() != COLOMBIA_PLAYER_STATE.COMPLETED) {
                // A remote URL without network stops here with a toast, before any player state
                // changes.
                if (!NetworkUtil2.isNetworkAvailable(context) && mediaUrl.contains("http")) {
                    Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (player.getPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED) {
                    setUnmuted(false);
                    showPauseButton();
                    // A prepared player plays at once; the UI is set to the playing look first.
                    player.play(false);
                } else if (player.getPlayerState() == COLOMBIA_PLAYER_STATE.PREPARING) {
                    setUnmuted(false);
                    showPauseButton();
                    progressBar.setVisibility(View.VISIBLE);
                    // A preparing player cannot play yet, so only the spinner is shown above the
                    // texture until the player reports progress.
                    progressBar.bringToFront();

                } else if (player.getPlayerState() == COLOMBIA_PLAYER_STATE.INITIALIZED) {
                    replayView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        // An INITIALIZED player still needs preparing; if it refuses, onError
                        // rebuilds a fresh player.
                        player.prepareAsync();
                    } catch (IllegalStateException e) {
                        onError();
                    }

                }
            } else {
                // This branch covers a user pause or a completed video; a player with an error is
                // left as it is.
                if (player.hasError()) {
                    Toast.makeText(context,
                            "Some error occurred",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                showPauseButton();
                player.play(false);
            }
        }
    };

    @Override
    public void onError() {
        // Controls go back to the play state and focus is dropped before the player is rebuilt.
        showPlayButton();
        progressBar.setVisibility(View.GONE);
        audioManager.abandonAudioFocus(this);
        // An empty URL only resets the controls; startPlayback also comes here for an empty URL.
        if (!StringUtil.isEmpty(mediaUrl)) {
            try {
                // A fresh player replaces the failed one and is set up but not prepared, so the
                // next click walks through the state branches again. If the constructor throws,
                // the old player stays assigned.
                player = new ColombiaPlayer(context, Uri.parse(mediaUrl), item, progressBar, mediaUrl.contains("http"));
                player.setPlayerListener(this);
                player.setSurface(surface);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setupPlayer();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles clicks on the play button and the replay icon.
     */
    public View.OnClickListener replayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player == null)
                return;
            if (((NativeItem) item).isOnCall()) {
                Toast.makeText(context,
                        context.getString(R.string.video_click_error_during_call),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (player.isPlaying()) {
                player.onUserPause();
                pauseVideo();
            } else if (player.getPauseMode() != CommonUtil.VideoPauseMode.USER_PAUSE
                    && player.getPlayerState() != COLOMBIA_PLAYER_STATE.COMPLETED) {
                // Same remote-URL network guard as the play handler; a local file plays without
                // network.
                if (!NetworkUtil2.isNetworkAvailable(context) && mediaUrl.contains("http")) {
                    Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (player.getPlayerState() == COLOMBIA_PLAYER_STATE.PREPARED) {
                    setUnmuted(false);
                    showPauseButton();
                    // play(false) matches every other start in this class; only the mute toggle
                    // passes true, to setMuted and setUnmuted.
                    player.play(false);
                } else if (player.getPlayerState() == COLOMBIA_PLAYER_STATE.PREPARING) {
                    setUnmuted(false);
                    showPauseButton();
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.bringToFront();

                } else if (player.getPlayerState() == COLOMBIA_PLAYER_STATE.INITIALIZED) {
                    replayView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        player.prepareAsync();
                    } catch (IllegalStateException e) {
                        onError();
                    }

                }
            } else {
                // After completion this branch restarts the video, which is how the replay icon
                // works.
                if (player.hasError()) {
                    Toast.makeText(context,
                            "Some error occurred",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                showPauseButton();
                player.play(false);
            }
        }
    };

    /**
     * Toggles the mute state of the video while the mute button is shown.
     */
    public View.OnClickListener muteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((NativeItem) item).isOnCall()) {
                Toast.makeText(context,
                        context.getString(R.string.video_click_error_during_call),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Toggling only while the button shows keeps hidden-control taps from changing sound;
            // user toggles pass true, automatic mutes pass false.
            if (muteButton.getVisibility() == View.VISIBLE) {
                if (player != null && player.isMuted())
                    setUnmuted(true);
                else
                    setMuted(true);
            }
        }
    };

    /**
     * Forwards a click on the call-to-action to the item click handler.
     */
    public View.OnClickListener ctaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Wired to both CTA buttons and, while the CTA button is off, to the texture during
            // playback.
            ItemClicker.instance.handleClick((Item) item, false);
        }
    };

    /**
     * After the video has played, we show the replay icon.  This is a helper method
     * to do that cleanly.
     */
    private void showReplayState() {
        // The replay icon replaces all playing controls, including the CTA button; onCompletion
        // separately decides whether to show the replay CTA.
        replayView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        if (ctaButton != null)
            ctaButton.setVisibility(View.GONE);
    }

    /**
     * When the video is ready to play we show the play button.
     */
    private void showPlayButton() {
        playButton.setBackgroundResource(R.drawable.col_play);
        playButton.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.GONE);
        // Removing the texture click keeps the texture from acting as a CTA while not playing.
        textureView.setOnClickListener(null);
        if (ctaButton != null)
            ctaButton.setVisibility(View.GONE);
    }

    /**
     * Creates the player for the media URL and starts preparing it.
     */
    private void startPlayback() {
        // Without a media URL no player is created and only the error state is shown.
        if (StringUtil.isEmpty(mediaUrl))
            onError();
        else {
            try {
                player = new ColombiaPlayer(context, Uri.parse(mediaUrl), item, progressBar, mediaUrl.contains("http"));
                player.setPlayerListener(this);
                player.setSurface(surface);
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setupPlayer();
                // Preparing starts right away; the result comes back through onPrepared or
                // onError.
                player.prepareAsync();
            } catch (Exception e) {
                onError();
            }
            // Autoplay applies when the item asks for it, autoplay is not blocked and the media is
            // reachable (network present or a local file); the pause icon and spinner then show
            // while preparing, otherwise only the play button.
            if (((NativeItem) item).getPlayMode() == CommonUtil.AutoPlay.ON && !CommonUtil.isAutoPlayBlocked(context)
                    && (NetworkUtil2.isNetworkAvailable(context) || !mediaUrl.contains("http"))) {
                playButton.setBackgroundResource(R.drawable.col_pause);
                progressBar.setVisibility(View.VISIBLE);
            } else
                playButton.setVisibility(View.VISIBLE);

            // The interruption callback is registered when supported and unregistered in
            // release(); an interruption mutes the video only while it is playing.
            if (NetworkUtil2.isCallbackSupported()) {
                adOverlay = new PlaybackCallback() {

                    @Override
                    public void onInterrupted() {
                        if (isPlaying()) {
                            setMuted(false);
                        }
                    }

                    @Override
                    public void onInterruptionEnded() {
                    }
                };
                adOverlay.register(context);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Drops the Surface; the next onSurfaceTextureAvailable wraps a new one and hands it to
        // the existing player.
        this.surface = null;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void inflateInlineView() {
        // Inflated without attaching so it can be added below with explicit MATCH_PARENT params.
        inlineLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.inline_video_layout, container, false);
        thumbView = (ImageView) inlineLayout.findViewById(R.id.thumb);
        // On Honeycomb and later the thumbnail task runs on the thread pool so it does not wait
        // behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new ThumbnailTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new ThumbnailTask().execute();
        }
        replayView = (ImageView) inlineLayout.findViewById(R.id.replay);
        replayView.setOnClickListener(replayClickListener);
        progressBar = (ProgressBar) inlineLayout.findViewById(R.id.pbHeaderProgress);
        textureView = (TextureView) inlineLayout.findViewById(R.id.textureview);
        // Registering this object starts the playback chain once the texture's surface exists.
        textureView.setSurfaceTextureListener(this);
        // Button setup reads vastHelper and item, so bind must have run.
        initButtons();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(inlineLayout, params);
    }

    public void initButtons() {
        muteButton = (Button) inlineLayout.findViewById(R.id.mute_btn);
        muteButton.setOnClickListener(muteClickListener);
        playButton = (Button) inlineLayout.findViewById(R.id.play_btn);
        // The play button uses the replay handler, which covers play, pause and replay in one
        // place.
        playButton.setOnClickListener(replayClickListener);
        // With the CTA turned off the CTA buttons are never looked up and stay null, which is why
        // other code null-checks them.
        if (!vastHelper.isCtaOff()) {
            ctaButton = (Button) inlineLayout.findViewById(R.id.cta_btn);
            replayCtaButton = (Button) inlineLayout.findViewById(R.id.replay_cta_btn);
            ctaButton.setText(item.getCtaText());
            replayCtaButton.setText(item.getCtaText());
            ctaButton.setOnClickListener(ctaClickListener);
            replayCtaButton.setOnClickListener(ctaClickListener);
            // Existing alignment rules are cleared, then cta_align 1 puts the button top-center, 2
            // bottom-center and 3 bottom-right; any other value leaves it with no alignment rules.
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) ctaButton.getLayoutParams());
            clearLayoutRules(params);
            if (vastHelper.getCta_align() == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (vastHelper.getCta_align() == 2) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (vastHelper.getCta_align() == 3) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (vastHelper.getCta_align() == 1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            ctaButton.setLayoutParams(params);
        }
    }

    private void clearLayoutRules(RelativeLayout.LayoutParams params) {
        // addRule with 0 as the anchor clears that rule.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
    }

    public void setupView() {
        // Runs before inflation, when inlineLayout is still null, so only the container setup
        // applies.
        updateLayoutParams();
        inflateInlineView();
        // Scroll events drive auto-pause and auto-resume through scrollListener.
        container.getViewTreeObserver().addOnScrollChangedListener(
                scrollListener);
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // On Jelly Bean and later the listener removes itself after the first
                        // layout; on older versions it stays and runs on every layout pass.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        updateLayoutParams();
                    }

                });
    }

    public void updateLayoutParams() {
        if (container != null) {
            CommonUtil.setupContainer(context, container);
        }
        if (inlineLayout != null) {
            // Resizing and size-class updates wait until onPrepared has set layoutAttached.
            if (layoutAttached) {
                CommonUtil.resizeVideoLayout(inlineLayout, textureView, player, thumbView);
                updateSizeLayout();
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) inlineLayout.getLayoutParams();
            // Missing params fall back to MATCH_PARENT in both directions before being applied.
            if (layoutParams == null)
                layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
            inlineLayout.setLayoutParams(layoutParams);
        }
    }

    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Skipped while stopped, so a stopped video is not auto-resumed by scrolling.
            if (visible)
                updateForVisibility();
        }
    };

    private void updateSizeLayout() {
        VideoSize tempSize = computeVideoSize();
        // Nothing changes when the size class is the same as before.
        if (tempSize == videoSize)
            return;
        videoSize = tempSize;
        int playImageSize;
        if (videoSize == VideoSize.SMALL) {
            // SMALL views hide both CTA buttons and shrink the replay icon; LARGE views use the
            // normal icon size.
            if (replayCtaButton != null && replayCtaButton.getVisibility() == View.VISIBLE)
                replayCtaButton.setVisibility(View.GONE);
            if (ctaButton != null && ctaButton.getVisibility() == View.VISIBLE)
                ctaButton.setVisibility(View.GONE);
            playImageSize = context.getResources().getDimensionPixelOffset(R.dimen.play_icon_size_small);
        } else {
            playImageSize = context.getResources().getDimensionPixelOffset(R.dimen.play_icon_size);
        }
        ViewGroup.LayoutParams replayParams = replayView.getLayoutParams();
        replayParams.width = playImageSize;
        replayParams.height = playImageSize;
        replayView.setLayoutParams(replayParams);
    }

    /**
     * Sizes come from the texture's layout params, and the context must be an Activity for the
     * display query.
     */
    private VideoSize computeVideoSize() {
        if (textureView != null) {
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            int width = params.width;
            int height = params.height;

            //Query the screen dimensions
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();

            // The view counts as small when it takes less than half of the screen in both directions.
            if (width * 2 < screenWidth && height * 2 < screenHeight) {
                return VideoSize.SMALL;
            } else {
                return VideoSize.LARGE;
            }
        }
        // With no texture yet the view counts as LARGE.
        return VideoSize.LARGE;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void release() {
        // Unregisters the interruption callback registered in startPlayback.
        if (adOverlay != null)
            adOverlay.unregister(context);
        if (player != null) {
            player.release();
            // Clearing the player makes every null-guarded method a no-op, and the next available
            // surface would create a new player.
            this.player = null;
        }
    }

    public void bind(CmItem vastResponse) {
        item = vastResponse;
        vastHelper = ((NativeItem) item).getVastHelper();
        // Items with a response get their media URL built through UrlBuilder as a MEDIA_ URL using
        // the storage-type flag; otherwise the raw media file URL is used.
        if (((NativeItem) vastResponse).getItemResponse() != null)
            mediaUrl = UrlBuilder.buildUrl(ColombiaAdManager.URL_TYPE.MEDIA_, vastHelper.getMediaFileUrl(), (Item) vastResponse, ((NativeItem) vastResponse).getItemResponse().isStorageTypeExt()).toString();
        else
            mediaUrl = vastHelper.getMediaFileUrl();
        // Every audio-focus call in this class uses this manager, so bind must come before any
        // playback.
        audioManager = (AudioManager) context.getSystemService(
                Context.AUDIO_SERVICE);
    }

    @Override
    public void onCompletion() {
        // The CTA flag and texture click are reset first so a replay starts without a CTA until
        // onShowCta fires again.
        ctaEnabled = false;
        textureView.setOnClickListener(null);
        // The replay state is shown only if the player is not already playing again; the replay
        // CTA appears only on LARGE views.
        if (!isPlaying()) {
            if (replayCtaButton != null && videoSize == VideoSize.LARGE)
                replayCtaButton.setVisibility(View.VISIBLE);
            showReplayState();
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onShowCta() {
        // The flag is kept even when not playing, so showPauseButton can show the CTA when
        // playback resumes.
        ctaEnabled = true;
        if (isPlaying()) {
            if (vastHelper.isCtaOff()) {
                textureView.setOnClickListener(ctaClickListener);
            } else {
                if (isPlaying() && ctaButton!=null && videoSize == VideoSize.LARGE)
                    ctaButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPlay() {
        showPauseButton();
    }

    @Override
    public void onPause() {
        showPlayButton();
    }

    @Override
    public void onStart() {
        // Focus is taken only when the player has sound; a muted start leaves other audio alone.
        if (player != null && !player.isMuted()) {
            audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        showPauseButton();
        // Checking visibility right after starting pauses a video that started off screen.
        updateForVisibility();
    }

    @Override
    public void onPrepared() {
        // Marks the layout ready so updateLayoutParams can resize the video for the player.
        layoutAttached = true;
        if (player != null)
            updateLayoutParams();
        // An autoplay video starts muted and shows the pause icon; otherwise the play icon shows.
        // The play button is visible either way.
        if (((NativeItem) item).getPlayMode() == CommonUtil.AutoPlay.ON && !CommonUtil.isAutoPlayBlocked(context)) {
            setMuted(false);
            playButton.setBackgroundResource(R.drawable.col_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.col_play);
        }
        playButton.setVisibility(View.VISIBLE);
    }

    public enum VideoSize {
        SMALL,
        LARGE
    }

    /**
     * Reads a frame from mediaUrl off the main thread and shows it in thumbView as the
     * placeholder.
     */
    private class ThumbnailTask extends AsyncTask<Object, Object, Bitmap> {

        @Override
        public Bitmap doInBackground(Object... params) {
            return CommonUtil.getVideoThumbnail(mediaUrl);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // No thumbnail is set once the player is in ERROR or when the bitmap is missing or has
            // no size.
            if ((player != null && player.getPlayerState() == COLOMBIA_PLAYER_STATE.ERROR) || result == null
                    || result.getHeight() <= 0 || result.getWidth() <= 0) {
                return;
            }
            try {
                if (thumbView != null) {
                    CommonUtil.setThumbnail(result, thumbView);
                }
            } catch (Exception e) {
                // Failures while setting the thumbnail are only logged, so playback is not
                // affected.
                Log.error("Col:aos:5.2.2", "", e);
            }
        }

    }

}
