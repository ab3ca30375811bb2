/*
 * Stores one coordinate pair in final Double fields and compares, hashes and prints it by value.
 * The nested builder refuses null coordinates and build() reports any still unset, so both fields
 * are non-null in every built instance.
 */
package app.model.detail;

final class $LocationValue extends LocationModel {

    private final Double latitude;
    private final Double longitude;

    private $LocationValue(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LocationModel) {
            LocationModel that = (LocationModel) o;
            // Double.equals compares bit patterns, so NaN equals NaN here while 0.0 and -0.0 are
            // not equal; Double.hashCode in hashCode agrees with that.
            return latitude.equals(that.getLatitude())
                    && longitude.equals(that.getLongitude());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= latitude.hashCode();
        h *= 1000003;
        h ^= longitude.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LocationModel{latitude=" + latitude + ", longitude=" + longitude + "}";
    }

    static final class LocationValueBuilder extends LocationModelBuilder {

        private Double latitude;
        private Double longitude;

        @Override
        public LocationModelBuilder setLatitude(Double latitude) {
            // Because null is rejected here, build() can fail only for a coordinate that was never
            // set, not for one set to null.
            if (latitude == null) {
                throw new NullPointerException("Null latitude");
            }
            this.latitude = latitude;
            return this;
        }

        @Override
        public LocationModelBuilder setLongitude(Double longitude) {
            if (longitude == null) {
                throw new NullPointerException("Null longitude");
            }
            this.longitude = longitude;
            return this;
        }

        @Override
        public LocationModel build() {
            // With only latitude set, the message is "Missing required properties: longitude".
            String missing = "";
            if (latitude == null) {
                missing += " latitude";
            }
            if (longitude == null) {
                missing += " longitude";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // No range check is applied, so values outside ±90 or ±180 degrees are stored as
            // given.
            return new $LocationValue(latitude, longitude);
        }
    }
}
