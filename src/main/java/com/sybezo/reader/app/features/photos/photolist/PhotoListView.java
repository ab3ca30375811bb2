/*
 * Lists a section's photo galleries as a mixed grid. The adapter param at index zero uses a
 * full-width slider view and later ones use a smaller list item view. viewType 0 spans one column,
 * while other types share two columns under a 16 dp grid decoration. Each loaded NewsItems result
 * is also scanned for photo-template items, and a gallery link is built for each from the master
 * feed. When offline, a full-screen view is shown with its saved-stories button hidden, and a
 * cache time of 10 minutes is set.
 */
package com.sybezo.reader.app.features.photos.photolist;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.h.GridSpanItemDecoration;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.photos.FullWidthSliderItemView;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;
import java.util.List;

public class PhotoListView extends MultiListWrapperView {

    private GridSpanItemDecoration mPhotoListSpacingItemDecoration;
    private FullWidthSliderItemView mFullWidthPhotoView;
    private MixedSliderListItemView mPhotoListItemView;
    /**
     * Each result passed to prepareAdapterParams adds its links here, and this class never clears
     * the list.
     */
    private ArrayList<String> mSlideShowLinks;

    public PhotoListView(FragmentActivity activity, Sections.Section section) {
        super(activity, section, NewsItems.class);
        mFullWidthPhotoView = new FullWidthSliderItemView(activity);
        mPhotoListItemView = new MixedSliderListItemView(activity);
        mSlideShowLinks = new ArrayList<>();

        setShowFullScreenOffline(true);
        setReadSavedStoriesText(mContext.getString(R.string.view_saved_photos));
        // Creates the offline view first when it is missing, because the next line looks up the
        // saved-stories button inside it.
        if (viewOfflineBackgroundfull == null) {
            initOfflineView();
        }
        viewOfflineBackgroundfull.findViewById(R.id.tv_open_saved_stories).setVisibility(android.view.View.GONE);
        setCacheTimeMins(10);
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // Runs after the base refresh handling; the null check covers a list that has no progress
        // bar.
        if (list_progressBar != null)
            list_progressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void prepareAdapterParams(BusinessObject bo) {
        super.prepareAdapterParams(bo);
        // The cast expects a NewsItems, matching the class given to the superclass constructor; a
        // null result is skipped inside prepareSlideShowLinks.
        prepareSlideShowLinks((NewsItems) bo);
    }

    private void prepareSlideShowLinks(NewsItems result) {
        if (result != null && result.getArrlistItem() != null && !result.getArrlistItem().isEmpty()) {
            for (int i = 0; i < result.getArrlistItem().size(); i++) {
                NewsItems.NewsItem newsItem = (NewsItems.NewsItem) result.getArrlistItem().get(i);
                if (newsItem != null) {
                    if ("photo".equalsIgnoreCase(newsItem.getTemplate())) {
                        // Items with an empty or null domain fall back to "p".
                        String domain = !TextUtils.isEmpty(newsItem.getDomain()) ? newsItem.getDomain() : "p";
                        // Passes the photoGalleryLink key, the "<msid>" placeholder, the item id
                        // and the domain to MasterFeedManager.getUrl, and stores the returned URL.
                        mSlideShowLinks.add(MasterFeedManager.getUrl(MasterFeedConstants.photoGalleryLink, "<msid>", newsItem.getId(), domain));
                    }
                }
            }
        }
    }

    @Override
    protected void setAdapterParams(int position, BaseItemView sliderItemView, List<? extends BusinessObject> arlListItems, NewsItems.NewsItem adItem) {
        // Replaces the view passed in by the caller. With no params list, every position maps to
        // index 0 and gets the full-width view. With 2 params already added and a position of 0,
        // the index is 2, so the list item view is used.
        BaseItemView v = getCurrentAdapterIndex(position) == 0 ? mFullWidthPhotoView : mPhotoListItemView;
        super.setAdapterParams(position, v, arlListItems, adItem);
    }

    private int getCurrentAdapterIndex(int position) {
        return mArrListAdapterParam == null ? 0 : (mArrListAdapterParam.size() + position);
    }

    @Override
    protected void setRecyclerViewDecoration() {
        // Created once and then reused, so later calls add the same instance: 2 columns, 16 dp
        // spacing and true as the third argument.
        if (mPhotoListSpacingItemDecoration == null) {
            mPhotoListSpacingItemDecoration = new GridSpanItemDecoration(2, Utils.convertDPToPixels(16f, mContext), true);
        }
        mMultiItemListView.addItemDecoration(mPhotoListSpacingItemDecoration);
    }

    @Override
    public int getNumColumn(int viewType) {
        // viewType 0 takes one full-width column; every other type takes one of two columns.
        return viewType == 0 ? 1 : 2;
    }
}
