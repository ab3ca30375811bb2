package com.sybezo.reader.app.features.videos.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.g.VideoPlaybackCallbacks;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNContentViewHolder;
import com.video.controls.video.videoad.TOIVideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-plays the fully visible video item nearest the vertical center of the list once scrolling
 * stops.
 */
public class FocusedVideoPlayRecylerview extends RecyclerView {

    private int playPosition = -1;
    private boolean viewInFrontResume;
    private boolean addedVideo = false;
    private TOIVideoPlayerView mToiVideoPlayerView;
    private View rowParent;
    private VideoPlaybackCallbacks videoItemVisibleCallbacks;
    private boolean isItemClicked;
    private boolean isAutoEnabled;
    private Rect viewHolderRect;
    private Rect mRecyclerRect;
    private List<Integer> visibleVideoListPos;

    public FocusedVideoPlayRecylerview(Context context) {
        super(context);
        initialize(context);
    }

    public FocusedVideoPlayRecylerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public FocusedVideoPlayRecylerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * @param position Adapter position of the item we are checking
     * @return Distance of the center of the item from the center of the RecyclerView
     */
    private int getDistanceFromCenter(int position) {
        ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (viewHolder == null) {
            // couldn't find the view, return a very large number so it won't be
            // chosen.
            return Integer.MAX_VALUE;
        }
        int rvCenter;
        int itemCenter;
        // Only the vertical bounds are set because only centerY is compared.
        viewHolderRect.top = viewHolder.itemView.getTop();
        viewHolderRect.bottom = viewHolder.itemView.getBottom();
        // The list bounds are cached on first use, so a later resize of this view is not
        // reflected.
        if (mRecyclerRect == null)
            mRecyclerRect = new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());

        rvCenter = mRecyclerRect.centerY();
        itemCenter = viewHolderRect.centerY();
        // The sign is dropped by the caller, which compares absolute distance.
        return rvCenter - itemCenter;
    }

    /**
     * Creates the player view and registers the scroll and child attach listeners
     */
    private void initialize(Context context) {
        viewHolderRect = new Rect();
        visibleVideoListPos = new ArrayList<>();
        mToiVideoPlayerView = new TOIVideoPlayerView(context);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is chosen only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecyclerRect == null)
                        mRecyclerRect = new Rect(recyclerView.getLeft(), recyclerView.getTop(), recyclerView.getRight(), recyclerView.getBottom());
                    if (isAutoEnabled && !isItemClicked) {
                        attachPlayerInVisiblePosition();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View childView) {
                //NA
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When the row that holds the player scrolls off, the player is cleared and the
                // play position reset, so the same item can be chosen again later.
                if (addedVideo && rowParent != null && rowParent.equals(view)) {
                    ViewHolder holder = findContainingViewHolder(view);
                    if (null != holder) {
                        // addedVideo stays true if the callback reports the player was not
                        // cleared.
                        addedVideo = !videoItemVisibleCallbacks.clearExistingPlayerIfAny(holder);
                        playPosition = -1;
                    }
                }
            }
        });
    }

    /**
     * Attach the player in the valid visible video item.
     * In this method we just plays the video in focused position also
     * filter the invisible video item from the {@code visibleVideoListPos}
     *
     * @return True if player is added and played the item in the center of RecyclerView else false.
     */
    public boolean attachPlayerInVisiblePosition() {
        // Requires a LinearLayoutManager; grid managers also qualify since they extend it.
        int topPosition = ((LinearLayoutManager) getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        int bottomPosition = ((LinearLayoutManager) getLayoutManager())
                .findLastCompletelyVisibleItemPosition();

        int playItem = -1;
        int closest = Integer.MAX_VALUE;
        // Both positions are -1 when no item is completely visible, and nothing is played then.
        if (topPosition >= 0 && bottomPosition >= 0) {

            //Storing all the validate video sequence position in the list
            for (int count = topPosition; count <= bottomPosition; count++) {
                // This list is only appended to and never pruned here, so positions that scrolled
                // away still count toward the non-empty check.
                if (videoItemVisibleCallbacks.checkVideoItem(count) && !visibleVideoListPos.contains(count)) {
                    visibleVideoListPos.add(count);
                }
            }

            if (visibleVideoListPos.size() == 0)
                return false;

            // Iterate  the valid view position and check the which is now at the center or closest to the center.

            while (topPosition <= bottomPosition) {
                int distanceFromCenter = Math.abs(getDistanceFromCenter(topPosition));
                // check if the distance from center of recycler view and the nth item of the player.
                if (videoItemVisibleCallbacks.checkVideoItem(topPosition) && closest > distanceFromCenter) {
                    closest = distanceFromCenter;
                    playItem = topPosition;
                }
                topPosition++;
            }
            //Return Default if no valid view is found (Just an extra validation)
            if (playItem == -1)
                return false;

            // The item already playing is not restarted unless a resume forced a replay, and that
            // flag is consumed here.
            if (viewInFrontResume || playItem != this.playPosition) {
                viewInFrontResume = false;
            } else {
                return false;
            }
            if (mToiVideoPlayerView == null) {
                return false;
            }
            ViewHolder viewHolder = findViewHolderForAdapterPosition(playItem);
            if (viewHolder != null) {
                rowParent = viewHolder.itemView;
                this.playPosition = playItem;
                this.addedVideo = videoItemVisibleCallbacks.playVideoAtFocusedPosition(playItem);
            } else {
                this.playPosition = -1;
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Content wrapped for personalisation is unwrapped so callers get the inner holder that
        // owns the video row.
        ViewHolder viewHolder = super.findViewHolderForAdapterPosition(position);

        if (viewHolder instanceof CTNContentViewHolder)
            return ((CTNContentViewHolder) viewHolder).getViewHolderMain();
        else
            return viewHolder;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /**
     * This method is been called in onAttached Method of the View Holder
     */
    public void onAttached() {
        // Recreates the player if a previous detach released it.
        if (mToiVideoPlayerView == null) {
            mToiVideoPlayerView = new TOIVideoPlayerView(getContext());
        }
    }

    /**
     * This method is been called in onDetached of the View Holder
     */
    public void onDetached() {
        // Releases the player and clears state so no stale row or position survives detach.
        if (mToiVideoPlayerView != null) {
            videoItemVisibleCallbacks.removeVideoView(mToiVideoPlayerView);
            mToiVideoPlayerView.release();
            mToiVideoPlayerView = null;
        }
        playPosition = -1;
        rowParent = null;
    }

    public void setAddedVideo(boolean addedVideo) {
        this.addedVideo = addedVideo;
    }

    public void setAutoEnable(boolean autoenable, boolean itemClick) {
        isAutoEnabled = autoenable;
        isItemClicked = itemClick;
    }

    public void setPlayPosition(int position) {
        this.playPosition = position;
    }

    public void setRowParent(int position) {
        ViewHolder viewHolder = findViewHolderForAdapterPosition(position);
        if (null != viewHolder) {
            rowParent = viewHolder.itemView;
        }
    }

    /**
     * The callback must be set before any scroll or detach, since those paths call it without a
     * null check.
     */
    public void setVideoVisibleCallbacksListener(VideoPlaybackCallbacks videoItemVisibleCallback) {
        this.videoItemVisibleCallbacks = videoItemVisibleCallback;
        // Hands the current player to the callback; after a detach that player is null until
        // onAttached runs.
        videoItemVisibleCallback.passVideoView(mToiVideoPlayerView);
    }

    public void setViewInFrontResume(boolean viewInFrontResume) {
        this.viewInFrontResume = viewInFrontResume;
    }
}
