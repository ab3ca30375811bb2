package app.events.model;

import com.google.auto.value.AutoValue;

import java.util.Map;

/**
 * SeldeLix Event Value object : defines the specific way of Base Event and Detail in detail
 * { projectID: String, userUUID: String, name: String, eventType: String,
 * isBackgroundEvent: boolean, userID: String, properties: Map<String, Object>
 * , platform: String, SDKVersion: String, SDKBuild: Int, insertID: String, sessionID: String
 * createdAt: Long}
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
@AutoValue
public abstract class EventDetailModel {

    public abstract String getProjectId();
    public abstract String getUserUuid();
    public abstract String getName();
    public abstract String getEventType();
    public abstract boolean isBackgroundEvent();
    public abstract String getUserId();
    public abstract Map<String, Object> getProperties();
    public abstract String getPlatform();
    public abstract String getSdkVersion();
    public abstract int getSdkBuild();
    public abstract String getInsertId();
    public abstract String getSessionId();
    public abstract Long getCreatedAt();

    // Returns the concrete builder; callers see only the abstract type.
    public static EventDetailModelBuilder builder() {
        return new EventDetailValue.EventDetailValueBuilder();
    }

    //region builder
    @SuppressWarnings("unused")
    public
    static abstract class EventDetailModelBuilder {
        public abstract EventDetailModel build();
        public abstract EventDetailModelBuilder setCreatedAt(Long createdAt);
        public abstract EventDetailModelBuilder setEventType(String eventType);
        public abstract EventDetailModelBuilder setInsertId(String insertId);
        public abstract EventDetailModelBuilder setBackgroundEvent(boolean backgroundEvent);
        public abstract EventDetailModelBuilder setName(String name);
        public abstract EventDetailModelBuilder setPlatform(String platform);
        public abstract EventDetailModelBuilder setProjectId(String projectId);
        public abstract EventDetailModelBuilder setProperties(Map<String, Object> properties);
        public abstract EventDetailModelBuilder setSdkBuild(int sdkBuild);
        public abstract EventDetailModelBuilder setSdkVersion(String sdkVersion);
        public abstract EventDetailModelBuilder setSessionId(String sessionId);
        public abstract EventDetailModelBuilder setUserId(String userId);
        public abstract EventDetailModelBuilder setUserUuid(String userUuid);
    }
    //endregion
}
