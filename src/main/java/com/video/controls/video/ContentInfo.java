package com.video.controls.video;

import com.sybelix.exoplayer.video.VideoStreamType;

/**
 * The container of the content stream a player is built for: ContentInfo.HLS for an adaptive ("Auto") stream,
 * ContentInfo.MP4 for a single file. It is the {@link VideoStreamType} the player loads.
 */
public final class ContentInfo extends VideoStreamType {
    public static final ContentInfo HLS = new ContentInfo("HLS");
    public static final ContentInfo MP4 = new ContentInfo("MP4");

    private ContentInfo(String name) {
        super(name);
    }
}
