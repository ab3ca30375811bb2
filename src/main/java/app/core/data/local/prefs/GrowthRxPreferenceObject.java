/*
 * Keeps every setting as a string in one Properties table. Getters parse the value on each read
 * and fall back to a default when the key is missing or can't be parsed. setStorageDir must come
 * before load() and before any apply(): without it, load reads nothing and apply changes memory
 * only. Each apply rewrites the whole file from the in-memory table. Reads of the table and
 * commits lock on this object.
 */
package app.core.data.local.prefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The SDK's settings, kept in one properties file inside the storage directory that
 * SeldeLixPreferences sets before load(). Reads come from memory; an Editor collects changes and
 * apply() writes them to memory and to the file at once. The keys are those of the older
 * SharedPreferences store (PreferenceStore), and each getter reads the key that the editor's
 * setter of the same name writes.
 */
public final class GrowthRxPreferenceObject {
    private static final String FILE_NAME = "seldelix.properties";

    /**
     * The in-memory table; load merges into it and commit adds to it, so this class never removes
     * a key.
     */
    private final Properties values = new Properties();
    private File storageDir;

    /**
     * Only records the directory; call load afterwards to read the file in it.
     */
    public synchronized void setStorageDir(String path) {
        this.storageDir = new File(path);
    }

    /** Reads the stored file, if any. A missing or unreadable file leaves the defaults. */
    public synchronized void load() {
        File file = getFile();
        // With no directory set, or no file yet as on a first run, the table stays as it is.
        if (file != null && file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                // Adds the file's keys to the table and overwrites keys of the same name, without
                // clearing any others.
                values.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
        }
    }

    /**
     * Each editor has its own change set, and getters see none of its changes until its apply.
     */
    public Editor edit() {
        return new Editor();
    }

    /** Whether the app install event was sent (the flag the editor's setAppInstallEventSent writes). */
    public boolean isAppInstallEventSent() {
        return getBoolean("app_install_event");
    }

    public boolean isUserOptOut() {
        return getBoolean("user_opt_out");
    }

    public long getSyncIntervalMillis() {
        return getLong("time_sync_in_millis", 1000L);
    }

    public long getSessionDuration() {
        return getLong("session_duration", 30L);
    }

    public String getSessionId() {
        return getString("session_id");
    }

    public String getUserId() {
        return getString("seldeLix_user_id");
    }

    public boolean isAppUpdateEventSent() {
        return getBoolean("app_update_event");
    }

    public long getLatestEventTime() {
        return getLong("latest_event_time", 0L);
    }

    public long getAppUpdateTime() {
        // Returns -1 when the key is unset, so an absent time can be told apart from a stored 0.
        return getLong("app_update_time", -1L);
    }

    public boolean isAutoCollectionDisabled() {
        return getBoolean("auto_collection_disabled");
    }

    public String getAppVersionName() {
        return getString("app_version_name");
    }

    private synchronized String getString(String key) {
        return values.getProperty(key);
    }

    private boolean getBoolean(String key) {
        // Boolean.parseBoolean treats only "true", ignoring case, as true, so a missing key reads
        // as false.
        return Boolean.parseBoolean(getString(key));
    }

    /**
     * For example, "abc" or a missing key returns defaultValue, while "42" returns 42.
     */
    private long getLong(String key, long defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private File getFile() {
        // Null until setStorageDir is called, which load and commit both treat as having no file.
        return storageDir == null ? null : new File(storageDir, FILE_NAME);
    }

    /**
     * The table is updated first, so after a failed write the new values still stay in memory for
     * the rest of the process.
     */
    private synchronized void commit(Properties changes) {
        values.putAll(changes);
        File file = getFile();
        if (file == null) {
            return;
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates the file and store writes the whole table, so the file is
            // replaced rather than appended to.
            out = new FileOutputStream(file);
            values.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Collects changes until apply(). */
    public final class Editor {
        /**
         * Changes are kept in their own Properties. A null passed to setUserId, setSessionId or
         * setAppVersionName throws NullPointerException, because Properties rejects null values.
         */
        private final Properties changes = new Properties();

        public void setSyncIntervalMillis(long intervalMillis) {
            // Numbers and booleans are stored through String.valueOf, the form that getLong and
            // getBoolean parse back.
            changes.setProperty("time_sync_in_millis", String.valueOf(intervalMillis));
        }

        public void setAppInstallEventSent(boolean sent) {
            changes.setProperty("app_install_event", String.valueOf(sent));
        }

        public void setUserId(String userId) {
            changes.setProperty("seldeLix_user_id", userId);
        }

        public void setAppUpdateEventSent(boolean sent) {
            changes.setProperty("app_update_event", String.valueOf(sent));
        }

        public void setSessionDuration(long duration) {
            changes.setProperty("session_duration", String.valueOf(duration));
        }

        public void setAutoCollectionDisabled(boolean disabled) {
            changes.setProperty("auto_collection_disabled", String.valueOf(disabled));
        }

        public void setSessionId(String sessionId) {
            changes.setProperty("session_id", sessionId);
        }

        public void setUserOptOut(boolean optOut) {
            changes.setProperty("user_opt_out", String.valueOf(optOut));
        }

        public void setAppVersionName(String appVersionName) {
            changes.setProperty("app_version_name", appVersionName);
        }

        public void setLatestEventTime(long time) {
            changes.setProperty("latest_event_time", String.valueOf(time));
        }

        public void setAppUpdateTime(long time) {
            changes.setProperty("app_update_time", String.valueOf(time));
        }

        /**
         * The change set is not cleared, so a second apply writes the same values again, over any
         * other editor's changes to those keys.
         */
        public void apply() {
            commit(changes);
        }
    }
}
