/*
 * Settings row that shows the saved city and launches city selection when tapped. A tap checks
 * connectivity, then changeCity uses isInProgress to ignore repeat taps; the city section comes
 * either from SectionManager directly or, after a progress dialog, from the home section list and
 * that section's feed. The chosen city comes back as a local broadcast, registered only while the
 * view is attached; it is saved, shown, written to the mixed-widget selection and passed to
 * registered CityChangeListeners. Detaching unregisters the receiver and drops pending feed
 * callbacks keyed by this view's hashCode.
 */
package com.sybezo.reader.app.features.settings.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.basemodels.Response;
import com.library.network.feed.FeedManager;
import com.library.network.feed.FeedParams;
import com.library.network.feed.FeedResponse;
import com.mum.reader.R;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.MessageHelper;
import com.sybezo.reader.app.common.utils.NetworkUtil;
import com.sybezo.reader.app.features.city.CitySelectionActivity;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.app.features.mixedwidget.MixedWidgetDataManager;
import com.sybezo.reader.model.NewsItems;
import com.sybezo.reader.model.Sections;

import java.io.Serializable;
import java.util.ArrayList;

public class CitySettingView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept as the original Context because openCitySelectionActivity may cast it to Activity to
     * start for a result.
     */
    private Context mContext;
    private TextView mCity, mChange;
    private TextView mDescription;
    protected ProgressDialog mProgressDialog;
    /**
     * Set when a change starts and cleared on every finishing path (activity opened, no city
     * section, feed failure), so one tap yields at most one launch.
     */
    private boolean isInProgress;
    private String mScreenSource;
    /**
     * Name of the city saved when the view was inflated; isCityChanged compares against it.
     */
    private String oldCityName;
    public CitySettingView(Context context) {
        super(context);
        mContext = context;
    }

    public CitySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public interface CityChangeListener{
        /**
         * Called from onCitySelection with the full city list, the chosen city, 0 and true.
         */
        public void onCityChange(ArrayList<Sections.Section> masterSectionList , Sections.Section selectedCity, int i, boolean b);
    }

    private ArrayList<CityChangeListener> cityChangeListeners;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow; selections broadcast while detached
        // are not received.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(citySelectionReceiver, new IntentFilter("RECEIVER_CITY_SELECTED"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCity = (TextView) findViewById(R.id.tv_selected_city);
        mChange = (TextView) findViewById(R.id.tv_change_city);
        mDescription = (TextView) findViewById(R.id.tv_city_des);
        // Each view lookup below is null-checked, so a layout missing any of them still inflates
        // without touching that view.
        Sections.Section savedSec = CityGeoUtil.getSaveCitySection(mContext);
        if (savedSec != null) {
            if (mDescription != null)
                mDescription.setText(R.string.lbl_changed_city_des);
            if (mCity != null)
                mCity.setText(savedSec.getName());
            // Stays null when no city is saved yet.
            oldCityName = savedSec.getName();
        } else {
            if (mDescription != null)
                mDescription.setText(R.string.lbl_change_city_des);
        }
        if (mChange != null)
            mChange.setOnClickListener(this);
        View mCityLayout = findViewById(R.id.ll_CityLayout);
        View widgetLayout = findViewById(R.id.widgetLocationContainer);
        if (mCityLayout != null)
            mCityLayout.setOnClickListener(this);
        if (widgetLayout != null)
            widgetLayout.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(citySelectionReceiver);
        // Removes callbacks for requests tagged with setActivityTaskId(hashCode()) in
        // loadSectionData, so a late feed reply does not reach a detached view.
        FeedManager.getInstance().removeCallBacks(hashCode());
    }

    BroadcastReceiver citySelectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras must be present and of the expected types; otherwise the broadcast is
            // ignored.
            if (intent != null && intent.getExtras() != null) {
                Serializable selectedSection = intent.getExtras().getSerializable("SELECTED_CITY_SECTION");
                Serializable allCityLst = intent.getExtras().getSerializable("ALL_CITIES_LIST");
                if (selectedSection != null && allCityLst != null) {
                    if (selectedSection instanceof Sections.Section && allCityLst instanceof ArrayList) {
                        onCitySelected((ArrayList<Sections.Section>) allCityLst, (Sections.Section) selectedSection);
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View view) {

        // All three clickable views share this handler, and so does the snackbar RETRY action
        // through mChange.performClick.
        if (NetworkUtil.hasInternetAccess(mContext)) {
            changeCity();
        } else {
            MessageHelper.showSnackbar(this, "You're offline. Please try again later", 0);
        }
    }

    private void changeCity() {
        if (isInProgress) {
            return;
        }
        isInProgress = true;
        // If SectionManager already knows "City-01", the activity opens at once with no dialog or
        // network fetch.
        Sections.Section citySec = SectionManager.getInstance().getSectionDetails("City-01");
        if (citySec != null) {
            openCitySelectionActivity(citySec);
        } else {
            showProgressDialog(mContext, "Loading city list..");
            loadCitySectionAndLaunchActivity();
        }
    }

    /**
     * The field is cleared in finally, so a dismiss that throws still leaves room for a fresh
     * dialog next time.
     */
    private void hideProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception c) {
        } finally {
            mProgressDialog = null;
        }
    }

    private void loadCitySectionAndLaunchActivity() {

        SectionManager.getInstance().getSectionsForHome(new SectionManager.OnSectionsFetched() {
            @Override
            public void onSectionFetched(ArrayList<Sections.Section> sections) {
                // If no section has id "City-01", the flag and dialog are cleared and the retry
                // snackbar is shown.
                for (int i = 0; i < sections.size(); i++) {

                    Sections.Section section = sections.get(i);
                    if ("City-01".equalsIgnoreCase(section.getSectionId())) {
                        // Only the first section whose id matches "City-01", ignoring case, is
                        // loaded; the flag and dialog are then cleared by loadSectionData.
                        loadSectionData(section);
                        return;
                    }
                }
                isInProgress = false;
                hideProgressDialog();
                showRetrySnackbar();
            }
            @Override
            public void onSectionFeedFail(int errorCode) {
                isInProgress = false;
                hideProgressDialog();
                showRetrySnackbar();
            }
        });
    }


    /**
     * Fetches the section's default URL with a 10-minute cache and no forced refresh, then marks
     * each returned child section with this section as its parent before opening the selection
     * screen.
     */
    protected void loadSectionData(Sections.Section section) {
        FeedParams.GetParamBuilder builder = new FeedParams.GetParamBuilder(section.getDefaulturl(), new FeedManager.OnDataProcessed() {
            @Override
            public void onDataProcessed(Response response) {

                FeedResponse feedResponse = (FeedResponse) response;
                if (feedResponse.hasSucceeded()) {
                    NewsItems newsItems = (NewsItems) feedResponse.getBusinessObj();
                    if (newsItems.getSectionItems() != null) {
                        for (int i = 0; i < newsItems.getSectionItems().size(); i++) {
                            ((Sections.Section) newsItems.getSectionItems().get(i)).setParentSection(section);
                        }
                    }
                    // openCitySelectionActivity also clears isInProgress, so the reset below only
                    // matters on the failure branch.
                    openCitySelectionActivity(section);
                } else {
                    showRetrySnackbar();
                }
                hideProgressDialog();
                isInProgress = false;
            }
        }).setActivityTaskId(hashCode()).setModelClassForJson(NewsItems.class)
                .isToBeRefreshed(Boolean.FALSE).setCachingTimeInMins(10L);
        FeedManager.getInstance().executeRequest(((FeedParams.FeedParamBuilder) builder).build());
    }

    private void onCitySelected(ArrayList<Sections.Section> allCities, Sections.Section updatedSection) {

        boolean hasWorked = false;
        if (updatedSection != null) {
            // Saves the chosen city together with the full list before the label and listener
            // updates.
            CityGeoUtil.saveCity(mContext, allCities, updatedSection);
            onCitySelection(allCities, updatedSection);
            hasWorked = true;
        }

        if (!hasWorked) {
            MessageHelper.showSnackbar(this, "No Internet Connection");
            showRetrySnackbar();

        }
    }

    private void onCitySelection(ArrayList<Sections.Section> allCities, Sections.Section updatedSection) {
        // The displayed label uses getDefaultname here, while onFinishInflate and isCityChanged
        // use getName.
        String cityName = updatedSection.getDefaultname();
        if (!TextUtils.isEmpty(cityName)) {
            if (mDescription != null)
                mDescription.setText(R.string.lbl_changed_city_des);
            if (mCity != null)
                mCity.setText(cityName);
            // A fresh Section carrying only the chosen section id is stored under both the
            // "City-01" and "CitizenReporter-01" widget keys.
            Sections.Section section = new Sections().new Section();
            section.setSectionId(updatedSection.getSectionId());
            MixedWidgetDataManager.getInstance().saveSelectedSection(mContext, "City-01", section);
            MixedWidgetDataManager.getInstance().saveSelectedSection(mContext, "CitizenReporter-01", section);
            try{
                // An exception from one listener is caught outside the loop, so the listeners
                // after it are not called.
                for(int i=0;cityChangeListeners != null && i<cityChangeListeners.size();i++){
                    cityChangeListeners.get(i).onCityChange(allCities,updatedSection,0,true);
                }
            }catch (Exception e){

            }
        }
    }

    private void openCitySelectionActivity(Sections.Section section) {
        try {
            // Works on a clone so that setting the city-selection flag leaves the shared section
            // object unchanged.
            Sections.Section citySecCopy = (Sections.Section) section.clone();
            citySecCopy.setCitySelection(true);
            Intent intent = new Intent(mContext, CitySelectionActivity.class);
            intent.putExtra("sourse", mScreenSource);
            intent.putExtra("KEY_SECTION", citySecCopy);
            // With source "TOP" the screen starts for a result with request code 999, which needs
            // mContext to be an Activity; any other source, including null, uses a plain start.
            if ("TOP".equalsIgnoreCase(mScreenSource)) {
                ((Activity) mContext).startActivityForResult(intent, 999);
            } else {
                mContext.startActivity(intent);
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            showRetrySnackbar();
        }
        isInProgress = false;
    }

    public boolean isCityChanged() {
        Sections.Section savedCity = CityGeoUtil.getSaveCitySection(mContext);
        // For example, if nothing was saved at inflate time, oldCityName is null and
        // equalsIgnoreCase(null) is false, so any saved city counts as changed; with "Pune" before
        // and "PUNE" now it reports no change.
        return savedCity != null && !savedCity.getName().equalsIgnoreCase(oldCityName);
    }

    public void registerCityChangeListener(CityChangeListener cityChangeListener){
        if(cityChangeListeners==null){
            cityChangeListeners = new ArrayList<>();
        }
        cityChangeListeners.add(cityChangeListener);
    }

    public void setScreenSource(String screenSource) {
        mScreenSource = screenSource;
    }

    private void showProgressDialog(Context context, String message) {
        try {
            // A new dialog is created only when none is showing, so repeat calls keep the current
            // one; if creation throws, the field is cleared.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                mProgressDialog = ProgressDialog.show(context, "", message);
                mProgressDialog.setCancelable(false);
            }
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    private void showRetrySnackbar() {
        // RETRY re-clicks the change button, so the network check and the isInProgress guard run
        // again.
        MessageHelper.showSnackbar(this, "Something went wrong, please try again later", "RETRY", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChange != null) {
                    mChange.performClick();
                }
            }
        });
    }
}
