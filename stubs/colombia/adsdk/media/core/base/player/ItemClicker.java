// Stand-in for the ad network's core: the click tracker as the video view reaches it (instance),
// handing on to AdImpressionTracker.ItemClicker.
package adsdk.media.core.base.player;

import com.ixvevel.colombia.android.service.Item;

import sdk.core.ads.internal.tracking.AdImpressionTracker;

public final class ItemClicker {
    public static final ItemClicker instance = new ItemClicker();

    private ItemClicker() {
    }

    public void handleClick(Item item, boolean fromUser) {
        AdImpressionTracker.ItemClicker.handleClick(item, fromUser);
    }
}
