/*
 * Keeps the current item apart from a LinkedList of the items waiting. Every change to the queue
 * is followed by updatePlayerView, which tells the bound TOIVideoPlayerView whether a next video
 * exists. Binding a view pushes that state at once.
 */
package com.video.controls.video.queue;

import com.video.controls.video.videoad.TOIVideoPlayerView;

import java.util.LinkedList;
import java.util.List;

/**
 * A first-in first-out queue of videos behind the current one.
 */
public class VideoQueueManager<T> implements QueueManager<T> {
    private final LinkedList<T> mQueue = new LinkedList<>();
    private T mCurrent;
    private TOIVideoPlayerView mPlayerView;

    /**
     * @param current the video playing first
     * @param queue   the videos to play after it, in order; null for none
     */
    public VideoQueueManager(T current, List<T> queue) {
        mCurrent = current;
        if (queue != null) {
            // The caller's elements are copied into the queue, so later changes to that list do
            // not touch it.
            mQueue.addAll(queue);
        }
    }

    @Override
    public void setCurrent(T item) {
        // remove drops only the first equal entry; an item that was not queued leaves the queue
        // unchanged.
        mQueue.remove(item);
        mCurrent = item;
        updatePlayerView();
    }

    @Override
    public T getCurrent() {
        return mCurrent;
    }

    @Override
    public T getNext() {
        // poll returns null on an empty queue, so once the queue runs out the current item becomes
        // null.
        mCurrent = mQueue.poll();
        updatePlayerView();
        return mCurrent;
    }

    @Override
    public void bindPlayerView(TOIVideoPlayerView playerView) {
        mPlayerView = playerView;
        updatePlayerView();
    }

    private void updatePlayerView() {
        if (mPlayerView != null) {
            mPlayerView.setHasNext(!mQueue.isEmpty());
        }
    }
}
