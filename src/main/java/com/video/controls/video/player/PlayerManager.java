package com.video.controls.video.player;

/**
 * Holds the inline video's name of {@link PlayerListeners.PlayerCallbacks}.
 */
public final class PlayerManager {

    private PlayerManager() {
    }

    public interface PlayerCallbacks extends PlayerListeners.PlayerCallbacks {
    }
}
