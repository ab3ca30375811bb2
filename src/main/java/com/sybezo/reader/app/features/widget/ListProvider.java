/*
 * Supplies the rows of the widget's list from the item list held by WidgetDataManager. The
 * constructor keeps a reference to that manager-owned list, getCount and getViewAt read from it,
 * and onDataSetChanged swaps in the manager's current list only when it is non-empty. Each row
 * shows a headline, an optional thumbnail and a time. Each row also carries its item id as a
 * fill-in extra, which the host merges into the click template set by the widget provider.
 */
package com.sybezo.reader.app.features.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.URLUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.home.HomeUtil;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

/**
 * ListProvider class which provides the rows for the widget's list view.
 * The items are taken from WidgetDataManager and reloaded in onDataSetChanged.
 */
public class ListProvider implements RemoteViewsService.RemoteViewsFactory {

	/**
	 * Holds the list object that getWidgetList returns, not a copy, so in-place reloads in
	 * WidgetDataManager show up here; getWidgetList never returns null, so this is never null.
	 */
	private ArrayList<BusinessObject> mListItems;
	private Context mContext = null;

	public ListProvider(Context context, Intent intent) {
		this.mContext = context;
		mListItems = WidgetDataManager.getInstance().getWidgetList();
	}

	public int getCount() {
		return mListItems.size();
	}

	public long getItemId(int position) {
		// The position is the id, so together with hasStableIds a row's id follows its slot in the
		// list, not a particular news item.
		return position;
	}

	public RemoteViews getLoadingView() {
		// Null lets the host show its default loading view.
		return null;
	}

	/**
	 * Builds the row for the given position: headline, thumbnail, time and the click fill-in intent.
	 */
	public RemoteViews getViewAt(int position) {
		RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.list_row_new);

		NewsItems.NewsItem newsItem = null;
		// A position past the end, or a master feed that is not available, returns the bare row
		// layout with nothing set on it.
		if (position < mListItems.size()) {
			newsItem = (NewsItems.NewsItem) mListItems.get(position);
		}
		if(newsItem != null && TOIApplication.getInstance().isMasterFeedAvailable()) {
			String headlineText = newsItem.getHeadLine();
			// Builds the thumbnail URL by putting the item's image id in place of the "<photoid>"
			// placeholder in the feed's thumb template.
			String templateWithText = MasterFeedManager.getUrl(MasterFeedConstants.URL_THUMB,"<photoid>",newsItem.getImageid());

			if(!TextUtils.isEmpty(headlineText)){
			rv.setTextViewText(R.id.heading , headlineText);
			}
			if(!TextUtils.isEmpty(templateWithText)) {
				// The 96 and 72 sizes, scaled by the screen density multiplier, go into the final
				// image URL; a null bitmap hides the image view, and an empty template leaves its
				// visibility at the layout default.
				String URL = URLUtil.getCustomImageUrl(TOIApplication.getInstance().getScreenDensityMultiplier(),96 ,72,templateWithText);
				Bitmap bitmap = ImageLoaderCallbacks.getInstance().getBitmap(mContext, URL);

				if(bitmap != null){
					rv.setViewVisibility(R.id.imageView, View.VISIBLE);
					rv.setImageViewBitmap(R.id.imageView , bitmap);
				}else{
					rv.setViewVisibility(R.id.imageView, View.GONE);
				}
			}
			String time = HomeUtil.getFormattedTime(mContext, newsItem);
			// The time is set as HTML-formatted text, or its view is hidden when the formatted
			// time is empty.
			if(!TextUtils.isEmpty(time)) {
				rv.setTextViewText(R.id.tv_timePeriod, Utils.fromHtml(time));
				rv.setViewVisibility(R.id.tv_timePeriod, View.VISIBLE);
			}else{
				rv.setViewVisibility(R.id.tv_timePeriod, View.GONE);
			}
			// Only the item id travels in the fill-in intent; the target activity and flags come
			// from the provider's pending intent template.
			Intent fillInIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString(WidgetExtraKeys.EXTRA_WIDGET_ITEM_ID, newsItem.getId());
			fillInIntent.putExtras(bundle);
			rv.setOnClickFillInIntent(R.id.rl_widget_container, fillInIntent);
		}

		return rv;
	}

	public void onCreate() {
	}

	public void onDataSetChanged() {
		ArrayList<BusinessObject> tempList = WidgetDataManager.getInstance().getWidgetList();
		// A null or empty reload keeps the previous rows, so the widget goes on showing the old
		// items instead of none.
		if (tempList != null && tempList.size() > 0) {
			mListItems = tempList;
		}
	}

	public void onDestroy() {
	}

	public int getViewTypeCount() {
		return 1;
	}

	public boolean hasStableIds() {
		return true;
	}
}
