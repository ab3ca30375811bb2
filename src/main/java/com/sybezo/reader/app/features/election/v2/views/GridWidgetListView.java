/*
 * Binds a titled grid container whose layout comes from the item's template name. "gridWidget-2"
 * and "gridWidget-3" set a 2- or 3-column grid. Each child item is stamped with that column count
 * and wrapped with the "gridWidget_item" view, then passed to the holder's own adapter on the
 * inner RecyclerView. Background colour and label visibility are also set from the item on each
 * bind.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.TOIGridLayoutManager;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.election.v2.controller.ElectionTemplateUtil;
import com.sybezo.reader.app.features.election.v2.utils.DataHubManager;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class GridWidgetListView extends BaseItemView<GridWidgetListView.GridWidgetViewHolder> {

    public GridWidgetListView(Context context) {
        super(context);
    }

    public void onBindViewHolder(GridWidgetViewHolder holder, Object obj, boolean isScrolling) {
        super.onBindViewHolder(holder, obj, isScrolling);
        if (obj instanceof NewsItems.NewsItem) {
            NewsItems.NewsItem model = (NewsItems.NewsItem) obj;
            // The background changes only when a themed colour exists. Otherwise a recycled holder
            // keeps the previous item's colour.
            String themedBgColor = model.getThemedBgColor(ThemeChanger.getCurrentTheme());
            if (!TextUtils.isEmpty(themedBgColor)) {
                holder.itemView.setBackgroundColor(DataHubManager.getInstance().getColor(themedBgColor));
            }

            if (!TextUtils.isEmpty(model.getName())) {
                holder.tvLabel.setText(model.getName());
                holder.tvLabel.setVisibility(View.VISIBLE);
            } else {
                holder.tvLabel.setVisibility(View.GONE);
            }

            // -1 marks an unrecognised template, such as "gridWidget-4". The grid is then left
            // untouched, together with any content from an earlier bind.
            int spanCount = -1;
            switch (model.getTemplate()) {
                case "gridWidget-2":
                    spanCount = 2;
                    break;
                case "gridWidget-3":
                    spanCount = 3;
                    break;
            }

            if (spanCount != -1) {
                if (model.getItems() != null) {
                    ElectionTemplateUtil electionTemplateUtil = new ElectionTemplateUtil(mContext);
                    ArrayList<AdapterParams> rawWidgetData = new ArrayList<>();
                    // A new layout manager is made on each bind, so the span count always matches
                    // this item's template.
                    holder.rvGrid.setLayoutManager(new TOIGridLayoutManager(mContext, spanCount));
                    for (NewsItems.NewsItem item : model.getItems()) {
                        // The cell view reads this count when it binds to size its image, so it
                        // must be set before the adapter gets the items.
                        item.setColumnCount(spanCount);
                        rawWidgetData.add(new AdapterParams(item, electionTemplateUtil.getItemViewByTemplate("gridWidget_item", "")));
                    }
                    holder.multiItemRecycleAdapter.setAdapterParams(rawWidgetData);
                    holder.rvGrid.setAdapter(holder.multiItemRecycleAdapter);
                }
            }
        }
    }

    @Override
    public GridWidgetViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        GridWidgetViewHolder holder;
        View convertView = mInflater.inflate(R.layout.grid_view_list, parent, false);
        holder = new GridWidgetViewHolder(convertView);
        return holder;
    }

    protected class GridWidgetViewHolder extends RecyclerView.ViewHolder {

        TextView tvLabel;
        RecyclerView rvGrid;
        /**
         * Each holder owns one adapter, reused across binds and refilled by setAdapterParams.
         */
        FilterableAdapter multiItemRecycleAdapter = new FilterableAdapter();

        GridWidgetViewHolder(View convertView) {
            super(convertView);

            tvLabel = convertView.findViewById(R.id.tv_label);
            rvGrid = convertView.findViewById(R.id.rv_grid);
        }
    }
}
