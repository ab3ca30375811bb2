/*
 * Takes project codes through publishProjectCode and, for each one, sends at most one install or
 * update event through AppLaunchEventInteractor.trackEvent. Codes pass through a PublishSubject
 * observed on the injected scheduler, so the caller returns at once and the work runs there.
 * Nothing is sent while auto-collection is disabled. Otherwise SessionSource.getAppStatus()
 * chooses the event: install or update, and none for any other status. Stored flags and the stored
 * version name in SettingsStore decide whether an update event is still due, and both are written
 * before the event goes out.
 */
package seldelix.event.appstatus;

import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.SessionSource;
import app.api.contracts.SettingsStore;
import seldelix.event.AppLaunchEventInteractor;
import seldelix.event.SettingsValidationInteractor;
import com.seldelix.logging.GrxLogger;
import app.rx.analytics.DeviceAttribute;
import app.rx.analytics.EventKey;
import app.rx.analytics.EventType;
import app.events.model.Event;
import app.rx.observer.StubSubscriber;

public final class AppInstallUpdateTracker {
  private final Scheduler scheduler;

  private final AppLaunchEventInteractor appLaunchEventInteractor;

  private final SettingsValidationInteractor settingsValidation;

  private final SessionSource appInstallationStatusGateway;

  private final SettingsStore preferenceGateway;

  /**
   * A PublishSubject delivers only to current subscribers. The constructor subscribes, so every
   * code published after construction reaches trackAppStatus.
   */
  private final PublishSubject<String> projectCodeSubject;

  public AppInstallUpdateTracker(Scheduler scheduler,
      AppLaunchEventInteractor requestAddEventInteractor,
      SettingsValidationInteractor settingsValidationInteractor,
      SessionSource appInstallationStatusGateway,
      SettingsStore preferenceGateway) {
    Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
    Intrinsics.checkParameterIsNotNull(requestAddEventInteractor, "requestAddEventInteractor");
    Intrinsics.checkParameterIsNotNull(settingsValidationInteractor, "settingsValidationInteractor");
    Intrinsics.checkParameterIsNotNull(appInstallationStatusGateway, "appInstallationStatusGateway");
    Intrinsics.checkParameterIsNotNull(preferenceGateway, "preferenceGateway");
    this.scheduler = scheduler;
    this.appLaunchEventInteractor = requestAddEventInteractor;
    this.settingsValidation = settingsValidationInteractor;
    this.appInstallationStatusGateway = appInstallationStatusGateway;
    this.preferenceGateway = preferenceGateway;
    PublishSubject<String> subject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
    this.projectCodeSubject = subject;
    // Must follow the assignment above, because the subscription uses projectCodeSubject and
    // scheduler.
    this.subscribeToProjectCodes();
  }

  /**
   * A static bridge so the anonymous subscriber can call the private trackAppStatus.
   */
  public static final void handleProjectCode(AppInstallUpdateTracker tracker, String projectID) {
    tracker.trackAppStatus(projectID);
  }

  private final void trackAppStatus(String projectID) {
    if (this.settingsValidation.isTrackingAllowed()) {
      // Statuses are compared by enum name. APP_STATUS_EVENT_NA, or any other name, matches
      // neither branch and sends nothing.
      String appStatusName = this.appInstallationStatusGateway.getAppStatus().name();
      if (Intrinsics.areEqual(appStatusName, AppStatus.APP_INSTALL.name())) {
        this.trackAppInstall(projectID);
      } else if (Intrinsics.areEqual(appStatusName, AppStatus.APP_UPDATE.name())) {
        this.trackAppUpdate(projectID);
      }
    }
  }

