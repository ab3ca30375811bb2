/*
 * A latitude and longitude pair held as boxed doubles. Both are required: the builder from
 * builder() rejects null and build() fails until both are set.
 */
package app.model.detail;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LocationModel {

    public abstract Double getLatitude();

    public abstract Double getLongitude();

    public abstract static class LocationModelBuilder {
        public abstract LocationModelBuilder setLatitude(Double latitude);

        public abstract LocationModelBuilder setLongitude(Double longitude);

        public abstract LocationModel build();
    }

    public static LocationModelBuilder builder() {
        return new $LocationValue.LocationValueBuilder();
    }
}
