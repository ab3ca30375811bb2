/*
 * Resolves which sub-section of a mixed widget should start selected, and stores the user's pick.
 * getSavedSelectedSection checks three sources in order: the saved city, for the two city-type
 * level-one ids; then a preference keyed by the level-one section id; then the server mapping from
 * CityMappingDataManager. A matched list item gets its position set to its index.
 * saveSelectedSection writes the preference that the second lookup reads.
 */
package com.sybezo.reader.app.features.mixedwidget;

import android.content.Context;
import android.text.TextUtils;

import com.sybezo.reader.app.common.managers.CityMappingDataManager;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public class MixedWidgetDataManager {
  /**
   * Created lazily on first getInstance call; the instance has no state of its own.
   */
  private static MixedWidgetDataManager instance;

  private MixedWidgetDataManager() {
    // private constructor
  }

  public static MixedWidgetDataManager getInstance() {
    if (instance == null) {
      instance = new MixedWidgetDataManager();
    }
    return instance;
  }

  public Sections.Section getSavedSelectedSection(Context context, MixedWidgetData mixedWidgetData) {
    // Returns null when the widget has no level-one section, no sub-section list, or neither a
    // stored preference nor a mapping value.
    if (mixedWidgetData.getSectionL1() == null) {
      return null;
    }

    String sectionIdL1 = mixedWidgetData.getSectionL1().getSectionId();
    ArrayList<Sections.Section> sectionItemArrayList = mixedWidgetData.getSectionItems();
    String subSectionIdPref = getSavedSubSectionId(context, sectionIdL1);
    String subSectionMapping = CityMappingDataManager.getInstance().getSectionWidgetMappingValue(sectionIdL1);

    if (sectionItemArrayList == null) {
      return null;
    }

    if (TextUtils.isEmpty(subSectionIdPref) && TextUtils.isEmpty(subSectionMapping)) {
      return null;
    }

    // Example: sectionIdL1 "City-01" with a saved city whose id matches list item 2 (ignoring
    // case) returns a clone of item 2 with position 2.
    if ("CitizenReporter-01".equalsIgnoreCase(sectionIdL1) || "City-01".equalsIgnoreCase(sectionIdL1)) {
      Sections.Section savedCitySection = CityGeoUtil.getSaveCitySection(context);

      for (int i = 0; i < sectionItemArrayList.size(); i++) {
        if (savedCitySection != null && (sectionItemArrayList.get(i).getSectionId().equalsIgnoreCase(savedCitySection.getSectionId()))) {
          sectionItemArrayList.get(i).setPosition(i);
          try {
            // The city branch returns a clone, while the later branches return the list item
            // itself. If cloning fails, the loop goes on and the preference and mapping lookups
            // still run.
            return (Sections.Section) sectionItemArrayList.get(i).clone();
          } catch (CloneNotSupportedException e) {
            e.printStackTrace();
          }
        }
      }
    }


    // Check for already existing pref
    for (int i = 0; i < sectionItemArrayList.size(); i++) {
      Sections.Section item = sectionItemArrayList.get(i);
      // These lookups match case-sensitively, unlike the city match; a null preference never
      // matches because equals(null) is false.
      if (item.getSectionId().equals(subSectionIdPref)) {
        item.setPosition(i);
        return item;
      }
    }

    //Check for web mapped Pref
    for (int i = 0; i < sectionItemArrayList.size(); i++) {
      Sections.Section item = sectionItemArrayList.get(i);
      if (item.getSectionId().equals(subSectionMapping)) {
        item.setPosition(i);
        return item;
      }
    }

    return null;
  }

  public String getSavedSubSectionId(Context context, String key) {

    // The key is the level-one section id itself, so each widget stores its own choice.
    return TOISharedPreferenceUtil.getStringPrefrences(context, key);

  }

  public void saveSelectedSection(Context context, String sectionId, Sections.Section item) {
    // save
    TOISharedPreferenceUtil.writeToPrefrences(context, sectionId, item.getSectionId());

  }


}
