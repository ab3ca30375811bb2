package app.api.contracts;

/**
 * Each getter pairs with the setter just below it; clear and isReady have no pair.
 */
public interface SettingsStore {

    boolean isTracking();

    void setTracking(boolean isTracking);

    long getLastSync();

    void setLastSync(long timestamp);

    long getCount();

    void setCount(long count);

    long getLimit();

    void setLimit(long limit);

    boolean isEnabled();

    void setDebug(boolean enabled);

    String getLabel();

    void setLabel(String label);

    long getRetryDelay();

    void setRetryDelay(long delay);

    boolean isSyncEnabled();

    void setSyncEnabled(boolean enabled);

    void clear();

    boolean isFlag();

    void setFlag(boolean enabled);

    String getEndpoint();

    void setEndpoint(String endpoint);

    String getUserName();

    void setUserName(String username);

    boolean isReady();
}
