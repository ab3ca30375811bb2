/*
 * Shows a section's video items as a two-column grid. Every row is bound through one
 * MixedSliderListItemView, getNumColumn reports two columns for every position, and the spacing
 * decoration also assumes two. The offline state fills the screen with the saved-stories button
 * hidden, results are cached for ten minutes, and analytics for the video tab section use a fixed
 * suffix.
 */
package com.sybezo.reader.app.features.videos.list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.photolist.MixedSliderListItemView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.List;

public class VideoListView extends MultiListWrapperView {


    private MixedSliderListItemView videoListItemView;
    private VideoListItemDecoration gridSpacingItemDecoration;

    public VideoListView(FragmentActivity mContext, Sections.Section mSection) {
        super(mContext, mSection, NewsItems.class);
        // Created once here and passed to the adapter in place of whatever item view
        // setAdapterParams receives.
        videoListItemView = new MixedSliderListItemView(mContext);

        setShowFullScreenOffline(true); // Keeping it Full Screen
        // The offline view may not exist yet; initialising it first lets the next line find the
        // saved-stories button inside it.
        if (viewOfflineBackgroundfull == null) {
            this.initOfflineView();
        }
        viewOfflineBackgroundfull.findViewById(R.id.tv_open_saved_stories).setVisibility(View.GONE);

        // Cache this section for 10 minutes
        setCacheTimeMins(10);
    }

    @Override
    protected void setAdapterParams(int actionBarHeightOffset, BaseItemView itemView, List<? extends BusinessObject> list,
                                    NewsItems.NewsItem newsItem) {
        // Ignores the itemView argument, so all rows use the shared slider item view.
        super.setAdapterParams(actionBarHeightOffset, videoListItemView, list, newsItem);
    }

    @Override
    public int getNumColumn(int pos) {
        // Two columns for each position, matching the span count given to the decoration.
        return 2;
    }

    @Override
    protected BaseItemView getItemView(String viewType, String parent,
                                       String langCode) {
        return super.getItemView(viewType, parent, langCode);
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // Remove loading placeholder while in-view pulled to refresh
        if (list_progressBar != null) {
            list_progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void populateListView(BusinessObject listdata) {
        if (listdata instanceof NewsItems) {
            NewsItems header = (NewsItems) listdata;
        }
        super.populateListView(listdata);
    }

    @Override
    protected void setRecyclerViewDecoration() {
        // Built once with 2 columns, 12dp converted to pixels and edge spacing; the same instance
        // is then added to the list on each call.
        if (gridSpacingItemDecoration == null) {
            gridSpacingItemDecoration = new VideoListItemDecoration(2, Utils.convertDPToPixels(12, mContext), true);
        }
        mMultiItemListView.addItemDecoration(gridSpacingItemDecoration);
    }

    @Override
    protected void onNetworkSwitchToOnline() {
        super.onNetworkSwitchToOnline();
    }

    @Override
    protected void onNetworkSwitchToOffline() {
        super.onNetworkSwitchToOffline();
    }

    @Override
    protected String getGASuffix(NewsItems.NewsItem item, BaseItemView itemView) {
        // A null mSection skips the check. A section id equal to Video-01, ignoring case, is
        // tagged videos-tab; any other id falls back to the base suffix.
        if (mSection != null && "Video-01".equalsIgnoreCase(mSection.getSectionId())) {
            return "videos-tab";
        }
        return super.getGASuffix(item, itemView);
    }
}
