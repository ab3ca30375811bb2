// Stand-in for the ad network's core: the base of its mediation adapters (Google, ...): one asks
// another network for a slot's ad, or for the ad of a content feed entity. The stand-in core never mediates.
package mediation.adapter;

import ads.model.BaseAdRequest;
import ads.model.callback.FeedAdCallback;

import com.ixvevel.colombia.android.service.CmEntity;
import com.ixvevel.colombia.android.service.ItemResponse;

public abstract class BaseAdAdapter {

    public abstract void requestAd(BaseAdRequest request, ItemResponse response);

    public abstract void requestFeedAd(CmEntity cmEntity, FeedAdCallback callback);
}
