/*
 * Lists each player and ad event kind as a plain constant with no value or behaviour of its own;
 * PlaybackInfo.eventType holds one of them for each reported event.
 */
package in.slike.player.analytics.lite;

/**
 * The player and ad events the analytics SDK reports.
 */
public enum EventType {
    MEDIAREQUEST,
    METADATA_CACHE,
    MEDIA_LOADED,
    MEDIA_START,
    MEDIA_PLAY,
    MEDIA_PAUSE,
    MEDIA_BUFFERING,
    MEDIA_PROGRESS,
    MEDIA_COMPLETED,
    MEDIA_ENDED,
    MEDIA_REPLAY,
    MEDIA_ERROR,
    MEDIA_SEEKING,
    MEDIA_SEEKED,
    VIDEO_CONTENT_RESUMED,
    AD_IMA_INIT_REQUESTED,
    AD_REQUESTED,
    AD_LOADED,
    AD_START,
    AD_PROGRESS,
    AD_Q0,
    AD_Q1,
    AD_Q2,
    AD_Q3,
    AD_COMPLETED,
    AD_ALL_COMPLETED,
    AD_CLICKED,
    AD_SKIPPED,
    AD_PAUSED,
    AD_RESUMED,
    AD_BUFFERING,
    AD_ERROR
}
