/*
 * Shows a three-column grid of apps from a PersonaItems feed, reusing MixedNewsFragment's list
 * machinery with offline checks, refresh, progress display and paging turned into no-ops. The
 * FRAG_TAG argument picks both the action bar title and the source label handed to each
 * MoreAppsItemView.
 */
package com.sybezo.reader.app.features.moreapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.basemodels.BusinessObject;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.h.GridSpanItemDecoration;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.news.MixedNewsFragment;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.PersonaItems;

public class MoreAppFragmentV2 extends MixedNewsFragment {

	private static final int COL_COUNT = 3;
	private String comingFrom;
	private String fragTag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cleared before the superclass onCreate runs, so the base class already sees it as false
		// during its own setup.
		isToRequestNewData = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// FRAG_TAG must be present in the arguments. Any tag other than the two handled leaves
		// comingFrom null and the title unchanged.
		fragTag = getArguments().getString("FRAG_TAG");
		if(fragTag.equalsIgnoreCase("recommend_frag")) {
			comingFrom = "recommended_app";
		} else if(fragTag.equalsIgnoreCase("more_list_frag")) {
			comingFrom = "more_apps_tap";
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public void setActionBar() {
		super.setActionBar();
		if(fragTag.equalsIgnoreCase("recommend_frag")) {
			mActionBar.setTitle("Recommended Apps");
		} else if(fragTag.equalsIgnoreCase("more_list_frag")) {
			mActionBar.setTitle(MasterFeedConstants.MORE_APP);
		}
	}

	@Override
	protected MultiListWrapperView getWrapperView() {
		return new MultiListWrapperView(mContext, mSection, PersonaItems.class) {

			@Override
			protected void checkForOffline() {
			}

			@Override
			protected void refreshData() {
			}

			@Override
			protected void setListMode(BusinessObject businessObject) {
				// The grid is always shown in multi-item mode, whatever the business object holds.
				listMode = LIST_MODE.MULTI_ITEM;
			}

			@Override
			public void showProgressBar() {
			}

			@Override
			protected void prepareAdapterParams(BusinessObject businessObject) {
				PersonaItems rec = (PersonaItems) businessObject;
				// Each item view receives the source label and the feed URL, which serves as the
				// prefix for its links.
				AdapterParams dAdapterParam = new AdapterParams<>(rec.getArrlistItem(), new MoreAppsItemView(mContext, comingFrom,
						rec.getUrl()));
				dAdapterParam.setColumnCount(COL_COUNT);
				mArrListAdapterParam.add(dAdapterParam);
			}

			@Override
			protected void requestNewData(String url, NewsItems mPrevRoot) {
			}

			@Override
			protected boolean isBOValid(BusinessObject businessObject) {
				return true;
			}

			@Override
			protected void setRecyclerViewDecoration() {
				// The span count of 3 matches COL_COUNT, and the items are spaced 12 dp apart,
				// converted to pixels.
				mMultiItemListView.addItemDecoration(new GridSpanItemDecoration(
						3,
						Utils.convertDPToPixels(12.0F, mContext),
						true));
			}
		};
	}
}
