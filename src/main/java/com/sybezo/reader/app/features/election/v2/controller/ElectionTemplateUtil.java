/*
 * Turns a template name and an id into a BaseItemView, building the view class for that template
 * on first request and returning the same instance on later requests with the same pair. mViewsMap
 * holds these instances for as long as this object lives, so each distinct template-id pair is
 * constructed once.
 */
package com.sybezo.reader.app.features.election.v2.controller;

import android.content.Context;
import android.text.TextUtils;

import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.dfp.views.ListDfpMrecAdView;
import com.sybezo.reader.app.features.election.v2.maps.ElectionMapsView;
import com.sybezo.reader.app.features.election.v2.views.GridWidgetItemView;
import com.sybezo.reader.app.features.election.v2.views.GridWidgetListView;
import com.sybezo.reader.app.features.election.v2.views.KeyFactsSlider;
import com.sybezo.reader.app.features.election.v2.views.KeyFactsView;
import com.sybezo.reader.app.features.election.v2.views.StarCandidateSlider;
import com.sybezo.reader.app.features.election.v2.views.StarCandidateView;

import java.util.HashMap;

public class ElectionTemplateUtil {

	// caches the created views by "template-id" key
	private HashMap<String, BaseItemView> mViewsMap;
	private Context mContext;

	public ElectionTemplateUtil(Context context) {
		mContext = context;
		mViewsMap = new HashMap<>(8);
	}

	public BaseItemView getItemViewByTemplate(String template, String id) {

		BaseItemView itemView = null;

		// Example of a cache key: template "keyFacts" with id "7" gives "keyFacts-7". A null
		// template or id is concatenated as the text "null".
		String itemViewKey = template + "-" + id;

		if (mViewsMap.containsKey(itemViewKey)) {
			itemView = mViewsMap.get(itemViewKey);

		} else if (!TextUtils.isEmpty(template)) {

			switch (template) {
				case "datahub":
					itemView = new ElectionMapsView(mContext);
					break;

				case "keyFacts":
					itemView = new KeyFactsSlider(mContext);
					break;

				case "starCnt":
					itemView =  new StarCandidateSlider(mContext);
					break;

				// Both grid templates build the same list view class, and the width is not passed
				// to it here.
				case "gridWidget-2":
				case "gridWidget-3":
					itemView = new GridWidgetListView(mContext);
					break;

				case "keyFactsItem":
					itemView = new KeyFactsView(mContext);
					break;

				case "star_candidate_item":
					itemView = new StarCandidateView(mContext);
					break;

				case "gridWidget_item":
					itemView = new GridWidgetItemView(mContext);
					break;
				case "dfpmrec":
					itemView = new ListDfpMrecAdView(mContext, "ElectionDetail");
					break;

			}
		}

		// The result is stored even when it is null. An empty or unmatched template therefore
		// caches null, and later calls with the same key return null straight from the map.
		mViewsMap.put(itemViewKey, itemView);
		return itemView;
	}
}
