/*
 * Callback contract mirroring MediaPlayer's completion, prepared, buffering, error and info
 * events; PlayerCommandsManager stores implementations by key.
 */
package com.sybezo.reader.app.features.player.framework;

import android.media.MediaPlayer;

public interface PlayerCallbacksListener {
    void onCompletion(MediaPlayer mp);
    void onPrepared(MediaPlayer mp);
    void onBufferingUpdate(MediaPlayer mp, int percent);
    void onError(MediaPlayer mp, int what, int extra);
    void onInfo(MediaPlayer mp, int which, int extra);
}
