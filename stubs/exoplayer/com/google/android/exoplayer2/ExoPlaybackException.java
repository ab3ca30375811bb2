// Stand-in for ExoPlayer 2 (exoplayer-core/-common in the <=2.11 form; the served 2.19.1 lacks Player.EventListener): a playback failure.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    /**
     * Carries no error type, unlike ExoPlayer's, which tells source, renderer and unexpected
     * failures apart.
     */
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
