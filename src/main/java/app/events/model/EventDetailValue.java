/*
 * Holds the thirteen values of an event detail record and gives them value equality, hashing and a
 * readable string. EventDetailValueBuilder collects the values, and most of its setters reject
 * null at once. build refuses to construct the object until every required value is present.
 * userId and properties are the only values that may stay null, so equals and hashCode test those
 * two for null and read the rest directly.
 */
package app.events.model;

import java.util.Map;

@SuppressWarnings("WeakerAccess")
final class EventDetailValue extends EventDetailModel {
    private final String projectID;
    private final String userUUID;
    private final String name;
    private final String eventType;
    private final boolean isBackgroundEvent;
    private final String userId;
    private final Map<String, Object> properties;
    private final String platform;
    private final String sdkVersion;
    private final int sdkBuild;
    private final String insertId;
    private final String sessionId;
    private final Long createdAt;

    @Override
    public Long getCreatedAt() {
        return this.createdAt;
    }

    @Override
    public String getEventType() {
        return this.eventType;
    }

    @Override
    public String getInsertId() {
        return this.insertId;
    }

    @Override
    public boolean isBackgroundEvent() {
        return this.isBackgroundEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any EventDetailModel can match, not only this class, because the other side is read
        // through its getters. Two models are equal only when all thirteen values match. The map
        // is compared with Map.equals, so entry order does not matter.
        if (o instanceof EventDetailModel) {
            EventDetailModel that = (EventDetailModel) o;
            // userId and properties use null-aware comparisons because build lets them stay unset.
            // Every other field is non-null after build, so calling equals on it directly is
            // enough.
            return this.projectID.equals(that.getProjectId())
                    && this.userUUID.equals(that.getUserUuid())
                    && this.name.equals(that.getName())
                    && this.eventType.equals(that.getEventType())
                    && this.isBackgroundEvent == that.isBackgroundEvent()
                    && (this.userId == null ? that.getUserId() == null : this.userId.equals(that.getUserId()))
                    && (this.properties == null ? that.getProperties() == null : this.properties.equals(that.getProperties()))
                    && this.platform.equals(that.getPlatform())
                    && this.sdkVersion.equals(that.getSdkVersion())
                    && this.sdkBuild == that.getSdkBuild()
                    && this.insertId.equals(that.getInsertId())
                    && this.sessionId.equals(that.getSessionId())
                    && this.createdAt.equals(that.getCreatedAt());
        }
        return false;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getPlatform() {
        return this.platform;
    }

    @Override
    public String getProjectId() {
        return this.projectID;
    }

    @Override
    public int getSdkBuild() {
        return this.sdkBuild;
    }

    @Override
    public String getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    public String getUserId() {
        return this.userId;
    }

    @Override
    public String getUserUuid() {
        return this.userUUID;
    }

    /**
     * Folds each field in the same order as equals: multiply the running value by 1000003, then
     * XOR in the field's hash. Equal models therefore give equal hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        // Example: starting from h = 1, the first multiply gives 1000003, and XORing a projectID
        // hash of 0 leaves 1000003 before the next multiply. The int products wrap on overflow as
        // Java defines.
        h *= 1000003;
        h ^= this.projectID.hashCode();
        h *= 1000003;
        h ^= this.userUUID.hashCode();
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= this.eventType.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false, the same constants
        // Boolean.hashCode uses.
        h ^= this.isBackgroundEvent ? 1231 : 1237;
        h *= 1000003;
        // A null userId or properties contributes 0, matching the null cases that equals accepts.
        h ^= (this.userId == null) ? 0 : this.userId.hashCode();
        h *= 1000003;
        h ^= (this.properties == null) ? 0 : this.properties.hashCode();
        h *= 1000003;
        h ^= this.platform.hashCode();
        h *= 1000003;
        h ^= this.sdkVersion.hashCode();
        h *= 1000003;
        // sdkBuild is already an int, so it is XORed in as is.
        h ^= this.sdkBuild;
        h *= 1000003;
        h ^= this.insertId.hashCode();
        h *= 1000003;
        h ^= this.sessionId.hashCode();
        h *= 1000003;
        h ^= this.createdAt.hashCode();
        return h;
    }

    /**
     * Returns the same map that was passed to setProperties, not a copy. Changes made to that map
     * after build therefore show here and in equals and hashCode.
     */
    @Override
    public Map<String, Object> getProperties() {
        return this.properties;
    }

    /**
     * Lists every field, and unset optional values print as null.
     */
    @Override
    public String toString() {
        return "SeldeLixEventDetailModel{"
                + "projectID=" + this.projectID + ", "
                + "userUUID=" + this.userUUID + ", "
                + "name=" + this.name + ", "
                + "eventType=" + this.eventType + ", "
                + "isBackgroundEvent=" + this.isBackgroundEvent + ", "
                + "userId=" + this.userId + ", "
                + "properties=" + this.properties + ", "
                + "platform=" + this.platform + ", "
                + "SDKVersion=" + this.sdkVersion + ", "
                + "SDKBuild=" + this.sdkBuild + ", "
                + "insertID=" + this.insertId + ", "
                + "sessionID=" + this.sessionId + ", "
                + "createdAt=" + this.createdAt
                + "}";
    }

    /**
     * Only the builder calls this constructor, after build has checked the required values. The
     * Boolean and Integer builder fields are unboxed on the way in. This works only because build
     * has already rejected null for them; unboxing a null would throw NullPointerException.
     */
    private EventDetailValue(String projectID, String userUUID, String name, String eventType,
                             boolean isBackgroundEvent, String userId, Map<String, Object> properties,
                             String platform, String sdkVersion, int sdkBuild, String insertId,
                             String sessionId, Long createdAt) {
        this.projectID = projectID;
        this.userUUID = userUUID;
        this.name = name;
        this.eventType = eventType;
        this.isBackgroundEvent = isBackgroundEvent;
        this.userId = userId;
        this.properties = properties;
        this.platform = platform;
        this.sdkVersion = sdkVersion;
        this.sdkBuild = sdkBuild;
        this.insertId = insertId;
        this.sessionId = sessionId;
        this.createdAt = createdAt;
    }

    /**
     * Mutable collector for EventDetailValue. Most setters throw NullPointerException at once on
     * null, while build reports every value still unset in a single IllegalStateException.
     */
    @SuppressWarnings("WeakerAccess")
    static final class EventDetailValueBuilder extends EventDetailModelBuilder {
        private String projectID;
        private String userUUID;
        private String name;
        private String eventType;
        /**
         * isBackgroundEvent and sdkBuild are boxed here so that null can mean never set, which
         * build checks for. The built object keeps them as primitives.
         */
        private Boolean isBackgroundEvent;
        private String userId;
        private Map<String, Object> properties;
        private String platform;
        private String sdkVersion;
        private Integer sdkBuild;
        private String insertId;
        private String sessionId;
        private Long createdAt;

        @Override
        public EventDetailModel build() {
            // Names of missing values are appended one by one, each with a leading space. Nothing
            // is appended when every required value is set.
            String missing = "";
            if (this.projectID == null) {
                missing += " projectID";
            }
            if (this.userUUID == null) {
                missing += " userUUID";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (this.eventType == null) {
                missing += " eventType";
            }
            if (this.isBackgroundEvent == null) {
                missing += " isBackgroundEvent";
            }
            if (this.platform == null) {
                missing += " platform";
            }
            if (this.sdkVersion == null) {
                missing += " SDKVersion";
            }
            if (this.sdkBuild == null) {
                missing += " SDKBuild";
            }
            if (this.insertId == null) {
                missing += " insertID";
            }
            if (this.sessionId == null) {
                missing += " sessionID";
            }
            if (this.createdAt == null) {
                missing += " createdAt";
            }
            // Example: if only name and createdAt were never set, the message reads "Missing
            // required properties: name createdAt". userId and properties are not checked, so they
            // may stay null.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new EventDetailValue(this.projectID, this.userUUID, this.name, this.eventType,
                    this.isBackgroundEvent, this.userId,
                    this.properties, this.platform, this.sdkVersion, this.sdkBuild, this.insertId,
                    this.sessionId, this.createdAt);
        }

        @Override
        public EventDetailModelBuilder setCreatedAt(Long createdAt) {
            if (createdAt == null) {
                throw new NullPointerException("Null createdAt");
            }
            this.createdAt = createdAt;
            return this;
        }

        @Override
        public EventDetailModelBuilder setEventType(String eventType) {
            if (eventType == null) {
                throw new NullPointerException("Null eventType");
            }
            this.eventType = eventType;
            return this;
        }

        @Override
        public EventDetailModelBuilder setInsertId(String insertID) {
            if (insertID == null) {
                throw new NullPointerException("Null insertID");
            }
            this.insertId = insertID;
            return this;
        }

        /**
         * Unlike the String setters, this one and setSdkBuild take primitives and so cannot
         * receive null. Calling both is still required before build.
         */
        @Override
        public EventDetailModelBuilder setBackgroundEvent(boolean isBackgroundEvent) {
            this.isBackgroundEvent = isBackgroundEvent;
            return this;
        }

        @Override
        public EventDetailModelBuilder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public EventDetailModelBuilder setPlatform(String platform) {
            if (platform == null) {
                throw new NullPointerException("Null platform");
            }
            this.platform = platform;
            return this;
        }

        @Override
        public EventDetailModelBuilder setProjectId(String projectID) {
            if (projectID == null) {
                throw new NullPointerException("Null projectID");
            }
            this.projectID = projectID;
            return this;
        }

        /**
         * There is no null check because properties is optional. The map is kept by reference, not
         * copied.
         */
        @Override
        public EventDetailModelBuilder setProperties(Map<String, Object> properties) {
            this.properties = properties;
            return this;
        }

        @Override
        public EventDetailModelBuilder setSdkBuild(int sdkBuild) {
            this.sdkBuild = sdkBuild;
            return this;
        }

        @Override
        public EventDetailModelBuilder setSdkVersion(String sdkVersion) {
            if (sdkVersion == null) {
                throw new NullPointerException("Null SDKVersion");
            }
            this.sdkVersion = sdkVersion;
            return this;
        }

        @Override
        public EventDetailModelBuilder setSessionId(String sessionID) {
            if (sessionID == null) {
                throw new NullPointerException("Null sessionID");
            }
            this.sessionId = sessionID;
            return this;
        }

        /**
         * userId is optional, so null is stored without complaint and build does not require this
         * call.
         */
        @Override
        public EventDetailModelBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public EventDetailModelBuilder setUserUuid(String userUUID) {
            if (userUUID == null) {
                throw new NullPointerException("Null userUUID");
            }
            this.userUUID = userUUID;
            return this;
        }
    }

}
