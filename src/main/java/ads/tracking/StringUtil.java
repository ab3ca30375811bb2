/*
 * Stateless static string helpers used by the ad code: an emptiness test, joining with a
 * delimiter, a tilde-joined key, a 64-bit hash over several strings, and date parsing.
 */
package ads.tracking;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Shared String functions.
 */
public class StringUtil {
    static {
        new AtomicLong(1);
    }

    /**
     * Example: (5, 2, "home") gives "5~2~home"; any null argument gives null.
     */
    public static String joinKey(Long id,Integer type,String page) {
        return allNonNull(id,type,page) ? id + "~" + type + "~" + page : null;
    }

    /**
     * Removes null and empty entries from the caller's collection itself through its iterator,
     * then joins the rest. For example, ["a", "", "b"] with "," leaves the collection as ["a",
     * "b"] and returns "a,b".
     */
    public static String joinStrings(Collection<String> strings, String delimiter) {
        if (strings == null || strings.isEmpty()) {
            return "";
        }

        Iterator<String> itr = strings.iterator();

        while (itr.hasNext()) {
            if (isEmpty(itr.next())) {
                itr.remove();
            }
        }

        // every element may have been removed as empty
        if (strings.isEmpty()) {
            return "";
        }

        itr = strings.iterator();

        StringBuilder builder = new StringBuilder(itr.next().toString());

        while (itr.hasNext()) {
            String str = itr.next();
            if (str != null) {
                builder.append(delimiter).append(str);
            }
        }

        return builder.toString();
    }

    // FNV-1a algorithm
    public static String hashStrings(String[] strings) {
        // Starts from the 64-bit FNV offset basis and folds in each non-empty string's hashCode,
        // then multiplies by the FNV prime. Multiplication wraps on overflow, so the decimal
        // result may be negative. A null array throws NullPointerException.
        long hash = 0xcbf29ce484222325L;

        for (String string : strings) {
            if (isEmpty(string)) {
                continue;
            }

            hash ^= string.hashCode();
            hash *= 0x100000001b3L;
        }

        return String.valueOf(hash);
    }

    /**
     * A string of only whitespace counts as not empty.
     */
    public static boolean isEmpty(String value) {
        return null == value || value.length() == 0;
    }

    /**
     * Converts a string with format "yyyy-MM-dd HH:mm:ss" to date, returns null
     * if parsing fails
     *
     * @param date
     *            - string to parse
     * @return - parsed date
     */
    public static Date parseDate(String date) {
        if (isEmpty(date)) {
            return null;
        }

        try {
            // A new formatter on each call means no instance is shared between threads. Any parse
            // failure returns null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(date);
        } catch (Exception e) {
            return null;
        }
    }
    public static boolean allNonNull(Long id, Integer type, String page) {
        return id !=null && type != null && page != null;
    }
}
