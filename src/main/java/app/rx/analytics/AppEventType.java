/*
 * Three plain constants with no keys, listing kinds of app event.
 */
package app.rx.analytics;

public enum AppEventType {

    APP_INSTALL,
    APP_UPDATE,
    APP_STATUS_EVENT_NA;
}
