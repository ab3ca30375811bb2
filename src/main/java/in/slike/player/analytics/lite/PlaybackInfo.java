/*
 * Carries one event's player state from the player to the tracker as plain public fields. The
 * no-argument constructor stamps the event at creation time. The copy constructor takes every
 * field, timestamp included, so a queued copy keeps the moment of the original event while the
 * caller reuses and changes its own object.
 */
package in.slike.player.analytics.lite;

import in.slike.player.analytics.lite.utils.SAException;
import java.io.Serializable;

/**
 * The state of the player at one event, reported through AnalyticsTracker.reportEvent. Positions
 * and durations are in milliseconds; timestamp is the wall-clock time of the event. StreamManager
 * .fillEvent fills it from the cached stream and the device's audio state.
 */
public class PlaybackInfo implements Serializable {
    public String mediaId = "";
    public EventType eventType;
    public long timestamp;
    public int position;
    public int duration;
    public int loadTime;
    public int timeToStart;
    public int startupTime;
    public int progress;
    public int bitrate;
    public int frameCount;
    public int width;
    public int volume;
    /**
     * Playback rate, where 1 is normal speed unless the player sets another.
     */
    public float speed = 1;
    public int httpStatus;
    public int flags;
    public int mode;
    public int sequence;
    public int retryCount;
    /** -1 when unknown; then the stream's own audio value is used. */
    public int audio = -1;
    /** When not 0, sent as the event's action code instead of the one its type gives. */
    public int actionOverride;
    public int hardwareAcceleration;
    public SAException error;

    public PlaybackInfo() {
        // Wall-clock time in ms at creation, so an object built ahead of its event carries the
        // earlier time.
        timestamp = System.currentTimeMillis();
    }

    /** A copy, error included, so the caller can go on changing its own object. */
    public PlaybackInfo(PlaybackInfo source) {
        mediaId = source.mediaId;
        eventType = source.eventType;
        timestamp = source.timestamp;
        position = source.position;
        duration = source.duration;
        loadTime = source.loadTime;
        timeToStart = source.timeToStart;
        startupTime = source.startupTime;
        progress = source.progress;
        bitrate = source.bitrate;
        frameCount = source.frameCount;
        width = source.width;
        volume = source.volume;
        speed = source.speed;
        httpStatus = source.httpStatus;
        flags = source.flags;
        mode = source.mode;
        sequence = source.sequence;
        retryCount = source.retryCount;
        audio = source.audio;
        actionOverride = source.actionOverride;
        hardwareAcceleration = source.hardwareAcceleration;
        // The error goes through SAException's copy constructor, so the copy never shares the
        // original's exception object; null stays null.
        error = source.error == null ? null : new SAException(source.error);
    }
}
