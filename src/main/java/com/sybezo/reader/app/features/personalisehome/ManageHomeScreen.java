/*
 * Screen where the user arranges two lists of home sections, stored in preferences as "id,flag"
 * strings: the home tabs, and the widget sections when personalization is off or the user opted
 * out. initUi loads each list, keeps the loaded copy in a field, reorders the list with enabled
 * entries first, writes it back and adds a SectionView to the container. On back,
 * isUserTabsPrefsChanged compares the stored lists with those copies to set the global Constants
 * change flags and refresh push tag groups. onBackPressed then marks the user as customized and
 * may restart the navigation activity.
 */
package com.sybezo.reader.app.features.personalisehome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.mum.reader.R;
import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.ToolBarActivity;
import com.sybezo.reader.app.common.analytics.google.ga.CustomDimensionPair;
import com.sybezo.reader.app.common.analytics.google.ga.GoogleAnalyticsManager;
import com.sybezo.reader.app.common.constants.Constants;
import com.sybezo.reader.app.common.managers.FeatureManager;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.app.features.ctnpersonalisation.PersonalisationUtil;
import com.sybezo.reader.model.Sections;
import com.gartevo.tags.UserTagUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ManageHomeScreen extends ToolBarActivity {

    /**
     * Home tab entries as loaded in onCreate, after Notification-01 is removed; the baseline that
     * isUserTabsPrefsChanged compares the stored list against.
     */
    private ArrayList<String> mHomeSectionList;
    /**
     * Widget section entries as loaded in onCreate; stays null when the widget list is not shown.
     */
    private ArrayList<String> mWidgetSectionList;
    private LinearLayout ll_container;
    protected ArrayList<SectionAdpaterParams<Object>> mArrListAdapterParam;
    protected SectionAdpaterParams<Object> mAdapterParam;
    private boolean isFromManageMenu;

    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the change checks read the
        // stored lists.
        super.onBackPressed();
        isUserTabsPrefsChanged("HOME_TABS");
        isUserTabsPrefsChanged("WIDGET_SECTIONS");
        // Arriving by deep link, but not from recommendations, always resets both flags and
        // reopens navigation with CLEAR_TOP, whether or not anything changed.
        if (getIntent().getBooleanExtra("isFromDeepLink", false) && !getIntent().getBooleanExtra("isFromRecommended", false)) {
            Constants.isSectionChanged = false;
            Constants.isTabsChanged = false;
            Intent intent = new Intent(this, NavigationFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isFromThemeSet", true);
            startActivity(intent);
            finish();
            return;
        }
        // A change to either list marks the user as customized in preferences and user tags;
        // navigation is reopened only when the screen was entered from the manage menu or by deep
        // link.
        if (Constants.isSectionChanged || Constants.isTabsChanged) {
            TOISharedPreferenceUtil.writeToPrefrencesAsync(this, "KEY_USER_HOME_CUSTOMIZED", true);
            UserTagUtil.addUserTag("Customized_User");
            UserTagUtil.updateUserTag("Customized_User");
            if (isFromManageMenu || getIntent().getBooleanExtra("isFromDeepLink", false)) {
                Constants.isSectionChanged = false;
                Constants.isTabsChanged = false;
                Intent intent = new Intent(this, NavigationFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("isFromThemeSet", true);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWrapperContentView(R.layout.activity_manage_home);
        TOISharedPreferenceUtil.writeToPrefrencesAsync(this, "KEY_CUSTOMIZATION_ACTIVE", true);
        GoogleAnalyticsManager.getInstance().setCustomDimension("ManageHome_CD", new CustomDimensionPair(16, true));
        initUi();
    }

    /**
     * Has TOISharedPreferenceUtil build the widget preference list, so getWidgetSections can read
     * it straight back.
     */
    private void fetchHomeWidgets() {
        TOISharedPreferenceUtil.saveWidgetUserPrefs(this);
    }

    /**
     * If the fetch has not saved the tabs by the time they are read again, the list stays null,
     * getSortedArray returns an empty list and no SectionView is added.
     */
    private void getHomeTabs() {
        mHomeSectionList = (ArrayList) TOISharedPreferenceUtil.getObjectPrefrences(this, "HOME_TABS");
        if (mHomeSectionList == null) {
            fetchHomeTabs();
            mHomeSectionList = (ArrayList) TOISharedPreferenceUtil.getObjectPrefrences(this, "HOME_TABS");
        }
        removeUnwantedSections();
        ArrayList<String> sortedArray = getSortedArray(mHomeSectionList, "HOME_TABS");
        if (sortedArray != null && sortedArray.size() > 0) {
            SectionView sectionView = new SectionView(this, sortedArray, "HOME_TABS");
            ll_container.addView(sectionView);
        }
    }

    /**
     * On success it saves the fetched sections as home tabs and sets HOME_CITY to "City-01"; a
     * failure is ignored and leaves the preference unset.
     */
    private void fetchHomeTabs() {
        SectionManager.getInstance().getSectionsForHome(new SectionManager.OnSectionsFetched() {
            @Override
            public void onSectionFetched(ArrayList<Sections.Section> sections) {
                TOISharedPreferenceUtil.saveHomeTabs(mContext, sections, true);
                TOISharedPreferenceUtil.writeToPrefrences(mContext, "HOME_CITY", "City-01");
            }

            @Override
            public void onSectionFeedFail(int failureCode) {
            }
        });
    }

    /**
     * Stable partition: entries flagged "true" (case-insensitive) keep their order at the front,
     * while other entries and MoreApp-01 follow in their own order. E.g. [A,false; B,true;
     * MoreApp-01,true; C,true] becomes [B,true; C,true; A,false; MoreApp-01,true]. The result is
     * written back under sectionsPref. Null or empty input writes nothing and returns an empty
     * list. An entry without a comma throws ArrayIndexOutOfBoundsException.
     */
    private ArrayList<String> getSortedArray(ArrayList<String> mWidgetSectionList, String sectionsPref) {
        ArrayList<String> sortedArray = new ArrayList();
        ArrayList<String> disabledArray = new ArrayList();
        if (mWidgetSectionList != null && mWidgetSectionList.size() > 0) {
            for (int i = 0; i < mWidgetSectionList.size(); i++) {
                String[] splitVal = ((String) mWidgetSectionList.get(i)).split(",");
                if (!splitVal[1].equalsIgnoreCase("true") || splitVal[0].equalsIgnoreCase("MoreApp-01")) {
                    disabledArray.add(mWidgetSectionList.get(i));
                } else {
                    sortedArray.add(mWidgetSectionList.get(i));
                }
            }
            sortedArray.addAll(disabledArray);
            TOISharedPreferenceUtil.writeObjectToPrefrences(this.mContext, sortedArray, sectionsPref, false);
        }
        return sortedArray;
    }

    /**
     * Follows the same load, fallback, sort and display path as getHomeTabs for WIDGET_SECTIONS,
     * but removes no entry.
     */
    private void getWidgetSections() {
        mWidgetSectionList = (ArrayList) TOISharedPreferenceUtil.getObjectPrefrences(this, "WIDGET_SECTIONS");
        if (mWidgetSectionList == null) {
            fetchHomeWidgets();
            mWidgetSectionList = (ArrayList) TOISharedPreferenceUtil.getObjectPrefrences(this, "WIDGET_SECTIONS");
        }
        ArrayList<String> sortedArray = getSortedArray(mWidgetSectionList, "WIDGET_SECTIONS");
        if (sortedArray != null && sortedArray.size() > 0) {
            SectionView sectionView = new SectionView(this, sortedArray, "WIDGET_SECTIONS");
            this.ll_container.addView(sectionView);
        }
    }

    private void initUi() {
        isFromManageMenu = getIntent().getBooleanExtra("isFromManageMenu", false);
        if (this.mToolbar != null) {
            this.mToolbar.setTitle("Manage home screen");
        }
        ll_container = (LinearLayout) findViewById(R.id.section_list_container);
        getHomeTabs();
        // Widget sections can be edited only when personalization is disabled or the user has
        // opted out.
        if (!FeatureManager.Feature.PERSONALIZATION.isEnabled() || PersonalisationUtil.isOptedOut()) {
            getWidgetSections();
        }
    }

    /**
     * Compares the list now stored under prefsKey with the copy loaded in onCreate. For widget
     * sections it first adds the MoreApp section as enabled if it is absent. Equal lists clear the
     * matching flag. Otherwise the flag is set, and once a loaded entry is found whose flag
     * differs in the stored list, the matching push tag group is updated from the stored list. Any
     * exception sets both flags, such as a null list or a loaded id missing from the map.
     */
    private void isUserTabsPrefsChanged(String prefsKey) {
        ArrayList<String> sectionList = null;
        try {
            sectionList = (ArrayList) TOISharedPreferenceUtil.getObjectPrefrences(this, prefsKey);
            if (prefsKey.equalsIgnoreCase("WIDGET_SECTIONS")) {
                Sections.Section moreApp = SectionManager.getMoreAppSection();
                if (!(moreApp == null || sectionList.contains(moreApp.getSectionId() + ",true"))) {
                    sectionList.add(moreApp.getSectionId() + ",true");
                }
            }
            // Maps each id to its flag; for a duplicate id the later entry wins.
            HashMap<String, String> list = new HashMap();
            for (int i = 0; i < sectionList.size(); i++) {
                String[] splitVal = ((String) sectionList.get(i)).split(",");
                list.put(splitVal[0], splitVal[1]);
            }
            String[] keyVal;
            if (prefsKey.equalsIgnoreCase("HOME_TABS")) {
                // ArrayList.equals compares element by element in order, so a pure reorder counts
                // as a change but triggers no tag update, because every flag still matches.
                if (mHomeSectionList.equals(sectionList)) {
                    Constants.isTabsChanged = false;
                    return;
                }
                Constants.isTabsChanged = true;
                for (int i = 0; i < mHomeSectionList.size(); i++) {
                    keyVal = ((String) mHomeSectionList.get(i)).split(",");
                    if (!((String) list.get(keyVal[0])).equalsIgnoreCase(keyVal[1])) {
                        UAirshipUtil.updateUAHomeTabsTagGroup(sectionList);
                        return;
                    }
                }
            } else if (mWidgetSectionList.equals(sectionList)) {
                Constants.isSectionChanged = false;
            } else {
                Constants.isSectionChanged = true;
                for (int i = 0; i < mWidgetSectionList.size(); i++) {
                    keyVal = ((String) mWidgetSectionList.get(i)).split(",");
                    if (!((String) list.get(keyVal[0])).equalsIgnoreCase(keyVal[1])) {
                        UAirshipUtil.updateUAHomeSectionsTagGroup(sectionList);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Constants.isSectionChanged = true;
            Constants.isTabsChanged = true;
        }
    }

    /**
     * Removes only the first home tab whose id starts with Notification-01, ignoring case. This
     * runs before sorting, so the list written back to preferences no longer contains that tab.
     */
    private void removeUnwantedSections() {
        if (mHomeSectionList != null) {
            Iterator<String> iterator = mHomeSectionList.iterator();
            while (iterator.hasNext()) {
                String sectionName = iterator.next();
                if (!TextUtils.isEmpty(sectionName) && sectionName.toLowerCase().startsWith("Notification-01".toLowerCase())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
