/*
 * Creates and binds each headline row of the ticker and reports taps on it. Binding stores the
 * item as the row's tag under key_data_object, shows its headline and hides the separator on the
 * item flagged last. onClick reads that tag back to send a Tap analytics event, then hands the
 * click to clickDefault.
 */
package com.sybezo.reader.app.features.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;
import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems.NewsItem;

public class TickerSliderSubItemView extends BaseItemView implements MultiTypeAdapterCallback {

    public TickerSliderSubItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, item, isScrolling);
        // onClick reads the item back from the clicked view's tag under this same key.
        viewHolder.itemView.setTag(R.string.key_data_object, item);
        ThisViewHolder holder = (ThisViewHolder) viewHolder;
        holder.textViewHeadline.setText(((NewsItem) item).getHeadLine());
        if (item != null && item instanceof NewsItem) {
            // The flag is set by the ticker's populateItems on its final child, so only that row
            // drops its trailing separator.
            if (((NewsItem) item).isLastItem())
                holder.separator.setVisibility(View.GONE);
            else holder.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        View v = mInflater.inflate(R.layout.item_ticker_slider_sub_view, viewGroup, false);
        return new ThisViewHolder(v);
    }

    @Override
    protected void showUnhandledTemplateMessage(View v) {
        MessageHelper.showSnackbar(v, mContext.getResources()
                .getString(R.string.no_detail_available));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Null when the clicked view carries no tag; then no event is sent, but clickDefault still
        // runs.
        NewsItem selectedNewsItem= (NewsItem) v.getTag(R.string.key_data_object);
        if(selectedNewsItem!=null) {
            // The action takes the form "Tap/<template>/<headline>/<position>", matching the
            // ticker's Swipe event.
            AnalyticsManager.getInstance()
                    .updateAnalyticGtmEvent("Ticker", selectedNewsItem.getParentNewsItem().getHeadLine(),
                            "Tap/" + selectedNewsItem.getTemplate() + "/" + selectedNewsItem.getHeadLine() + "/" + selectedNewsItem.getPosition());
        }

        clickDefault(v);
    }

    class ThisViewHolder extends RecyclerView.ViewHolder {
        TextView textViewHeadline;
        View separator;

        public ThisViewHolder(View v) {
            super(v);
            textViewHeadline = v.findViewById(R.id.tv_headline);
            separator = v.findViewById(R.id.ticker_separator);
        }
    }
}
