// Stand-in for the ad network's core: its URL helper; isValid tells a usable id / link part (not
// null, not blank) from a missing one.
package shared.net.base.lib.url;

public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static boolean isValid(String value) {
        return value != null && !value.trim().isEmpty() && !"null".equalsIgnoreCase(value.trim());
    }
}
