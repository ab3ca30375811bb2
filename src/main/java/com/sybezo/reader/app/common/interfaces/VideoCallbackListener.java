package com.sybezo.reader.app.common.interfaces;

/**
 * Called when the user asks for full-screen video.
 */
public interface VideoCallbackListener {
    void onFullScreenClick();
}
