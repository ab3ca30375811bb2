/*
 * A stateless singleton that passes each impression or click straight to
 * AdImpressionTracker.ItemClicker, with fromUser unchanged.
 */
package ads.events;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.NativeItem;

import sdk.core.ads.internal.tracking.AdImpressionTracker;

/**
 * Records impressions and clicks of ad items through the SDK's impression tracker.
 */
public class ItemClickTracker {
    public static final ItemClickTracker INSTANCE = new ItemClickTracker();

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private ItemClickTracker() {
    }

    public void recordImpression(Item item) {
        AdImpressionTracker.ItemClicker.trackImpression(item);
    }

    public void track(NativeItem item, boolean fromUser) {
        AdImpressionTracker.ItemClicker.handleClick(item, fromUser);
    }
}
