// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the SDK's analytics. Custom events
// are tracked into it; nothing is sent, so G(enabled) has nothing to switch.
package com.urbanairship.analytics;

public class Analytics {

    public void G(boolean enabled) {
    }

    void add(CustomEvent event) {
    }
}
