/*
 * Describes an immutable analytics event with a name, two flags, an optional user id and a
 * property map, and supplies a hand-written builder for it. Callers set values on EventBuilder and
 * call build. build checks the name and hands the values to the package-private EventValue that
 * holds them.
 */
package app.events.model;

import com.google.auto.value.AutoValue;

import app.rx.analytics.EventKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SeldeLix Event Value object : defines the specific way of Base Event and Detail
 * { eventName: String, [properties] }
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@AutoValue
public abstract class Event implements BaseEvent {


    @Override
    public abstract boolean isAutoCollectedEvent();

    @Override
    public abstract String getEventName();
    @Override
    public abstract boolean isBackgroundEvent();
    public abstract Map<String, Object> getProperties();
    @Override
    public abstract String getUserId();

    public static EventBuilder builder() {
        return new EventBuilder();
    }

    //region builder
    @SuppressWarnings("WeakerAccess")
    public static class EventBuilder {
        private String eventName;
        /**
         * Both flags default to false and userId to null when their setters are never called;
         * properties starts empty.
         */
        private boolean autoCollectedEvent ;
        private boolean backGroundEvent ;
        private String userId;
        private HashMap<String, Object> properties = new HashMap<>();

        /**
         * The name is the only required value. It can come from setEventName or setEventKey,
         * whichever was called last.
         */
        public Event build() {
            if (this.eventName == null) {
                throw new IllegalStateException(
                        "Missing required properties: eventName");
            }
            // The map is copied, so putProperty calls made on this builder after build do not
            // change an event already built, and one builder can build several independent events.
            return new EventValue(this.eventName, this.autoCollectedEvent, this.backGroundEvent,
                    this.userId, new HashMap<>(this.properties));
        }

        public EventBuilder setAutoCollectedEvent(boolean autoCollectedEvent) {
            this.autoCollectedEvent = autoCollectedEvent;
            return this;
        }

        public EventBuilder setBackgroundEvent(boolean backGroundEvent) {
            this.backGroundEvent = backGroundEvent;
            return this;
        }

        public EventBuilder setEventKey(EventKey eventKey){
            this.eventName = eventKey.getKey();
            return this;
        }

        public EventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * Each putProperty overload accepts one value type. Reusing a name replaces the earlier
         * value, whatever its type.
         */
        public EventBuilder putProperty(String propertyName, int value){
            this.properties.put(propertyName, value);
            return this;
        }

        public EventBuilder putProperty(String propertyName, String value){
            this.properties.put(propertyName, value);
            return this;
        }

        public EventBuilder putProperty(String propertyName, List<String> value){
            this.properties.put(propertyName, value);
            return this;
        }

        public EventBuilder putProperty(String propertyName, boolean value){
            this.properties.put(propertyName, value);
            return this;
        }

        public EventBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
    //endregion

}
