/*
 * Specializes the mixed news listing for movie reviews: a MovieReviewWrapperListView built over
 * NewsItems makes the list, and the listing cache time is fixed at 5.
 */
package com.sybezo.reader.app.features.moviereview.fragments;

import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.features.moviereview.views.MovieReviewWrapperListView;
import com.sybezo.reader.app.features.news.MixedNewsFragment;
import com.sybezo.reader.model.NewsItems;

@SuppressWarnings("WeakerAccess")
public class MovieReviewListFragment extends MixedNewsFragment {

	@Override
	protected MultiListWrapperView getWrapperView() {
		return new MovieReviewWrapperListView(mContext,mSection,NewsItems.class);
	}

	@Override
	protected int getCacheTimeForListing() {
		return 5; 
	}

}
