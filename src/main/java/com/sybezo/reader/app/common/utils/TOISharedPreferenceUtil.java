/*
 * Reads and writes one private SharedPreferences file, named by the home_settings_file string
 * resource, through a single cached static handle. Typed getters return the caller's default, or
 * "" for strings, when a key is missing. Each public writer has a synchronous form that uses
 * commit() and an asynchronous form that uses apply(). The home-tab and widget-section methods
 * keep ordered lists of "sectionId,visibility" strings, serialized under HOME_TABS and
 * WIDGET_SECTIONS. They merge the stored order with the current sections, persist the result, and
 * resolve it back to Section objects through getSection.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.utils.Serializer;
import com.mum.reader.R;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.model.Sections.Section;
import com.gartevo.airship.AirshipHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TOISharedPreferenceUtil {
    /**
     * This handle is filled lazily from whichever Context arrives first; later calls ignore their
     * Context. Android returns one SharedPreferences instance per file name in a process, so two
     * threads that race on the first assignment still end up holding the same object.
     */
    private static SharedPreferences mSettings;

    /**
     * Removes the key synchronously with commit(). It matches removeFromPreferences, except that
     * it reuses the cached handle instead of fetching it again.
     */
    public static void clearPrefrences(Context mContext, String key) {
        clearPrefrences(mContext, key, false);
    }

    /**
     * Every accessor repeats this lazy initialisation, so any of them can be the first call. The
     * Context matters only when the handle is still null.
     */
    public static boolean getBoolPrefrences(Context mContext, String key, boolean defaultValue) {
        if (mSettings == null) {
            mSettings = mContext.getSharedPreferences(
                    mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        // If no handle could be obtained, the caller's default is returned and no exception is
        // raised.
        if (mSettings != null) {
            return mSettings.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public static float getFloatPreferences(Context mContext, String key, float defaultValue) {
        if (mSettings == null) {
            mSettings = mContext.getSharedPreferences(
                    mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            return mSettings.getFloat(key, defaultValue);
        }
        return defaultValue;
    }

    public static int getIntPrefrences(Context mContext, String key, int defaultValue) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file),
                            Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            return mSettings.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * A missing key reads as 0, so callers cannot tell a stored zero from an absent value.
     */
    public static long getLongPrefrences(Context mContext, String key) {
        return getLongPrefrences(mContext, key, 0);
    }

    /**
     * Objects are stored as strings produced by Serializer.serialize and rebuilt here with
     * Serializer.deserialize. A missing key and a stored empty string both return null without
     * calling the deserializer. Callers cast the result, as saveWidgetUserPrefs does.
     */
    public static Object getObjectPrefrences(Context mContext, String key) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file),
                            Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            if (TextUtils.isEmpty(mSettings.getString(key, ""))) {
                return null;
            }
            return Serializer
                    .deserialize(mSettings.getString(key, ""));
        }
        return null;
    }

    /**
     * Turns an ordered list of "id,visibility" entries into Section objects, following the list
     * order. Only entries whose visibility part equals "true" (ignoring case) are used. Each one
     * maps to the first section whose id matches case-insensitively. Entries with no matching
     * section are skipped, and a repeated entry yields the same section twice.
     */
    public static List<Section> getSection(ArrayList<String> fullSectionList, List<Section> fullNewses) {
        List<Section> newses = new ArrayList<>();
        Iterator sectionIterator = fullSectionList.iterator();
        while (sectionIterator.hasNext()) {
            String sectionStr = (String) sectionIterator.next();
            String visibility = Utils.splitDataValue(sectionStr);
            if (visibility != null && visibility.equalsIgnoreCase("true")) {
                sectionStr = Utils.splitData(sectionStr);
                for (Section section : fullNewses) {
                    if (section.getSectionId().equalsIgnoreCase(sectionStr)) {
                        newses.add(section);
                        break;
                    }
                }
            }
        }
        return newses;
    }

    /**
     * A missing key returns "" rather than null, so callers can test it with isEmpty or
     * TextUtils.isEmpty without a null check.
     */
    public static String getStringPrefrences(Context mContext, String key) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file),
                            Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            return mSettings.getString(key, "");
        }
        return "";
    }

    /**
     * Both user-location getters read through the application context, so they work without a
     * caller's Context and return "" until something stores the value.
     */
    public static String getUserCity() {
        return getStringPrefrences(TOIApplication.getAppContext(), "userCity");
    }

    public static String getUserState() {
        return getStringPrefrences(TOIApplication.getAppContext(), "userState");
    }

    /**
     * Returns false when no handle is available, the same answer as for a missing key.
     */
    public static boolean prefrencesContains(Context mContext, String key) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file),
                            Context.MODE_PRIVATE);
        }
        if (mSettings != null && mSettings.contains(key)) {
            return true;
        }
        return false;
    }

    public static void removeFromPreferences(Context mContext, String key) {
        removeFromPreferences(mContext, key, false);
    }

    /**
     * Removal uses apply(), so a read that follows immediately already sees the key gone from
     * memory, even though the file write may still be pending.
     */
    public static void removeFromPreferencesAsync(Context mContext, String key) {
        removeFromPreferences(mContext, key, true);
    }

    /**
     * Rebuilds the HOME_TABS order from the previously saved entries (fullSectionList) and the
     * current sections (fullNewses). The default section goes first. Next come already-known
     * pinned sections, in fullNewses order. New pinned sections follow, then new unpinned
     * sections, and finally known unpinned sections in their saved order with their saved
     * visibility. Example: saved ["a,true","b,false","c,true"], sections [a pinned, c, d pinned,
     * b], default "c" → ["c,true","a,true","d,true","b,false"]. The list is written synchronously,
     * then resolved with getSection.
     */
    public static List<Section> saveHomeTabs(Context mContext, ArrayList<String> fullSectionList, List<Section> fullNewses) {
        ArrayList fullSections = new ArrayList();
        // fullSections begins as the saved ids without their visibility part. Ids are removed from
        // it once placed, so at the end it holds only saved sections still waiting for their
        // original slot.
        for (int i = 0; i < fullSectionList.size(); i++)
            fullSections.add(Utils.splitData(fullSectionList.get(i)));
        ArrayList newSectionEnabled = new ArrayList();
        ArrayList section = new ArrayList();
        ArrayList pinnedSection = new ArrayList();
        ArrayList nonPinnedSection = new ArrayList();
        for (int k = 0; k < fullNewses.size(); k++) {
            // For the city placeholder section, the saved city Section from CityGeoUtil replaces
            // the entry in the caller's own list. It inherits the placeholder's pin flag, which is
            // also written synchronously as is_city_pinned. When no city is saved, the placeholder
            // stays.
            if (fullNewses.get(k).getSectionId().equalsIgnoreCase("City-01")) {
                Section savedCitySection = CityGeoUtil.getSaveCitySection(mContext);
                if (savedCitySection != null) {
                    writeToPrefrences(mContext, "is_city_pinned", fullNewses.get(k).isPinned());
                    savedCitySection.setPinned(fullNewses.get(k).isPinned());
                    fullNewses.set(k, savedCitySection);
                }
            }
            Section currentSection = fullNewses.get(k);
            // Sets the default flag on each section against the stored default_section id,
            // ignoring case. The flag persists on the Section objects the caller receives back.
            currentSection.setDefault(fullNewses.get(k).getSectionId().equalsIgnoreCase(getStringPrefrences(mContext, "default_section")));
            if (currentSection.isDefault()) {
                // Inserting at index 0 keeps the default first, even when pinned sections were
                // appended earlier in the loop.
                section.add(0, currentSection.getSectionId() + "," + "true");
                fullSections.remove(currentSection.getSectionId());
            } else if (!fullSections.contains(currentSection.getSectionId())) {
                if(currentSection.isPinned())
                    pinnedSection.add(currentSection.getSectionId() + "," + "true");
                else
                    nonPinnedSection.add(currentSection.getSectionId() + "," + "true");
            } else if (currentSection.isPinned()) {
                section.add(currentSection.getSectionId() + "," + "true");
                fullSections.remove(currentSection.getSectionId());
            }
            // Records every current id so that the next loop can check saved ids against the
            // sections that still exist.
            newSectionEnabled.add(currentSection.getSectionId());
        }
        for (int i = 0; i < fullSections.size(); i++) {
            String fullSectionId = (String) fullSections.get(i);
            if (!newSectionEnabled.contains(fullSectionId))
                fullSections.remove(fullSectionId);
        }
        // Keeps the full saved entries, not just their ids, so that a section hidden earlier with
        // a non-"true" visibility stays hidden after the merge.
        ArrayList<String> remainingSections = new ArrayList<>();
        for (int i = 0; i < fullSectionList.size(); i++) {
            if(fullSections.contains(Utils.splitData(fullSectionList.get(i))))
                remainingSections.add(fullSectionList.get(i));
        }
        if (pinnedSection.size() > 0) {
            section.addAll(pinnedSection);
        }
        if (nonPinnedSection.size() > 0) {
            section.addAll(nonPinnedSection);
        }
        section.addAll(remainingSections);
        // Written with commit(), so HOME_TABS is on disk before the sections are returned.
        writeObjectToPrefrences(mContext, section, "HOME_TABS", false);
        return getSection(section, fullNewses);
    }

    /**
     * Reconciles the saved WIDGET_SECTIONS list with the "|"-separated master id list in
     * MasterFeedConstants.HOME_SECTION_ARRAY and writes the result back synchronously. When
     * nothing is saved yet, every master id is stored with visibility "true".
     */
    public static void saveWidgetUserPrefs(Context mContext) {
        ArrayList<String> fullSectionList;
        ArrayList<String> fullSections;
        ArrayList<String> newSectionEnabled;
        // When the Manage_Home remote-config flag is on, the Customization_Enabled Airship tag is
        // removed and then added again.
        if (FirebaseRemoteConfig.getInstance().getBoolean("Manage_Home")) {
            AirshipHelper.removeTagArray("Customization_Enabled");
            AirshipHelper.addTags("Customization_Enabled");
        }
        fullSectionList = (ArrayList) getObjectPrefrences(mContext, "WIDGET_SECTIONS");
        // The pipe is escaped because String.split takes a regular expression, in which a bare "|"
        // matches the empty string.
        fullSections = new ArrayList(Arrays.asList(MasterFeedConstants.HOME_SECTION_ARRAY.split("\\|")));
        if (fullSectionList == null) {
            fullSectionList = new ArrayList();
            for (String section : fullSections) {
                fullSectionList.add(section + "," + "true");
            }
        } else {
            String sectionName;
            for (int i = 0; i < fullSectionList.size(); i++) {
                sectionName = fullSectionList.get(i);
                if (!fullSections.contains(Utils.splitData(sectionName)))
                    fullSectionList.remove(fullSectionList.get(i));
            }
            newSectionEnabled = new ArrayList();
            for (int k = 0; k < fullSectionList.size(); k++) {
                newSectionEnabled.add(Utils.splitData(fullSectionList.get(k)));
            }
            // A master id missing from the saved list is inserted at its master index when that
            // index is within the list, and appended otherwise. Example: master [a,b,c] and saved
            // ["a,true","c,false"] give ["a,true","b,true","c,false"]. Each insertion also sets
            // IS_NEW_SECTION_ADDED.
            for (int j = 0; j < fullSections.size(); j++) {
                sectionName = fullSections.get(j);
                if (!newSectionEnabled.contains(sectionName)) {
                    if (j < fullSectionList.size())
                        fullSectionList.add(j, fullSections.get(j) + "," + "true");
                    else
                        fullSectionList.add(fullSections.get(j) + "," + "true");
                    writeToPrefrences(mContext, "IS_NEW_SECTION_ADDED", true);
                }
            }
        }
        writeObjectToPrefrences(mContext, fullSectionList, "WIDGET_SECTIONS", false);
    }

    /**
     * Serializes the list into a single string under the key. isAsync selects apply(), which
     * returns before the disk write, or commit(), which writes before returning.
     */
    public static void writeObjectToPrefrences(Context mContext, ArrayList<String> value, String key, boolean isAsync) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            final SharedPreferences.Editor pref = mSettings.edit();
            pref.putString(key, Serializer.serialize(value));
            if (isAsync) {
                pref.apply();
            } else {
                pref.commit();
            }
        }
    }

    /**
     * Public boolean writes use commit() unless the Async variant is called.
     */
    public static void writeToPrefrences(Context mContext, String key, boolean value) {
        writeToPrefrences(mContext, key, value, false);
    }

    public static void writeToPrefrencesAsync(Context mContext, String key, boolean value) {
        writeToPrefrences(mContext, key, value, true);
    }

    private static void clearPrefrences(Context mContext, String key, boolean isAsync) {

        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.remove(key);
            if (isAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public static long getLongPrefrences(Context mContext, String key, long defaultValue) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file),
                            Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            return mSettings.getLong(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Unlike the other methods, this always fetches the handle again from the given Context and
     * overwrites the cached one.
     */
    private static void removeFromPreferences(Context mContext, String key, boolean isAsync) {
        mSettings = mContext
                .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file),
                        Context.MODE_PRIVATE);
        if (mSettings != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.remove(key);
            if (isAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    private static void writeToPrefrences(Context mContext, String key, boolean value, boolean isAsync) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putBoolean(key, value);
            if (isAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public static void writeToPrefrencesAsync(Context mContext, String key, String value) {
        writeToPrefrences(mContext, key, value, true);
    }

    public static void writeToPrefrencesAsync(Context mContext, String key, int value) {
        writeToPrefrences(mContext, key, value, true);
    }

    public static void writeToPrefrencesAsync(Context mContext, String key, float value) {
        writeToPrefrences(mContext, key, value, true);
    }

    /**
     * The value must implement Serializable: the private overload casts it, so any other type
     * throws ClassCastException before anything is written.
     */
    public static void writeToPrefrencesAsync(Context mContext, String key, Object value) {
        writeToPrefrences(mContext, key, value, true);
    }

    public static void writeToPrefrencesAsync(Context mContext, String key, long value) {
        writeToPrefrences(mContext, key, value, true);
    }

    public static void writeToPrefrences(Context mContext, String key, String value) {
        writeToPrefrences(mContext, key, value, false);
    }

    private static void writeToPrefrences(Context mContext, String key, String value, boolean isAsync) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putString(key, value);
            if (isAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public static void writeToPrefrences(Context mContext, String key, int value) {
        writeToPrefrences(mContext, key, value, false);
    }

    private static void writeToPrefrences(Context mContext, String key, int value, boolean isAsync) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(key, value);
            if (isAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public static void writeToPrefrences(Context mContext, String key, float value) {
        writeToPrefrences(mContext, key, value, false);
    }

    private static void writeToPrefrences(Context mContext, String key, float value, boolean isAsync) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putFloat(key, value);
            if (isAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    public static void writeToPrefrences(Context mContext, String key, Object value) {
        writeToPrefrences(mContext, key, value, false);
    }

    /**
     * Objects are stored as serialized strings, so they must be read back with getObjectPrefrences
     * and not with a typed getter.
     */
    private static void writeToPrefrences(Context mContext, String key, Object value, boolean isAsync) {
        String data = Serializer.serialize((Serializable) value);
        writeToPrefrences(mContext, key, data, isAsync);
    }

    public static void writeToPrefrences(Context mContext, String key, long value) {
        writeToPrefrences(mContext, key, value, false);
    }

    private static void writeToPrefrences(Context mContext, String key, long value, boolean isAsync) {
        if (mSettings == null) {
            mSettings = mContext
                    .getSharedPreferences(mContext.getResources().getString(R.string.home_settings_file), Context.MODE_PRIVATE);
        }
        if (mSettings != null) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putLong(key, value);
            if (isAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
    }

    /**
     * Orders the given sections with pinned ones first, then unpinned, each keeping its order in
     * fullNewses, and stores all entries with visibility "true". Any visibility saved earlier is
     * therefore dropped. The city section's pin state is also written synchronously as
     * is_city_pinned.
     */
    public static List<Section> saveHomeTabs(Context mContext, List<Section> fullNewses, boolean updateUA) {
        ArrayList<String> pinnedSection = new ArrayList<>();
        ArrayList<String> nonPinnedSection = new ArrayList<>();

        for (Section section : fullNewses) {
            if (section.getSectionId().equalsIgnoreCase("City-01")) {
                writeToPrefrences(mContext, "is_city_pinned", section.isPinned());
            }
            if(section.isPinned()){
                pinnedSection.add(section.getSectionId() + "," + "true");
            } else {
                nonPinnedSection.add(section.getSectionId() + "," + "true");
            }
        }

        pinnedSection.addAll(nonPinnedSection);

        final List<Section> newses = new ArrayList<Section>();
        // Resolves each ordered entry back to the first section whose id matches, ignoring case.
        // Sections that share an id therefore come back as the same object more than once.
        for (int i = 0; i < pinnedSection.size(); i++) {
            String strData = Utils.splitData(pinnedSection.get(i));
            for (Section sec : fullNewses) {
                if (sec.getSectionId().equalsIgnoreCase(strData)) {
                    newses.add(sec);
                    break;
                }
            }
        }

        // The Airship tag group is updated with the ordered entry list before HOME_TABS is saved.
        if (updateUA) {
            UAirshipUtil.updateUAHomeTabsTagGroup(pinnedSection);
        }
        writeObjectToPrefrences(mContext, pinnedSection, "HOME_TABS", false);
        return newses;
    }
}
