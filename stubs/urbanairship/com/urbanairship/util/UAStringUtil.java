// Stand-in for Urban Airship (urbanairship-core, not served by the registry): string helpers; d(s) = is null or empty.
package com.urbanairship.util;

public final class UAStringUtil {
    private UAStringUtil() {
    }

    public static boolean d(String s) {
        return s == null || s.length() == 0;
    }
}
