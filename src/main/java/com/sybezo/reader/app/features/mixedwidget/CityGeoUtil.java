/*
 * Reads and writes the user's saved city, which is stored as a Sections.Section object preference
 * under "saved_settings_city". The getters read that preference again on every call, and none of
 * them cache it. Both saveCity variants run in the same order. First updateCity moves the home
 * city id into the "HOME_CITY" preference and the "HOME_TABS" list. Then the section itself is
 * written, CityMappingDataManager refetches the saved-city mapping data, and a city tag is set
 * through UAirshipUtil.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.content.Context;

import com.sybezo.reader.app.common.managers.CityMappingDataManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.app.common.utils.UAirshipUtil;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class CityGeoUtil {

    public static Sections.Section getSaveCitySection(Context context) {
        return (Sections.Section) TOISharedPreferenceUtil.getObjectPrefrences(context, "saved_settings_city");
    }

    public static String getSavedCityName(Context context) {
        // Each call to getSaveCitySection reads preferences again, so this reads twice; it returns
        // an empty string when no city is saved.
        return getSaveCitySection(context) != null ? getSaveCitySection(context).getName() : "";
    }

    /**
     * Falls back to the plain name when no English name is set, and to "NA" when no city is saved
     * at all.
     */
    public static String getSavedCityNameInEnglish(Context context) {
        if (getSaveCitySection(context) != null) {
            if (getSaveCitySection(context).getSecNameInEnglish() != null) {
                return getSaveCitySection(context).getSecNameInEnglish();
            }
            return getSaveCitySection(context).getName();
        } else {
            return "NA";
        }
    }

    public static boolean isCitySaved(Context context) {
        return getSaveCitySection(context) != null;
    }

    public static void saveCity(Context context, ArrayList<Sections.Section> cities, Sections.Section sectionItem) {
        // Stays -1 when the list is null or empty, or when no entry's id matches
        // case-insensitively; sectionItem must have a non-null section id because it is
        // dereferenced here.
        int cityIndex = -1;
        if (cities != null && cities.size() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (sectionItem.getSectionId().equalsIgnoreCase(cities.get(i).getSectionId())) {
                    cityIndex = i;
                    break;
                }
            }
        }

        // updateCity must run before the write below, because it compares against the stored
        // HOME_CITY, which is separate from saved_settings_city.
        updateCity(context, sectionItem);
        TOISharedPreferenceUtil.writeToPrefrences(context, "saved_settings_city", sectionItem);
        CityMappingDataManager.getInstance().fetchSavedCityMappingData();

        // A city missing from the list gets a first-time tag built from its name; a city found in
        // the list is tagged by list and index.
        if (cityIndex == -1) {
            UAirshipUtil.setCityUATagFirstTime(sectionItem.getName());
        } else {
            UAirshipUtil.setCityUATag(cities, cityIndex);
        }
    }

    public static void updateCity(Context context, Sections.Section sectionItem) {
        // Each HOME_TABS entry is a comma-joined "sectionId,otherId" string. Example: HOME_CITY
        // "A", tabs ["A,X","B,Y"], new id "C" gives HOME_CITY "C" and tabs ["C,X","B,Y"].
        int index = -1;
        // check if existing city is not same as new one
        String sectionId = TOISharedPreferenceUtil.getStringPrefrences(context,
                "HOME_CITY");

        if (sectionId != null && sectionId.equalsIgnoreCase(sectionItem.getSectionId())) {
            return;
        }
        String oldTabSectId = null;

        ArrayList<String> tabSettings = (ArrayList<String>) TOISharedPreferenceUtil.getObjectPrefrences(context,
                "HOME_TABS");
        // With no stored tab list, the method returns before HOME_CITY is written, so HOME_CITY
        // keeps its old value.
        if (tabSettings == null) {
            return;
        }
        for (int i = 0; i < tabSettings.size(); i++) {
            String[] entry = tabSettings.get(i).split(",");
            String tabSectId = entry[0];
            // A null sectionId never matches, because equalsIgnoreCase(null) is false, so only
            // HOME_CITY gets written.
            if (tabSectId != null && tabSectId.equalsIgnoreCase(sectionId)) {
                index = i;
                oldTabSectId = entry[1];
                break;
            }
        }

        // HOME_CITY is written even when no tab entry matched; the tab list is only rewritten on a
        // match, and that entry keeps its second id.
        TOISharedPreferenceUtil.writeToPrefrences(context, "HOME_CITY", sectionItem.getSectionId());

        if (index != -1) {
            tabSettings.set(index, sectionItem.getSectionId() + "," + oldTabSectId);
            TOISharedPreferenceUtil.writeObjectToPrefrences(context, tabSettings, "HOME_TABS", false);
        }
    }

    /**
     * selectedIndex must be a valid index into widgets; unlike the other overload, this one always
     * sets the indexed tag and never the first-time tag.
     */
    public static void saveCity(Context context, ArrayList<Sections.Section> widgets, int selectedIndex) {
        updateCity(context, widgets.get(selectedIndex));
        TOISharedPreferenceUtil.writeToPrefrences(context, "saved_settings_city", widgets.get(selectedIndex));
        CityMappingDataManager.getInstance().fetchSavedCityMappingData();

        UAirshipUtil.setCityUATag(widgets, selectedIndex);
    }
}
