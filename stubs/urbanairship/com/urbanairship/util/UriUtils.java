// Stand-in for Urban Airship (urbanairship-core, not served by the registry): parses a URI string, null for a
// null or unparsable one (parse, or b under its decompiled name).
package com.urbanairship.util;

import android.net.Uri;

public final class UriUtils {
    private UriUtils() {
    }

    public static Uri parse(Object value) {
        if (!(value instanceof String) && !(value instanceof Uri)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(String.valueOf(value));
            return uri.toString().isEmpty() ? null : uri;
        } catch (Exception e) {
            return null;
        }
    }

    public static Uri b(Object value) {
        return parse(value);
    }
}
