/*
 * A contract for a play queue that tracks the current item, hands out the next one, and keeps a
 * bound player view's next button in step with whether anything is still queued.
 */
package com.video.controls.video.queue;

import com.video.controls.video.videoad.TOIVideoPlayerView;

/**
 * The videos to play one after another: the current one and those queued after it.
 */
public interface QueueManager<T> {
    /** Makes the item current, taking it out of the queue if it was queued. */
    void setCurrent(T item);

    T getCurrent();

    /** Moves on to the next queued item and returns it, or null when none is left. */
    T getNext();

    /** Shows on the player whether a next video can be played. */
    void bindPlayerView(TOIVideoPlayerView playerView);
}
