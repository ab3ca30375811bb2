/*
 * A list row that shows a location-permission prompt when location permission is not enabled and
 * Utils.isLocationPlugShown returns true. In every other case the row is collapsed to a height of
 * 1. On the first qualifying bind a tag is set on the root view. The holder passes the cross-click
 * callback to the prompt view once, when it is created.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.LocationPermisionTopnewsBinding;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.app.features.detail.views.RateTheAppRecyclerViewFlat;

public class LocationRowItemView extends BaseItemView<LocationRowItemView.ThisViewHolder> {

    private Context mContext;
    private RateTheAppRecyclerViewFlat.OnCrossClicked mOnCrossClicked;

    public LocationRowItemView(Context context, RateTheAppRecyclerViewFlat.OnCrossClicked onCrossClicked) {
        super(context);
        mContext = context;
        mOnCrossClicked = onCrossClicked;
    }

    @Override
    public void onBindViewHolder(final ThisViewHolder viewHolder, final Object item, final boolean publicationTranslationsInfoAvailable) {
        super.onBindViewHolder(viewHolder, item, publicationTranslationsInfoAvailable);
        // The value is logged negated, so the log prints true when permission is off.
        Log.d("LocationStatus","isLocationPermissionEnabled"+!Utils.isLocationPermissionEnabled(mContext));
        Log.d("LocationStatus","isLocationPlugShown"+Utils.isLocationPlugShown(mContext));
        if (!Utils.isLocationPermissionEnabled(mContext) &&  Utils.isLocationPlugShown(mContext)) {
            // The height is reset to WRAP_CONTENT because a recycled holder may still have the
            // collapsed height of 1.
            viewHolder.mBinding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The tag stays on the recycled root view, so it is set only on the first qualifying
            // bind of each holder.
            if (viewHolder.mBinding.getRoot().getTag(R.string.key_view_populated) != null) {
                return;
            }
            viewHolder.mBinding.getRoot().setTag(R.string.key_view_populated, true);

        } else {
            // A height of 1 keeps the row in the list at almost no visible size; visibility is
            // left unchanged.
            viewHolder.mBinding.getRoot().getLayoutParams().height = 1;
        }

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LocationPermisionTopnewsBinding mBinding = (LocationPermisionTopnewsBinding)
                DataBindingUtil.inflate(mInflater, R.layout.location_permision_topnews, parent,
                        false);
        // The callback is attached when the holder is created, not on each bind.
        mBinding.llTopnewsLocationView.setCrossClicked(mOnCrossClicked);
        return new ThisViewHolder(mBinding);
    }

    class ThisViewHolder extends OverflowViewHolder {
        LocationPermisionTopnewsBinding mBinding;

        ThisViewHolder(LocationPermisionTopnewsBinding mBinding) {
            super(mBinding.getRoot(),bookMarkListener);
            this.mBinding = mBinding;
        }
    }
}
