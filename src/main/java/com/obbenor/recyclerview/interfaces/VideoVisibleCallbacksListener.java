package com.obbenor.recyclerview.interfaces;

import com.obbenor.recyclerview.callbacks.VideoItemVisibleCallbacks;

/**
 * Implemented by the pages that host a list playing the video in focus.
 */
public interface VideoVisibleCallbacksListener extends VideoItemVisibleCallbacks {
}
