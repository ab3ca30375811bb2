// Stand-in for ExoPlayer 2 (exoplayer-core/-common in the <=2.11 form; the served 2.19.1 lacks Player.EventListener): playback speed and pitch.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    /**
     * Accepts a speed or pitch of zero or below, unlike ExoPlayer, which rejects them.
     */
    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
