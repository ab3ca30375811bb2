// Stand-in for ExoPlayer 2 (exoplayer-common in the <=2.11 form; the served 2.19.1 lacks Player.EventListener): the
// format of one track of a stream, as far as the app reads it (the video size and bit rate).
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    public final int width;
    public final int height;
    public final int bitrate;

    public Format(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }
}
