/*
 * Immutable Event implementation that stores the five values from EventBuilder and gives them
 * value semantics through equals, hashCode and toString.
 */
package app.events.model;

import java.util.Map;

@SuppressWarnings("WeakerAccess")
final class EventValue extends Event {
    private final String eventName;
    private final boolean autoCollectedEvent;
    private final boolean backGroundEvent;
    private final String userId;
    private final Map<String, Object> properties;

    /**
     * Rejects a null eventName itself, even though EventBuilder.build already checks it, so no
     * instance can exist with a null name. userId and properties may be null.
     */
    EventValue(String eventName, boolean autoCollectedEvent, boolean backGroundEvent, String userId, Map<String, Object> properties) {
        if (eventName == null) {
            throw new NullPointerException("Null eventName");
        }
        this.eventName = eventName;
        this.autoCollectedEvent = autoCollectedEvent;
        this.backGroundEvent = backGroundEvent;
        this.userId = userId;
        this.properties = properties;
    }

    @Override
    public boolean isAutoCollectedEvent() {
        return this.autoCollectedEvent;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean isBackgroundEvent() {
        return this.backGroundEvent;
    }

    @Override
    public Map<String, Object> getProperties() {
        return this.properties;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality is defined against the Event type through its getters. Any Event with the same
        // name, flags and user id and an equal property map matches, while a BaseEvent that is not
        // an Event never does.
        if (o instanceof Event) {
            Event that = (Event) o;
            return this.eventName.equals(that.getEventName())
                    && this.autoCollectedEvent == that.isAutoCollectedEvent()
                    && this.backGroundEvent == that.isBackgroundEvent()
                    && (this.userId == null ? that.getUserId() == null : this.userId.equals(that.getUserId()))
                    && (this.properties == null ? that.getProperties() == null : this.properties.equals(that.getProperties()));
        }
        return false;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    /**
     * Hashes the fields in the same order as equals, multiplying by 1000003 before each XOR. The
     * flags add 1231 for true and 1237 for false, and null fields add 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.eventName.hashCode();
        h *= 1000003;
        h ^= this.autoCollectedEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= this.backGroundEvent ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.userId == null) ? 0 : this.userId.hashCode();
        h *= 1000003;
        h ^= (this.properties == null) ? 0 : this.properties.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SeldeLixEvent{"
                + "eventName=" + eventName + ", "
                + "autoCollectedEvent=" + autoCollectedEvent + ", "
                + "backGroundEvent=" + backGroundEvent + ", "
                + "userId=" + userId + ", "
                + "properties=" + properties
                + "}";
    }

}
