package com.sybelix.exoplayer.video;

/**
 * The live stream screens' name of {@link VideoStreamType}: VideoType.HLS and VideoType.MP4 are its constants.
 */
public final class VideoType extends VideoStreamType {
    private VideoType() {
    }
}
