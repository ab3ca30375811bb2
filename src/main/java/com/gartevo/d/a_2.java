package com.gartevo.d;

import com.gartevo.UrbanConfig;
import com.gartevo.airship.AirshipHelper;

import java.util.Collection;
import java.util.HashSet;

/**
 * The app's entry to the push SDK helpers (names as the app calls them): i = take off with the
 * config, h = location settings once the master feed and consent allow it, b = set a tag group,
 * c / r = add / remove a tag, e = the channel id, s = log a custom event.
 */
public class a_2 {

    /** Called once the SDK is ready. */
    public interface c_2 {
        void onUrbanAirshipInitialised();
    }

    public static void i(UrbanConfig config, final c_2 callback) {
        AirshipHelper.initialize(config, callback == null ? null : new AirshipHelper.InitCallback() {
            @Override
            public void onUrbanAirshipInitialised() {
                callback.onUrbanAirshipInitialised();
            }
        });
    }

    public static void h() {
        AirshipHelper.setLocationOptions();
    }

    public static void b(String group, Collection<String> tags) {
        AirshipHelper.setTagGroup(group, new HashSet<>(tags));
    }

    public static void c(String tag) {
        AirshipHelper.addTags(tag);
    }

    public static void r(String tag) {
        AirshipHelper.removeTagArray(tag);
    }

    public static String e() {
        return AirshipHelper.getChannelId();
    }

    public static void s(String eventName) {
        AirshipHelper.logCustomEvent(eventName);
    }
}
