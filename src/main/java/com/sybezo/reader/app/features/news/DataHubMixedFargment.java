/*
 * Mixed news list fragment whose list wrapper is the data hub variant, built from the fragment's
 * context and section and typed to NewsItems.
 */
package com.sybezo.reader.app.features.news;

import com.sybezo.reader.app.common.list.DataHubMultiListWrapperView;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.model.NewsItems;

public class DataHubMixedFargment extends MixedNewsFragment {

    @Override
    protected MultiListWrapperView getWrapperView() {
        return new DataHubMultiListWrapperView(mContext, mSection, NewsItems.class);
    }
}
