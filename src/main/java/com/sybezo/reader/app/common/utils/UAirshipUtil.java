/*
 * Builds the Urban Airship config from app resources and keeps the device's Airship tags in step
 * with app settings. Most setters follow one pattern: walk a fixed list of options, put the chosen
 * option's tag in an add list and every other option's tag in a remove list, then send both to
 * UATagUtils in one call so at most one option's tag stays. Home tab and widget choices arrive as
 * "id,flag" strings and become uppercased section names in two tag groups. The notification on/off
 * path swaps the news category tags with OptOut and also updates the citizen reporter opt-in and
 * the push enabled flag. Some static arrays are filled at class load from NetworkUtil and app
 * resources.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;

import com.mum.reader.R;
import com.melrodor.library.configs.SSOUtils;
import com.melrodor.library.models.User;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.managers.SectionManager;
import com.sybezo.reader.app.features.citizenreporter.CitizenReporterHelper;
import com.sybezo.reader.app.features.mixedwidget.CityGeoUtil;
import com.sybezo.reader.model.Sections;
import com.urbanairship.AirshipConfigOptions;
import com.gartevo.utils.UATagUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class UAirshipUtil {

    /**
     * Private so this holder of static helpers and tag constants is never instantiated.
     */
    private UAirshipUtil() {
    }

    public static final String UA_AUTO_DETECTED_LOCATION_GRP = "Auto-detected location";
    public static final String UA_TAG_DAILY_BRIEF = "Daily Brief";
    public static final String UA_TAG_CITY_ALERTS = "City";

    public static final String UA_TAG_ALL = "All";

    public static final String UA_TAG_THEME = "Theme";
    public static final String UA_TAG_FONT_SIZE = "FontSize";
    public static final String UA_TAG_IMAGE_ON = "ImagesOn";
    public static final String UA_TAG_PREFETCH_ON = "PrefetchOn";
    public static final String UA_TAG_PREFETCH_DISABLED = "PrefetchDisabled";
    public static final String UA_TAG_VIBRATION_ENABLED = "VibrateEnabled";
    public static final String UA_TAG_SOUND_DISABLED = "SoundDisabled";
    public static final String UA_TAG_DND_ENABLE = "DNDEnabled";
    public static final String UA_TAG_CUSTOMIZED_USER = "Customized_User";
    public static final String UA_TAG_HOME_TABS_ID = "HomeTabs-01";
    public static final String UA_TAG_HOME_WIDGETS_ID = "HomeSections-01";
    public static final String UA_TAG_CUSTOMIZATION_ENABLED = "Customization_Enabled";
    public static final String UA_TAG_PERSONAL_ASSISTANT = "PersonalAssistant";
    public static final String UA_TAG_PERSONAL_ASSISTANT_OPTOUT = "Asstnt_OptOut";
    public static final String UA_TAG_TRIVIA_ALERTS = "TriviaAlerts";
    public static final String UA_TAG_WIDGET_ENABLED = "WidgetEnabled";

    public static final String UA_TAG_LOGGEDIN_USER = "LoggedIn";
    public static final String UA_TAG_GUEST_USER = "GuestUser";
    public static final String UA_TAG_DOB_AVAILABLE = "DOBAvailable";
    public static final String UA_TAG_LOC_AVAILABLE = "LocationAvailable";
    public static final String UA_TAG_GENDER_AVAILABLE = "GenderAvailable";

    public static final String UA_TAG_NOTI_SETTING_NOT_SEEN = "NotificationSettings_NotSeen";


    public static final String UA_TAG_RATE_15 = "RemindToRate15";
    public static final String UA_TAG_RATE_45 = "RemindToRate45";
    public static final String UA_TAG_RATE_90 = "RemindToRate90";
    public static final String UA_TAG_RATE_NO = "RemindToRateNO";
    public static final String UA_TAG_RATE_REMIND = "RemindToRateYes";

    public static final String UA_TAG_NPS_1234 = "NPS_1234";
    public static final String UA_TAG_NPS_567 = "NPS_567";
    public static final String UA_TAG_NPS_8910 = "NPS_8910";
    public static final String UA_TAG_CONSENT_SKIPPED = "ConsentSkipped";
    public static final String UA_TAG_CONSENT_PENDING = "ConsentPending";
    /**
     * Location reminder and availability tags; the last entry has the same value as
     * UA_TAG_LOC_AVAILABLE, which setLoggedInUserUATags adds.
     */
    public static final String[] UA_Tags_Location = new String[]{"RemindToLocate24",
            "RemindToLocate48", "LocationNotAvailable", "LocationAvailable"};


    public static final String UA_TAG_USER_APP_TRACKING_DISABLED = "AppsTrackingDisabled";


    public static final String UA_TAG_IMPORTANT = "Important";
    public static final String UA_TAG_NEWS_POLITICS = "News";
    public static final String UA_TAG_MARKET_N_BUSINESS = "Business";
    public static final String UA_TAG_TECH_N_GADGETS = "Tech";
    public static final String UA_TAG_SPORTS_N_GADGETS = "Sports";
    public static final String UA_TAG_ENTERTAINMENT_N_TV = "Entertainment";
    public static final String UA_TAG_LIFENSTYLE = "LifeNStyle";
    public static final String UA_TAG_EDUCATION = "Education";
    /**
     * The ten news category tags that setTagsOnNotiEnable(true) adds at once; the disable branch
     * lists the same ten by name, so a category added here must be added there too or it will
     * survive a disable.
     */
    public static final String[] UA_TAGS_ALL_NEWS_CATEGORIES = new String[]{UA_TAG_IMPORTANT,
            UA_TAG_NEWS_POLITICS, UA_TAG_CITY_ALERTS, UA_TAG_DAILY_BRIEF, UA_TAG_MARKET_N_BUSINESS,
            UA_TAG_TECH_N_GADGETS, UA_TAG_SPORTS_N_GADGETS, UA_TAG_ENTERTAINMENT_N_TV,
            UA_TAG_LIFENSTYLE, UA_TAG_EDUCATION};

    public static final String UA_TAG_GENERIC = "Generic";

    public static final String UA_TAG_NOTIF_LANGUAGE = "Notif_";
    public static final String UA_TAG_MULTIPLE_LANGUAGE = "Multiple_";
    public static final String UA_TAG_SINGLE_LANGUAGE = "Single_";
    public static final String UA_TAG_CITY = "City_";
    public static final String UA_TAG_COUNTRY_NAME = "Country_";
    public static final String UA_TAG_COUNTRY_CODE = "CC_";
    public static final String UA_TAG_REGION = "Region_";

    public static final String UA_TAG_GEO_API_USER_LOCATION = "GeoApi_User_Location";

    public static final String UA_TAG_LIVE_NOTIFICATIONS_WORLD_CUP = "Live Notifications WorldCup";
    public static final String LIVE_NOTIFICATIONS_ELECTIONS = "Live Notifications Elections";


    //  Last Visit Tags
    public static final String PHOTO_VIEWED = "photo_viewed";
    public static final String VIDEO_VIEWED = "video_viewed";
    public static final String LIVETV_VIEWED = "livetv_viewed";
    public static final String LOGGED_IN = "logged_in";
    public static final String ARTICLE_READ = "article_read";
    public static final String BRIEF_VIEWED = "brief_viewed";
    public static final String UA_TAG_ELECTION_2019_OUTPUT = "election_2019_optout";

    public static final String UA_TAG_SUPER_APP_MY_FEED_USED = "SuperApp_MyFeedUsed";
    public static final String UA_TAG_SUPER_APP_MY_FEED_ENABLED = "SuperApp_MyFeedEnabled";

    /**
     * Filled at class load; index i here matches index i in the list that setPrefetchUATags
     * receives.
     */
    private static final String[] NETWORK_TYPES = NetworkUtil.getNetworkTypes(true);
    /**
     * Read from app resources at class load, so TOIApplication.getAppContext() must already return
     * a context the first time any member of this class is touched, or class initialization
     * throws.
     */
    private static final String[] FONT_TYPES = TOIApplication.getAppContext().getResources().getStringArray(R.array.font_arr);
    /**
     * Mutually exclusive rating reminder tags: setting one through the rate methods removes the
     * others.
     */
    private static final String[] UA_TAGS_RATE_APP = new String[]{UA_TAG_RATE_15, UA_TAG_RATE_45, UA_TAG_RATE_90, UA_TAG_RATE_NO, UA_TAG_RATE_REMIND};
    /**
     * The three NPS score bands; setRatingNPSTag keeps only the one passed in.
     */
    private static final String[] UA_TAGS_RATE_NPS = new String[]{UA_TAG_NPS_1234, UA_TAG_NPS_567, UA_TAG_NPS_8910};

    public static AirshipConfigOptions createAirshipConfigOptions(Context context) {

        // Reads the dev key and secret, the prod key and secret, the UA_PROD flag and the FCM
        // sender key from resources and hands them to the builder in that order; each resource
        // must exist or getString/getBoolean throws.
        return new AirshipConfigOptions.Builder()

                .T(context.getResources().getString(R.string.UA_DEV_KEY))
                .U(context.getResources().getString(R.string.UA_DEV_SECRET_KEY))
                .g0(context.getResources().getString(R.string.UA_PROD_KEY))
                .h0(context.getResources().getString(R.string.UA_PROD_SECRET_KEY))
                .b0(context.getResources().getBoolean(R.bool.UA_PROD))
                .Y(context.getResources().getString(R.string.UA_FCM_SENDER_KEY)).build();

    }

    public static void portOldTags() {

        // Both values are read up front because the final removeTags drops Generic, so the Generic
        // check has to come before it.
        boolean optedOut = UATagUtils.isOptedOut();
        boolean genericTagSet = UATagUtils.hasTag(UA_TAG_GENERIC);
        //First List Down the tags which have to be ported
        if (!optedOut) {
            // Users who have not opted out get the five category tags added on top of whatever
            // they already have.
            UATagUtils.addTags(UA_TAG_LIFENSTYLE, UA_TAG_EDUCATION, UA_TAG_DAILY_BRIEF, UA_TAG_CITY_ALERTS, UA_TAG_TRIVIA_ALERTS);
        }

        if (genericTagSet) {
            // With a legacy Generic tag the full enable path runs: every category tag is added,
            // OptOut and SoundDisabled are removed, and notifications are switched on.
            setTagsOnNotiEnable();
        }

        //Delete the tags which have been ported
        UATagUtils.removeTags(UA_TAG_GENERIC, UA_TAG_GENERIC);
    }

    /**
     * Keeps only the city at pos tagged. For three cities and pos 1, city 1's name is added and
     * cities 0 and 2 are removed in one call. A pos outside 0..size-1 adds nothing, so all three
     * names are only removed; a null or empty list changes nothing.
     */
    public static void setCityUATag(ArrayList<Sections.Section> cityList, int pos) {
        if (cityList == null || cityList.size() == 0) return;

        ArrayList<String> addTags = new ArrayList<>(1);
        ArrayList<String> removeTags = new ArrayList<>(cityList.size());

        for (int i = 0; i < cityList.size(); i++) {
            if (pos == i) {
                addTags.add(cityList.get(i).getName());
            } else {
                removeTags.add(cityList.get(i).getName());
            }
        }
        if (addTags.isEmpty()) {
            UATagUtils.removeTagList(removeTags);
        } else {
            UATagUtils.addAndRemoveTags(addTags, removeTags);
        }
    }

    /**
     * Adds cityCode to the current tag set and writes the whole set back, leaving other city tags
     * in place, unlike setCityUATag.
     */
    public static void setCityUATagFirstTime(String cityCode) {
        Set<String> tags = UATagUtils.getTags();
        tags.add(cityCode);
        UATagUtils.setTags(tags);
    }

    /**
     * Tags are the font entry plus FontSize. With three font entries and pos 2, entry 2's tag is
     * added and entries 0 and 1 are removed; a pos out of range removes all font tags.
     */
    public static void setFontUATags(int pos) {
        ArrayList<String> addTags = new ArrayList<>(1);
        ArrayList<String> removeTags = new ArrayList<>(FONT_TYPES.length);

        for (int i = 0; i < FONT_TYPES.length; i++) {
            if (i == pos) {
                addTags.add(FONT_TYPES[i] + UA_TAG_FONT_SIZE);
            } else {
                removeTags.add(FONT_TYPES[i] + UA_TAG_FONT_SIZE);
            }
        }
        if (addTags.isEmpty()) {
            UATagUtils.removeTagList(removeTags);
        } else {
            UATagUtils.addAndRemoveTags(addTags, removeTags);
        }
    }

    /**
     * imageSet is matched with contains, a substring test, so one string can switch on several
     * network types at once. Each type found gets ImagesOn plus the type name, and the rest are
     * removed; imageSet must not be null.
     */
    public static void setImageSettingUATags(String imageSet) {
        ArrayList<String> addTags = new ArrayList<>(1);
        ArrayList<String> removeTags = new ArrayList<>(NETWORK_TYPES.length);

        for (String networkType : NETWORK_TYPES) {
            if (imageSet.contains(networkType)) {
                addTags.add(UA_TAG_IMAGE_ON + networkType);
            } else {
                removeTags.add(UA_TAG_IMAGE_ON + networkType);
            }
        }
        if (addTags.isEmpty()) {
            UATagUtils.removeTagList(removeTags);
        } else {
            UATagUtils.addAndRemoveTags(addTags, removeTags);
        }
    }

    public static void setLoggedInUserUATags() {
        // The user comes from stored preferences, so the tags follow the last saved login state.
        User user = TOISSOUtils.checkCurrentUserFromPref();
        if (user != null) {
            ArrayList<String> addTags = new ArrayList<>(1);
            ArrayList<String> removeTags = new ArrayList<>(1);
            removeTags.add(UA_TAG_GUEST_USER);
            addTags.add(UA_TAG_LOGGEDIN_USER);

            // Profile availability tags are only added here, and only when missing and the field
            // is a valid string; a user who later clears a field keeps the tag.
            if (!UATagUtils.hasTag(UA_TAG_DOB_AVAILABLE) && SSOUtils.isValidString(user.getDob())) {
                addTags.add(UA_TAG_DOB_AVAILABLE);
            }
            if (!UATagUtils.hasTag(UA_TAG_LOC_AVAILABLE) && SSOUtils.isValidString(user.getCity())) {
                addTags.add(UA_TAG_LOC_AVAILABLE);
            }
            if (!UATagUtils.hasTag(UA_TAG_GENDER_AVAILABLE) && SSOUtils.isValidString(user.getGender())) {
                addTags.add(UA_TAG_GENDER_AVAILABLE);
            }
            UATagUtils.addAndRemoveTags(addTags, removeTags);
        } else {
            // No stored user: GuestUser is added and LoggedIn is removed.
            UATagUtils.addAndRemoveTagArrays(new String[]{UA_TAG_GUEST_USER}, UA_TAG_LOGGEDIN_USER);
        }
    }

    public static void setNewUserNotiSettingsNotSeenTag() {
        long userTime = Utils.getNewUserTime();
        // Needs a stored new-user time above zero, push settings never opened, and
        // DateUtil.isDaysOver reporting a day since that time; the tag is only added here, never
        // removed.
        if (!Utils.isPushSettingsAccessed() && Utils.getNewUserTime() > 0 && DateUtil.isDaysOver(userTime, 1)) {
            UATagUtils.addTags(UA_TAG_NOTI_SETTING_NOT_SEEN);
        }
    }

    /**
     * pos holds indices into NETWORK_TYPES; each int i is boxed for contains, so the list must
     * hold Integer indices, not network names.
     */
    public static void setPrefetchUATags(ArrayList<Integer> pos) {
        ArrayList<String> addTags = new ArrayList<>(2);
        ArrayList<String> removeTags = new ArrayList<>(NETWORK_TYPES.length);

        for (int i = 0; i < NETWORK_TYPES.length; i++) {
            if (pos.contains(i)) {
                addTags.add(UA_TAG_PREFETCH_ON + NETWORK_TYPES[i]);
            } else {
                removeTags.add(UA_TAG_PREFETCH_ON + NETWORK_TYPES[i]);
            }
        }
        // PrefetchDisabled marks "no network selected". With pos empty it is added while every
        // PrefetchOn tag is removed; with pos [0], PrefetchOn plus type 0 is added and
        // PrefetchDisabled joins the removals.
        if (addTags.isEmpty()) {
            addTags.add(UA_TAG_PREFETCH_DISABLED);
            UATagUtils.addAndRemoveTags(addTags, removeTags);
        } else {
            removeTags.add(UA_TAG_PREFETCH_DISABLED);
            UATagUtils.addAndRemoveTags(addTags, removeTags);
        }

    }

    public static void setRateTagAgain(String tagToAdd) {
        // Replaces whatever rating reminder tag is set with tagToAdd, even when tagToAdd is
        // already present.
        UATagUtils.addAndRemoveTagArrays(new String[]{tagToAdd}, UA_TAGS_RATE_APP);
    }

    public static void setRateTagStart(String tagToAdd) {
        // Same replacement as setRateTagAgain, but a tag already present returns early, so
        // repeated start calls leave the other rate tags alone.
        if (UATagUtils.hasTag(tagToAdd)) return;
        UATagUtils.addAndRemoveTagArrays(new String[]{tagToAdd}, UA_TAGS_RATE_APP);
    }

    public static void setRatingNPSTag(String tagToAdd) {
        // Keeps one NPS band by adding tagToAdd and removing the three band tags.
        UATagUtils.addAndRemoveTagArrays(new String[]{tagToAdd}, UA_TAGS_RATE_NPS);
    }

    public static void setTagsOnNotiDisable() {
        setTagsOnNotiEnable(false);
    }

    public static void setTagsOnNotiEnable() {
        setTagsOnNotiEnable(true);
    }

    public static void setTagsOnNotification() {
        // Lighter than setTagsOnNotiEnable: clears OptOut and turns notifications on, but adds no
        // category tags and leaves the citizen reporter opt-in untouched.
        UATagUtils.removeTags("OptOut");
        UATagUtils.setNotificationsEnabled(true);

    }

    /**
     * Same one-of-many pattern as setFontUATags, using theme name plus Theme; a null or empty
     * themes array changes nothing.
     */
    public static void setThemeUATags(int pos, String[] themes) {
        if (themes == null || themes.length == 0) return;

        ArrayList<String> addTags = new ArrayList<>(1);
        ArrayList<String> removeTags = new ArrayList<>(themes.length);

        for (int i = 0; i < themes.length; i++) {
            if (i == pos) {
                addTags.add(themes[i] + UA_TAG_THEME);
            } else {
                removeTags.add(themes[i] + UA_TAG_THEME);
            }
        }
        if (addTags.isEmpty()) {
            UATagUtils.removeTagList(removeTags);
        } else {
            UATagUtils.addAndRemoveTags(addTags, removeTags);
        }
    }

    /**
     * Each item is an "id,flag" string and must have a field after the comma, or reading the flag
     * throws. The MoreApp-01 entry and ids with no widget data are skipped. Deselected widgets are
     * removed from the HomeSections-01 group as they are met, while selected ones are collected
     * and added in a single call at the end. Names are uppercased, so item "x,true" for a widget
     * named Cricket adds CRICKET.
     */
    public static void updateUAHomeSectionsTagGroup(ArrayList<String> items) {
        Set<String> selectedSet = new HashSet<>();
        String[] homeSections;
        Sections.Section selectedWidget;
        for (int i = 0; i < items.size(); i++) {
            homeSections = items.get(i).split(",");
            if (!homeSections[0].equalsIgnoreCase("MoreApp-01")) {
                selectedWidget = SectionManager.getInstance().getHomeWidgetData(homeSections[0]);
                if (selectedWidget != null) {
                    if (homeSections[1].equalsIgnoreCase("true")) {
                        selectedSet.add(selectedWidget.getName().toUpperCase());
                    } else {
                        UATagUtils.removeGroupTag(UA_TAG_HOME_WIDGETS_ID, selectedWidget.getName().toUpperCase());
                    }
                }

            }
        }
        UATagUtils.addGroupTags(UA_TAG_HOME_WIDGETS_ID, selectedSet);
    }

    /**
     * Uses the same "id,flag" format as updateUAHomeSectionsTagGroup, but ids resolve through
     * getHomeSection and tags go to the HomeTabs-01 group. Ids with no home section are skipped,
     * and there is no MoreApp-01 exception.
     */
    public static void updateUAHomeTabsTagGroup(ArrayList<String> items) {
        Set<String> selectedSet = new HashSet<>();

        String[] homeSections;
        Sections.Section citySection;
        Sections.Section selectedParentSection;
        for (int i = 0; i < items.size(); i++) {
            homeSections = items.get(i).split(",");

            citySection = CityGeoUtil.getSaveCitySection(TOIApplication.getAppContext());
            selectedParentSection = SectionManager.getInstance().getHomeSection(homeSections[0]);
            if (selectedParentSection != null) {
                if (homeSections[1].equalsIgnoreCase("true")) {
                    if (SectionManager.getInstance().getHomeSection(homeSections[0]) == null && citySection != null) {
                        selectedSet.add(citySection.getParentSection().getName().toUpperCase());
                    } else {
                        selectedSet.add(selectedParentSection.getName().toUpperCase());
                    }
                } else {
                    if (SectionManager.getInstance().getHomeSection(homeSections[0]) == null && citySection != null) {
                        UATagUtils.removeGroupTag(UA_TAG_HOME_TABS_ID, citySection.getParentSection().getName().toUpperCase());
                    } else {
                        UATagUtils.removeGroupTag(UA_TAG_HOME_TABS_ID, selectedParentSection.getName().toUpperCase());
                    }
                }
            }

        }
        UATagUtils.addGroupTags(UA_TAG_HOME_TABS_ID, selectedSet);
    }

    /**
     * Enabling adds the ten category tags and removes OptOut and SoundDisabled. Disabling adds
     * OptOut and removes the same ten plus VibrateEnabled and DNDEnabled, so SoundDisabled is left
     * as it is on disable.
     */
    private static void setTagsOnNotiEnable(boolean enable) {
        String[] tagToAdd = UA_TAGS_ALL_NEWS_CATEGORIES;
        String[] tagToRemove = {"OptOut", UA_TAG_SOUND_DISABLED};
        if (!enable) {
            tagToAdd = new String[]{"OptOut"};
            tagToRemove = new String[]{
                    UA_TAG_IMPORTANT,
                    UA_TAG_NEWS_POLITICS,
                    UA_TAG_CITY_ALERTS,
                    UA_TAG_DAILY_BRIEF,
                    UA_TAG_MARKET_N_BUSINESS,
                    UA_TAG_TECH_N_GADGETS,
                    UA_TAG_SPORTS_N_GADGETS,
                    UA_TAG_ENTERTAINMENT_N_TV,
                    UA_TAG_LIFENSTYLE,
                    UA_TAG_EDUCATION, UA_TAG_VIBRATION_ENABLED, UA_TAG_DND_ENABLE};
        }

        UATagUtils.addAndRemoveTagArrays(tagToAdd, tagToRemove);
        // Tags change first; then the citizen reporter opt-in and the push enabled flag follow the
        // same boolean.
        CitizenReporterHelper.setUserOptedIn(enable);
        UATagUtils.setNotificationsEnabled(enable);
    }

    public static void clearAllHomeCustomizationTags() {
        // Removes only the group tags named in the two saved selections; group tags for ids that
        // are not in those preferences stay.
        clearHomeUserTags();
        clearHomeWidgetUserTags();
    }

    public static void clearHomeUserTags() {
        // The stored object is cast unchecked to a list of "id,..." strings; only the part before
        // the first comma is read, so items need no second field here.
        ArrayList<String> selectedItems = (ArrayList<String>) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "HOME_TABS");
        String[] items;
        if (selectedItems != null && selectedItems.size() > 0) {
            Sections.Section selectedParentSection;
            for (int i = 0; i < selectedItems.size(); i++) {
                items = selectedItems.get(i).split(",");
                selectedParentSection = SectionManager.getInstance().getHomeSection(items[0]);
                if (selectedParentSection != null) {
                    UATagUtils.removeGroupTag(UA_TAG_HOME_TABS_ID, selectedParentSection.getName().toUpperCase());
                }
            }
        }

        // The saved city's parent section tag is removed too, whether or not it appeared in the
        // saved tabs.
        Sections.Section saveCitySection = CityGeoUtil.getSaveCitySection(TOIApplication.getAppContext());
        if (saveCitySection != null && saveCitySection.getParentSection() != null) {
            UATagUtils.removeGroupTag(UA_TAG_HOME_TABS_ID, saveCitySection.getParentSection().getName().toUpperCase());
        }
    }

    public static void clearHomeWidgetUserTags() {
        // Mirrors clearHomeUserTags for the WIDGET_SECTIONS preference and the HomeSections-01
        // group, with no city step.
        ArrayList<String> selectedItems = (ArrayList<String>) TOISharedPreferenceUtil.getObjectPrefrences(TOIApplication.getAppContext(), "WIDGET_SECTIONS");
        String[] items;
        if (selectedItems != null && selectedItems.size() > 0) {
            Sections.Section selectedWidget;
            for (int i = 0; i < selectedItems.size(); i++) {
                items = selectedItems.get(i).split(",");
                selectedWidget = SectionManager.getInstance().getHomeWidgetData(items[0]);
                if (selectedWidget != null) {
                    UATagUtils.removeGroupTag(UA_TAG_HOME_WIDGETS_ID, selectedWidget.getName().toUpperCase());
                }
            }
        }
    }

}
