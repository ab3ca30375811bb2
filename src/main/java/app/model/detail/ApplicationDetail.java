/*
 * Immutable pair of application version name and version code, both held as strings. Callers get a
 * builder from builder(), set either value and call build(), and the builder accepts null for
 * both.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ApplicationDetail {

    /**
     * App Version Name
     */
    public abstract String getVersionName();

    /**
     * App Version code
     */
    public abstract String getVersionCode();

    public abstract static class ApplicationDetailBuilder {
        public abstract ApplicationDetailBuilder setVersionName(String value);

        public abstract ApplicationDetailBuilder setVersionCode(String value);

        public abstract ApplicationDetail build();
    }

    public static ApplicationDetailBuilder builder() {
        return new $ApplicationDetailValue.ApplicationDetailValueBuilder();
    }
}
