/*
 * Lists sections as tappable tabs in a RecyclerView and opens the tapped section according to its
 * template. Binding stores each Section as the row container's tag, with this adapter as the click
 * listener for every row. onClick reads the tag back, records mParent as the section's parent and
 * hands it to launchSection. Templates are compared ignoring case, and any unmatched template goes
 * to the FragmentChanger.
 */
package com.sybezo.reader.app.common.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.SectionTabLayoutBinding;
import com.sybezo.reader.app.common.controller.FragmentChanger;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.common.webkit.WebKitUtil;
import com.sybezo.reader.app.common.webkit.WebPageLoader;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<Sections.Section> mSections;
    private FragmentChanger mFragmentChanger;
    /**
     * The section these rows belong to; it is attached to a tapped section just before launch.
     */
    private Sections.Section mParent;

    public SectionAdapter(ArrayList<Sections.Section> sections, Sections.Section parent, Context context) {
        this.mSections = sections;
        this.mContext = context;
        this.mParent = parent;
        this.mFragmentChanger = new FragmentChanger(context);
    }

    /**
     * An htmlview template opens in a custom tab only when WebKitUtil.isChromeEnabled is true;
     * otherwise it matches no later branch and falls through to changeUpdate.
     */
    private void launchSection(Sections.Section section) {
        if (section.getTemplate().equalsIgnoreCase("htmlview") &&
                WebKitUtil.isChromeEnabled(mContext)) {
            WebPageLoader.Builder builder = new WebPageLoader.Builder(mContext,
                    section.getDefaulturl())
                    .section(section.getName());
            builder.build().loadWithChromeTab();
        } else if (section.getTemplate().equalsIgnoreCase("datahublist")) {
            // A data hub launch needs a non-empty default url; with an empty one the tap does
            // nothing.
            if (section == null || TextUtils.isEmpty(section.getDefaulturl())) {
                return;
            }
            // Passes the parent's name, or an empty string when there is no parent, and a label
            // built from the section name, so a section named Results gives listing/Results.
            ActivityLaunchHelper.launchElectionDataHubActivity(mContext, section.getDefaulturl(),
                    section.getParentSection() != null ? section.getParentSection().getName() : "",
                    "listing/" + section.getName());
        } else if ("sportstable".equalsIgnoreCase
                (section.getTemplate())) {
            ActivityLaunchHelper.launchPointsTableActivity(mContext, section);
        } else {
            mFragmentChanger.changeUpdate(section);
        }
    }

    @Override
    public int getItemCount() {
        return mSections.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_container:
                Sections.Section section = (Sections.Section) v.getTag();
                // The parent is set here rather than at bind time, so the datahublist branch can
                // read it through getParentSection().
                section.setParentSection(mParent);
                launchSection(section);
                break;
        }
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        holder.mSectionTabLayoutBinding.tvSectionName.setText(mSections.get(position).getName());
        // The tag carries the row's Section to onClick, because one listener serves every row.
        holder.mSectionTabLayoutBinding.llContainer.setTag(mSections.get(position));
        holder.mSectionTabLayoutBinding.llContainer.setOnClickListener(this);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionTabLayoutBinding mSectionTabLayoutBinding = (SectionTabLayoutBinding) DataBindingUtil.inflate(
                (LayoutInflater) (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)), R.layout.section_tab_layout, parent, false);
        SectionViewHolder viewHolder = new SectionViewHolder(mSectionTabLayoutBinding);
        // The font is applied once per holder at creation; binding only changes the text, so the
        // typeface persists when the holder is reused.
        FontUtil.setFonts(mContext, viewHolder.mSectionTabLayoutBinding.tvSectionName, FontUtil.FontFamily.ROBOTO_MEDIUM);
        return viewHolder;
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        SectionTabLayoutBinding mSectionTabLayoutBinding;

        public SectionViewHolder(SectionTabLayoutBinding sectionTabLayoutBinding) {
            super(sectionTabLayoutBinding.getRoot());
            mSectionTabLayoutBinding = sectionTabLayoutBinding;
        }
    }
}
