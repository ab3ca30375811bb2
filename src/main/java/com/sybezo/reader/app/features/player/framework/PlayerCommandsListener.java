/*
 * Contract for objects that react to play, pause, resume, stop, next and previous, and show player
 * errors as a dialog or toast; PlayerCommandsManager stores implementations by key.
 */
package com.sybezo.reader.app.features.player.framework;

import com.sybelix.errors.SharedErrors;

public interface PlayerCommandsListener {
    void displayErrorDialog(final String errorMsg, SharedErrors.ErrorType errorType);
    void displayErrorToast(final String errorMsg, final int length);
    void onPlayerPause();
    void onPlayerPlay();
    void onPlayerResume();
    void onPlayerStop();
    void onPlayNext(boolean state, boolean wasMediaBtnPressed);
    void onPlayPrevious(boolean state, boolean wasMediaBtnPressed);
}
