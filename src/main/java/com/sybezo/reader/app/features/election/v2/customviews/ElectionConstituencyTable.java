/*
 * Defines a list item view whose holder inflates horizontal_row_list_view and looks up its
 * subsection title, horizontal RecyclerView and bottom separator by id. Binding passes straight to
 * BaseItemView, so this class only supplies the row layout and the holder that keeps these child
 * views.
 */
package com.sybezo.reader.app.features.election.v2.customviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.network.feed.FeedParams;
import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.common.views.BaseItemView;

public class ElectionConstituencyTable extends BaseItemView<ElectionConstituencyTable.ElectionTableHolder> {
	private FeedParams.FeedParamBuilder feedParamBuilder;

	public ElectionConstituencyTable(Context context) {
		super(context);
	}

	@Override
	public ElectionTableHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
		// Inflates with attachToRoot false because the RecyclerView attaches the row itself.
		View itemview = mInflater.inflate(R.layout.horizontal_row_list_view, viewGroup, false);
		return new ElectionTableHolder(itemview);
	}

	@Override
	public void onBindViewHolder(ElectionTableHolder holder, Object object, boolean isScrolling) {
		super.onBindViewHolder(holder, object, isScrolling);
	}

	/**
	 * Finds the child views once per inflated row so that each later bind reuses them instead of
	 * searching the view tree again.
	 */
	protected class ElectionTableHolder extends RecyclerView.ViewHolder {
		public TextView mTextViewPhotoSubSection;
		RecyclerView mRecyclerViewHorizontal;
		View separator;
		FilterableAdapter multiItemRecycleAdapter;

		ElectionTableHolder(View convertView) {
			super(convertView);

			mTextViewPhotoSubSection = (TextView) convertView.findViewById(R.id.tv_photo_subsection);
			mRecyclerViewHorizontal = (RecyclerView)convertView.findViewById(R.id.rv_horizontal);
			separator = convertView.findViewById(R.id.view_bottom_separator);
		}
	}
}
