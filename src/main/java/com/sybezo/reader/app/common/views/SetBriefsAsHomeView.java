/*
 * Renders a list row that invites the user to make Briefs their home screen. On bind, the row is
 * collapsed to a 1 px height unless BriefUtils.isSetBriefsAsHomeCloseExpired returns true.
 * Otherwise the row sizes to its content and wires its click handlers. Tapping the row sets Briefs
 * as the default home and logs an analytics event. If setting Briefs as home has already started,
 * confirmation text is shown. The close icon animates the row away, records the close through
 * BriefUtils and logs its own event. onCreateHolder inflates the data-bound layout that
 * ThisViewHolder wraps.
 */
package com.sybezo.reader.app.common.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.mum.reader.R;
import com.sybelix.animation.ViewAnimationUtils2;
import com.sybezo.reader.activities.databinding.ItemBriefSetAsDefaultBinding;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.features.brief.BriefUtils;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;

public class SetBriefsAsHomeView extends BaseItemView<SetBriefsAsHomeView.ThisViewHolder> {

    /**
     * Kept for the BriefUtils calls, and cast to Activity when the row is tapped, so the click
     * path needs an Activity context.
     */
    private Context mContext;
    private RateTheAppRecyclerViewFlat.OnCrossClicked mOnCrossClicked;

    public SetBriefsAsHomeView(Context context, RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked) {
        super(context);
        this.mContext = context;
        this.mOnCrossClicked = onCrossClicked;
    }

    /**
     * Acts only on a currently visible row: it starts the hide animation, then sets the row GONE.
     * A null holder or itemView is ignored, and a row that is already hidden is left untouched.
     */
    private void hideView(ThisViewHolder holder) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        if (holder.itemView.getVisibility() == View.VISIBLE) {
            runHideAnimation(holder);
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Overridable hook that passes itemView to ViewAnimationUtils2.animateHide with a
     * fast-out-slow-in curve; a null holder does nothing.
     */
    protected void runHideAnimation(ThisViewHolder holder) {
        if (holder != null) {
            FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();
            ViewAnimationUtils2.animateHide(holder.itemView, interpolator);
        }
    }

    @Override
    public void onBindViewHolder(final ThisViewHolder viewHolder, Object object, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, object, isScrolling);

        if (!BriefUtils.isSetBriefsAsHomeCloseExpired(mContext)) {
            // A 1 px height keeps the item in the list while showing nothing, so the plug stays
            // out of sight without removing the row.
            viewHolder.itemView.getLayoutParams().height = 1;
        } else {
            viewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The row is tapped to opt in; this needs mContext to be an Activity because of the
            // cast inside onClick.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BriefUtils.setBriefHomeAsDefault((Activity) mContext, true);
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs",
                            "Set Briefs as home", "Set Briefs as Home/Top");
                }
            });

            // Once setting Briefs as home has started, the checkmark and confirmation texts
            // replace the layout's default prompt.
            if (BriefUtils.hasActivityStartedSettingBriefAsHome(mContext)) {
                viewHolder.mBinding.ivChecked.setVisibility(View.VISIBLE);
                viewHolder.mBinding.tvTitle.setText("Briefs has been set as your home screen.");
                viewHolder.mBinding.tvDesc.setText("To change go to App settings > Manage home");
            }

            // Closing hides the row first, then stores the closed state through BriefUtils and
            // logs the close event.
            viewHolder.mBinding.ivTopWidgetClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideView(viewHolder);
                    BriefUtils.markAsClosedForSetBriefsAsHome(mContext);
                    GoogleAnalyticsManager.getInstance().updateAnalyticGAEvent("Plugs",
                            "Set Briefs as home", "Closed/Top");
                }
            });

        }

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup root, int viewType) {
        // attachToRoot is false because the list attaches the item view itself; root is passed
        // only so the layout params are resolved.
        ItemBriefSetAsDefaultBinding binding = DataBindingUtil.inflate(mInflater, R.layout.item_brief_set_as_default, root, false);
        return new ThisViewHolder(binding);
    }

    /**
     * Holds the binding so that onBindViewHolder can reach ivChecked, tvTitle, tvDesc and
     * ivTopWidgetClose; bookMarkListener comes from the base class.
     */
    class ThisViewHolder extends OverflowViewHolder {

        ItemBriefSetAsDefaultBinding mBinding;

        ThisViewHolder(ItemBriefSetAsDefaultBinding itemBinding) {
            super(itemBinding.getRoot(), bookMarkListener);
            mBinding = itemBinding;
        }
    }
}
