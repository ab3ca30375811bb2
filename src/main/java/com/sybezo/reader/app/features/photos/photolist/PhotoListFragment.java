/*
 * A mixed news fragment whose list content is a photo list view built for the fragment's context
 * and section.
 */
package com.sybezo.reader.app.features.photos.photolist;

import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.features.news.MixedNewsFragment;

public class PhotoListFragment extends MixedNewsFragment {
    @Override
    protected MultiListWrapperView getWrapperView() {
        return new PhotoListView(mContext, mSection);
    }
}
