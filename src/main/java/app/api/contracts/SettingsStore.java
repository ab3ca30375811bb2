/*
 * Persists per-app tracking settings: the opt-out and auto-collection switches, the user and
 * session identifiers, the sync interval, the session duration and the latest event time. It also
 * holds the install and update bookkeeping: whether each of those events was sent, the update time
 * and the version name.
 */
package app.api.contracts;

/**
 * Each setting is named after its preference key; markPrefsMigrated sets the flag isPrefsMigrated
 * reads.
 */
public interface SettingsStore {

    boolean isAppUpdateEventSent();

    void setAutoCollectionDisabled(boolean disabled);

    long getSyncIntervalMillis();

    void setSyncIntervalMillis(long intervalMillis);

    long getLatestEventTime();

    void setLatestEventTime(long time);

    long getAppUpdateTime();

    void setAppUpdateTime(long time);

    boolean isAutoCollectionDisabled();

    void setAppUpdateEventSent(boolean sent);

    String getAppVersionName();

    void setAppVersionName(String appVersionName);

    long getSessionDuration();

    void setSessionDuration(long duration);

    boolean isUserOptOut();

    void setAppInstallEventSent(boolean sent);

    void markPrefsMigrated();

    boolean isPrefsMigrated();

    void setUserOptOut(boolean optOut);

    String getUserId();

    void setSessionId(String sessionId);

    String getSessionId();

    void setUserId(String userId);

    boolean isAppInstallEventSent();
}
