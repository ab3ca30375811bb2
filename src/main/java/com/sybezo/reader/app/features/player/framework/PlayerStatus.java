/*
 * Holds the player state in one static field that any thread can read or replace. Nothing is
 * persisted, so the state starts as STOPPED each time the process starts.
 */
package com.sybezo.reader.app.features.player.framework;

import android.content.Context;

/**
 * The state of the background audio player, shared by the service, its notification and the
 * screens that show a play/pause control.
 */
public final class PlayerStatus {

    public enum PlayerStates {
        STOPPED,
        LOADING,
        PLAYING,
        PAUSED;

        public boolean isStopped() {
            return this == STOPPED;
        }

        public boolean isLoading() {
            return this == LOADING;
        }

        public boolean isPlaying() {
            return this == PLAYING;
        }

        public boolean isPaused() {
            return this == PAUSED;
        }
    }

    /**
     * volatile makes a state written on one thread visible to readers on others; writes simply
     * replace the value, with no check of which transitions are allowed.
     */
    private static volatile PlayerStates currentState = PlayerStates.STOPPED;

    private PlayerStatus() {
    }

    public static PlayerStates getCurrentState(Context context) {
        return currentState;
    }

    public static void updateState(Context context, PlayerStates state) {
        currentState = state;
    }
}
