// Stand-in for Urban Airship (urbanairship-core, not served by the registry): the push settings and channel
// state, kept on the device (tags, tag groups, attributes, channel id, switches, quiet time) since no Airship
// server is reached. Members under their decompiled names: x() channel id, u() tag editor, t() tag group and
// attribute editor, c0 / e0 / f0 set push / user notifications / data collection, Q() / P() read the latter
// two, S() location updates, Z(enabled) analytics, Y(factory) the notification factory.
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.push.t.e_2;
import com.urbanairship.push.t.f_2;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PushManager {
    private static final String PREFS = "com.urbanairship.standin";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_PUSH_ENABLED = "push_enabled";
    private static final String KEY_USER_NOTIFICATIONS_ENABLED = "user_notifications_enabled";
    private static final String KEY_DATA_COLLECTION_ENABLED = "data_collection_enabled";
    private static final String KEY_QUIET_START = "quiet_start";
    private static final String KEY_QUIET_END = "quiet_end";
    private static final String PREFIX_TAG_GROUP = "tag_group:";
    private static final String PREFIX_ATTRIBUTE = "attribute:";

    private final Context context;
    private final UAirship airship;
    private final SharedPreferences prefs;
    private final Map<String, e_2> buttonGroups = new HashMap<>();
    private f_2 notificationFactory;

    public PushManager(Context context, UAirship airship) {
        this.context = context.getApplicationContext();
        this.airship = airship;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Makes the channel on the first start and tells the app's receivers; later starts keep it. */
    public void registerChannel() {
        String channelId = prefs.getString(KEY_CHANNEL_ID, null);
        boolean created = channelId == null;
        if (created) {
            // The channel id is a random UUID made and kept on the device in this stub, whereas
            // Urban Airship gets the channel id back from registering with its servers.
            channelId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CHANNEL_ID, channelId).apply();
        }
        sendChannelBroadcast(channelId, created);
    }

    /** Tells the app's receivers the channel was updated. */
    void updateRegistration() {
        String channelId = x();
        if (channelId == null) {
            registerChannel();
        } else {
            sendChannelBroadcast(channelId, false);
        }
    }

    private void sendChannelBroadcast(String channelId, boolean created) {
        Intent intent = new Intent(AirshipReceiver.ACTION_CHANNEL_UPDATED)
                .setPackage(context.getPackageName())
                .putExtra(AirshipReceiver.EXTRA_CHANNEL_ID, channelId)
                .putExtra(AirshipReceiver.EXTRA_CHANNEL_CREATE_REQUEST, created);
        context.sendBroadcast(intent);
    }

    public String x() {
        return prefs.getString(KEY_CHANNEL_ID, null);
    }

    public synchronized Set<String> getTags() {
        return new HashSet<>(prefs.getStringSet(KEY_TAGS, new HashSet<String>()));
    }

    public synchronized void setTags(Set<String> tags) {
        // Tags only go to local preferences in this stub; Urban Airship also sends them to the
        // channel on its servers.
        prefs.edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    public n u() {
        return new n(this);
    }

    public q t() {
        return new q(this);
    }

    synchronized void setTagGroup(String group, Set<String> tags) {
        // Tag groups are kept only in local preferences here, unlike Urban Airship, which uploads
        // tag group changes to its servers.
        prefs.edit().putStringSet(PREFIX_TAG_GROUP + group, new HashSet<>(tags)).apply();
    }

    public synchronized Set<String> getTagGroup(String group) {
        return new HashSet<>(prefs.getStringSet(PREFIX_TAG_GROUP + group, new HashSet<String>()));
    }

    synchronized void setAttribute(String key, String value) {
        // Attributes likewise stay on the device in this stub, while Urban Airship uploads them.
        prefs.edit().putString(PREFIX_ATTRIBUTE + key, value).apply();
    }

    public synchronized String getAttribute(String key) {
        return prefs.getString(PREFIX_ATTRIBUTE + key, null);
    }

    public void c0(boolean enabled) {
        prefs.edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply();
    }

    public boolean isPushEnabled() {
        return prefs.getBoolean(KEY_PUSH_ENABLED, true);
    }

    public void e0(boolean enabled) {
        prefs.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, enabled).apply();
    }

    public boolean Q() {
        return prefs.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false);
    }

    public void f0(boolean enabled) {
        prefs.edit().putBoolean(KEY_DATA_COLLECTION_ENABLED, enabled).apply();
    }

    public boolean P() {
        return prefs.getBoolean(KEY_DATA_COLLECTION_ENABLED, true);
    }

    public boolean S() {
        return airship.getLocationManager().isLocationUpdatesEnabled();
    }

    public void Z(boolean enabled) {
        airship.g().G(enabled);
    }

    public void setQuietTimeInterval(Date start, Date end) {
        prefs.edit().putLong(KEY_QUIET_START, start.getTime()).putLong(KEY_QUIET_END, end.getTime()).apply();
    }

    /** The quiet time as {start, end}, or null when none was set. */
    public Date[] getQuietTimeInterval() {
        if (!prefs.contains(KEY_QUIET_START)) {
            return null;
        }
        return new Date[]{new Date(prefs.getLong(KEY_QUIET_START, 0)), new Date(prefs.getLong(KEY_QUIET_END, 0))};
    }

    public synchronized void addNotificationActionButtonGroup(String id, e_2 group) {
        buttonGroups.put(id, group);
    }

    public synchronized e_2 getNotificationActionGroup(String id) {
        return buttonGroups.get(id);
    }

    public synchronized void Y(f_2 factory) {
        this.notificationFactory = factory;
    }

    /** The app's notification factory, or a plain one. */
    public synchronized f_2 getNotificationFactory() {
        if (notificationFactory == null) {
            notificationFactory = new f_2(context);
        }
        return notificationFactory;
    }
}
