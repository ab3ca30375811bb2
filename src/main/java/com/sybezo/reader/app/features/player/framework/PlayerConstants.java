/*
 * Maps player commands and pause reasons to the fixed ints carried in intent extras, and back
 * again. Each enum keeps its int in a field, toInt gives it, and fromInt scans values() for a
 * match, falling back to the no-op member.
 */
package com.sybezo.reader.app.features.player.framework;

/**
 * The commands the background audio service takes (as EXTRA_PLAYER_COMMAND ints) and the reasons
 * a pause or resume is asked for (EXTRA_PLAYER_COMMAND_ARG).
 */
public final class PlayerConstants {

    private PlayerConstants() {
    }

    /**
     * fromInt matches on the stored number, not on declaration order, so members may be reordered;
     * changing a number changes what every sender and receiver of that extra means by it.
     */
    public enum PlayerCommands {
        NONE(0),
        PLAY(1),
        PAUSE(2),
        PLAY_PAUSE(3),
        RESUME(4),
        STOP(5),
        PLAY_STOP(6),
        PLAY_NEXT(7),
        PLAY_PREVIOUS(8),
        SEEK_TO(9),
        HANDLE_ERROR(10),
        UPDATE_NOTIFICATION(11),
        REMOVE_NOTIFICATION(12);

        private final int value;

        PlayerCommands(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /** Unknown values give NONE. */
        public static PlayerCommands fromInt(int value) {
            // A linear scan over all members: fromInt(9) gives SEEK_TO, while fromInt(42) or a
            // negative value gives NONE.
            for (PlayerCommands command : values()) {
                if (command.value == value) {
                    return command;
                }
            }
            return NONE;
        }
    }

    /**
     * Values start at 1: the service keeps one paused-for flag per reason at index toInt() - 1.
     */
    public enum PauseReasons {
        INVALID(0),
        MEDIA_BUTTON_TAP(1),
        AUDIO_FOCUS_LOSS(2);

        private final int value;

        PauseReasons(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        /** Unknown values (such as a missing extra, -1) give INVALID. */
        public static PauseReasons fromInt(int value) {
            for (PauseReasons reason : values()) {
                if (reason.value == value) {
                    return reason;
                }
            }
            return INVALID;
        }
    }
}
