/*
 * Builds a searchable city picker. The list has a popular-cities label with a four-column grid of
 * cloned popular cities, then an all-cities label with one row per section. Each carousel step
 * clears the header container and adds a fresh CityDisplayView. The search bar sends every text
 * change to the adapter's filter. As the filter matcher, this object tests city names by prefix.
 */
package com.sybezo.reader.app.features.news;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.app.common.views.CityLabelItemView;
import com.sybezo.reader.app.common.views.PopularCityItemView;
import com.sybezo.reader.app.common.views.SectionListItem;
import com.sybezo.reader.app.common.views.TOISearchView;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;
import com.mellabex.R;

import java.util.ArrayList;

public class CitySelectionWrapperView extends MultiListWrapperView implements MultiListWrapperView.MultiListCallback, FilterableAdapter.FilterMatcher<Object>, TextWatcher {
    private Sections.Section section;
    private TOISearchView mSearchView;
    private IRefreshListener iRefreshListener;

    public CitySelectionWrapperView(FragmentActivity fragmentActivity, Sections.Section section, IRefreshListener iRefreshListener) {
        super(fragmentActivity, section, NewsItems.class);
        this.section = section;
        this.iRefreshListener = iRefreshListener;
        setItemClick(iRefreshListener);
        // Registers this object for list state changes, which drives onListStateChanged and the
        // search bar setup.
        registerListStateCallback(this);
    }

    @Override
    protected boolean isToLoadHeaderAd() {
        return false;
    }

    private ArrayList<Sections.Section> getPopularCities(ArrayList<Sections.Section> allSections) {
        ArrayList<Sections.Section> popularCities = new ArrayList<>();
        for (Sections.Section section : allSections) {
            if (section.isPopularCity()) {
                try {
                    // Cloned because prepareSectionAdapterParams marks each grid entry with
                    // setPopularCityView(true); the originals in the all-cities list stay
                    // unmarked, so isInResult can tell the two apart.
                    Sections.Section citySection = (Sections.Section) section.clone();
                    popularCities.add(citySection);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return popularCities;
    }

    @Override
    protected void addSectionCarouselIfRequired(NewsItems newItems) {
        super.addSectionCarouselIfRequired(newItems);
        // Cleared first, so repeated loads replace the indicator instead of stacking copies at the
        // top.
        mCityContainer.removeAllViews();
        CityDisplayView cityView = new CityDisplayView(mContext, mScreenTitle, iRefreshListener);
        // The holder is created with the container as its parent and bound with a null item;
        // CityDisplayView's own bind only registers its listener and the screen source.
        RecyclerView.ViewHolder holder = ((BaseItemView) cityView).onCreateHolder(mCityContainer, 0);
        mCityContainer.addView(holder.itemView, 0);
        ((BaseItemView) cityView).onBindViewHolder(holder, null, false);
    }

    public boolean isInResult(String query, Object obj) {
        boolean result = false;
        if (obj != null && (obj instanceof Sections.Section)) {
            Sections.Section checkSection = (Sections.Section) obj;
            String sectionName = checkSection.getDefaultname();

            // Grid copies never match, so a city found by search appears once, as its all-cities
            // row.
            if (checkSection.isPopularCityView()) {
                return false;
            }
            if (!TextUtils.isEmpty(sectionName)) {
                // The stored name is lowercased before the prefix test; for the name "Delhi" the
                // query "del" matches and "elh" does not.
                result = sectionName.toLowerCase().startsWith(query);
            }
        }
        return result;
    }

    protected void onDetachedFromWindow() {
        if (mSearchView != null) {
            mSearchView.showKeyboard(false);
        }
        super.onDetachedFromWindow();
    }

    public void onFront(boolean isOnFront) {
        super.onFront(isOnFront);
        // Runs for either value of isOnFront, so the keyboard is hidden both when the screen
        // returns and when it leaves.
        if (mSearchView != null) {
            mSearchView.showKeyboard(false);
        }
    }

    public void onListStateChanged(STATE state) {
        // Looked up once, on the first state change, and given this object as its text listener.
        if (mSearchView == null) {
            mSearchView = viewReference.findViewById(R.id.search_bar);
            mSearchView.setOnQueryTextListener(this);
        }
        if (state == STATE.LOADED) {
            if (getMultiItemRowAdapter() != null) {
                // Passes this object, the FilterMatcher, to the adapter so that filtering runs
                // isInResult.
                getMultiItemRowAdapter().setListener(this);
            } else {
                ToiCrashlyticsUtil.logMessage("CitySearchView at line 30 crash");
            }
        }
        // Only the "City-01" section changes the search bar's visibility; other sections leave it
        // as inflated.
        if ("City-01".equalsIgnoreCase(section.getSectionId())) {
            boolean hide = false;
            Sections.Section selectedSection = CityGeoUtil.getSaveCitySection(mContext);
            TOISearchView searchView = mSearchView;
            // && binds before ||, so the bar hides when a saved city exists and this section is
            // not in city-selection mode, or when the list is not loaded. With no saved city and
            // state LOADED, the bar shows.
            if (selectedSection != null && !section.isCitySelection() || state != STATE.LOADED) {
                hide = true;
            }
            searchView.setVisibility(hide ? GONE : VISIBLE);
        }
    }


    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke refilters; before the adapter or its filter exists, the text is ignored.
        if (s != null && getMultiItemRowAdapter() != null && getMultiItemRowAdapter().getFilter() != null) {
            getMultiItemRowAdapter().getFilter().filter(s);
        }
    }

    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void prepareSectionAdapterParams(ArrayList<Sections.Section> sections) {
        ArrayList<Sections.Section> popCitySections = getPopularCities(sections);


        // The popular label and grid appear only when at least one section is a popular city.
        if (!popCitySections.isEmpty()) {
            mArrListAdapterParam.add(new AdapterParams(mContext.getString(com.mum.reader.R.string.label_popular_cities), new CityLabelItemView(mContext)));

            for (Sections.Section section : popCitySections) {
                section.setPopularCityView(true);
                AdapterParams popularCityParam = new AdapterParams<>(section, new PopularCityItemView(mContext, mSection, sections, mScreenTitle, iRefreshListener));

                popularCityParam.setNumOfColumns(4);
                mArrListAdapterParam.add(popularCityParam);
            }
        }

        mArrListAdapterParam.add(new AdapterParams(mContext.getString(com.mum.reader.R.string.label_all_cities), new CityLabelItemView(mContext)));

        for (Sections.Section section : sections) {
            // The "AllCities-01" section gets no row of its own.
            if (!"AllCities-01".equalsIgnoreCase(section.getSectionId())) {
                mArrListAdapterParam.add(new AdapterParams(section, new SectionListItem(mContext, mSection, sections, mScreenTitle, iRefreshListener)));
            }
        }
    }
}
