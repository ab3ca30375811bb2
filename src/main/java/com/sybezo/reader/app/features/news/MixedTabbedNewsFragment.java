/*
 * Mixed news fragment that reuses all of MixedNewsFragment's loading and lifecycle handling, but
 * hosts a tabbed list wrapper.
 */
package com.sybezo.reader.app.features.news;

import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.list.MultiTabbedListWrapperView;
import com.sybezo.reader.model.NewsItems;

public class MixedTabbedNewsFragment extends MixedNewsFragment {

    @Override
    protected MultiListWrapperView getWrapperView() {
        return new MultiTabbedListWrapperView(mContext, mSection, NewsItems.class);
    }
}
