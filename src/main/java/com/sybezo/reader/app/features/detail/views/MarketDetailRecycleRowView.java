/*
 * Binds one market quote item to a recycler row. onCreateHolder inflates the row layout and caches
 * its child views in CustomViewHolder, and onBindViewHolder casts the item and hands it to
 * bindMarketData. That method picks each shown value through fallbacks, fills the text views, sets
 * an optional browser link, then parses the net change to choose an up or down arrow. The arrow
 * helpers read the current theme on each call and set the matching drawable and change-text color.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.model.MarketDataItem;

public class MarketDetailRecycleRowView extends BaseItemView<MarketDetailRecycleRowView.CustomViewHolder> {
    /**
     * Holds the context given to the constructor, which the click listener needs to build a
     * WebPageLoader.
     */
    private Context mContext;
    /**
     * Static, so every instance shares it; each arrow call overwrites it with the current theme
     * before reading it.
     */
    private static int mTheme;

    public MarketDetailRecycleRowView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Looks up each child view once, so later binds of a recycled row do not search the row again.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_commodity;
        private final TextView tv_segment;
        private final TextView tv_sub_segment;
        private final TextView tv_CurrentIndex;
        private final TextView tv_ChangeIndex;
        private final TextView tv_ChangeParcent;
        private final ImageView img_Direction;

        public CustomViewHolder(View v) {
            super(v);
            tv_commodity = (TextView) v.findViewById(R.id.tv_commodity);
            tv_segment = (TextView) v.findViewById(R.id.tv_segment);
            tv_sub_segment = (TextView) v.findViewById(R.id.tv_sub_segment);
            tv_CurrentIndex = (TextView) v.findViewById(R.id.tv_CurrentIndex);
            tv_ChangeIndex = (TextView) v.findViewById(R.id.tv_ChangeIndex);
            tv_ChangeParcent = (TextView) v.findViewById(R.id.tv_ChangeParcent);
            img_Direction = (ImageView) v.findViewById(R.id.img_Direction);
        }
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final Object item, boolean flag) {
        // The adapter must pass a MarketDataItem here; any other type throws ClassCastException.
        MarketDataItem marketDataItem = (MarketDataItem) item;
        bindMarketData(holder, marketDataItem);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.market_detail_row_item, parent, false);
        return new CustomViewHolder(view);
    }

    private void bindMarketData(final CustomViewHolder customHolder, final MarketDataItem item) {

        // Each shown value falls back to a second source when the first is null or empty. For the
        // main figure the order is current index, then last traded price, then bid price, so an
        // item with no index but a last traded price of "512.3" shows "512.3".
        String strNetChanExc = item.getCurrentIndexValue();
        String strNetChan = item.getNetChange();
        String strPercentChange = item.getPercentChange();

        if (TextUtils.isEmpty(strNetChanExc)) {
            strNetChanExc = item.getLastTradedPrice();
        }

        if (TextUtils.isEmpty(strNetChanExc)) {
            strNetChanExc = item.getBidprice();
        }

        if (TextUtils.isEmpty(strNetChan)) {
            strNetChan = item.getNetChangeSmall();
        }

        if (TextUtils.isEmpty(strPercentChange)) {
            strPercentChange = item.getPercentChangeSmall();
        }
        // The click listener is set only when a linkback exists, and it is cleared otherwise, so
        // a recycled row does not keep the listener from its earlier item.
        if (!TextUtils.isEmpty(item.getLinkback())) {
            customHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebPageLoader.Builder builder = new WebPageLoader.Builder(mContext, item.getLinkback());
                    builder.section(item.getIndexName()).build().loadWithChromeTab();
                }
            });
        } else {
            customHolder.itemView.setOnClickListener(null);
        }

        customHolder.tv_ChangeIndex.setText(strNetChan);
        // The percent goes in brackets after the change value, so "1.2" is shown as " (1.2%)".
        customHolder.tv_ChangeParcent.setText(" (" + strPercentChange + "%)");
        customHolder.tv_CurrentIndex.setText(strNetChanExc);
        customHolder.tv_commodity.setText((item.getIndexName()));
        customHolder.tv_segment.setText(item.getSegment());
        customHolder.tv_sub_segment.setText(item.getSubSegment());

        // The sign of the net change picks the arrow. Zero counts as up. A null or non-numeric
        // value is treated as zero.
        float fTemp = 0;
        try {
            // For example, "-3.50" parses to -3.5 and gives the down arrow, while "0.00" gives the
            // up arrow. Float.parseFloat throws NullPointerException on null, so that case is
            // caught as well.
            fTemp = Float.parseFloat(strNetChan);
        } catch (NumberFormatException | NullPointerException e) {
            ToiCrashlyticsUtil.logException(e);
        }
        if (fTemp >= 0) {
            setUpArrow(customHolder);
        } else {
            setDownArrow(customHolder);
        }
    }

    /**
     * Only the default and night themes are handled; under any other theme the arrow and color
     * stay as they were.
     */
    private void setDownArrow(final CustomViewHolder customHolder) {

        try {
            mTheme = ThemeChanger.getCurrentTheme();
            if (mTheme == R.style.DefaultTheme) {
                customHolder.img_Direction.setImageResource(R.drawable.arrows_down);
                customHolder.tv_ChangeIndex.setTextColor(Color.parseColor("#a02329"));
            }

            if (mTheme == R.style.NightModeTheme) {
                customHolder.img_Direction.setImageResource(R.drawable.arrows_down_night);
                customHolder.tv_ChangeIndex.setTextColor(Color.parseColor("#ff0000"));
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    /**
     * Mirrors setDownArrow with the up drawables, and both themes use the same change-text color.
     */
    private void setUpArrow(final CustomViewHolder customHolder) {

        try {
            mTheme = ThemeChanger.getCurrentTheme();
            if (mTheme == R.style.DefaultTheme) {
                customHolder.img_Direction.setImageResource(R.drawable.arrows_up);
                customHolder.tv_ChangeIndex.setTextColor(Color.parseColor("#36a258"));
            }
            if (mTheme == R.style.NightModeTheme) {
                customHolder.img_Direction.setImageResource(R.drawable.arrows_up_night);
                customHolder.tv_ChangeIndex.setTextColor(Color.parseColor("#36a258"));
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

}
