/*
 * Shows a city picker built from mSection and reports the choice back. When the wrapper view
 * reports a city, the fragment sends a local broadcast with the RECEIVER_CITY_SELECTED action
 * carrying the selected section and the full city list, then sets RESULT_OK and finishes its host
 * activity. The root view is inflated once and returned again on later onCreateView calls.
 */
package com.sybezo.reader.app.features.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.basemodels.BusinessObject;
import com.mum.reader.R;
import com.sybezo.reader.app.common.fragments.BaseFragment;
import com.sybezo.reader.app.common.interfaces.IRefreshListener;
import com.sybezo.reader.app.common.list.MultiListWrapperView;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.news.CitySelectionWrapperView;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class CitySelectionFragment extends BaseFragment {

    @Override
    protected void initUIFirstTime() {
        // Without a section the container stays empty and no picker is built.
        if (mSection != null) {
            // Clearing first keeps a repeated call from stacking a second picker on the first.
            mContainer.removeAllViews();
            final MultiListWrapperView cityWrapperView = new CitySelectionWrapperView(getActivity(), mSection, new IRefreshListener() {
                @Override
                public void onCityRefresh(ArrayList<Sections.Section> data, Sections.Section selectedSection) {
                    // A null selection sends no broadcast but still closes the screen with
                    // RESULT_OK below.
                    if (selectedSection != null) {
                        Intent intentToSend = new Intent(CityConstants.RECEIVER_CITY_SELECTED);
                        intentToSend.putExtra(CityConstants.SELECTED_CITY_SECTION, selectedSection);
                        intentToSend.putExtra(CityConstants.ALL_CITIES_LIST, data);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentToSend);
                    }

                    // Skips setResult and finish when the host activity is already gone.
                    if (!Utils.isActivityDead(getActivity())) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }

                @Override
                public void onRefresh(BusinessObject businessObject) {
                }
            });
            cityWrapperView.setScreenTitle(getSourcePath());
            cityWrapperView.initView();
            mContainer.addView(cityWrapperView);
        }
    }

    private FrameLayout mContainer;
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContainer is assigned together with the first inflation, so initUIFirstTime relies on
        // onCreateView having run before it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.frag_city_change, container, false);
            mContainer = mView.findViewById(R.id.content_frame);
        }
        return mView;
    }

    @Override
    public void setActionBar() {
        super.setActionBar();
        setHasOptionsMenu(true);
    }

}
