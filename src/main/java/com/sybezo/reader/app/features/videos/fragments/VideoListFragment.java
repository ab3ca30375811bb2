/*
 * Supplies the mixed news screen with a two-column video list view built from the fragment's
 * context and section.
 */
package com.sybezo.reader.app.features.videos.fragments;

import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.features.news.MixedNewsFragment;
import com.sybezo.reader.app.features.videos.list.VideoListView;

public class VideoListFragment extends MixedNewsFragment {
    @Override
    protected MultiListWrapperView getWrapperView() {
        return new VideoListView(mContext, mSection);
    }
}
