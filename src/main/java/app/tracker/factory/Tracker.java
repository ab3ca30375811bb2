/*
 * Acts as the per-project entry point: each tracking call logs the request, then passes the
 * object, the project id and an event type to its own collaborator. Plain events go to the
 * app-launch interactor, profiles to the profile sync processor, and dedupe events to the direct
 * sync. Session start and stop only emit STARTED or STOPPED on the shared state subject. Building
 * an instance has side effects: it calls release on the network interactor and publishes the
 * project code to the install/update tracker.
 */
package app.tracker.factory;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

import seldelix.event.AppLaunchEventInteractor;
import seldelix.event.NetworkInteractor;
import seldelix.event.SessionManager;
import seldelix.event.UserIdInteractor;
import seldelix.event.appstatus.AppInstallUpdateTracker;
import app.profile.sync.ProfileSyncProcessor;
import growth.state.TrackerStateSubject;
import growth.sync.DirectEventSync;
import com.seldelix.logging.GrxLogger;
import app.rx.analytics.EventType;
import app.rx.analytics.SessionState;
import app.events.model.Event;
import app.events.model.FirstAppOpenEvent;
import app.events.model.UserProfile;

public final class Tracker {
  private final AppLaunchEventInteractor requestAddEventInteractor;

  private final ProfileSyncProcessor queueProfileInteractor;

  private final DirectEventSync dedupeEventInteractor;

  private final NetworkInteractor networkInteractor;

  private final AppInstallUpdateTracker appInstallationEventInteractor;

  private final UserIdInteractor userIdInteractor;

  private final TrackerStateSubject configuration;

  private final String projectId;

  /**
   * Every argument passes Kotlin's null check, which throws, before any field is set. The two
   * calls at the end run only once all fields are assigned.
   */
  @AutoFactory
  public Tracker(@Provided AppLaunchEventInteractor requestAddEventInteractor,
      @Provided ProfileSyncProcessor queueProfileInteractor,
      @Provided DirectEventSync dedupeEventInteractor,
      @Provided NetworkInteractor networkInteractor,
      @Provided AppInstallUpdateTracker appInstallationEventInteractor,
      @Provided UserIdInteractor userIdInteractor, @Provided SessionManager sessionIdInteractor,
      @Provided TrackerStateSubject configuration, String projectId) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(requestAddEventInteractor, "requestAddEventInteractor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(queueProfileInteractor, "queueProfileInteractor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dedupeEventInteractor, "dedupeEventInteractor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(networkInteractor, "networkInteractor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(appInstallationEventInteractor, "appInstallationEventInteractor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userIdInteractor, "userIdInteractor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sessionIdInteractor, "sessionIdInteractor");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(configuration, "configuration");
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(projectId, "projectId");
    this.requestAddEventInteractor = requestAddEventInteractor;
    this.queueProfileInteractor = queueProfileInteractor;
    this.dedupeEventInteractor = dedupeEventInteractor;
    this.networkInteractor = networkInteractor;
    this.appInstallationEventInteractor = appInstallationEventInteractor;
    this.userIdInteractor = userIdInteractor;
    this.configuration = configuration;
    this.projectId = projectId;
    // These two calls run in every constructor, so each new Tracker repeats them for its project
    // id.
    networkInteractor.release();
    appInstallationEventInteractor.publishProjectCode(projectId);
  }

  public final void dedupeUser(FirstAppOpenEvent seldeLixDedupe) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(seldeLixDedupe, "seldeLixDedupe");
    GrxLogger.log("SeldeLixEvent",
        "Tracker deDedupeUser: " + EventType.DEDUPE.name() + " projectID: " + projectId);
    // Uses the DEDUPE type and a different collaborator from trackEvent, so dedupe events bypass
    // the app-launch interactor.
    dedupeEventInteractor.trackEvent(projectId, seldeLixDedupe, EventType.DEDUPE);
  }

  public final String getUserId() {
    GrxLogger.log("SeldeLix", "GetUserId");
    // Looks up the id for this tracker's project, not a single shared one.
    return userIdInteractor.getUserId(projectId);
  }

  public final void startSession() {
    // Only publishes the state; the reaction to a session change is left to whatever subscribes to
    // this subject.
    configuration.getStateSubject().onNext(SessionState.STARTED);
  }

  public final void stopSession() {
    configuration.getStateSubject().onNext(SessionState.STOPPED);
  }

  public final void trackEvent(Event seldeLixEvent) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(seldeLixEvent, "seldeLixEvent");
    GrxLogger.log("SeldeLixEvent",
        "Tracker event: " + seldeLixEvent.getEventName() + " projectID: " + projectId);
    requestAddEventInteractor.trackEvent(projectId, seldeLixEvent, EventType.EVENT);
  }

  public final void trackProfile(UserProfile seldeLixUserProfile) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(seldeLixUserProfile, "seldeLixUserProfile");
    GrxLogger.log("SeldeLixEvent",
        "Tracker profile: " + seldeLixUserProfile.getEventName() + " projectID: " + projectId);
    // Profiles are tagged PROFILE and go to the profile sync processor, not the event interactor.
    queueProfileInteractor.trackEvent(projectId, seldeLixUserProfile, EventType.PROFILE);
  }
}
