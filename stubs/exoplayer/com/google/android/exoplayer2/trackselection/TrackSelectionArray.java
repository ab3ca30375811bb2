// Stand-in for ExoPlayer 2 (exoplayer-core/-common in the <=2.11 form; the served 2.19.1 lacks Player.EventListener): the selected tracks per renderer.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
    public final int length;

    /**
     * Takes a bare count; ExoPlayer's constructor takes the TrackSelection objects, one per
     * renderer.
     */
    public TrackSelectionArray(int length) {
        this.length = length;
    }
}
