/*
 * Supplies a RecyclerView with one tab per Section. The list given to the constructor or to
 * setSections is stored by reference, and callers must call notifyDataSetChanged themselves after
 * changing it. Each bind shows the name, the selected state and a loading spinner, puts the
 * Section in the container's tag and the position in the item's tag. Container taps go to the
 * adapter's own onClick, which forwards them to the item listener.
 */
package com.sybezo.reader.app.features.brief.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.BriefsSectionTabLayoutBinding;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class BriefsSectionAdapter extends RecyclerView.Adapter<BriefsSectionAdapter.SectionViewHolder> implements View.OnClickListener {
    private ArrayList<Sections.Section> mSections;
    private Context mContext;
    private View.OnClickListener onItemClickListener;

    public BriefsSectionAdapter(ArrayList<Sections.Section> sections, Context context) {
        mSections = sections;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so setSections(null) is allowed as long as nothing is
        // bound.
        return mSections == null ? 0 : mSections.size();
    }

    @Override
    public void onClick(View view) {
        if (null != onItemClickListener) {
            onItemClickListener.onClick(view);
        }
    }

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        onItemClickListener = onClickListener;
    }

    public void setSections(ArrayList<Sections.Section> sections) {
        // Only swaps the reference and does not notify; BriefSectionTabView calls
        // notifyDataSetChanged right afterwards.
        this.mSections = sections;
    }


    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        // isSelected and isLoading are read again on each bind, so changes to a Section appear
        // after a notify.
        holder.mSectionTabLayoutBinding.tvSectionName.setText(mSections.get(position).getName());
        holder.mSectionTabLayoutBinding.getRoot().setSelected(mSections.get(position).isSelected());
        holder.mSectionTabLayoutBinding.progressSectionLoading.setVisibility(mSections.get(position).isLoading() ? View.VISIBLE : View.GONE);
        holder.mSectionTabLayoutBinding.llContainer.setTag(mSections.get(position));
        holder.mSectionTabLayoutBinding.llContainer.setOnClickListener(this);
        // Stores the position at bind time on the item view, keyed by the resource id
        // R.string.key_view_adapter_position.
        holder.itemView.setTag(R.string.key_view_adapter_position, position);

    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the stored context's system service rather than from the parent.
        BriefsSectionTabLayoutBinding sectionLayoutBinding = DataBindingUtil.inflate((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.briefs_section_tab_layout, parent, false);
        return new SectionViewHolder(sectionLayoutBinding);
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {
        BriefsSectionTabLayoutBinding mSectionTabLayoutBinding;

        public SectionViewHolder(BriefsSectionTabLayoutBinding sectionTabLayoutBinding) {
            super(sectionTabLayoutBinding.getRoot());
            mSectionTabLayoutBinding = sectionTabLayoutBinding;
        }
    }
}
