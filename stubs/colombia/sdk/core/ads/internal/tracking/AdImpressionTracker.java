// Stand-in for the ad network's core (not in the tree, no registry serves it): the impression,
// delivery and click trackers of the SDK's ad views. The network's tracking servers are an ad service and
// are not rebuilt: an impression or delivery is only marked on the item (so it is counted once), and a click
// goes to the request's AdListener.onItemClick and, when that does not handle it, opens the item's link.
// ItemClickTracker is the same tracker under the name BannerAdView uses.
package sdk.core.ads.internal.tracking;

import android.view.View;

import com.ixvevel.colombia.android.service.AdListener;
import com.ixvevel.colombia.android.service.CmManager;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.android.service.NativeItem;

public final class AdImpressionTracker {

    private AdImpressionTracker() {
    }

    public static final class ItemClicker {
        private ItemClicker() {
        }

        public static boolean isTrackingBlocked(ItemResponse response, Item item, View view) {
            return item == null || item.isImpressed();
        }

        public static boolean isImpressionTracked(ItemResponse response, Item item, View view) {
            return item == null || item.isImpressed();
        }

        public static void trackImpression(Item item) {
            if (item != null) {
                item.recordImpression();
            }
        }

        public static void onItemBound(ItemResponse response, Item item) {
            if (item instanceof NativeItem && response != null) {
                ((NativeItem) item).setItemResponse(response);
            }
        }

        public static boolean isDeliveryTracked(ItemResponse response, Item item) {
            return item == null || item.isDEventTriggered();
        }

        public static void trackDelivery(Item item) {
            if (item instanceof NativeItem) {
                ((NativeItem) item).setDEventTriggered();
            }
        }

        public static void handleClick(Item item, boolean fromUser) {
            if (item == null) {
                return;
            }
            ItemResponse response = item instanceof NativeItem ? ((NativeItem) item).getItemResponse() : null;
            AdListener listener = response != null ? response.getAdListener() : null;
            if (listener != null && listener.onItemClick(item)) {
                return;
            }
            CmManager.getInstance().performClick(item);
        }
    }

    public static final class ItemClickTracker {
        private ItemClickTracker() {
        }

        public static boolean isImpressionTracked(ItemResponse response, Item item, View view) {
            return ItemClicker.isImpressionTracked(response, item, view);
        }

        public static void trackImpression(Item item) {
            ItemClicker.trackImpression(item);
        }

        public static void trackViewImpression(Item item) {
            ItemClicker.trackImpression(item);
        }

        public static boolean isDEventTracked(ItemResponse response, Item item) {
            return ItemClicker.isDeliveryTracked(response, item);
        }

        public static void triggerDEvent(Item item) {
            ItemClicker.trackDelivery(item);
        }

        public static void handleClick(Item item, boolean fromUser) {
            ItemClicker.handleClick(item, fromUser);
        }
    }
}
