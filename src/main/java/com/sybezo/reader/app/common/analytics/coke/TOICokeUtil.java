/*
 * Holds the helpers for a coke analytics integration: an enable check based on the master feed,
 * diffing of settings changes, a settings snapshot builder, and deep-link classification for push
 * messages. The setters, the two compare methods, stopCokeReadEvent and startCokeSession check the
 * shared static isInitialized flag and return when it is false. Both compare methods turn before
 * and after setting values into a map of oldvalue/newvalue pairs, serialise it with Gson, reparse
 * it as an org.json object and pass it to sendNotificationNSettingsObject.
 * getFurlForNotifiactonTag labels a push message by its action keys; for a ^d action, generateFUrl
 * decodes and splits the link, and handleDeeplinkPatern maps the extracted code to a readable
 * name.
 */
package com.sybezo.reader.app.common.analytics.coke;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melrodor.library.configs.SSOUtils;
import com.sybezo.reader.TOIApplication;
import com.sybezo.reader.app.common.utils.DateUtil;
import com.sybezo.reader.app.common.utils.LoggerUtil;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;
import com.sybezo.reader.app.common.utils.TOISharedPreferenceUtil;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>TOI Coke Util to handle utillities of coke integration</h1>
 * <p>
 *     Settings comparison and deep link helpers for coke. Most of the
 *     event methods are kept empty.
 * </p>
 */

public class TOICokeUtil {

    private static final String TAG = "TOICokeUtil";
    /**
     * Shared guard state: most setters and both compare methods return at once while it is false,
     * and initCokeSDK returns at once when it is true.
     */
    private static boolean isInitialized;

    /**
     * Both conditions must hold; a set coke flag gives false while the master feed is not yet
     * available.
     */
    public static boolean isCokeSDKEnabled(){
        //check for master feed and MF flag to enable/disble coke
        return (TOIApplication.getInstance().isMasterFeedAvailable()
        && MasterFeedConstants.isCokeEnabled);
    }

    public static void initCokeSDK(){
        if (isInitialized) {
            return;
        }
        LoggerUtil.d(TAG, "init CokeSDK start");
        LoggerUtil.d(TAG, "init CokeSDK end");
    }

    public static String getCokeId(){
        return "";
    }

    /**
     * Returns true when no COKE_OLD_DATE time is stored (the default 0), when at least one day has
     * passed since the stored time, or when reading it throws. For example, a time stored ten
     * hours ago gives false.
     */
    private static boolean isADayOver(){

        boolean newDay = true;
        long todayMillis = new Date().getTime();
        try {
            Context mContext = TOIApplication.getInstance().getApplicationContext();
            long oldMillis = TOISharedPreferenceUtil.getLongPrefrences(mContext,
                    "COKE_OLD_DATE", 0);
            // one day in milliseconds
            if (oldMillis != 0 &&
                    ((todayMillis - oldMillis) < DateUtil.ONE_DAY_MILLIS)) {
                newDay = false;
            }
        } catch (Exception ignored) {
        }
        return newDay;
    }

    public static void pushCokeEvent(Context mContext, String category,
                                     String deep, String action, String label, String value){

    }

    public static void setGCMId(String gcmId) {
        if (!isInitialized) {
            return;
        }
    }

    public static void setMobile(String phoneNumber) {
        if (!isInitialized) {
            return;
        }
        // Phone numbers that fail SSOUtils.isValidString are ignored after the initialisation
        // check.
        if (!SSOUtils.isValidString(phoneNumber)) {
            return;
        }
    }

    public static void setChannelId(String channelId) {
        if (!isInitialized) {
            return;
        }
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

    }

    public static void setAcquisitionSource(Context context) {
        if (!isInitialized) {
            return;
        }
    }

