/*
 * Groups the two callback interfaces a VideoPlayerController carries. TOIVideoPlayerView reads
 * them from its controller, calling EventCallbacks from the seek bar's touch handlers and
 * PlayerCallbacks from its once-a-second progress task.
 */
package com.video.controls.video.player;

import android.view.ViewParent;

/**
 * Callbacks a VideoPlayerController is built with.
 */
public final class PlayerListeners {

    private PlayerListeners() {
    }

    /**
     * The viewer's seeks on the seek bar.
     */
    public interface EventCallbacks {
        /**
         * Positions are in milliseconds: the content position when the drag began, and the seek
         * bar's progress when it ended.
         */
        void onSeekChanged(long beforeSeekPos, long postSeekPos);

        /** The seek bar is being dragged; the parent may stop intercepting touches (a pager). */
        void seekDragStarted(ViewParent parent);

        void seekDragEnd(ViewParent parent);
    }

    /**
     * Playback progress, told about once a second while the content plays.
     */
    public interface PlayerCallbacks {
        void onUpdateDuration();
    }
}
