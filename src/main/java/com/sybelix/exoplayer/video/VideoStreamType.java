/*
 * Two fixed instances are the only values, since the constructor is private. Callers can therefore
 * compare them with ==, and toString gives the name each was made with.
 */
package com.sybelix.exoplayer.video;

/**
 * The container of a video stream: HLS for adaptive ("Auto") streams, MP4 for a single progressive file.
 */
public class VideoStreamType {
    public static final VideoStreamType HLS = new VideoStreamType("HLS");
    public static final VideoStreamType MP4 = new VideoStreamType("MP4");

    /**
     * Shown only through toString; it plays no part in equality.
     */
    private final String name;

    private VideoStreamType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
