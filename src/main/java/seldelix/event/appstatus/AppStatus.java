/*
 * App states compared by name in AppInstallUpdateTracker. APP_STATUS_EVENT_NA sends no event.
 */
package seldelix.event.appstatus;

public enum AppStatus {
  APP_INSTALL,
  APP_UPDATE,
  APP_STATUS_EVENT_NA
}
