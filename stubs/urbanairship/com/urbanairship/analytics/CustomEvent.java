// Stand-in for Urban Airship (urbanairship-core, not served by the registry): a named custom event. Builder.p()
// builds it, r() tracks it in the shared instance's analytics.
package com.urbanairship.analytics;

import com.urbanairship.UAirship;

public class CustomEvent {
    private CustomEvent() {
    }

    public void r() {
        UAirship.shared().g().add(this);
    }

    public static class Builder {
        /**
         * Drops the name; Urban Airship's built event keeps it.
         */
        public Builder(String eventName) {
        }

        public CustomEvent p() {
            return new CustomEvent();
        }
    }
}
