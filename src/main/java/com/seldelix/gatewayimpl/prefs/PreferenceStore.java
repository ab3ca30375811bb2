/*
 * Stores the SettingsStore values in a single private SharedPreferences file whose name comes from
 * a string resource. The constructor opens that file, and each public getter and setter goes
 * through small typed helpers keyed by fixed string constants. Setters use apply, so the write
 * reaches disk in the background while later reads see the new value at once. Each getter supplies
 * its own default for a missing key.
 */
package com.seldelix.gatewayimpl.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldelix.gatewayimpl.R;

import app.api.contracts.SettingsStore;

public final class PreferenceStore implements SettingsStore {

    private final Context context;
    /**
     * This field is not final because initPreferences assigns it, and every helper dereferences
     * it, so it must be set before any read or write.
     */
    private SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        this.context = context;
        // This call must run before any helper is used, because every helper reads
        // sharedPreferences.
        this.initPreferences();
    }

    private final SharedPreferences.Editor editor() {
        // Returns a new editor on each call, so each setter applies its own single change.
        return this.sharedPreferences.edit();
    }

    private final long getLong(String key, long defaultValue) {
        return this.sharedPreferences.getLong(key, defaultValue);
    }

    private final String getString(String key, String defaultValue) {
        String value = this.sharedPreferences.getString(key, defaultValue);
        // Turns a null stored or default value into the empty string, so the string getters never
        // return null.
        return value != null ? value : "";
    }

    private final void setBoolean(String key, boolean value) {
        this.editor().putBoolean(key, value).apply();
    }

    private final void setLong(String key, long value) {
        this.editor().putLong(key, value).apply();
    }

    private final void setString(String key, String value) {
        this.editor().putString(key, value).apply();
    }

    private final boolean getBoolean(String key, boolean defaultValue) {
        return this.sharedPreferences.getBoolean(key, defaultValue);
    }

    public void initPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app, and a later call reopens the same
        // file by the same resource name.
        this.sharedPreferences = this.context.getSharedPreferences(
            this.context.getString(R.string.grx_prefs_key)
            , Context.MODE_PRIVATE);
    }

    @Override
    public void setSyncIntervalMillis(long intervalMillis) {
        this.setLong("time_sync_in_millis", intervalMillis);
    }

    @Override
    public boolean isUserOptOut() {
        return this.getBoolean("user_opt_out", false);
    }

    @Override
    public long getLatestEventTime() {
        return this.getLong("latest_event_time", 0L);
    }

    @Override
    public long getSessionDuration() {
        return this.getLong("session_duration", 30L);
    }

    @Override
    public String getSessionId() {
        return this.getString("session_id", "");
    }

    @Override
    public String getUserId() {
        // Reads and writes share the key seldeLix_user_id, so the getter and setUserId must change
        // together.
        return this.getString("seldeLix_user_id", "");
    }

    @Override
    public void setAppInstallEventSent(boolean sent) {
        this.setBoolean("app_install_event", sent);
    }

    @Override
    public boolean isAppUpdateEventSent() {
        // The same key is written by setAppUpdateEventSent, which
        // AppStatusProvider.recordAppUpdate calls with false whenever it stores a new update time.
        return this.getBoolean("app_update_event", false);
    }

    @Override
    public void setAutoCollectionDisabled(boolean disabled) {
        this.setBoolean("auto_collection_disabled", disabled);
    }

    @Override
    public void setLatestEventTime(long time) {
        this.setLong("latest_event_time", time);
    }

    @Override
    public void setUserId(String userId) {
        this.setString("seldeLix_user_id", userId);
    }

    @Override
    public void setSessionDuration(long duration) {
        this.setLong("session_duration", duration);
    }

    @Override
    public void setSessionId(String sessionId) {
        this.setString("session_id", sessionId);
    }

    @Override
    public void setAppUpdateEventSent(boolean sent) {
        this.setBoolean("app_update_event", sent);
    }

    @Override
    public boolean isPrefsMigrated() {
        return this.getBoolean("prefs_migration", false);
    }

    @Override
    public void setAppUpdateTime(long time) {
        this.setLong("app_update_time", time);
    }

    @Override
    public void markPrefsMigrated() {
        // Removes no entries. It only sets prefs_migration to true, which isPrefsMigrated then
        // reports.
        this.setBoolean("prefs_migration", true);
    }

    @Override
    public void setUserOptOut(boolean optOut) {
        this.setBoolean("user_opt_out", optOut);
    }

    @Override
    public String getAppVersionName() {
        return this.getString("app_version_name", "");
    }

    @Override
    public long getSyncIntervalMillis() {
        // Defaults to 1000 until setSyncIntervalMillis writes the shared key time_sync_in_millis.
        return this.getLong("time_sync_in_millis", 1000L);
    }

    @Override
    public void setAppVersionName(String appVersionName) {
        this.setString("app_version_name", appVersionName);
    }

    @Override
    public long getAppUpdateTime() {
        // The -1 default differs from any real update time, so before the first setAppUpdateTime a
        // package update time such as 500 compared against -1 counts as new.
        return this.getLong("app_update_time", -1L);
    }

    @Override
    public boolean isAppInstallEventSent() {
        // Only setAppInstallEventSent writes this key, so the install status keeps being reported
        // until some caller sets it to true.
        return this.getBoolean("app_install_event", false);
    }

    @Override
    public boolean isAutoCollectionDisabled() {
        return this.getBoolean("auto_collection_disabled", false);
    }

}
