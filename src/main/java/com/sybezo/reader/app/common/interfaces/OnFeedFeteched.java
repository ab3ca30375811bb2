/*
 * Callback that receives the BusinessObject once a feed fetch delivers it.
 */
package com.sybezo.reader.app.common.interfaces;

import com.library.basemodels.BusinessObject;

public interface OnFeedFeteched {
    void onFeedFetched(BusinessObject businessObject);
}
