/*
 * Shows a weather card for the user's city as a feed-driven RecyclerView row. On each bind, the
 * base loader view is given a location-mapped request, built by createLocationMappedAPI with the
 * "<weather_cityid>" token. The response is parsed as WeatherWidgetItem, the class returned by
 * getModelClass, and routed to onFeedLoaded or onFeedFailed. A status of "true" fills the text and
 * image views, fixes the row height, sends a one-time display analytics event and shows the view.
 * Any other status, like a failed load, hides the view.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.WeatherWidgetItem;

public class WeatherWidgetItemView extends BaseFeedLoaderView {

    public WeatherWidgetItemView(Context context) {
        super(context);
        animFactor = 2;
    }

    @Override
    public WeatherWidgetViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.layout_weather_widget, parent, false);
        return new WeatherWidgetViewHolder(layout);
    }

    @Override
    protected boolean isItemEnabled() {
        // Always enabled, and canExecuteRequest accepts every request item, so the load is never
        // filtered here.
        return true;
    }

    @Override
    protected boolean canExecuteRequest(NewsItems.NewsItem item) {
        return true;
    }

    @Override
    protected Class<?> getModelClass() {
        return WeatherWidgetItem.class;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        // Runs after the base bind on every bind, so the location-mapped request is built each
        // time the row is bound.
        createLocationMappedAPI("<weather_cityid>");
    }

    @Override
    protected void onFeedLoaded(RecyclerView.ViewHolder holder, BusinessObject item, NewsItems.NewsItem requestItem) {
        WeatherWidgetItem weatherItem = (WeatherWidgetItem) item;
        // Compared case-insensitively, so "TRUE" loads the card, while an empty status or "false"
        // hides it through onFeedFailed.
        if (!TextUtils.isEmpty(weatherItem.getStatus()) && weatherItem.getStatus().equalsIgnoreCase("true")) {
            loadDetails((WeatherWidgetViewHolder) holder, weatherItem);
        } else {
            onFeedFailed(holder);
        }
    }

    @Override
    protected void onFeedFailed(RecyclerView.ViewHolder viewHolder) {
        hideView();

    }

    private void loadDetails(WeatherWidgetViewHolder viewHolder, final WeatherWidgetItem weatherWidgetItem) {
        // The location text is shown upper-cased. Temperatures and the weather type are set
        // exactly as received.
        viewHolder.tvLocation.setText(weatherWidgetItem.getHl().toUpperCase());
        viewHolder.tvWeatherType.setText(weatherWidgetItem.getWeather());
        viewHolder.tvTemp.setText(weatherWidgetItem.getTemp());
        viewHolder.tvLtemp.setText(weatherWidgetItem.getLtemp());
        viewHolder.tvHtemp.setText(weatherWidgetItem.getHtemp());
        // Both images use the photo URL template from the master feed, with "<photoid>" replaced
        // by the item's background or weather image id.
        viewHolder.ivBg.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", weatherWidgetItem.getBgimageid()));
        viewHolder.ivWeatherType.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", weatherWidgetItem.getWeatherimgid()));

        // The card is made tappable only when a weather link is present. A tap logs
        // "weather_widget_tapped" and opens that link in the native web view titled "Weather".
        if(!TextUtils.isEmpty(weatherWidgetItem.getWu())) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().updateAnalyticGtmEvent(
                            "weather_widget_tapped",
                            weatherWidgetItem.getWu(), requestItem != null ? requestItem.getSectionName() : "");
                    new WebPageLoader.Builder(mContext, weatherWidgetItem.getWu()).title("Weather").build().loadWithNativeWebView();
                }
            });
        }
        ((RecyclerView.ViewHolder) mViewHolder).itemView.getLayoutParams().height = Utils.convertDPToPixels(117.0F, mContext);
        // isGASent limits the display event to once per view instance. The "/weatherwidget/" label
        // gets the section name appended only for city-section row items; otherwise it is just
        // "/weatherwidget/".
        if(!isGASent) {
            String section = requestItem != null && requestItem.isCitySectionRowItem() ? requestItem .getSectionName() : "";
            AnalyticsManager.getInstance().updateAnalyticGtmEvent(
                    "display_widget",
                    "/weatherwidget/"+section, requestItem != null ? requestItem.getSectionName() : "");
            isGASent = true;
        }
        // Shown only after all fields are filled, so a partly filled card is never displayed.
        showView();
    }

    /**
     * Looks up the location, weather, temperature and image views once, when the holder is
     * created.
     */
    class WeatherWidgetViewHolder extends BaseWidgetViewHolder {

        private final TextView tvLocation;
        private final TextView tvWeatherType;
        private final TOIImageView ivWeatherType;
        private final TOIImageView ivBg;
        private final TextView tvTemp;
        private final TextView tvLtemp;
        private final TextView tvHtemp;

        WeatherWidgetViewHolder(View itemView) {
            super(itemView);
            tvLocation = itemView.findViewById(R.id.tv_location);
            tvWeatherType = itemView.findViewById(R.id.tv_weather_type);
            ivWeatherType = itemView.findViewById(R.id.iv_weather_type);
            ivBg = itemView.findViewById(R.id.iv_bg);
            tvTemp = itemView.findViewById(R.id.tv_temp);
            tvLtemp = itemView.findViewById(R.id.tv_ltemp);
            tvHtemp = itemView.findViewById(R.id.tv_htemp);
        }
    }
}
