/*
 * Renders a feed-backed list widget showing a headline, an image and up to two priced entries,
 * laid out as a petrol row and a diesel row. Each bind passes a city-id placeholder to the
 * inherited request builder, and onFeedLoaded and onFeedFailed handle the outcome. A loaded item
 * is shown only when its status reads "true"; any other outcome hides the widget. loadDetails
 * fills the holder, attaches tap handlers that log an analytics event and open the entry's web
 * page, sends the display event at most once per instance, and then shows the view.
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
import com.sybezo.reader.app.common.views.BaseFeedLoaderView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.model.FuelWidgetItem;
import com.sybezo.reader.model.NewsItems;

import java.util.ArrayList;

public class FuelWidgetItemView extends BaseFeedLoaderView {

    /**
     * Returns true for every news item, so this view never declines a request because of the
     * item's content.
     */
    @Override
    protected boolean canExecuteRequest(NewsItems.NewsItem newsItem) {
        return true;
    }

    @Override
    protected boolean isItemEnabled() {
        return true;
    }

    public FuelWidgetItemView(Context context) {
        super(context);
        animFactor = 2f;
    }

    @Override
    protected Class<?> getModelClass() {
        return FuelWidgetItem.class;
    }

    /**
     * After the base bind, the "<fuel_cityid>" token goes unchanged to the inherited
     * createLocationMappedAPI, so the request is built for the user's mapped location on every
     * bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        createLocationMappedAPI("<fuel_cityid>");
    }

    @Override
    protected void onFeedFailed(RecyclerView.ViewHolder holder) {
        // A failed feed hides the whole widget rather than showing an error or retry state.
        hideView();
    }

    @Override
    protected void onFeedLoaded(RecyclerView.ViewHolder holder, BusinessObject businessObj, NewsItems.NewsItem item) {
        FuelWidgetItem fuelWidgetItem = (FuelWidgetItem) businessObj;
        // TextUtils.isEmpty also catches null. The comparison ignores case, so "TRUE" passes,
        // while "false", "" or null go to onFeedFailed and hide the view.
        if (TextUtils.isEmpty(fuelWidgetItem.getStatus()) || !fuelWidgetItem.getStatus().equalsIgnoreCase("true")) {
            onFeedFailed(holder);
            return;
        }
        // The cast relies on the holder having come from onCreateHolder below.
        loadDetails((FuelWidgetViewHolder) holder, fuelWidgetItem);
    }

    private void loadDetails(FuelWidgetViewHolder holder, final FuelWidgetItem fuelWidgetItem) {

        // These are final so the anonymous click listeners can capture them.
        final FuelWidgetItem.FuelWidgetObject firstfuelWidgetObject;
        final FuelWidgetItem.FuelWidgetObject secondfuelWidgetObject;

        holder.tvHeadline.setText(fuelWidgetItem.getHl());

        // The image URL comes from the master feed's photo URL template, with the item's image id
        // supplied for the "<photoid>" token.
        holder.ivGasStation.bindImageURL(MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", fuelWidgetItem.getImageid()));
        ArrayList<FuelWidgetItem.FuelWidgetObject> fuelWidgetObjectArrayList = fuelWidgetItem.getFuelWidgetObjectArrayList();
        // A null or empty list leaves both price rows as they are. Index 0 fills the petrol row,
        // index 1 fills the diesel row, and any further entries are ignored.
        if(fuelWidgetObjectArrayList != null && fuelWidgetObjectArrayList.size() > 0) {
            firstfuelWidgetObject = fuelWidgetObjectArrayList.get(0);
            holder.tvPetrolTitle.setText(firstfuelWidgetObject.getName());
            // The unit is wrapped in parentheses, so "litre" is shown as "(litre)".
            holder.tvPetrolUnit.setText("("+firstfuelWidgetObject.getUnit()+")");
            holder.tvPetrolPrice.setText(firstfuelWidgetObject.getPrice());
            // A click listener is attached only when the entry has a non-empty web URL.
            if(!TextUtils.isEmpty(firstfuelWidgetObject.getWebUrl())) {
                holder.clPetrol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event label is the entry name, a slash and its URL. The last
                        // argument is the section name, or "" when there is no requestItem.
                        AnalyticsManager.getInstance().updateAnalyticGtmEvent("fuel_widget_tapped", firstfuelWidgetObject.getName()+"/"+firstfuelWidgetObject.getWebUrl(), requestItem != null ? requestItem.getSectionName() : "");
                        new WebPageLoader.Builder(mContext, firstfuelWidgetObject.getWebUrl())
                                .title(fuelWidgetItem.getHl())
                                .build().loadWithNativeWebView();
                    }
                });
            }
            // The diesel row is filled only when the list holds at least two entries.
            if(fuelWidgetObjectArrayList.size() > 1) {
                secondfuelWidgetObject = fuelWidgetObjectArrayList.get(1);
                holder.tvDieselTitle.setText(secondfuelWidgetObject.getName());
                holder.tvDieselUnit.setText("("+secondfuelWidgetObject.getUnit()+")");
                holder.tvDieselPrice.setText(secondfuelWidgetObject.getPrice());
                if(!TextUtils.isEmpty(secondfuelWidgetObject.getWebUrl())) {
                    holder.clDiesel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsManager.getInstance().updateAnalyticGtmEvent("fuel_widget_tapped", secondfuelWidgetObject.getName()+"/"+secondfuelWidgetObject.getWebUrl(), requestItem != null ? requestItem.getSectionName() : "");
                            new WebPageLoader.Builder(mContext, secondfuelWidgetObject.getWebUrl())
                                    .title(fuelWidgetItem.getHl())
                                    .build().loadWithNativeWebView();
                        }
                    });
                }
            }
        }

        // isGASent is inherited state. Once it is set, later binds and reloads of this instance
        // skip the display event.
        if(!isGASent) {
            // The section name is appended to "/fuelwidget/" only for city-section rows. Any other
            // row logs a path that ends at "/fuelwidget/".
            AnalyticsManager.getInstance().updateAnalyticGtmEvent("display_widget", "/fuelwidget/" + ((requestItem != null && requestItem.isCitySectionRowItem()) ? requestItem.getSectionName() : ""), requestItem != null ? requestItem.getSectionName() : "");
            isGASent = true;
        }

        // The view is made visible only after every field above has been set.
        showView();
    }

    @Override
    public FuelWidgetViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_fuel_widget, parent, false);
        return new FuelWidgetViewHolder(view);
    }

    /**
     * Holds the views looked up once from layout_fuel_widget. clPetrol and clDiesel are the row
     * containers that take the tap listeners.
     */
    class FuelWidgetViewHolder extends BaseWidgetViewHolder {
        private final TextView tvHeadline;
        private View clPetrol;
        private final TextView tvPetrolTitle;
        private final TextView tvPetrolUnit;
        private final TextView tvPetrolPrice;
        private View clDiesel;
        private final TextView tvDieselTitle;
        private final TextView tvDieselUnit;
        private final TextView tvDieselPrice;
        private final TOIImageView ivGasStation;


        FuelWidgetViewHolder(View itemView) {
            super(itemView);
            tvHeadline = (TextView) itemView.findViewById(R.id.tv_headline);

            tvPetrolTitle = (TextView) itemView.findViewById(R.id.tv_petrol_title);
            tvPetrolUnit = (TextView) itemView.findViewById(R.id.tv_petrol_unit);
            tvPetrolPrice = (TextView) itemView.findViewById(R.id.tv_petrol_price);

            tvDieselTitle = (TextView) itemView.findViewById(R.id.tv_diesel_title);
            tvDieselUnit = (TextView) itemView.findViewById(R.id.tv_diesel_unit);
            tvDieselPrice = (TextView) itemView.findViewById(R.id.tv_diesel_price);

            ivGasStation = (TOIImageView) itemView.findViewById(R.id.iv_gas_station);
            clDiesel = itemView.findViewById(R.id.cl_diesel);
            clPetrol = itemView.findViewById(R.id.cl_petrol);
        }
    }

}
