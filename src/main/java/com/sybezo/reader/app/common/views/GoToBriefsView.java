/*
 * Shows a promo row that takes the reader to the briefs tab, or collapses the row when
 * BriefUtils.isGoToBriefsCloseExpired returns false. When the row is shown, tapping it sets a
 * static flag on BriefPagerView and sends a local "ACTION_SCROLL_TO_TAB" broadcast for the
 * "Briefs-01" tab. Tapping the close icon animates the row out, hides it and records the close
 * through BriefUtils. The row is shown or collapsed again on every bind, so a recycled holder
 * always matches the current close state.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mum.reader.R;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.reader.activities.databinding.ItemBriefReadNewsBinding;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.features.brief.BriefPagerView;
import com.sybezo.reader.app.features.brief.BriefUtils;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;

public class GoToBriefsView extends BaseItemView<GoToBriefsView.ThisViewHolder> {

    private Context mContext;
    private RateTheAppRecyclerViewFlat.OnCrossClicked mOnCrossClicked;

    public GoToBriefsView(Context context, RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked) {
        super(context);
        mContext = context;
        mOnCrossClicked = onCrossClicked;
    }

    /**
     * The flag is set before the broadcast is sent. Local broadcasts are delivered later on the
     * main thread, so any receiver that reads the flag already sees true.
     */
    private void broadcastMoveToBriefsNews() {
        BriefPagerView.sGoToBriefsClicked = true;
        Intent intent = new Intent("ACTION_SCROLL_TO_TAB");
        intent.putExtra("KEY_SECTION_TAB", "Briefs-01");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Acts only while the row is VISIBLE, so a second tap on close does not run the animation
     * again. The animation starts first, then the row is set to GONE at once.
     */
    private void hideView(final ThisViewHolder holder) {
        if (holder != null && holder.itemView != null && holder.itemView.getVisibility() == View.VISIBLE) {
            runHideAnimation(holder);
            holder.itemView.setVisibility(View.GONE);
        }
    }

    protected void runHideAnimation(final ThisViewHolder holder) {
        if (holder != null) {
            ViewAnimationUtils2.animateView(holder.itemView, new FastOutSlowInInterpolator());
        }
    }

    @Override
    public void onBindViewHolder(final ThisViewHolder viewHolder, final Object item, final boolean publicationTranslationsInfoAvailable) {
        super.onBindViewHolder(viewHolder, item, publicationTranslationsInfoAvailable);
        if (BriefUtils.isGoToBriefsCloseExpired(mContext)) {
            // The height is reset to WRAP_CONTENT because a recycled holder may still have the
            // height of 1 from the else branch.
            viewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    broadcastMoveToBriefsNews();
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs", "Deeplink to Briefs", "Read News in Brief/Top");
                }
            });

            // The row is hidden first and the close is then stored, so the next bind of this row
            // takes the collapsed branch.
            viewHolder.mBinding.ivTopWidgetClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideView(viewHolder);
                    BriefUtils.markAsClosedForGoToBriefs(mContext);
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs", "Deeplink to Briefs", "Closed/Top");
                }
            });

        } else {
            // row is collapsed while the close of the plug has not expired yet
            viewHolder.itemView.getLayoutParams().height = 1;
        }

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ItemBriefReadNewsBinding mBinding = (ItemBriefReadNewsBinding)
                DataBindingUtil.inflate(mInflater, R.layout.item_brief_read_news, parent,
                        false);
        return new ThisViewHolder(mBinding);
    }

    class ThisViewHolder extends OverflowViewHolder {
        ItemBriefReadNewsBinding mBinding;

        ThisViewHolder(ItemBriefReadNewsBinding mBinding) {
            // bookMarkListener is a field of the enclosing item view, passed on to
            // OverflowViewHolder.
            super(mBinding.getRoot(),bookMarkListener);
            this.mBinding = mBinding;
        }
    }
}
