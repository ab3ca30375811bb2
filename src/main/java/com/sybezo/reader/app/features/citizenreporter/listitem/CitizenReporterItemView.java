/*
 * A list row view whose holder keeps its data-bound layout. Binding makes this view the click
 * listener of the submit button; onClick opens the citizen reporter for that button and passes
 * every other click to BaseItemView.
 */
package com.sybezo.reader.app.features.citizenreporter.listitem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.CitizenReporterItemViewBinding;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.features.citizenreporter.CitizenReporterHelper;

/**
 * Citizen reporter promo row of a list (citizen_reporter_item_view): "submit story" opens the
 * citizen reporter.
 */
public class CitizenReporterItemView extends BaseItemView<CitizenReporterItemView.ThisViewHolder> {

    public CitizenReporterItemView(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);
        // Set again on every bind because holders are reused; one view object serves every holder
        // it creates.
        holder.mBinding.txtSubmitStory.setOnClickListener(this);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        CitizenReporterItemViewBinding binding = DataBindingUtil.inflate(mInflater, R.layout.citizen_reporter_item_view, parent, false);
        return new ThisViewHolder(binding);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtSubmitStory) {
            CitizenReporterHelper.openCitizenReporter(mContext, null);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Keeps the binding so binding code can reach the button without looking it up.
     */
    class ThisViewHolder extends BaseViewHolder {
        CitizenReporterItemViewBinding mBinding;

        ThisViewHolder(CitizenReporterItemViewBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
