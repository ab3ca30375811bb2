/*
 * Immutable holder behind ProjectEvent. Its builder requires all three values, and equals and
 * hashCode combine the wrapped event, the project id and the event type.
 */
package app.events.model;

import app.rx.analytics.EventType;

@SuppressWarnings("WeakerAccess")
final class ProjectEventValue extends ProjectEvent {
    private final BaseEvent seldeLixBaseEvent;
    private final String projectID;
    private final EventType eventType;

    @Override
    public EventType getEventType() {
        return this.eventType;
    }

    @Override
    public BaseEvent getSeldeLixBaseEvent() {
        return this.seldeLixBaseEvent;
    }

    @Override
    public String getProjectId() {
        return this.projectID;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProjectEvent) {
            ProjectEvent that = (ProjectEvent) o;
            // Equality of the wrapped event is decided by that event's own equals. EventValue
            // compares by value, while FirstAppOpenEvent and UserProfile, which do not override
            // equals, match only the same instance.
            return this.seldeLixBaseEvent.equals(that.getSeldeLixBaseEvent())
                    && this.projectID.equals(that.getProjectId())
                    && this.eventType.equals(that.getEventType());
        }
        return false;
    }

    /**
     * Mixes the three hashes in equals order, multiplying by 1000003 before each XOR, so it
     * follows the wrapped event's hashCode behaviour too.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.seldeLixBaseEvent.hashCode();
        h *= 1000003;
        h ^= this.projectID.hashCode();
        h *= 1000003;
        h ^= this.eventType.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SeldeLixProjectEvent{"
                + "seldeLixBaseEvent=" + this.seldeLixBaseEvent + ", "
                + "projectID=" + this.projectID + ", "
                + "eventType=" + this.eventType
                + "}";
    }

    /**
     * Reached only from the builder, after build has confirmed all three values are non-null. The
     * constructor itself does no checking.
     */
    private ProjectEventValue(BaseEvent seldeLixBaseEvent, String projectID, EventType eventType) {
        this.seldeLixBaseEvent = seldeLixBaseEvent;
        this.projectID = projectID;
        this.eventType = eventType;
    }

    /**
     * Each setter checks for null eagerly and returns this for chaining. Calling one twice keeps
     * the last value.
     */
    @SuppressWarnings("WeakerAccess")
    static final class ProjectEventValueBuilder extends ProjectEventBuilder {
        private BaseEvent seldeLixBaseEvent;
        private String projectID;
        private EventType eventType;

        /**
         * The setters already refuse null, so a name appears in the message only when its setter
         * was never called. For example, a builder given only a base event fails with "Missing
         * required properties: projectID eventType".
         */
        @Override
        public ProjectEvent build() {
            String missing = "";
            if (this.seldeLixBaseEvent == null) {
                missing += " seldeLixBaseEvent";
            }
            if (this.projectID == null) {
                missing += " projectID";
            }
            if (this.eventType == null) {
                missing += " eventType";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ProjectEventValue(this.seldeLixBaseEvent, this.projectID, this.eventType);
        }

        @Override
        public ProjectEventBuilder setEventType(EventType eventType) {
            if (eventType == null) {
                throw new NullPointerException("Null eventType");
            }
            this.eventType = eventType;
            return this;
        }

        @Override
        public ProjectEventBuilder setSeldeLixBaseEvent(BaseEvent seldeLixBaseEvent) {
            if (seldeLixBaseEvent == null) {
                throw new NullPointerException("Null seldeLixBaseEvent");
            }
            this.seldeLixBaseEvent = seldeLixBaseEvent;
            return this;
        }

        @Override
        public ProjectEventBuilder setProjectId(String projectID) {
            if (projectID == null) {
                throw new NullPointerException("Null projectID");
            }
            this.projectID = projectID;
            return this;
        }
    }

}
