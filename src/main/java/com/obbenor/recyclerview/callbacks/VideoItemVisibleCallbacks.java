package com.obbenor.recyclerview.callbacks;

import com.obbenor.recyclerview.g.VideoPlaybackCallbacks;

/**
 * Another name of {@link VideoPlaybackCallbacks}, used by the lists that play the video in focus.
 */
public interface VideoItemVisibleCallbacks extends VideoPlaybackCallbacks {
}
