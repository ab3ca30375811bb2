// Stand-in for the colombia ad network's core: its string check.
package adsdk.media.core.base.util.common;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
