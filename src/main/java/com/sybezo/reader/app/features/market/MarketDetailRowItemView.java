/*
 * Renders one row of market detail: an index name, segment, sub-segment, current value, net change
 * and percent change, all passed as strings to the constructor and written into the row's
 * data-bound views at bind time. The sign of the net change picks an up or down arrow and a text
 * color for the change value, and ThemeChanger's current theme decides which drawable and color
 * are used. Fonts are set before the data is written.
 */
package com.sybezo.reader.app.features.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MarketDetailRowItemBinding;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class MarketDetailRowItemView extends BaseItemView<MarketDetailRowItemView.CustomViewHolder> {

    private View mView = null;
    private Context mContext;
    /**
     * Raw display strings from the constructor; mNetChange must parse as a float because
     * bindMarketData branches on its sign.
     */
    private String mIndexName, mSegmentValue, mSubSegment, mCurrentIndex, mNetChange, mChangeParcent;
    /**
     * Overwritten with the current theme on every arrow call, so each bind uses the theme active
     * at that moment.
     */
    private int mTheme;


    class CustomViewHolder extends BaseViewHolder {

        private MarketDetailRowItemBinding mBinding;

        public CustomViewHolder(View itemView) {
            super(itemView);
            mBinding = DataBindingUtil.bind(itemView);
        }

        MarketDetailRowItemBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * Leaves every display string null; only the other constructor sets the row's data.
     */
    public MarketDetailRowItemView(Context context) {
        super(context);
        this.mContext = context;
    }

    public MarketDetailRowItemView(Context context, String indexName,
                                   String segmentValue, String subSegment,
                                   String currentIndex, String netChange,
                                   String changeParcent) {
        super(context);
        this.mContext = context;
        this.mIndexName = indexName;
        this.mSegmentValue = segmentValue;
        this.mSubSegment = subSegment;
        this.mCurrentIndex = currentIndex;
        this.mNetChange = netChange;
        this.mChangeParcent = changeParcent;
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.market_detail_row_item, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, Object item, boolean isScrolling) {
        MarketDetailRowItemBinding binding = customViewHolder.getBinding();
        setFontAndSize(binding);
        bindMarketData(binding);
    }

    private void bindMarketData(MarketDetailRowItemBinding binding) {
        binding.tvCommodity.setText(mIndexName);
        binding.tvSegment.setText(mSegmentValue);
        binding.tvSubSegment.setText(mSubSegment);
        binding.tvCurrentIndex.setText(mCurrentIndex);
        binding.tvChangeIndex.setText(mNetChange);
        // The parentheses and percent sign are added here and no plus sign is added, so a change
        // percent of "0.5" shows as " (0.5%)".
        binding.tvChangeParcent.setText(" (" +
                mChangeParcent + "%)");
        // Zero counts as a rise: "0" gives 0 >= 0 and the up arrow, while "-1.25" gives the down
        // arrow. A non-numeric string makes Float.parseFloat throw NumberFormatException, which is
        // not caught in this method.
        if (Float.parseFloat(mNetChange)>=0) {
            setUpArrow(binding);
        } else {
            setDownArrow(binding);
        }
    }

    private void setDownArrow(MarketDetailRowItemBinding binding) {
        try {
            mTheme = ThemeChanger.getCurrentTheme();

            // Only DefaultTheme and NightModeTheme are handled; under any other theme the arrow
            // image and the change color stay as the layout set them.
            if (mTheme == R.style.DefaultTheme) {
                binding.imgDirection.setImageResource(R.drawable.arrows_down);
                binding.tvChangeIndex.setTextColor(Color.parseColor("#a02329"));
            }

            if (mTheme == R.style.NightModeTheme) {
                binding.imgDirection.setImageResource(R.drawable.arrows_down_night);
                binding.tvChangeIndex.setTextColor(Color.parseColor("#ff0000"));
            }
        } catch (Exception e) {
            // A failure while setting the arrow is logged rather than thrown, so the row still
            // shows its text.
            ToiCrashlyticsUtil.logException(e);
        }
    }

    private void setUpArrow(MarketDetailRowItemBinding binding) {
        try {
            mTheme = ThemeChanger.getCurrentTheme();
            if (mTheme == R.style.DefaultTheme) {
                binding.imgDirection.setImageResource(R.drawable.arrows_up);
                binding.tvChangeIndex.setTextColor(Color.parseColor("#36a258"));
            }
            if (mTheme == R.style.NightModeTheme) {
                binding.imgDirection.setImageResource(R.drawable.arrows_up_night);
                // Both themes use the same color string for a rise; only the arrow drawable
                // differs.
                binding.tvChangeIndex.setTextColor(Color.parseColor("#36a258"));
            }
        } catch (Exception e) {
            ToiCrashlyticsUtil.logException(e);
        }
    }

    private void setFontAndSize(MarketDetailRowItemBinding binding) {

        FontUtil.setFonts(mContext, mView, FontUtil.FontFamily.ROBOTO_REGULAR);

        FontUtil.setFonts(mContext, mView, FontUtil.FontFamily.ROBOTO_REGULAR);
        // Bold is applied to the index name, current value and net change only.
        binding.tvCurrentIndex.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvCommodity.setTypeface(Typeface.DEFAULT_BOLD);
        binding.tvChangeIndex.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
