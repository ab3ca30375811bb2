/*
 * Static wrapper over the Airship SDK. initialize calls takeOff, and once the SDK is ready
 * onAirshipReady sets up the push manager, the inbox handler, the deep-link, URL and share
 * actions, the "UPDATE" button group and, on Android O and later, a notification channel, all
 * before the caller's callback runs. The tag helpers read the current tag set, remove and then
 * add, and write the whole set back. Most other methods pass straight through to
 * UAirship.shared(), so they depend on takeOff having been called first.
 */
package com.gartevo.airship;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fragment.santy.gartevo.R;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.actions.Action;
import com.urbanairship.actions.ActionArguments;
import com.urbanairship.actions.ActionRegistry;
import com.urbanairship.analytics.CustomEvent;
import com.urbanairship.location.LocationRequestOptions;
import com.urbanairship.push.q;
import com.urbanairship.push.t.d_2;
import com.urbanairship.push.t.e_2;
import com.gartevo.UrbanConfig;
import com.gartevo.DefaultInboxHandler;
import com.gartevo.actions.DefaultUADeepLinkAction;
import com.gartevo.actions.DefaultUAShareAction;
import com.gartevo.actions.DefaultUrlLinkAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AirshipHelper {

    /**
     * Called only after onAirshipReady has finished, so the receiver sees the actions and inbox
     * handler already installed.
     */
    public interface InitCallback {
        void onUrbanAirshipInitialised();
    }

    /**
     * Removal runs before addition, so a tag in both lists ends up present: removing [a] and
     * adding [a] keeps a. Null or empty lists are skipped, but the set is still written back even
     * when nothing changed.
     */
    public static void updateTags(ArrayList<String> addTagsList, ArrayList<String> removeTagsList) {
        Set<String> tags = getTags();
        if (removeTagsList != null && !removeTagsList.isEmpty()) {
            tags.removeAll(removeTagsList);
            Log.d("UA_TAGS","REMOVE_TAG"+removeTagsList);
        }
        if (addTagsList != null && !addTagsList.isEmpty()) {
            tags.addAll(addTagsList);
            Log.d("UA_TAGS","ADD_TAG"+addTagsList);
        }
        setTags(tags);
    }


     /**
      * Array form of updateTags. Because removal is varargs, a call that passes only the add array
      * gets an empty removal array, which is skipped.
      */
     public static void updateTagArrays(String[] addTagsList, String... removeTagsList) {
        Set<String> tags = getTags();
        if (removeTagsList != null && removeTagsList.length > 0) {
            List<String> removeList = Arrays.asList(removeTagsList);
            tags.removeAll(removeList);
            Log.d("UA_TAGS","REMOVE_TAG"+removeList);
        }
        if (addTagsList != null && addTagsList.length > 0) {
            List<String> addList = Arrays.asList(addTagsList);
            tags.addAll(addList);
            Log.d("UA_TAGS","ADD_TAG"+addList);
        }
        setTags(tags);
    }

    /**
     * Builds a one-button group: an action with id "update", the update string as its label and
     * the update icon. The group's build call runs only after the action is added, and the group
     * is registered under the name "UPDATE".
     */
    private static void registerUpdateAction(){
        e_2.b_2 airshipActionsBuilder;
        e_2 airshipActions;
        d_2.b_2 updateActionBuilder;
        d_2 updateAction;
        updateActionBuilder = new d_2.b_2("update");
        updateActionBuilder.k(R.string.update);
        updateActionBuilder.j(R.drawable.ic_update);
        updateActionBuilder.m(true);
        updateAction = updateActionBuilder.h();
        airshipActionsBuilder = new e_2.b_2();
        airshipActionsBuilder.a(updateAction);
        airshipActions = airshipActionsBuilder.b();

        UAirship.shared().getPushManager().addNotificationActionButtonGroup("UPDATE", airshipActions);

    }

    /**
     * Unlike the other tag helpers, this one does not read the current tag set first; it passes
     * the given set with its group key straight to the push manager.
     */
    public static void setTagGroup(String key, Set<String> tags) {
        q tagEditor = UAirship.shared().getPushManager().t();
        tagEditor.a(key, tags);
        tagEditor.c();
    }


    /**
     * Adds only. Like setTags, it writes the full merged set back, so every tag already present is
     * kept.
     */
    public static void addTags(String... addTagsList) {
        Set<String> tags = getTags();
        if (addTagsList != null && addTagsList.length > 0) {
            List<String> addList = Arrays.asList(addTagsList);
            tags.addAll(addList);
            Log.d("UA_TAGS","ADD_TAG"+addList);
        }
        UAirship.shared().getPushManager().setTags(tags);
    }

    public static String getChannelId() {
        return UAirship.shared().getPushManager().x();
    }

    public static Date[] getDates() {
        return UAirship.shared().getPushManager().getQuietTimeInterval();
    }

    public static Set<String> getTags() {
        return UAirship.shared().getPushManager().getTags();
    }

    /**
     * The updates are limited to a 10000 m (10 km) distance filter and at most one update per day.
     * The options are applied between the two other location manager calls.
     */
    public static void setLocationOptions() {

        LocationRequestOptions options = new LocationRequestOptions.Builder()
                .setMinDistance(10000.0f) // Set the distance filter, in meters
                .setPriority(3)
                .setMinTime(1, TimeUnit.DAYS) // Set the minimum time interval between location updates
                .build();

        UAirship.shared().getLocationManager().C(true);
        UAirship.shared().getLocationManager().setLocationRequestOptions(options);
        UAirship.shared().getLocationManager().z(true);


    }

    /**
     * config is dereferenced directly here, so it must be non-null, even though configureInbox and
     * registerDefaultActions accept a null config.
     */
    public static void initialize(final UrbanConfig config, final InitCallback callback) {
        try {
            AirshipConfigOptions options = config.options;
            UAirship.takeOff(config.context, options, new UAirship.OnReadyCallback() {

                // SDK setup runs before the caller's callback, and the callback is optional.
                @Override
                public void onAirshipReady(UAirship airship) {
                    AirshipHelper.onAirshipReady(airship, config);
                    if (callback != null) {
                        callback.onUrbanAirshipInitialised();
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    public static boolean isDataCollectionEnabled() {
        return UAirship.shared().getPushManager().P();
    }

    public static boolean isUserNotificationsEnabled() {
        return UAirship.shared().getPushManager().Q();
    }

    /**
     * A case-insensitive linear scan that skips empty stored tags. A null or empty query returns
     * false without reading the tags. For example, "optout" matches a stored "OptOut".
     */
    public static boolean hasTag(String tag) {
        boolean status;
        status = false;
        if (!TextUtils.isEmpty(tag)) {
            Set<String> tags = getTags();
            for (String s : tags) {
                if (!TextUtils.isEmpty(s)) {
                    if (s.equalsIgnoreCase(tag)) {
                        status = true;
                        break;
                    }
                }
            }
        }
        return status;
    }

    /**
     * Opt-out is tracked as a tag rather than as an SDK setting, so it follows whatever the tag
     * helpers last wrote.
     */
    public static boolean isOptedOut() {
        return hasTag("OptOut");
    }

    public static boolean isLocationEnabled() {
        return UAirship.shared().getPushManager().S();

    }


    /**
     * Public, so it can also be called outside initialize. It uses both the given airship and
     * UAirship.shared(), so takeOff must already have completed.
     */
    public static void onAirshipReady(UAirship airship, UrbanConfig config) {
        airship.getPushManager().e0(true);
        configureInbox(config);
        registerDefaultActions(config);
        registerUpdateAction();
        UAirship.shared().g().G(true);
        // NotificationChannel exists only on API 26 and later, hence the guard. Creating a channel
        // with an existing id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = UAirship.getApplicationContext();
            NotificationManager notificationManager
                    = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("customChannel", context.getString(R.string.custom_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

    }

    public static void setAttribute(String key, String value) {
        q attributeEditor = UAirship.shared().getPushManager().t();
        attributeEditor.e(key, value);
        attributeEditor.c();
    }

    /**
     * ArrayList form of removeTagArray. A null or empty list leaves the tags as they are, though
     * they are still written back.
     */
    public static void removeTags(ArrayList<String> removeTagsList) {
        Set<String> tags = getTags();
        if (removeTagsList != null && removeTagsList.size() > 0) {
            tags.removeAll(removeTagsList);
            Log.d("UA_TAGS","REMOVE_TAG"+removeTagsList);
        }
        UAirship.shared().getPushManager().setTags(tags);
    }

    /**
     * Varargs removal. Calling it with no arguments gives an empty array, so nothing is removed.
     */
    public static void removeTagArray(String... removeTagsList) {
        Set<String> tags = getTags();
        if (removeTagsList != null && removeTagsList.length > 0) {
            List<String> removeList = Arrays.asList(removeTagsList);
            tags.removeAll(removeList);
            Log.d("UA_TAGS","REMOVE_TAG"+removeList);

        }
        UAirship.shared().getPushManager().setTags(tags);
    }

    /**
     * Null or empty names are ignored, so no event is built or logged for them.
     */
    public static void logCustomEvent(String eventName) {
        if(!TextUtils.isEmpty(eventName)){
            new CustomEvent.Builder(eventName).p().r();
            Log.d("UA_CUSTOM_EVENT","Event-"+eventName);
        }
    }

    public static void setAnalyticsEnabled(boolean enable) {
        UAirship.shared().getPushManager().Z(enable);
    }

    public static void setQuietTime(Date startTime, Date endTime) {
        UAirship.shared().getPushManager().setQuietTimeInterval(startTime, endTime);
    }

    public static void setPushEnabled(boolean enable) {
        UAirship.shared().getPushManager().c0(enable);
    }

    /**
     * Replaces the device's whole tag set with the given one; any tag not in it is dropped.
     */
    public static void setTags(Set<String> tags) {
        UAirship.shared().getPushManager().setTags(tags);
    }

    /**
     * Uses the handler from config when both config and its handler are set. Otherwise it falls
     * back to a DefaultInboxHandler built on the application context.
     */
    private static void configureInbox(UrbanConfig config) {
        if (config!=null && config.inboxHandler !=null) {
            UAirship.shared().getPushManager().Y(config.inboxHandler);
        } else {
            DefaultInboxHandler defaultInboxHandler = new DefaultInboxHandler(UAirship.getApplicationContext());
            UAirship.shared().getPushManager().Y(defaultInboxHandler);
        }
    }


    /**
     * For each of the three actions, a non-null config value wins; otherwise the matching Default*
     * class is used. Only the default action of each existing registry entry is replaced, so this
     * relies on entries already being registered under these three names.
     */
    private static void registerDefaultActions(UrbanConfig config) {

        Action deepLinkAction;
        Action urlLinkAction;
        Action shareAction;
        if (config == null || config.deepLinkAction == null){
            deepLinkAction = new DefaultUADeepLinkAction();
        }else{
            deepLinkAction = config.deepLinkAction;
        }

        if (config == null || config.urlAction == null){
            urlLinkAction = new DefaultUrlLinkAction();
        }else{
            urlLinkAction = config.urlAction;
        }

        if (config == null || config.shareAction == null) {
            shareAction = new DefaultUAShareAction();
        } else {
            shareAction = config.shareAction;
        }

        ActionRegistry actionRegistry = UAirship.shared().getActionRegistry();
        actionRegistry.getEntry("deep_link_action").setDefaultAction(deepLinkAction);
        actionRegistry.getEntry("open_external_url_action").setDefaultAction(urlLinkAction);
        actionRegistry.getEntry("share_action").setDefaultAction(shareAction);

        // The entries are looked up again so the shared predicate can be attached to the deep-link
        // and URL entries only.
        ActionRegistry.Entry deepLinkActionEntry = actionRegistry.getEntry("deep_link_action");
        ActionRegistry.Entry urlLinkActionEntry = actionRegistry.getEntry("open_external_url_action");


        // An entry with this predicate runs only when the arguments' situation code is not 1. The
        // share entry gets no predicate, so it runs in every situation.
        ActionRegistry.Predicate notInboxPredicate = new ActionRegistry.Predicate() {
            @Override
            public boolean apply(ActionArguments arguments) {
                return 1 != arguments.getSituation();
            }
        };

        deepLinkActionEntry.setPredicate(notInboxPredicate);
        urlLinkActionEntry.setPredicate(notInboxPredicate);
    }

    public static void setDataCollectionEnabled(boolean enabled){
        UAirship.shared().getPushManager().f0(enabled);
    }

    public static AirshipConfigOptions createConfigOptions(Context context) {
        return null;
    }

}