    /**
     * Each map value is a pair [initial, updated] for the setting named by its key, so each array
     * must hold at least two elements. Only pairs that differ when case is ignored are kept. For
     * example, {"theme": ["day","night"], "sound": ["on","ON"]} yields just {"theme":
     * {"oldvalue":"day","newvalue":"night"}}.
     */
    public static void compareNPushUpdatedValueForSettings(HashMap<String, String[]> map){
        if (!isInitialized) {
            return;
        }
        // A null or empty map returns before anything is logged.
        if(map ==null || (map.size()==0)){
            return;
        }
        // Gathers only the changed settings, keyed by setting name, each holding an
        // oldvalue/newvalue map.
        HashMap<String, Object> settingsObjectMap = new HashMap<>();
        boolean isChangePresent = false;
        Log.d("COKE_SETTINGS","****  Settings Start *** ");
        for (Map.Entry<String, String[]> entry : map.entrySet()){
            String name= entry.getKey();
            HashMap<String, String> settingObject = new HashMap<>();
            String[] values = entry.getValue();
            // Null arrays and null elements are skipped: they neither count as a change nor appear
            // in the output.
            if(values!=null && values[0]!=null && values[1]!=null){
                Log.d("COKE_SETTINGS","[Key-"+name+" Initial-"+values[0]+" Updated-"+values[1]);
                String oldValue = entry.getValue()[0];
                // The comparison ignores case, so a change from "On" to "on" counts as no change.
                if(oldValue.equalsIgnoreCase(entry.getValue()[1])){
                    continue;
                } else {
                    isChangePresent = true;
                    settingObject.put("oldvalue",values[0].toString());
                    settingObject.put("newvalue",values[1].toString());
                }
                // Reached only for changed settings, because equal pairs take the continue above.
                settingsObjectMap.put(name,settingObject);
            }
        }
        Log.d("COKE_SETTINGS","****  Settings End *** ");

        // Nothing is serialised or sent unless at least one pair differed.
        if(!isChangePresent){
            Log.d("COKE_SETTINGS","No changes for Coke");
            return;
        }

        try {
            //Decorating Map as requested coke fromat which is json.
            Gson gson = new Gson();
            String json = gson.toJson(settingsObjectMap);
            Log.d("Coke",json);
            JSONObject settingsObject = new JSONObject(json);
            Log.d("COKE_SETTINGS_Push",settingsObject.toString());
            sendNotificationNSettingsObject(settingsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Compares two flat setting maps keyed by name. sound, vibrate and donotdisturb are compared
     * value by value, and only when the new map also holds the key. Every other key is a topic
     * tag, and the topics set to "on" in each map are collected as comma lists. Both maps must be
     * non-null, the initial values non-null, and each topic key of the initial map present in the
     * new map. Keys found only in the new map are ignored.
     */
    public static void compareAndSendSettingsData(HashMap<String, String> initialsettingMap,
                                                  HashMap<String, String> newsettingMap){

        if (!isInitialized) {
            return;
        }
        // An empty new map means nothing to compare, so nothing is sent even when the initial map
        // has entries.
        if(newsettingMap.size()==0){
            return;
        }
        // Holds the changed direct settings and, later, the notifcationPushTags pair.
        HashMap<String, Object> settingsObjectMap = new HashMap<>();
        boolean isChangePresent = false;
        Log.d("COKE_SETTINGS","initial"+initialsettingMap);
        Log.d("COKE_SETTINGS","updated"+newsettingMap);
        StringBuilder initialTags = new StringBuilder();
        StringBuilder updatedTags = new StringBuilder();

        // Both tag lists are filled in this single pass over the initial map's keys, so they share
        // one order and can later be compared as plain strings.
        for (Map.Entry<String, String> entry : initialsettingMap.entrySet()){
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String ovalue = entry.getValue();

            if (key.equalsIgnoreCase("sound") ||
                    key.equalsIgnoreCase("vibrate") ||
                    key.equalsIgnoreCase("donotdisturb")) {
                // A direct setting missing from the new map is treated as unchanged.
                if(newsettingMap.containsKey(key)){
                    if(newsettingMap.get(key).equalsIgnoreCase(ovalue)){
                        continue;
                    } else {
                        isChangePresent = true;
                        HashMap<String, String> settingObject = new HashMap<>();
                        settingObject.put("oldvalue",initialsettingMap.get(key));
                        settingObject.put("newvalue",newsettingMap.get(key));
                        settingsObjectMap.put(key,settingObject);
                    }
                }
            } else {
                //only append "on" values for tags
                if (initialsettingMap.get(key).equalsIgnoreCase("on")){
                    initialTags.append(key).append(",");
                }

                if (newsettingMap.get(key).equalsIgnoreCase("on")){
                    updatedTags.append(key).append(",");
                }

            }
        }

        // Example: initial {sound:on, cityalerts:on, lifestyle:off} and new {sound:on,
        // cityalerts:off, lifestyle:on} give "cityalerts," against "lifestyle,", so the method
        // goes on even though sound is unchanged.
        if(isChangePresent == false && initialTags.toString().equalsIgnoreCase(updatedTags.toString())){
            Log.d("COKE_SETTINGS","No changes for Coke");
            return;
        }

        String initialTagsString = "";
        // Drops the trailing comma, so "cityalerts,lifestyle," becomes "cityalerts,lifestyle"; a
        // list with no topics stays empty.
        if(!TextUtils.isEmpty(initialTags.toString()) && initialTags.toString().endsWith(",")){
            initialTagsString = initialTags.substring(0,initialTags.length()-1);
        }

        String updateTagsString = "";
        if(!TextUtils.isEmpty(updatedTags.toString()) && updatedTags.toString().endsWith(",")){
            updateTagsString = updatedTags.substring(0,updatedTags.length()-1);
        }

        //Set tag key inside settings map to send in push
        HashMap<String, String> settingObject = new HashMap<>();
        // The tag pair is always added, including when only a direct setting changed, in which
        // case its old and new lists are equal.
        settingObject.put("oldvalue",initialTagsString);
        settingObject.put("newvalue",updateTagsString);
        settingsObjectMap.put("notifcationPushTags",settingObject);

        // Serialised and reparsed as in compareNPushUpdatedValueForSettings; a JSONException is
        // printed and the send is skipped.
        try {
            //Decorating Map as requested coke fromat which is json.
            Gson gson = new Gson();
            String json = gson.toJson(settingsObjectMap);
            Log.d("Coke",json);
            JSONObject settingsObject = new JSONObject(json);
            Log.d("COKE_SETTINGS_Push",settingsObject.toString());
            sendNotificationNSettingsObject(settingsObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void sendNotificationNSettingsObject(JSONObject object){
    }

    /**
     * Picks a label from the message's action map. ^d takes priority and is resolved through
     * generateFUrl; otherwise ^s gives "Share" and ^u gives "Webpage". A null map, or a map with
     * none of these keys, leaves "homePageNotification".
     */
    private static String getFurlForNotifiactonTag(PushMessage message){
        String furl = "homePageNotification";
        Map<String, ActionValue> actions = message.f();
        if (message.f()!=null==true) {
            if (actions.containsKey("^d")) {
                // String.valueOf gives the action value's string form; generateFUrl then removes
                // any quotes and backslashes from it.
                String dUrl = String.valueOf(actions.get("^d"));
                return generateFUrl(dUrl);
            } else if (actions.containsKey("^s")) {
                furl = "Share";
            } else if (actions.containsKey("^u")) {
                furl = "Webpage";
            }
        }
        return furl;
    }

    /**
     * Decodes the link as UTF-8, splits it on "/" and takes the type code: the first part when
     * there are one or two parts, the second part when there are three or more. For example,
     * "a/123" gives "a", and "/a/123" splits into "", "a" and "123", which also gives "a"; both
     * map to "article". The sample below yields "A4asds", which matches no pattern and maps to
     * "Home".
     */
    private static String generateFUrl(String completeurl){
        try {
            completeurl = URLDecoder.decode(completeurl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // sample url fu/A4asds/182287696
        String[] parts = completeurl.split("/");
        String furl = null;
        // A string made only of slashes splits into no parts and leaves furl null. The contains
        // call below then throws, the catch prints it, and handleDeeplinkPatern maps null to
        // "Home".
        if(parts!=null && parts.length==1){
            furl = parts[0];
        }

        if(parts != null && parts.length==2){
            furl= parts[0];
        }else if(parts != null && parts.length>2){
            // /fu/A4asds/182287696
            if (parts != null && parts.length > 1) {
                furl = parts[1];
            }
        }

        try {
            // Backslashes and double quotes are removed, so a quoted code such as "a" with its
            // quotes reduces to a before matching.
            if (furl.contains("\\")) {
                furl = furl.replace("\\", "");
            }

            if (furl.contains("\"")) {
                furl = furl.replace("\"", "");
            }

        } catch (Exception neExe){
            neExe.printStackTrace();
        }
        //Handle for differnet deep links
        return handleDeeplinkPatern(furl);
    }

    /**
     * Maps a type code to a readable name, ignoring case; a null, empty or unrecognised code gives
     * "Home".
     */
    private static String handleDeeplinkPatern(String furl){
        String furlText = "Home";
        if (!TextUtils.isEmpty(furl)) {
            if (furl.equalsIgnoreCase("a")) {
                furlText = "article";
            } else if (furl.equalsIgnoreCase("p")) {
                furlText = "photoGallery";
            } else if (furl.equalsIgnoreCase("b")) {
                furlText = "dailyBrief";
            } else if (furl.equalsIgnoreCase("f")) {
                furlText = "photoStory";
            } else if (furl.equalsIgnoreCase("v")) {
                furlText = "video";
            } else if (furl.equalsIgnoreCase("t")) {
                furlText = "liveTv";
            } else if (furl.equalsIgnoreCase("d")) {
                furlText = "deepArticle";
            } else if (furl.equalsIgnoreCase("m")) {
                furlText = "movieReview";
            } else if (furl.equalsIgnoreCase("w")) {
                furlText = "HTML";
            } else if (furl.equalsIgnoreCase("g")) {
                furlText = "playStore";
            } else if (furl.equalsIgnoreCase("HomeL1")) {
                furlText = "homeSection";
            } else if (furl.equalsIgnoreCase("L1")) {
                furlText = "leftSection";
            } else if (furl.equalsIgnoreCase("settings")) {
                furlText = "settings";
            } else if (furl.equalsIgnoreCase("SavedStories")) {
                furlText = "savedStories";
            } else if (furl.equalsIgnoreCase("login")) {
                furlText = "loginPage";
            } else if (furl.equalsIgnoreCase("markets")) {
                furlText = "markets";
            } else if (furl.equalsIgnoreCase("sign_up")) {
                furlText = "signUp";
            } else if (furl.equalsIgnoreCase("notification")) {
                furlText = "notificationView";
            } else if (furl.equalsIgnoreCase("feedback")) {
                furlText = "feedback";
            }
        }
        return furlText;
    }

    /**
     * Builds the current settings snapshot from shared preferences as a JSON array of {name,
     * value} objects in a fixed order. The eight direct settings come first, each only when its
     * stored string is non-empty. Topics stored as "on" are then joined into one comma list under
     * notifcationPushTags. For example, theme=dark with cityalerts and lifestyle on gives
     * {"name":"theme","value":"dark"} followed by
     * {"name":"notifcationPushTags","value":"cityalerts,lifestyle"}.
     */
    private static JSONArray getSettingsSnapShotArray(){
        JSONArray settings_array = new JSONArray();
        try {
            Context context = TOIApplication.getInstance().getApplicationContext();
            String notificationSetting = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "notifications");
            // TextUtils.isEmpty is true for both null and "", so unset preferences are left out of
            // the array.
            if (!TextUtils.isEmpty(notificationSetting)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "notifications");
                snapshotDownload.put("value", notificationSetting);
                settings_array.put(snapshotDownload);
            }

            String imageSetting = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "downloadimages");
            if (!TextUtils.isEmpty(imageSetting)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "downloadimages");
                snapshotDownload.put("value", imageSetting);
                settings_array.put(snapshotDownload);
            }

            String offlineSetting = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "offlinereading");
            if (!TextUtils.isEmpty(offlineSetting)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "offlinereading");
                snapshotDownload.put("value", offlineSetting);
                settings_array.put(snapshotDownload);
            }

            String textSetting = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "textsize");
            if (!TextUtils.isEmpty(textSetting)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "textsize");
                snapshotDownload.put("value", textSetting);
                settings_array.put(snapshotDownload);
            }

            String themeSetting = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "theme");
            if (!TextUtils.isEmpty(themeSetting)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "theme");
                snapshotDownload.put("value", themeSetting);
                settings_array.put(snapshotDownload);
            }

