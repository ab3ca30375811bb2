// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the location settings (no location
// is requested here). C(enabled) switches location updates, z(allowed) background location.
package com.urbanairship.location;

public class UALocationManager {
    private boolean updatesEnabled;
    private boolean backgroundAllowed;
    private LocationRequestOptions options;

    /**
     * Only sets a flag here; Urban Airship would start requesting locations.
     */
    public void C(boolean enabled) {
        this.updatesEnabled = enabled;
    }

    public void z(boolean allowed) {
        this.backgroundAllowed = allowed;
    }

    public boolean isLocationUpdatesEnabled() {
        return updatesEnabled;
    }

    public void setLocationRequestOptions(LocationRequestOptions options) {
        this.options = options;
    }
}
