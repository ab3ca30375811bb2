package com.sybelix.exoplayer.video;

/**
 * The live TV screen's name of {@link VideoStreamType}: StreamType.HLS and StreamType.MP4 are its constants.
 */
public final class StreamType extends VideoStreamType {
    private StreamType() {
    }
}
