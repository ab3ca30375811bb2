package com.video.controls.video.player;

/**
 * Holds the video list's name of {@link PlayerListeners.PlayerCallbacks}.
 */
public final class Listeners {

    private Listeners() {
    }

    public interface PlayerCallbacks extends PlayerListeners.PlayerCallbacks {
    }
}
