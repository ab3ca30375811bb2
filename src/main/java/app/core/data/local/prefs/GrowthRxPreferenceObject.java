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
 * SharedPreferences store (PreferenceStore), and each getter reads the key that its setter
 * counterpart in SettingsStore writes there: the editor's setUserName and getEndpoint share the
 * user id, setEndpoint and getUserName the session id, setSyncEnabled and isReady the
 * install-event flag, setFlag and isSyncEnabled the opt-out, setDebug and isTracking the
 * update-event flag, setTracking and isEnabled the auto-collection switch.
 */
public final class GrowthRxPreferenceObject {
    private static final String FILE_NAME = "seldelix.properties";

    private final Properties values = new Properties();
    private File storageDir;

    public synchronized void setStorageDir(String path) {
        this.storageDir = new File(path);
    }

    /** Reads the stored file, if any. A missing or unreadable file leaves the defaults. */
    public synchronized void load() {
        File file = getFile();
        if (file != null && file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                values.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
        }
    }

    public Editor edit() {
        return new Editor();
    }

    /** Whether the app install event was sent (the flag the editor's setSyncEnabled writes). */
    public boolean isReady() {
        return getBoolean("app_install_event");
    }

    public boolean isSyncEnabled() {
        return getBoolean("user_opt_out");
    }

    public long getLastSync() {
        return getLong("time_sync_in_millis", 1000L);
    }

    public long getRetryDelay() {
        return getLong("session_duration", 30L);
    }

    public String getUserName() {
        return getString("session_id");
    }

    public String getEndpoint() {
        return getString("seldeLix_user_id");
    }

    public boolean isTracking() {
        return getBoolean("app_update_event");
    }

    public long getCount() {
        return getLong("latest_event_time", 0L);
    }

    public long getLimit() {
        return getLong("app_update_time", -1L);
    }

    public boolean isEnabled() {
        return getBoolean("auto_collection_disabled");
    }

    public String getLabel() {
        return getString("app_version_name");
    }

    private synchronized String getString(String key) {
        return values.getProperty(key);
    }

    private boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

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
        return storageDir == null ? null : new File(storageDir, FILE_NAME);
    }

    private synchronized void commit(Properties changes) {
        values.putAll(changes);
        File file = getFile();
        if (file == null) {
            return;
        }
        OutputStream out = null;
        try {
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
        private final Properties changes = new Properties();

        public void setLastSync(long lastSync) {
            changes.setProperty("time_sync_in_millis", String.valueOf(lastSync));
        }

        public void setSyncEnabled(boolean enabled) {
            changes.setProperty("app_install_event", String.valueOf(enabled));
        }

        public void setUserName(String userName) {
            changes.setProperty("seldeLix_user_id", userName);
        }

        public void setDebug(boolean debug) {
            changes.setProperty("app_update_event", String.valueOf(debug));
        }

        public void setRetryDelay(long retryDelay) {
            changes.setProperty("session_duration", String.valueOf(retryDelay));
        }

        public void setTracking(boolean tracking) {
            changes.setProperty("auto_collection_disabled", String.valueOf(tracking));
        }

        public void setEndpoint(String endpoint) {
            changes.setProperty("session_id", endpoint);
        }

        public void setFlag(boolean flag) {
            changes.setProperty("user_opt_out", String.valueOf(flag));
        }

        public void setLabel(String label) {
            changes.setProperty("app_version_name", label);
        }

        public void setCount(long count) {
            changes.setProperty("latest_event_time", String.valueOf(count));
        }

        public void setLimit(long limit) {
            changes.setProperty("app_update_time", String.valueOf(limit));
        }

        public void apply() {
            commit(changes);
        }
    }
}
