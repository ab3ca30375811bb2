package ads.tracking;

import android.os.SystemClock;

/**
 * Holds a value together with the uptime at which it was created.
 */
public class TimestampedValue<T> {
    public final T value;
    public long timestamp;

    public TimestampedValue(T value) {
        this.value = value;
        // Uptime pauses in deep sleep. Compare it only against SystemClock.uptimeMillis().
        this.timestamp = SystemClock.uptimeMillis();
    }
}
