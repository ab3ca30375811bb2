// Stand-in for ExoPlayer 2 (exoplayer-core/-common in the <=2.11 form; the served 2.19.1 lacks Player.EventListener): the track groups of a media source.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray(0);

    public final int length;

    /**
     * Takes a bare count and holds no groups; ExoPlayer's constructor takes the TrackGroup
     * objects.
     */
    public TrackGroupArray(int length) {
        this.length = length;
    }
}