            String soundSetting = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "sound");
            if (!TextUtils.isEmpty(soundSetting)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "sound");
                snapshotDownload.put("value", soundSetting);
                settings_array.put(snapshotDownload);
            }

            String vibrateSetting = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "vibrate");
            if (!TextUtils.isEmpty(vibrateSetting)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "vibrate");
                snapshotDownload.put("value", vibrateSetting);
                settings_array.put(snapshotDownload);
            }

            String donotDisturb = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "donotdisturb");
            if (!TextUtils.isEmpty(donotDisturb)) {
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "donotdisturb");
                snapshotDownload.put("value", donotDisturb);
                settings_array.put(snapshotDownload);
            }

            // Topics are appended in the fixed order below, each followed by a comma that is
            // trimmed once at the end.
            StringBuilder allNotifications = new StringBuilder();

            String importantOnly = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "importantonly");
            // Only the exact value "on", ignoring case, marks a topic as selected; any other
            // stored value is skipped.
            if (!TextUtils.isEmpty(importantOnly) && importantOnly.equalsIgnoreCase("on")) {
                allNotifications.append("importantonly,");
            }


            String newsPolitics = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "newspolitics");
            if (!TextUtils.isEmpty(newsPolitics) && newsPolitics.equalsIgnoreCase("on")) {
                allNotifications.append("newspolitics,");
            }

            String cityAlerts = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "cityalerts");
            if (!TextUtils.isEmpty(cityAlerts) && cityAlerts.equalsIgnoreCase("on")) {
                allNotifications.append("cityalerts,");
            }

            String dailyBrief = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "dailybrief");
            if (!TextUtils.isEmpty(dailyBrief) && dailyBrief.equalsIgnoreCase("on")) {
                allNotifications.append("dailybrief,");
            }

            String marketsBusiness = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "marketsbusiness");
            if (!TextUtils.isEmpty(marketsBusiness) && marketsBusiness.equalsIgnoreCase("on")) {
                allNotifications.append("marketsbusiness,");
            }

            String techGadgets = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "techgadgets");
            if (!TextUtils.isEmpty(techGadgets) && techGadgets.equalsIgnoreCase("on")) {
                allNotifications.append("techgadgets,");
            }

            String sportsCricket = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "sportscricket");
            if (!TextUtils.isEmpty(sportsCricket) && sportsCricket.equalsIgnoreCase("on")) {
                allNotifications.append("sportscricket,");
            }

            String entertainmentTv = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "entertainmenttv");
            if (!TextUtils.isEmpty(entertainmentTv) && entertainmentTv.equalsIgnoreCase("on")) {
                allNotifications.append("entertainmenttv,");
            }

            String lifestyle = TOISharedPreferenceUtil.getStringPrefrences(context,
                    "lifestyle");
            if (!TextUtils.isEmpty(lifestyle) && lifestyle.equalsIgnoreCase("on")) {
                allNotifications.append("lifestyle,");
            }

            String objectName = "";
            // The topics entry is added only when at least one topic is on.
            if(!TextUtils.isEmpty(allNotifications.toString()) && allNotifications.toString().endsWith(",")){
                objectName = allNotifications.substring(0,allNotifications.length()-1);
                JSONObject snapshotDownload = new JSONObject();
                snapshotDownload.put("name", "notifcationPushTags");
                snapshotDownload.put("value", objectName);
                settings_array.put(snapshotDownload);
            }



        } catch (JSONException e) {
            // A JSONException stops the remaining reads, and the entries added before it are still
            // returned.
            e.printStackTrace();
        }
        Log.d("COKE_SNAPSHOT",settings_array.toString());
        return settings_array;
    }
    public static void pushSettingSnapShot(){
    }

    /**
     * Reading event hook for coke
     * @return always 0
     */
    public static int pushCokeReadEvent(Context mContext, String category,
                                        String deeplinkUrl, String contentType, String action, String label) {
        return 0;
    }

    /**
     * Timing event hook for coke, like app launch or ad view events
     */
    public static void pushCokeTimingEvent(String category, String deeplinkId, String action,
                                           String label, String value, String sectionName){
    }

    public static void pushNotificationEvent(Context context, String action,
                                             PushMessage message){
    }

    public static void endReadingEvent(String deeplinkId, int stopId) {
    }

    /**
     * Coke events on stop reading for ad reading
     * @param stopId id of the reading event to stop
     */
    public static void stopCokeReadEvent(int stopId) {
        // Ids below 1 are rejected, as are all calls made while isInitialized is false.
        if (stopId < 1 || !isInitialized) {
            return;
        }
    }

    public static void configureTriviaEvent(String eventName, String payload, String selectedAnswer, String coke, String status){
    }

    public static void enableInstallAppsTracking(boolean status){
    }

    public static void startCokeSession() {
        if (!isInitialized) {
            return;
        }
    }

    public static void endCokeSession() {

    }
}
