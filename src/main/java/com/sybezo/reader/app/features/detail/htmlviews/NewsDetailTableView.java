/*
 * Renders a two-column table in a recycled row, one row per entry of the item's bo list, with the
 * day in the first column and the collection in the second. Each bind clears the container and
 * inflates fresh rows from the current item.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

public class NewsDetailTableView extends BaseItemView<NewsDetailTableView.CustomViewHolder> {

    public NewsDetailTableView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, obj, isScrolling);

        NewsDetailBaseTagItem newsDetailBaseTagItem = (NewsDetailBaseTagItem) obj;
        viewHolder.mContainer.removeAllViews();
        // An empty list leaves the container empty; the list is fetched again on each pass and for
        // each column.
        for (int i = 0; i < newsDetailBaseTagItem.getBoItems().size(); i++)
        {

            // Inflating with a null parent drops the layout params of the row's root, so addView
            // gives the row default LinearLayout params.
            View tableRow = mInflater.inflate(R.layout.tableviewbo, null, false);
            TextView dayView = (TextView) tableRow.findViewById(R.id.TableColumn1);
            TextView collectionView = (TextView) tableRow.findViewById(R.id.TableColumn2);
            dayView.setText(newsDetailBaseTagItem.getBoItems().get(i).getDay());
            collectionView.setText(newsDetailBaseTagItem.getBoItems().get(i).getCollection());
            // Rows are added on every bind; rows from earlier binds are removed before the loop.
            viewHolder.mContainer.addView(tableRow);
        }
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.boconatiner, parent, false);
        return new CustomViewHolder(view);
    }


    /**
     * TextView holder class.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        /**
         * The container that holds the inflated table rows; bind clears and refills it.
         */
        LinearLayout mContainer;
        /**
         * Constructor
         * @param view Holder view
         */
        public CustomViewHolder(View view) {
            super(view);
            mContainer = (LinearLayout) view.findViewById(R.id.BoCotainer);
        }
    }
}
