/*
 * Holds an event's name and whether it is a background event, both fixed at construction, plus a
 * property map set afterwards through the chained setProperties call.
 */
package com.sybezo.reader.model;

import java.util.HashMap;

/**
 * A named SeldeLix event with its properties.
 */
public class SeldeLixEventData {
    private final String eventName;
    private final boolean isBackgroundEvent;
    private HashMap<String, Object> properties;

    public SeldeLixEventData(String eventName, boolean isBackgroundEvent) {
        this.eventName = eventName;
        this.isBackgroundEvent = isBackgroundEvent;
    }

    /**
     * Keeps the caller's map itself rather than a copy, and returns this so the call can follow
     * the constructor.
     */
    public SeldeLixEventData setProperties(HashMap<String, Object> properties) {
        this.properties = properties;
        return this;
    }
}
