/*
 * Holds the int codes passed between TOIVideoPlayerView and its PlayerEventListener, plus the
 * request code used when it starts the YouTube activity for a result.
 */
package com.video.controls.video.videoad;

/**
 * Codes of the video player: the request code of the YouTube player it starts, and the events it gives its
 * PlayerEventListener.
 */
public final class VideoAdConstants {
    /** Request code of the YouTube player activity; its result goes to TOIVideoPlayerView.handleActivityResult. */
    public static final int REQUEST_CODE = 1031;

    /**
     * The codes are not contiguous, so compare against the constants and not against ranges or
     * their order.
     */
    public static final int EVENT_PROGRESS = 0;
    public static final int EVENT_REPLAY = 2;
    /** Data: the error message, or "youtube" for the YouTube player. */
    public static final int EVENT_ERROR = 3;
    public static final int EVENT_SHARE = 4;
    public static final int EVENT_FULL_SCREEN = 6;
    public static final int EVENT_NEXT = 8;
    public static final int EVENT_PREVIOUS = 9;
    /** Data: "youtube" for the YouTube player. */
    public static final int EVENT_STARTED = 11;
    /** Data: "youtube" for the YouTube player. */
    public static final int EVENT_COMPLETED = 12;
    /** Data: whether the YouTube player is full screen. */
    public static final int EVENT_YOUTUBE_FULL_SCREEN = 13;
    /** Data: the Throwable. */
    public static final int EVENT_EXCEPTION = 14;

    /**
     * A private constructor: only the constants are meant to be used.
     */
    private VideoAdConstants() {
    }
}
