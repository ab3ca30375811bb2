/*
 * isValid checks only the shape of a duration; parseDuration splits the value itself and never
 * calls isValid.
 */
package app.media.cache;

import java.util.regex.Pattern;

/**
 * Durations as VAST writes them, "HH:MM:SS" or "HH:MM:SS.mmm".
 */
public class DurationUtil {
    private static final Pattern DURATION = Pattern.compile("\\d+:[0-5]?\\d:[0-5]?\\d(\\.\\d{1,3})?");

    public static boolean isValid(String duration) {
        return duration != null && DURATION.matcher(duration.trim()).matches();
    }

    /** The duration in milliseconds; a malformed value throws NumberFormatException. */
    public static long parseDuration(String duration) {
        // Splits on ':', so "01:02:03.5" gives (3600 + 120) * 1000 + 3500 = 3723500 ms.
        String[] parts = duration.trim().split(":");
        if (parts.length != 3) {
            throw new NumberFormatException(duration);
        }
        long hours = Long.parseLong(parts[0]);
        long minutes = Long.parseLong(parts[1]);
        // Seconds are parsed as a double, so a fraction of a second is rounded to the nearest
        // millisecond.
        double seconds = Double.parseDouble(parts[2]);
        return (hours * 3600 + minutes * 60) * 1000 + Math.round(seconds * 1000);
    }
}
