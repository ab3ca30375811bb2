/*
 * Shows a single button row in a list; tapping the button collapses the row, asks the refresh
 * listener to refresh, calls TagHelper.updateTags with "Business" and "OptOut", and shows a short
 * toast with MARKET_SUBS_TEXT.
 */
package com.sybezo.reader.app.features.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.MarketButtonViewBinding;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.gartevo.tags.TagHelper;

import java.lang.ref.WeakReference;

public class MarketAlertButtonView extends BaseItemView<MarketAlertButtonView.CustomViewHolder> {

    /**
     * Holds the view inflated by the most recent onCreateHolder call; the click handler collapses
     * that view.
     */
    private View mView;

    public MarketAlertButtonView(Context context, IRefreshListener iRefreshListener) {
        super(context);
        // Kept as a WeakReference so this item view does not keep the listener reachable; the
        // click handler therefore checks both the reference and its referent for null.
        this.iRefreshListener = new WeakReference<>(iRefreshListener);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        mView = mInflater.inflate(R.layout.market_button_view, viewGroup, false);
        return new CustomViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, Object o, boolean isScrolling) {
        super.onBindViewHolder(customViewHolder, o, isScrolling);

        MarketButtonViewBinding binding = customViewHolder.getBinding();
        binding.btViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mView != null) {
                    // Shrinks the row to 1 pixel of height; the new value only takes effect when
                    // the view is next laid out.
                    mView.getLayoutParams().height = 1;
                }
                if (iRefreshListener != null && iRefreshListener.get() != null) {
                    iRefreshListener.get().onRefresh(null);
                }
                TagHelper.updateTags(new String[]{"Business"},
                        "OptOut");
                Toast.makeText(mContext, MasterFeedConstants.MARKET_SUBS_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        private MarketButtonViewBinding mBinding;

        public CustomViewHolder(View itemView) {
            super(itemView);
            // DataBindingUtil.bind returns the binding generated for market_button_view, which
            // gives typed access to btViewMore.
            mBinding = DataBindingUtil.bind(itemView);
        }

        MarketButtonViewBinding getBinding() {
            return mBinding;
        }
    }
}
