/*
 * Shows a countdown overlay over a video container before the next video plays, with the item's
 * title, a thumbnail and a WaitingCircularProgressBar that runs for mDuration. The two-argument
 * showWaitingOverlay must be called first: it calls init to inflate and look up the views, adds
 * the overlay to the container, then the one-argument overload sizes the views, binds the item and
 * starts the bar with this object as its listener. When the bar ends, onAnimationEnd removes the
 * overlay and reports onWaitingFinised unless isVideoCancelled is set. The cancel and play buttons
 * stop the bar with that flag raised, so Android's cancel callbacks still remove the overlay but
 * report onCancel or onPlay instead of a finish.
 */
package com.sybezo.reader.app.features.videos.views;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.features.videos.IVideoWaitingListener;
import com.sybezo.reader.model.VideoMenuItems;

public class WaitingOverlayView implements View.OnClickListener, Animator.AnimatorListener {

    /**
     * Countdown length in milliseconds, used until setDuration changes it.
     */
    private static final long DEFAULT_DURATION = 10000; // 10sec
    private Button btnCancel;
    private ImageView btnPlay;
    private Context mContext;
    private long mDuration = DEFAULT_DURATION;
    private View overlayContainer;
    private ViewGroup parentContainer;
    private WaitingCircularProgressBar pbCircularWaiting;
    private TextView tvVideoTitle;
    private TOIImageView ivVideoThumb;
    private View waitingVideoThumbFade;
    private LayoutInflater mInflator;
    /**
     * True only while a cancel sequence runs; onAnimationEnd, which the animator calls during
     * cancel, reads it to skip the finish callback.
     */
    private boolean isVideoCancelled;
    /**
     * Selects full-parent height instead of the 4:3 height in showWaitingOverlay.
     */
    private boolean isYoutubePlayerFullScreen;
    private IVideoWaitingListener mWaitingCallback;

    public WaitingOverlayView(Context context, ViewGroup container, IVideoWaitingListener waitingCallback) {
        this.mContext = context;
        this.parentContainer = container;
        this.mInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mWaitingCallback = waitingCallback;
    }

    /**
     * Each call inflates a fresh overlay and replaces every view reference; the button listeners
     * route back to onClick.
     */
    private void init() {
        this.overlayContainer = this.mInflator.inflate(R.layout.waiting_video_overlay_layout, this.parentContainer, false);
        this.ivVideoThumb = (TOIImageView) this.overlayContainer.findViewById(R.id.waitingVideoThumb);
        this.waitingVideoThumbFade = this.overlayContainer.findViewById(R.id.waitingVideoThumbFade);
        this.tvVideoTitle = (TextView) this.overlayContainer.findViewById(R.id.waitingVideoTitle);
        this.pbCircularWaiting = (WaitingCircularProgressBar) this.overlayContainer.findViewById(R.id.circularProgressBar);
        this.btnCancel = (Button) this.overlayContainer.findViewById(R.id.cancelWaitingBtn);
        this.btnPlay = (ImageView) this.overlayContainer.findViewById(R.id.playBtn);
        this.btnCancel.setOnClickListener(this);
        this.btnPlay.setOnClickListener(this);
    }

    /**
     * Does nothing before init has run. The flag is raised only around the cancel, so the overlay
     * is removed and listeners cleared without reporting a finish, and is reset so the next
     * countdown reports normally.
     */
    public void cancelAnimation() {
        if (this.pbCircularWaiting == null) return;

        this.isVideoCancelled = true;
        // clearAnimation stops any view Animation on the bar; the ObjectAnimator is stopped
        // separately by cancelAnimation.
        this.pbCircularWaiting.clearAnimation();
        this.pbCircularWaiting.cancelAnimation();
        this.isVideoCancelled = false;
    }

    /**
     * Removes only the first direct child of the container whose id is overlay_top_layout_id; if
     * no child matches, nothing changes.
     */
    public void hideWaitingOverlay() {
        for (int i = 0; i < this.parentContainer.getChildCount(); i++) {
            View v = this.parentContainer.getChildAt(i);
            if (v.getId() == R.id.overlay_top_layout_id) {
                this.parentContainer.removeViewAt(i);
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs both on a natural finish and on cancel. Clearing the listeners keeps this object
        // from being registered twice when the next countdown calls animate again.
        hideWaitingOverlay();
        if (!isVideoCancelled) mWaitingCallback.onWaitingFinised();
        this.pbCircularWaiting.clearAllListeners();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The flag must be set before cancelling so the synchronous end callback skips
            // onWaitingFinised; it is reset after the listener has been told.
            case R.id.cancelWaitingBtn:
                this.isVideoCancelled = true;
                this.pbCircularWaiting.clearAnimation();
                this.pbCircularWaiting.cancelAnimation();
                this.mWaitingCallback.onCancel();
                this.isVideoCancelled = false;
                break;
            case R.id.playBtn:
                this.isVideoCancelled = true;
                this.pbCircularWaiting.clearAnimation();
                this.pbCircularWaiting.cancelAnimation();
                this.mWaitingCallback.onPlay();
                this.isVideoCancelled = false;
                break;
        }
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public void setYoutubePlayerFullScreen(boolean youtubePlayerFullScreen) {
        this.isYoutubePlayerFullScreen = youtubePlayerFullScreen;
    }

    /**
     * Needs the views from init. The overlay, thumbnail and fade view all get the same height, -1
     * (match parent) in full screen or the device's 4:3 height otherwise, and full width. The
     * layout params are cast to RelativeLayout.LayoutParams, which holds only when the inflating
     * container is a RelativeLayout.
     */
    public void showWaitingOverlay(VideoMenuItems.VideoMenuItem item) {
        this.isVideoCancelled = false;
        // Fix width & height
        int height;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.overlayContainer.getLayoutParams();
        if (this.isYoutubePlayerFullScreen) {
            height = -1;
        } else {
            height = DeviceUtil.get4x3Height(this.mContext);
        }
        params.height = height;
        params.width = -1;
        this.overlayContainer.setLayoutParams(params);
        this.overlayContainer.bringToFront();
        this.overlayContainer.setVisibility(View.VISIBLE);
        this.tvVideoTitle.setText(item.getHeadLine());
        //Fix thumb width & height
        params = (RelativeLayout.LayoutParams) this.ivVideoThumb.getLayoutParams();
        params.height = height;
        params.width = -1;
        this.ivVideoThumb.setLayoutParams(params);

        // fix fade width & height
        params = (RelativeLayout.LayoutParams) this.waitingVideoThumbFade.getLayoutParams();
        params.height = height;
        params.width = -1;
        this.waitingVideoThumbFade.setLayoutParams(params);

        // The thumbnail URL is built from the master-feed thumb template using the item's id, then
        // bound at a 4:3 full-screen size.
        String thumbUrl = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB, "<photoid>", item.getId());
        // Set Thumb
        this.ivVideoThumb.bindImageURL(URLUtil.get4x3FullScreenURL(this.mContext, thumbUrl));
        // Start Animation
        this.pbCircularWaiting.animate(this.mDuration, this);
    }

    /**
     * init inflates against the container held before this call; the new container then becomes
     * the parent that receives the overlay and that hideWaitingOverlay later searches.
     */
    public void showWaitingOverlay(ViewGroup container, VideoMenuItems.VideoMenuItem item) {
        this.init();
        this.parentContainer = container;
        this.parentContainer.addView(this.overlayContainer);
        this.showWaitingOverlay(item);
    }
}
