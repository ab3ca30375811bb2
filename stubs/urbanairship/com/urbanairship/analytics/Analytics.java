// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the SDK's analytics. It keeps
// the custom events tracked while enabled (G(enabled) switches it); nothing is sent.
package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {
    private boolean enabled = true;
    private final List<CustomEvent> events = new ArrayList<>();

    public synchronized void G(boolean enabled) {
        this.enabled = enabled;
    }

    synchronized void add(CustomEvent event) {
        if (enabled) {
            events.add(event);
        }
    }

    public synchronized List<CustomEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
