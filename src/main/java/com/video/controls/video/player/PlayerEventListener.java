/*
 * One callback carries every player event: the int code says which event it is, and
 * TOIVideoPlayerView passes null where an event has no data.
 */
package com.video.controls.video.player;

/**
 * Told of what happens in a TOIVideoPlayerView; the codes are the VideoAdConstants EVENT_* values (started,
 * completed, error, share, replay, next, ...), with the event's data if it has any.
 */
public interface PlayerEventListener {
    void onEvent(int eventType, Object object);
}
