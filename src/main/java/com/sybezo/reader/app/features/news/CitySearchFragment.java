/*
 * Shows news for the user's saved city. The city picker it builds reports changes through a
 * refresh listener, and each report reloads the saved city, rebuilds the list and resets the
 * action bar.
 */
package com.sybezo.reader.app.features.news;

import com.library.basemodels.BusinessObject;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class CitySearchFragment extends MixedNewsFragment {

    private void refreshCity() {
        Sections.Section section = CityGeoUtil.getSaveCitySection(mContext);
        // With no saved city nothing changes, and the current list stays.
        if (section != null) {
            this.mSection = section;
            // setOnPageCreation builds a list only when there is none, so the old city's is dropped.
            multiListWrapperViewV2 = null;
            setOnPageCreation();
            setActionBar();
        }
    }


    @Override
    protected String getActionBarTitle() {
        // "Local" is shown until a section is set.
        return mSection != null ? mSection.getName() : "Local";
    }

    @Override
    protected MultiListWrapperView getWrapperView() {
        // Both callbacks ignore their arguments and read the saved city instead.
        return new CitySelectionWrapperView(mContext, mSection, new IRefreshListener() {
            @Override
            public void onCityRefresh(ArrayList<Sections.Section> cityList, Sections.Section selectedCity) {
                refreshCity();
            }

            @Override
            public void onRefresh(BusinessObject businessObject) {
                refreshCity();
            }
        });
    }
}