  private final void trackAppUpdate(String projectID) {
    // Skipped once isAppUpdateEventSent() reports true in the store.
    if (!this.isUpdateHandled()) {
      String oldVersion = this.preferenceGateway.getAppVersionName();
      String newVersion = this.appInstallationStatusGateway.getAppVersionName();
      boolean defaultValue = newVersion.length() == 0;
      // Example: stored "1.0" and current "1.1" give an update event with old 1.0 and new 1.1. An
      // empty or unchanged current version sends nothing and leaves the sent flag false, so a
      // later code can try again.
      if (!defaultValue && !newVersion.equals(oldVersion)) {
        // The flag and new version are stored before sending. If trackEvent fails, later codes
        // still skip the update.
        this.preferenceGateway.setAppUpdateEventSent(true);
        this.preferenceGateway.setAppVersionName(newVersion);
        Event appUpdated = buildAppUpdatedEvent(oldVersion, newVersion);
        this.sendEvent(appUpdated, projectID);
      }
    }
  }

  private final Event buildAppUpdatedEvent(String oldVersion, String newVersion) {
    Event.EventBuilder seldeLixEventBuilder = Event.builder();
    seldeLixEventBuilder.setAutoCollectedEvent(true);
    seldeLixEventBuilder.setEventKey(EventKey.APP_UPDATED);
    seldeLixEventBuilder
        .putProperty(DeviceAttribute.NEW_VERSION_NAME.getKey(), newVersion);
    // The old version is left out when it is empty, for example when no version had been stored
    // yet.
    boolean defaultValue = oldVersion.length() == 0;
    if (!defaultValue) {
      seldeLixEventBuilder.putProperty(DeviceAttribute.OLD_VERSION_NAME.getKey(), oldVersion);
    }
    Event event = seldeLixEventBuilder.build();
    Intrinsics.checkExpressionValueIsNotNull(event, "builder.build()");
    return event;
  }

  /**
   * Used here only for INSTALL. No properties are added, only the key and the auto-collected flag.
   */
  private final Event buildPredefinedEvent(EventKey eventKey) {
    Event.EventBuilder seldeLixEventBuilder = Event.builder();
    seldeLixEventBuilder.setAutoCollectedEvent(true);
    seldeLixEventBuilder.setEventKey(eventKey);
    Event event = seldeLixEventBuilder.build();
    Intrinsics.checkExpressionValueIsNotNull(event, "SeldeLixEvent.builder().\u2026PredefinedEvents).build()");
    return event;
  }

  private final boolean isUpdateHandled() {
    return this.preferenceGateway.isAppUpdateEventSent();
  }

  private final void subscribeToProjectCodes() {
    StubSubscriber<String>
        projectIdSubscriber =
        new StubSubscriber<String>() {
          @Override
          public void onNext(String projectCode) {
            Intrinsics.checkParameterIsNotNull(projectCode, "projectCode");
            handleProjectCode(AppInstallUpdateTracker.this, projectCode);
          }
        };
    // Only observeOn is used: onNext is called on the publisher's thread, then handling switches
    // to the scheduler.
    projectCodeSubject.observeOn(this.scheduler).subscribe(projectIdSubscriber);
  }

  private final void trackAppInstall(String projectID) {
    // The install flag is set before the event is built. An empty version name is not stored, so a
    // later update check would see an empty old version.
    this.preferenceGateway.setAppInstallEventSent(true);
    String versionName = this.appInstallationStatusGateway.getAppVersionName();
    boolean defaultValue = versionName.length() == 0;
    if (!defaultValue) {
      this.preferenceGateway.setAppVersionName(versionName);
    }
    Event appInstall = buildPredefinedEvent(EventKey.INSTALL);
    this.sendEvent(appInstall, projectID);
  }

  private final void sendEvent(Event event, String projectID) {
    GrxLogger.log("SeldeLixEvent","AppInstalltion: "+event.getEventName() +" projectID: "+projectID);
    // trackEvent is inherited by AppLaunchEventInteractor. Every install or update event goes out
    // as EventType.EVENT under the given project id.
    this.appLaunchEventInteractor.trackEvent(projectID,event, EventType.EVENT);
  }

  public final void publishProjectCode(String projectCode) {
    Intrinsics.checkParameterIsNotNull(projectCode, "projectCode");
    this.projectCodeSubject.onNext(projectCode);
  }
}
