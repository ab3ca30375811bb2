/*
 * Shows one section name per row and handles taps on it. Binding puts the Section in the row's tag
 * and makes this object the click listener; onClick reads it back and links it to the parent
 * section. For children of City-01 it saves the choice, logs an analytics event and tells the
 * refresh listener. A section with the datahublist template and a default URL also opens the data
 * hub screen.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.controller.FragmentChanger;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.utils.ActivityLaunchHelper;
import com.sybezo.reader.app.common.utils.FontUtil;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetDataManager;
import com.sybezo.reader.model.Sections;
import com.mellabex.callback.tracking.PcrTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SectionListItem extends BaseItemView<SectionListItem.SectionListViewHolder> {
    private Sections.Section parent;
    /**
     * Full list of sibling sections, passed on when a city is saved or refreshed.
     */
    private ArrayList<Sections.Section> mSections;
    private FragmentChanger fragmentChanger;
    private final String mScreenSource;

    public SectionListItem(Context context, Sections.Section parent, ArrayList<Sections.Section> sections, String screenSource, IRefreshListener iRefreshListener) {
        super(context);
        this.parent = parent;
        this.mSections = sections;
        this.fragmentChanger = new FragmentChanger(context);
        // Held weakly, so onClick skips a listener that has already been collected.
        this.iRefreshListener = new WeakReference<>(iRefreshListener);
        mScreenSource = screenSource;
    }

    private int lastPosition = -1;

    /**
     * Runs from onCreateHolder; since parent is fixed for the instance, every row gets the same
     * setting, with capitals only under City-01.
     */
    private void setFonts(SectionListViewHolder holder) {
        if (parent != null && !TextUtils.isEmpty(parent.getSectionId())) {
            if ("City-01".equalsIgnoreCase(parent.getSectionId()))
                holder.textViewSectionName.setAllCaps(true);
            else
                holder.textViewSectionName.setAllCaps(false);
        } else {
            holder.textViewSectionName.setAllCaps(false);
        }
        FontUtil.setFonts(mContext, holder.textViewSectionName, FontUtil.FontFamily.ROBOTO_MEDIUM);

    }

    @Override
    public void onClick(View v) {
        PcrTask.trackClick(v);
        Sections.Section section = (Sections.Section) v.getTag();
        // Set before the checks below, all of which test section.getParentSection().
        section.setParentSection(parent);

        // The three City-01 blocks run in this order: save the section for the mixed widget, save
        // the city together with the whole list, then report it and refresh.
        if (section.getParentSection() != null
                && "City-01".equalsIgnoreCase(section.getParentSection().getSectionId())) {
            MixedWidgetDataManager.getInstance().saveSelectedSection(mContext, section.getParentSection().getSectionId(), section);
        }
        if (section.getParentSection() != null
                && "City-01".equalsIgnoreCase(section.getParentSection().getSectionId()))
            CityGeoUtil.saveCity(mContext, mSections, section);
        if (section.getParentSection() != null
                && "City-01".equalsIgnoreCase(section.getParentSection().getSectionId())) {
            if (section != null)
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("city_selected", mScreenSource + "/" + "list", section.getName());

            if (iRefreshListener != null && iRefreshListener.get() != null)
                iRefreshListener.get().onCityRefresh(mSections, section);
        }

        // Independent of the city branch; it sends the parent's name, or an empty string without a
        // parent, and "listing/" followed by the section name.
        if (section != null && !TextUtils.isEmpty(section.getDefaulturl()) && section.getTemplate().equalsIgnoreCase("datahublist"))
            ActivityLaunchHelper.launchElectionDataHubActivity(mContext, section.getDefaulturl(), section.getParentSection() != null ? section.getParentSection().getName() : "", "listing" + "/" + section.getName());

    }

    @Override
    public void onBindViewHolder(SectionListViewHolder holder, Object model, boolean isScrolling) {
        super.onBindViewHolder(holder, model, isScrolling);
        Sections.Section section = (Sections.Section) model;
        holder.itemView.setOnClickListener(this);
        // This tag is what onClick reads back and casts to Section.
        holder.itemView.setTag(section);
        holder.textViewSectionName.setText(section.getName());

    }

    class SectionListViewHolder extends RecyclerView.ViewHolder {
        TextView textViewSectionName;

        public SectionListViewHolder(View view) {
            super(view);
            textViewSectionName = (TextView) view.findViewById(R.id.tv_section_name);
        }
    }

    @Override
    public SectionListViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Fonts and capitals are set once per holder here, not on each bind.
        SectionListViewHolder holder = new SectionListViewHolder(mInflater.inflate(R.layout.list_item_section, null, false));
        setFonts(holder);
        return holder;
    }
}
