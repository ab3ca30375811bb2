/*
 * Binds a list row that shows an inline ad through ColombiaInlineAdView for non-prime users. Prime
 * users and null items get a row collapsed to one pixel. onCreateHolder inflates the layout, and
 * the holder finds the ad view and the count label. onBindViewHolder notifies the optional bind
 * listener, stretches the row, tags it with the item, and starts loadAd only when no load is
 * running and the refresh flag is set. isLoading and isToBeRefreshed belong to the binder, so
 * every row it serves shares them: loadAd sets isLoading, both ad callbacks clear it through
 * showAdText, and setToBeRefreshed is ignored while a load runs.
 */
package com.sybezo.reader.app.features.ads.dfp.views;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.ads.colombia.views.inline.ColombiaInlineAdView;
import com.sybezo.reader.app.features.photos.vertical.OnBindViewListener;
import com.sybezo.reader.app.features.prime.TOIPrimeUtil;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.ShowCaseItems;

public class ListCtnInlineAdView extends BaseItemView<ListCtnInlineAdView.CustomViewHolder> {

    private final static String TAG = "ListCtnInlineAdView";
    private OnBindViewListener onBindViewListener;

    public ListCtnInlineAdView(Context mContext, OnBindViewListener onBindViewListener) {
        super(mContext);
        this.onBindViewListener = onBindViewListener;
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.view_list_ctn_inline, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, Object object,
                                 boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);
        // The else branch keeps the row in the list but sets its height to 1 instead of hiding it.
        if (!TOIPrimeUtil.getInstance().isPrimeUser() && object != null) {
            if (onBindViewListener != null) {
                onBindViewListener.onBindView(holder.getAdapterPosition());

            }
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The item must be a ShowCaseItem; any other non-null type throws ClassCastException
            // here.
            final ShowCaseItems.ShowCaseItem showCaseItem = (ShowCaseItems.ShowCaseItem) object;
            holder.itemView.setTag(showCaseItem);
            // The flag is shared across holders, so while one row is loading, every other row
            // bound in the meantime skips its own load.
            if (isLoading) {
                Log.d(TAG, "onBindViewHolder: already loading");
            } else if (isToBeRefreshed) {
                loadAd(holder, showCaseItem);
            }
        } else holder.itemView.getLayoutParams().height = 1;
    }

    private void loadAd(final CustomViewHolder viewHolder, ShowCaseItems.ShowCaseItem showCaseItem) {
        // If the inflated layout has no ctn_inline view, nothing is requested and isLoading stays
        // false.
        if (viewHolder.colombiaInlineAdView != null) {
            isLoading = true;
            Log.d(TAG, "loadAd");
            // isLoading is reset only when one of these callbacks runs showAdText.
            viewHolder.colombiaInlineAdView.populateAdItem(showCaseItem, new ColombiaInlineAdView.Listener() {
                @Override
                public void onAdLoaded(NewsItems.NewsItem newsItem) {
                    showAdText(viewHolder.tvCount, true);
                    Log.d(TAG, "onAdLoaded");
                }

                @Override
                public void onProductHookLoaded() {
                    showAdText(viewHolder.tvCount, false);
                    Log.d(TAG, "onProductHookLoaded");
                }
            });
        }
    }

    /**
     * Also marks a load as finished by clearing the shared isLoading flag before it toggles the
     * label.
     */
    private void showAdText(final TextView tvCount, boolean toShow) {
        isLoading = false;
        if (tvCount != null) tvCount.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    private boolean isToBeRefreshed = true;
    private boolean isLoading = false;

    /**
     * While a load is running the request is dropped, so the flag keeps the value it had when the
     * load began.
     */
    public void setToBeRefreshed(boolean toBeRefreshed) {
        if (isLoading) return;
        isToBeRefreshed = toBeRefreshed;
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        ColombiaInlineAdView colombiaInlineAdView;
        TextView tvCount;

        public CustomViewHolder(View convertView) {
            super(convertView);
            colombiaInlineAdView = convertView.findViewById(R.id.ctn_inline);
            tvCount = convertView.findViewById(R.id.tv_count);
            // Runs at holder creation, so creating any new holder also resets the shared isLoading
            // flag to false.
            showAdText(tvCount, true);
        }
    }

    @Override
    public boolean isMultiTypedItem() {
        return true;
    }
}
