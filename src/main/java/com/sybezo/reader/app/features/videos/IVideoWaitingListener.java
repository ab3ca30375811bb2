/*
 * Callbacks for the wait before the next video. All four take no arguments and return nothing, so
 * a listener keeps any state it needs itself.
 */
package com.sybezo.reader.app.features.videos;

/**
 * The countdown overlay shown before the next video: it started, ran out, the user cancelled it,
 * or asked to play now.
 */
public interface IVideoWaitingListener {

    void onWaitingStart();

    void onWaitingFinised();

    void onCancel();

    void onPlay();
}
