// Stand-in for Urban Airship (urbanairship-core, not served by the registry): string helpers (a second copy
// under its decompiled name); d(s) = is null or empty.
package com.urbanairship.util;

public final class q {
    private q() {
    }

    public static boolean d(String s) {
        return UAStringUtil.d(s);
    }
}
