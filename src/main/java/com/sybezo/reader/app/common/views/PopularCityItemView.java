/*
 * A grid or list item for a popular city. Binding shows the section's default name and an image
 * built from the photo URL template. It also stores the Section in the row's tag and sets this
 * view as the click listener. On click it tracks the click and attaches the parent section given
 * to the constructor. When the parent's id is "City-01", it also saves the selected section and
 * city, logs an analytics event and notifies the refresh listener.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.activities.databinding.LayoutPopularCityItemBinding;
import com.sybezo.reader.app.common.analytics.AnalyticsManager;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.managers.MasterFeedManager;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetDataManager;
import com.sybezo.reader.model.Sections;
import com.mellabex.callback.tracking.PcrTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PopularCityItemView extends BaseItemView<PopularCityItemView.ThisViewHolder> {

    private final String mScreenSource;
    private Sections.Section parent;
    private ArrayList<Sections.Section> mSections;

    public PopularCityItemView(Context context, Sections.Section parent, ArrayList<Sections.Section> sections, String screenSource, IRefreshListener iRefreshListener) {
        super(context);
        this.parent = parent;
        this.mSections = sections;
        mScreenSource = screenSource;
        // iRefreshListener is an inherited field; holding it through a WeakReference means this
        // view does not keep the listener alive.
        this.iRefreshListener = new WeakReference<>(iRefreshListener);
    }

    @Override
    public void onClick(final View v) {
        PcrTask.trackClick(v);
        // The tag is the Section stored during onBindViewHolder.
        Sections.Section section = (Sections.Section) v.getTag();
        // The parent is set at click time, so every "City-01" check below depends on the
        // constructor's parent.
        section.setParentSection(this.parent);
        if(section.getParentSection() != null && "City-01".equalsIgnoreCase(section.getParentSection().getSectionId())) {
            MixedWidgetDataManager.getInstance().saveSelectedSection(mContext, section.getParentSection().getSectionId(), section);
        }
        if (section.getParentSection() != null && "City-01".equalsIgnoreCase(section.getParentSection().getSectionId())) {
            CityGeoUtil.saveCity(mContext, mSections, section);
        }
        if ("City-01".equalsIgnoreCase(section.getParentSection().getSectionId())) {

            if (section!=null) {
                // The event label is the screen source plus "/popular"; for example, a source of
                // "home" gives "home/popular".
                AnalyticsManager.getInstance().updateAnalyticGtmEvent("city_selected", mScreenSource + "/popular", section.getName());
            }

            // get() returns null once the listener has been garbage-collected, so both checks are
            // needed.
            if (iRefreshListener != null && iRefreshListener.get() != null) {
                iRefreshListener.get().onCityRefresh(mSections, section);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ThisViewHolder viewHolder, final Object item, final boolean publicationTranslationsInfoAvailable) {
        super.onBindViewHolder(viewHolder, item, publicationTranslationsInfoAvailable);
        Sections.Section section = (Sections.Section) item;
        viewHolder.itemView.setOnClickListener(this);
        // onClick reads this tag back to find which city was tapped.
        viewHolder.itemView.setTag(section);

        viewHolder.mBinding.cityName.setText(section.getDefaultname());

        // The city's image id is the value for "<photoid>" in the photo URL template.
        String url = MasterFeedManager.getUrl(MasterFeedConstants.URL_PHOTO, "<photoid>", section.getCityImageId());
        viewHolder.mBinding.cityImage.bindImageURL(url);
    }


    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutPopularCityItemBinding mBinding = (LayoutPopularCityItemBinding)
                DataBindingUtil.inflate(mInflater, R.layout.layout_popular_city_item, parent,
                        false);
        return new ThisViewHolder(mBinding);
    }

    class ThisViewHolder extends RecyclerView.ViewHolder {
        LayoutPopularCityItemBinding mBinding;

        public ThisViewHolder(LayoutPopularCityItemBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
