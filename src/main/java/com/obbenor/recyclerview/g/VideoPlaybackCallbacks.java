/*
 * Callbacks between a RecyclerView and its video playback: starting video at a focused position,
 * clearing a view holder's player, passing and removing player views, and checking whether a
 * position holds a video item.
 */
package com.obbenor.recyclerview.g;

import androidx.recyclerview.widget.RecyclerView;

import com.video.controls.video.videoad.TOIVideoPlayerView;

public interface VideoPlaybackCallbacks {
    boolean playVideoAtFocusedPosition(int focusedItemPosition);

    boolean clearExistingPlayerIfAny(RecyclerView.ViewHolder holder);

    void passVideoView(TOIVideoPlayerView videoView);

    void removeVideoView(TOIVideoPlayerView videoView);

    boolean checkVideoItem(int position);
}
