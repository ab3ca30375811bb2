// Stand-in for the Google IMA SDK v3 (interactivemedia, not served by the registry): a player position and duration in
// ms, which the SDK would read; no ad plays here, so nothing does.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    /**
     * Both values are dropped; IMA's class keeps them and returns them from its getters.
     */
    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
    }
}
