/*
 * Shows a list of sections as a horizontal strip inside one row. On every bind the model's items
 * and the parent section given to the constructor go into a new SectionAdapter, and the holder
 * passes the inherited bookMarkListener to OverflowViewHolder.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.ViewSectionsBubbleBinding;
import com.sybezo.reader.app.common.adapters.SectionAdapter;
import com.sybezo.reader.app.common.viewholder.OverflowViewHolder;
import com.sybezo.reader.model.Sections;

public class SectionBubbleView extends BaseItemView<SectionBubbleView.ThisViewHolder> {
    /**
     * Section that owns the strip; not the same as the ViewGroup parameter of onCreateHolder that
     * shares the name.
     */
    private Sections.Section parent;

    public SectionBubbleView(Context context, Sections.Section parent) {
        super(context);
        this.parent = parent;
    }

    class ThisViewHolder extends OverflowViewHolder {

        ViewSectionsBubbleBinding mBinding;

        ThisViewHolder(ViewSectionsBubbleBinding binding) {
            super(binding.getRoot(), bookMarkListener);
            this.mBinding = binding;
        }

    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object model, boolean isScrolling) {
        super.onBindViewHolder(holder, model, isScrolling);
        // A new layout manager and adapter are made on every bind, so a recycled holder only shows
        // the current model's items.
        LinearLayoutManager linearLayout = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.mBinding.rvHorizontalSections.setLayoutManager(linearLayout);
        // The model must be a Sections object; its item list is handed to the adapter together
        // with the parent section.
        SectionAdapter adapter = new SectionAdapter(((Sections) model).getArrlistItem(), parent, mContext);
        holder.mBinding.rvHorizontalSections.setAdapter(adapter);

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ViewSectionsBubbleBinding binding = DataBindingUtil.inflate(mInflater, R.layout.view_sections_bubble, parent, false);
        return new ThisViewHolder(binding);
    }

}
