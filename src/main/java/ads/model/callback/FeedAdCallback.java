/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package ads.model.callback;

import com.ixvevel.colombia.android.service.CmEntity;

/**
 * Told when an ad network's request for a feed ad ends, and whether an ad was loaded.
 */
public interface FeedAdCallback {
    void onComplete(CmEntity entity, boolean loaded);
}
