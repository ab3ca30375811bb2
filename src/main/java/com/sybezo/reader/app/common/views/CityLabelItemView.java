/*
 * Shows a plain text label row from a layout_city_label_item binding, taking its text straight
 * from the bound item.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.LayoutCityLabelItemBinding;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;

/**
 * City label item view (eg 'Delhi' label)
 */

public class CityLabelItemView extends BaseItemView<CityLabelItemView.ThisViewHolder> {
    public CityLabelItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // Only String items set the text. For null or any other type, the label keeps whatever
        // text the holder already had, for example from an earlier bind when it was recycled.
        if( item != null && item instanceof String){
            holder.mBinding.tvLabel.setText((String) item);
        }
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutCityLabelItemBinding mBinding = DataBindingUtil.inflate(mInflater, R.layout.layout_city_label_item, parent, false);
        return new ThisViewHolder(mBinding);
    }
    
    /**
     * Keeps the binding so that bind can reach tvLabel without looking it up again.
     */
    class ThisViewHolder extends BaseViewHolder {
        LayoutCityLabelItemBinding mBinding;
        ThisViewHolder(LayoutCityLabelItemBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }

}
