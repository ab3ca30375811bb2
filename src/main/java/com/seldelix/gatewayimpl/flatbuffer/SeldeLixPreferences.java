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
        // The constructor does file work: it creates the directory and loads stored values, so
        // reads are served right after construction.
        initialize();
    }

    private final void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private final String getStorageDirPath() {
        File filesDir = this.context.getFilesDir();
        Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
        return filesDir.getAbsolutePath() + "/SeldeLix";
    }

    /**
     * Order matters. The directory must exist and be set as the storage dir before load(), so
     * load() reads from that path.
     */
    public void initialize() {
        String storageDirPath = getStorageDirPath();
        ensureDirectory(storageDirPath);
        preferences.setStorageDir(storageDirPath);
        preferences.load();
    }

    @Override
    public void setLastSync(long lastSync) {
        // Each setter applies its change immediately. Setting several values means one edit and
        // apply per call.
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setLastSync(lastSync);
        edit.apply();
    }

    @Override
    public boolean isSyncEnabled() {
        return preferences.isSyncEnabled();
    }

    @Override
    public void setSyncEnabled(boolean enabled) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setSyncEnabled(enabled);
        edit.apply();
    }

    @Override
    public void setUserName(String userID) {
        Intrinsics.checkParameterIsNotNull(userID, "userID");
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setUserName(userID);
        edit.apply();
    }

    @Override
    public long getLastSync() {
        return preferences.getLastSync();
    }

    @Override
    public void clear() {
    }

    @Override
    public void setDebug(boolean debug) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setDebug(debug);
        edit.apply();
    }

    @Override
    public void setRetryDelay(long retryDelay) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setRetryDelay(retryDelay);
        edit.apply();
    }

    @Override
    public long getRetryDelay() {
        long retryDelay = preferences.getRetryDelay();
        // falls back to 30 when nothing positive is stored
        return retryDelay <= 0 ? 30L : retryDelay;
    }

    @Override
    public String getUserName() {
        String userName = preferences.getUserName();
        // A null stored value is returned as an empty string here and in getEndpoint and getLabel,
        // so these getters never return null.
        return userName != null ? userName : "";
    }

    @Override
    public String getEndpoint() {
        String endpoint = preferences.getEndpoint();
        return endpoint != null ? endpoint : "";
    }

    @Override
    public void setTracking(boolean tracking) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setTracking(tracking);
        edit.apply();
    }

    @Override
    public boolean isTracking() {
        return preferences.isTracking();
    }

    @Override
    public void setEndpoint(String sessionID) {
        // The value is stored as the endpoint and read back by getEndpoint().
        Intrinsics.checkParameterIsNotNull(sessionID, "sessionID");
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setEndpoint(sessionID);
        edit.apply();
    }

    @Override
    public long getCount() {
        long count = preferences.getCount();
        // Values at or below zero read as 0. For example, a stored -3 returns 0.
        return count <= 0 ? 0 : count;
    }

    @Override
    public void setFlag(boolean flag) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setFlag(flag);
        edit.apply();
    }

    @Override
    public long getLimit() {
        // Unlike getRetryDelay and getCount, the limit is returned as stored, with no fallback.
        return preferences.getLimit();
    }

    @Override
    public boolean isFlag() {
        return false;
    }

    @Override
    public boolean isReady() {
        return preferences.isReady();
    }

    @Override
    public boolean isEnabled() {
        return preferences.isEnabled();
    }

    @Override
    public void setLabel(String appVersionName) {
        Intrinsics.checkParameterIsNotNull(appVersionName, "appVersionName");
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setLabel(appVersionName);
        edit.apply();
    }

    @Override
    public void setCount(long count) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setCount(count);
        edit.apply();
    }

    @Override
    public void setLimit(long limit) {
        GrowthRxPreferenceObject.Editor edit = preferences.edit();
        edit.setLimit(limit);
        edit.apply();
    }

    @Override
    public String getLabel() {
        String label = preferences.getLabel();
        return label != null ? label : "";
    }
}
