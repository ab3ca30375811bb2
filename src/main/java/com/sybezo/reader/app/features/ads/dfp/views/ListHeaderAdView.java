/*
 * Binds a header row whose item is an ad View built elsewhere; nothing is loaded here. Each bind
 * empties the holder's container, detaches the view from any old parent, and adds it to the
 * container only for non-prime users. A null item or a prime user leaves the container empty.
 */
package com.sybezo.reader.app.features.ads.dfp.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;

public class ListHeaderAdView extends BaseItemView<ListHeaderAdView.CustomViewHolder> {
	
	public ListHeaderAdView(Context mContext) {
		super(mContext);
	}

	@Override
    public void onBindViewHolder(final CustomViewHolder holder, Object object, boolean isScrolling) {
        // Cleared first so a recycled holder never shows a stale view alongside the new one.
        holder.ll_headerAdView.removeAllViews();
        View headerAdView =  (View) object;
		if (headerAdView != null) {
            // Clears every child of the old parent, not only this view; addView would throw if the
            // view still had a parent.
            if (headerAdView.getParent() != null && headerAdView.getParent() instanceof ViewGroup)
                ((ViewGroup) headerAdView.getParent()).removeAllViews();
            if(!TOIPrimeUtil.getInstance().isPrimeUser()){
				holder.ll_headerAdView.addView(headerAdView);
			}
		}
	}
	
	@Override
	public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_header_ad_view, parent, false);
        return new CustomViewHolder(view);
	}
	
	class CustomViewHolder extends RecyclerView.ViewHolder {
		LinearLayout ll_headerAdView;
		public CustomViewHolder(View itemView) {
			super(itemView);
			ll_headerAdView = itemView.findViewById(R.id.topAd);
		}
	}
}
