package app.events.model;

/**
 * Base interface for the various events
 *
 */
@SuppressWarnings("WeakerAccess")
public interface BaseEvent {
    boolean isAutoCollectedEvent();
    String getEventName();
    boolean isBackgroundEvent();
    String getUserId();
}
