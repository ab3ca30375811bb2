/*
 * Base for analytics events. Subclasses supply the event type, the name, the non-interaction flag
 * and the SeldeLix event name, and may override the two map builders, which by default return new
 * empty maps. The nested builder is generic in T so that each setter can return the concrete
 * builder for chaining.
 */
package com.sybezo.reader.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

abstract public class AnalyticsData {
    private final String DEFAULT = "NA";

    /**
     * TextUtils.isEmpty is true for null and for zero-length text, so both become "NA"; a value of
     * only spaces is returned unchanged.
     */
    protected final String getValue(String value) {
        return TextUtils.isEmpty(value) ? DEFAULT : value;
    }

    protected final void checkCompulsoryDebug(String key, String value) {
    }

    abstract public String getEventType();

    abstract public String getEventName();

    abstract public Boolean getIsNonInteraction();

    abstract public String getSeldeLixEventName();

    public HashMap<String, Object> generateSeldeLixMap() {
        return new HashMap<>();
    }

    public Map<String, String> generateFirebaseDataMap() {
        return new HashMap<>();
    }

    public abstract static class AnalyticsDataBuilder<T> {
        abstract public T setEventType(String eventType);

        abstract public T setEventName(String eventName);

        abstract public T setIsNonInteraction(Boolean isNonInteraction);

        abstract public T setSeldeLixEventName(String seldeLixEventName);
    }
}
