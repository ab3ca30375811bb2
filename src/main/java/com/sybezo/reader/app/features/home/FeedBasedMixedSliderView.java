/*
 * Renders a feed-driven horizontal carousel as one row of an outer list. onCreateHolder inflates
 * the row and gives its inner RecyclerView spacing, the activity's shared view pool when
 * available, a horizontal layout and an empty adapter. When the base loader delivers a response,
 * onFeedLoaded reads an optional polling interval, shows the row, binds the header and rebuilds
 * the adapter items from the response; a failed feed hides the row instead. The protected hooks
 * for layout, header, supported items, item views and text styles let subclasses vary the
 * carousel.
 */
package com.sybezo.reader.app.features.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.h.SpacingItemDecoration;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.app.common.controller.TemplateUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ctnpersonalisation.CTNMultiListRecyclerAdapter;
import com.sybezo.reader.app.features.photos.HorizontalRowListView;
import com.sybezo.reader.app.features.photos.photosection.MixedSliderMoreItemView;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedBasedMixedSliderView extends BaseFeedLoaderView {
	private static final String TAG = "FeedBasedMixedSliderView";
	private MixedSliderMoreItemView mMixedSliderMoreItemView;
	/**
	 * Defaults to 0, which repeatCallInterval returns until a response supplies a digits-only
	 * polling time.
	 */
	private final int DEFAULT_POLLING_TIME = 0;
	private TemplateUtil mTemplateUtil;
	private int defaultPollingTime = DEFAULT_POLLING_TIME;

	public FeedBasedMixedSliderView(Context context) {
		super(context);
		mTemplateUtil = new TemplateUtil(mContext);
		// Runs once per view instance, right after the context-dependent TemplateUtil is built.
		disableRecyclingForViewType();
	}

	private void bindHeader(HorizontalRowListView.HorizontalRowViewHolder holder, NewsItems.NewsItem feedItem) {
		// The header is hidden when a subclass turns headers off or the row has no name.
		if (!showHeader() || TextUtils.isEmpty(feedItem.getName())) {
			holder.mTextViewPhotoSubSection.setVisibility(View.GONE);
		} else {
			holder.mTextViewPhotoSubSection.setVisibility(View.VISIBLE);
			holder.mTextViewPhotoSubSection.setText(feedItem.getName());
		}
	}

	private void disableRecyclingForViewType() {
		// Caps the activity's shared pool at one recycled view for the view type keyed by this
		// class's hashCode. Each subclass therefore gets its own key.
		if (mContext instanceof NavigationFragmentActivity) {
			((NavigationFragmentActivity) mContext)
					.getRecycledViewPool().setMaxRecycledViews(getClass().hashCode(), 1);
		}
	}

	private void populateItems(RecyclerView recyclerView, NewsItems.NewsItem row) {
		if (row.getItems()==null) {
			return;
		}
		// Append a "more" item to the carousel when a default URL is supplied.
		if (row.getDefaulturl() != null) {
			row.addMorePhotoItem();
		}

		FilterableAdapter photosListAdapter = (FilterableAdapter) recyclerView.getAdapter();
		ArrayList<AdapterParams> tempList = new ArrayList<>();

		// An explicit iterator is used so unsupported items can be removed from row.getItems()
		// during the walk. Each kept item receives that same list object as its news collection,
		// and by the end of the loop the list holds only supported items.
		for (Iterator<NewsItems.NewsItem> iterator = row.getItems().iterator(); iterator.hasNext(); ) {
			NewsItems.NewsItem item = iterator.next();
			if (!isSupportedItem(item)) {
				iterator.remove();
			} else {
				// Entries whose template is SLIDER_ITEM_MORE share one lazily built more-item
				// view. Every other item gets a view chosen by its template, view type and content
				// status.
				AdapterParams listItem = "SLIDER_ITEM_MORE".equalsIgnoreCase(item.getTemplate())
						? new AdapterParams<>(item, getMoreItemView())
						: new AdapterParams<>(item, getRowItemView(item, row));
				item.setParentNewsItem(row);
				item.setNewsCollection(row.getItems());
				item.setSectionGtmStr(row.getSectionGtmStr());
				item.setFromCache(row.isFromCache());
				tempList.add(listItem);
			}
		}
		// The adapter's params are replaced wholesale, so items from an earlier load do not carry
		// over.
		photosListAdapter.setAdapterParams(tempList);
		photosListAdapter.notifyDatahasChanged();
	}

	@Override
	protected Class<?> getModelClass() {
		return NewsItems.NewsItem.class;
	}

	/**
	 * Created on first use and then reused for every "more" entry this view binds.
	 */
	protected BaseItemView getMoreItemView() {
		if (mMixedSliderMoreItemView == null) {
			mMixedSliderMoreItemView = new MixedSliderMoreItemView(mContext);
		}
		return mMixedSliderMoreItemView;
	}

	/**
	 * Subclasses get the parent row to pick views. Here only the item's template, view type and
	 * content status decide.
	 */
	protected BaseItemView getRowItemView(NewsItems.NewsItem item, NewsItems.NewsItem parentItem) {
		return mTemplateUtil.getItemViewByTemplate(item.getTemplate(), item.getViewType(), item.getContentStatus());
	}

	protected boolean isSupportedItem(NewsItems.NewsItem item) {
		// Accepts the "sportstable" template in addition to whatever Utils.isSliderSupportedItem
		// allows.
		return ("sportstable".equalsIgnoreCase(item.getTemplate()) || Utils.isSliderSupportedItem(item));
	}

	@Override
	public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = new HorizontalRowListView.HorizontalRowViewHolder(
				mInflater.inflate(getLayoutId(), parent, false));
		// Each holder's inner list is configured once here, and its adapter stays empty until
		// onFeedLoaded fills it.
		setRecyclerDecoration(((HorizontalRowListView.HorizontalRowViewHolder) holder).mRecyclerViewHorizontal);
		setRecyclerPool(((HorizontalRowListView.HorizontalRowViewHolder) holder).mRecyclerViewHorizontal);
		setRecyclerAdapter(((HorizontalRowListView.HorizontalRowViewHolder) holder).mRecyclerViewHorizontal);
		setTextStyles((HorizontalRowListView.HorizontalRowViewHolder)holder);
		return holder;
	}

	@Override
	protected void onFeedFailed(RecyclerView.ViewHolder viewHolder) {
		hideView();
	}

	@Override
	protected void onFeedLoaded(RecyclerView.ViewHolder holder, BusinessObject response, NewsItems.NewsItem row) {
		HorizontalRowListView.HorizontalRowViewHolder viewHolder = (HorizontalRowListView.HorizontalRowViewHolder) holder;
		NewsItems.NewsItem dataRow = (NewsItems.NewsItem) response;
		// isDigitsOnly rejects signs and decimals, so only a plain digit string reaches parseInt.
		// An empty or non-numeric value keeps the previous interval.
		if (!TextUtils.isEmpty(dataRow.getDefaultPollingTime())
				&& TextUtils.isDigitsOnly(dataRow.getDefaultPollingTime())) {
			// Seconds are converted to milliseconds, so a value of "30" gives 30000.
			defaultPollingTime = Integer.parseInt(dataRow.getDefaultPollingTime()) * 1000;
		}
		showView();
		bindHeader(viewHolder, dataRow);
		populateItems(viewHolder.mRecyclerViewHorizontal, dataRow);
	}

	@Override
	protected long repeatCallInterval() {
		// Returns milliseconds, 0 until some response supplies a polling time.
		return defaultPollingTime;
	}

	protected void setRecyclerAdapter(
			RecyclerView recyclerView) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);

		FilterableAdapter photosListAdapter = new CTNMultiListRecyclerAdapter();
		photosListAdapter.setAdapterParams(new ArrayList<>());
		recyclerView.setAdapter(photosListAdapter);
	}

	protected void setRecyclerDecoration(RecyclerView recyclerView) {
		SpacingItemDecoration itemDecoration = new SpacingItemDecoration(Utils.convertDPToPixels(16.0F, mContext));
		recyclerView.addItemDecoration(itemDecoration);
	}

	protected void setRecyclerPool(RecyclerView recyclerView) {
		if (mContext != null && mContext instanceof NavigationFragmentActivity) {
			// The inner carousels share the activity's pool, so item views can be reused across
			// rows.
			recyclerView.setRecycledViewPool(((NavigationFragmentActivity) mContext).getRecycledViewPool());
		}
	}

	/**
	 * An empty hook that subclasses override to style the header text.
	 */
	protected void setTextStyles(HorizontalRowListView.HorizontalRowViewHolder viewHolder) {
	}

	@Override
	protected void showView() {
		RecyclerView.ViewHolder holder = mViewHolder;
		// The height is reset to wrap_content before the row is made visible, so it sizes to its
		// carousel.
		holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		holder.itemView.requestLayout();
		holder.itemView.setVisibility(View.VISIBLE);
	}

	@Override
	protected boolean canExecuteRequest(NewsItems.NewsItem row) {
		// Every row is requested, whatever its contents.
		return true;
	}

	protected int getLayoutId() {
		return R.layout.item_mixed_slider_large;
	}

	@Override
	protected boolean isItemEnabled() {
		return true;
	}

	protected boolean showHeader() {
		return true;
	}

	@Override
	public boolean isMultiTypedItem() {
		return true;
	}
}
