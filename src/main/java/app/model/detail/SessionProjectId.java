/*
 * Pairs a session identifier with a project identifier. Both are required: the setters of the
 * builder from builder() reject null, and build() fails until both are set.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionProjectId {

    public abstract String getSessionId();

    public abstract String getProjectId();

    public static SessionProjectIdBuilder builder() {
        return new $SessionProjectIdValue.SessionProjectIdValueBuilder();
    }

    public abstract static class SessionProjectIdBuilder {
        public abstract SessionProjectIdBuilder setSessionId(String sessionId);

        public abstract SessionProjectIdBuilder setProjectId(String projectId);

        public abstract SessionProjectId build();
    }
}
