/*
 * Converts between Date and String with a caller-given pattern in the default locale, via one
 * static Formatter instance reachable directly or through the static format shortcut. A null date
 * or empty pattern yields null, a null pattern throws, and each call builds its own
 * SimpleDateFormat, so no formatter state is shared between calls.
 */
package app.rx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {


    /**
     * Shared, stateless instance, built with a null marker through the public constructor.
     */
    public static final Formatter formatter = new Formatter(null);

    public static final String format(Date date, String format) {
        return formatter.format(date, format);
    }

    public static final class Formatter {
        private Formatter() {
        }

        public final Date parse(String date, String format) {
            if (date == null) {
                return null;
            }
            // a date without a format is rejected instead of ignored
            if (format == null) {
                Intrinsics.throwNpe();
            }
            if (format.length() == 0) {
                return null;
            }
            try {
                return (new SimpleDateFormat(format, Locale.getDefault())).parse(date);
            } catch (ParseException e) {
                // An unparseable date escapes as the checked ParseException itself, though parse
                // declares no throws.
                throw sneakyThrow(e);
            }
        }

        public final String format(Date date, String format) {
            if (date == null) {
                return null;
            }
            // a date without a format is rejected instead of ignored
            if (format == null) {
                Intrinsics.throwNpe();
            }
            if (format.length() == 0) {
                return null;
            }
            // For example pattern HH:mm on a time of 9:05 gives 09:05.
            return (new SimpleDateFormat(format, Locale.getDefault())).format(date);
        }

        public Formatter(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
