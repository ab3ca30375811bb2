/*
 * Holds the session and project identifier strings in final fields and compares, hashes and prints
 * them by value. The builder rejects null at each setter and build() lists any still unset. Built
 * instances therefore always hold two non-null strings, and equals and hashCode call methods on
 * them without null checks.
 */
package app.model.detail;

final class $SessionProjectIdValue extends SessionProjectId {

    private final String sessionId;
    private final String projectId;

    private $SessionProjectIdValue(String sessionId, String projectId) {
        this.sessionId = sessionId;
        this.projectId = projectId;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any SessionProjectId through its getters, so the session and project
        // strings must both match exactly, case included.
        if (o instanceof SessionProjectId) {
            SessionProjectId that = (SessionProjectId) o;
            return sessionId.equals(that.getSessionId())
                    && projectId.equals(that.getProjectId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= sessionId.hashCode();
        h *= 1000003;
        h ^= projectId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The printed labels are sessionID and projectID, matching the builder's exception
        // messages rather than the field names.
        return "SessionProjectIdModel{sessionID=" + sessionId + ", projectID=" + projectId + "}";
    }

    static final class SessionProjectIdValueBuilder extends SessionProjectIdBuilder {

        private String sessionId;
        private String projectId;

        @Override
        public SessionProjectIdBuilder setSessionId(String value) {
            if (value == null) {
                throw new NullPointerException("Null sessionID");
            }
            this.sessionId = value;
            return this;
        }

        @Override
        public SessionProjectIdBuilder setProjectId(String value) {
            if (value == null) {
                throw new NullPointerException("Null projectID");
            }
            this.projectId = value;
            return this;
        }

        @Override
        public SessionProjectId build() {
            // With only the project set, build() throws with "Missing required properties:
            // sessionID".
            String missing = "";
            if (sessionId == null) {
                missing += "" + "" + " sessionID";
            }
            if (projectId == null) {
                missing += "" + "" + " projectID";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new $SessionProjectIdValue(sessionId, projectId);
        }
    }
}
