// Stand-in for Urban Airship (urbanairship-core, not served by the registry): HTTP status helpers; c(status) = a 2xx status.
package com.urbanairship.util;

public final class UAHttpStatusUtil {
    private UAHttpStatusUtil() {
    }

    public static boolean c(int statusCode) {
        return statusCode / 100 == 2;
    }
}
