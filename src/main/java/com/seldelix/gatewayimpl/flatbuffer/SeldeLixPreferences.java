/*
 * Adapts a GrowthRxPreferenceObject to the SettingsStore contract. Getters read straight from that
 * object, and setters write through it. The constructor must finish setting the storage folder and
 * loading before any getter can see stored values. Several getters replace missing or out-of-range
 * values, while others return exactly what is stored, so callers should check each getter before
 * relying on a default.
 */
package com.seldelix.gatewayimpl.flatbuffer;

import android.content.Context;

import app.core.data.local.prefs.GrowthRxPreferenceObject;
import app.api.contracts.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * SettingsStore backed by a GrowthRxPreferenceObject kept under <filesDir>/SeldeLix. Every setter
 * opens its own editor and applies one field.
 */
public final class SeldeLixPreferences implements SettingsStore {

    private final GrowthRxPreferenceObject preferences;
    private final Context context;

    public SeldeLixPreferences(GrowthRxPreferenceObject seldeLixPreferenceObject,
            Context context) {
        Intrinsics.checkParameterIsNotNull(seldeLixPreferenceObject, "seldeLixPreferenceObject");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.preferences = seldeLixPreferenceObject;
        this.context = context;
        // initialize runs inside the constructor, so every instance has its folder made and its
        // data loaded before first use.
        initialize();
    }

    /**
     * mkdirs also creates missing parent folders, and an existing folder is left untouched.
     */
    private final void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private final String getStorageDirPath() {
        File filesDir = this.context.getFilesDir();
        Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
        // Uses the same SeldeLix folder name that UserProfileStore places its Profile tree under.
        return filesDir.getAbsolutePath() + "/SeldeLix";
    }

    /**
     * Order matters: the folder is made before the object is pointed at it, and the storage dir is
     * set before load reads from it. Because the method is public, calling it again repeats all
     * three steps.
     */
    public void initialize() {
        String storageDirPath = getStorageDirPath();
        ensureDirectory(storageDirPath);
        preferences.setStorageDir(storageDirPath);
        preferences.load();
    }

    @Override
    public void setSyncIntervalMillis(long intervalMillis) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        // The interval is stored as given with no range check, and getSyncIntervalMillis returns
        // it unchanged.
        edit.setSyncIntervalMillis(intervalMillis);
        edit.apply();
    }

    @Override
    public boolean isUserOptOut() {
        // Read directly, with no default applied.
        return preferences.isUserOptOut();
    }

    @Override
    public void setAppInstallEventSent(boolean sent) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setAppInstallEventSent(sent);
        edit.apply();
    }

    @Override
    public void setUserId(String userId) {
        // The null check throws before any editor opens, so a null id writes nothing; setSessionId
        // and setAppVersionName behave the same way.
        Intrinsics.checkParameterIsNotNull(userId, "userID");
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setUserId(userId);
        edit.apply();
    }

    @Override
    public long getSyncIntervalMillis() {
        return preferences.getSyncIntervalMillis();
    }

    @Override
    public void markPrefsMigrated() {
    }

    @Override
    public void setAppUpdateEventSent(boolean sent) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setAppUpdateEventSent(sent);
        edit.apply();
    }

    @Override
    public void setSessionDuration(long duration) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setSessionDuration(duration);
        // A zero or negative duration is stored, but getSessionDuration then reports it as 30.
        edit.apply();
    }

    @Override
    public long getSessionDuration() {
        long duration = preferences.getSessionDuration();
        // falls back to 30 when nothing positive is stored
        return duration <= 0 ? 30L : duration;
    }

    @Override
    public String getSessionId() {
        String sessionId = preferences.getSessionId();
        // A null stored value is returned as an empty string here and in getUserId and
        // getAppVersionName, so these getters never return null.
        return sessionId != null ? sessionId : "";
    }

    @Override
    public String getUserId() {
        String userId = preferences.getUserId();
        return userId != null ? userId : "";
    }

    @Override
    public void setAutoCollectionDisabled(boolean disabled) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setAutoCollectionDisabled(disabled);
        edit.apply();
    }

    @Override
    public boolean isAppUpdateEventSent() {
        return preferences.isAppUpdateEventSent();
    }

    @Override
    public void setSessionId(String sessionId) {
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionID");
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setSessionId(sessionId);
        edit.apply();
    }

    @Override
    public long getLatestEventTime() {
        long time = preferences.getLatestEventTime();
        // Zero or negative stored times read back as 0, e.g. -5 gives 0 and 1500 stays 1500.
        return time <= 0 ? 0 : time;
    }

    @Override
    public void setUserOptOut(boolean optOut) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setUserOptOut(optOut);
        edit.apply();
    }

    @Override
    public long getAppUpdateTime() {
        // Unlike getSessionDuration and getLatestEventTime, the update time is returned as stored,
        // with no fallback.
        return preferences.getAppUpdateTime();
    }

    @Override
    public boolean isPrefsMigrated() {
        return false;
    }

    @Override
    public boolean isAppInstallEventSent() {
        return preferences.isAppInstallEventSent();
    }

    @Override
    public boolean isAutoCollectionDisabled() {
        return preferences.isAutoCollectionDisabled();
    }

    @Override
    public void setAppVersionName(String appVersionName) {
        Intrinsics.checkParameterIsNotNull(appVersionName, "appVersionName");
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setAppVersionName(appVersionName);
        edit.apply();
    }

    @Override
    public void setLatestEventTime(long time) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        // Negative times are stored as given and only become 0 when read back by
        // getLatestEventTime.
        edit.setLatestEventTime(time);
        edit.apply();
    }

    @Override
    public void setAppUpdateTime(long time) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setAppUpdateTime(time);
        edit.apply();
    }

    @Override
    public String getAppVersionName() {
        String appVersionName = preferences.getAppVersionName();
        return appVersionName != null ? appVersionName : "";
    }
}
