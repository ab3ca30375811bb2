// Stand-in for Urban Airship (urbanairship-core, not served by the registry): how often location is requested.
package com.urbanairship.location;

import java.util.concurrent.TimeUnit;

public class LocationRequestOptions {
    private final float minDistance;
    private final int priority;
    private final long minTimeMillis;

    private LocationRequestOptions(Builder b) {
        this.minDistance = b.minDistance;
        this.priority = b.priority;
        this.minTimeMillis = b.minTimeMillis;
    }

    public static class Builder {
        private float minDistance;
        private int priority;
        private long minTimeMillis;

        public Builder setMinDistance(float meters) {
            this.minDistance = meters;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setMinTime(long time, TimeUnit unit) {
            this.minTimeMillis = unit.toMillis(time);
            return this;
        }

        public LocationRequestOptions build() {
            return new LocationRequestOptions(this);
        }
    }
}
