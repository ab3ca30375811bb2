/*
 * Represents a fixed event named first_app_open that carries an fcmId. It is always marked as a
 * background event, never as auto-collected, and reports no user id.
 */
package app.events.model;

import app.rx.analytics.ProfileKey;

import java.util.HashMap;

public class FirstAppOpenEvent implements BaseEvent {
    private String fcmId;

    private FirstAppOpenEvent(FirstAppOpenEventBuilder builder) {
        this.fcmId = builder.fcmId;
    }

    public static FirstAppOpenEventBuilder builder() {
        return new FirstAppOpenEventBuilder();
    }

    public String getFcmId() {
        return this.fcmId;
    }

    @Override
    public boolean isAutoCollectedEvent() {
        return false;
    }

    @Override
    public String getEventName() {
        return "first_app_open";
    }

    @Override
    public boolean isBackgroundEvent() {
        return true;
    }

    @Override
    public String getUserId() {
        return null;
    }

    public static class FirstAppOpenEventBuilder {
        private String fcmId;
        private HashMap<String, Object> properties = new HashMap<>();

        public FirstAppOpenEvent build() {
            return new FirstAppOpenEvent(this);
        }

        /**
         * The id goes into the field that build copies into the event. It is also recorded in the
         * builder's property map under the FCM_ID profile key.
         */
        public FirstAppOpenEventBuilder setFcmId(String fcmId) {
            this.fcmId = fcmId;
            this.properties.put(ProfileKey.FCM_ID.getKey(), this.fcmId);
            return this;
        }
    }
}
