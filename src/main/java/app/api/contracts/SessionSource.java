package app.api.contracts;

import app.rx.analytics.AppEventType;

/**
 * The app's version name and its install/update status are read through separate getters.
 */
public interface SessionSource {

    String getAppVersionName();

    AppEventType getAppStatus();
}
