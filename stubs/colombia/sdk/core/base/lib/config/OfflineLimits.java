// Stand-in for the ad network's core: how many ad responses the SDK keeps for offline use. The
// network's config would set it; the stand-in has no config server and keeps none.
package sdk.core.base.lib.config;

public final class OfflineLimits {
    private OfflineLimits() {
    }

    public static int maxAds() {
        return 0;
    }
}
