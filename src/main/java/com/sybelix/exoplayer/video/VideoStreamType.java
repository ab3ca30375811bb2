package com.sybelix.exoplayer.video;

/**
 * The container of a video stream: HLS for adaptive ("Auto") streams, MP4 for a single progressive file.
 * The callers name it also VideoType and StreamType, which only inherit these constants, and ContentInfo.
 */
public class VideoStreamType {
    public static final VideoStreamType HLS = new VideoStreamType("HLS");
    public static final VideoStreamType MP4 = new VideoStreamType("MP4");

    private final String name;

    protected VideoStreamType(String name) {
        this.name = name;
    }

    protected VideoStreamType() {
        this(null);
    }

    @Override
    public String toString() {
        return name;
    }
}
