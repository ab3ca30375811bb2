// Stand-in for the ad network's core: view helpers of the SDK; the share of a view (percent) that
// must be on screen before its ad counts as seen.
package core.internal.ads.impl.util;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static int getImpressionThreshold() {
        return 50;
    }
}
