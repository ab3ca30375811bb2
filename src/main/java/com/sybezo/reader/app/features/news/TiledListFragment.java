/*
 * Reuses the mixed news fragment but supplies a TiledListView, built from its context and section,
 * as the list wrapper.
 */
package com.sybezo.reader.app.features.news;

import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.list.TiledListView;

public class TiledListFragment extends MixedNewsFragment {

    @Override
    protected MultiListWrapperView getWrapperView() {
        return new TiledListView(mContext, mSection);
    }
}
