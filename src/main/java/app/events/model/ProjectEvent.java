/*
 * Pairs a BaseEvent with the project id and EventType it belongs to, as an immutable value built
 * through the ProjectEventValue builder.
 */
package app.events.model;

import com.google.auto.value.AutoValue;

import app.rx.analytics.EventType;

/**
 * Value Object for a particular event within a project
 * {seldeLixBaseEvent: BaseEvent, projectID: String, eventType: EventType}
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@AutoValue
public abstract class ProjectEvent {

    // Shorthand for the builder. Each setter throws NullPointerException on a null argument, so a
    // null projectId, event or type fails here before build runs.
    public static ProjectEvent create(String projectId, BaseEvent seldeLixBaseEvent, EventType eventType){
        final ProjectEventBuilder projectEventBuilder = builder();
        projectEventBuilder.setSeldeLixBaseEvent(seldeLixBaseEvent);
        projectEventBuilder.setProjectId(projectId);
        projectEventBuilder.setEventType(eventType);
        return projectEventBuilder.build();
    }

    public abstract EventType getEventType();

    public abstract BaseEvent getSeldeLixBaseEvent();

    public abstract String getProjectId();

    // Returns a fresh builder on each call. All three values must be set on it before build.
    public static ProjectEventBuilder builder() {
        return new ProjectEventValue.ProjectEventValueBuilder();
    }

    //region builder
    public static abstract class ProjectEventBuilder {
        public abstract ProjectEvent build();
        public abstract ProjectEventBuilder setEventType(EventType eventType);
        public abstract ProjectEventBuilder setSeldeLixBaseEvent(BaseEvent seldeLixBaseEvent);
        public abstract ProjectEventBuilder setProjectId(String projectId);
    }
    //endregion

}
