/*
 * Turns each SessionProjectId emitted by the SessionProjectIdThrottle into an "app_launch" event
 * and passes it on for processing. The constructor subscribes to the throttle's subject straight
 * away, so an instance starts listening as soon as it is built. Emissions are both subscribed and
 * observed on the injected scheduler, so event creation runs on that scheduler's thread rather
 * than the emitter's. handleProjectEvent then sends each event to the base class's auto-collected
 * or user-initiated path, based on the event's own flag.
 */
package seldelix.event;

import io.reactivex.Scheduler;
import kotlin.jvm.internal.Intrinsics;
import growth.state.SessionProjectIdThrottle;
import com.seldelix.logging.GrxLogger;
import app.rx.analytics.EventType;
import app.model.detail.SessionProjectId;
import app.events.model.BaseEvent;
import app.events.model.Event;
import app.events.model.ProjectEvent;
import app.rx.observer.StubSubscriber;

public final class AppLaunchEventInteractor extends SeldeLixBaseEventInteractor {
  private final Scheduler scheduler;

  private final SessionProjectIdThrottle sessionIdCreationCommunicator;


  public AppLaunchEventInteractor(
      Scheduler scheduler, SettingsValidationInteractor settingsValidationInteractor,
      EventInQueueInteractor eventInQueueInteractor, EventDetailsBuilder eventCommonDataInteractor,
      SessionProjectIdThrottle sessionIdCreationCommunicator) {
    super(scheduler, settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor);
    Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
    Intrinsics.checkParameterIsNotNull(settingsValidationInteractor, "settingsValidationInteractor");
    Intrinsics.checkParameterIsNotNull(eventInQueueInteractor, "eventInQueueInteractor");
    Intrinsics.checkParameterIsNotNull(eventCommonDataInteractor, "eventCommonDataInteractor");
    Intrinsics.checkParameterIsNotNull(sessionIdCreationCommunicator, "sessionIdCreationCommunicator");
    this.scheduler = scheduler;
    this.sessionIdCreationCommunicator = sessionIdCreationCommunicator;
    // The subscription must come last: it reads scheduler and sessionIdCreationCommunicator, which
    // are only set on the lines above.
    subscribeToSessionIds();
  }

  /**
   * A static bridge so the anonymous subscriber can reach the private createAppLaunchEvent on the
   * enclosing instance.
   */
  public static final void forwardSessionModel(
      AppLaunchEventInteractor appLaunchEventInteractor,
      SessionProjectId sessionProjectId) {
    appLaunchEventInteractor.createAppLaunchEvent(sessionProjectId);
  }


  /**
   * The event takes only the project id from the model. It is marked auto-collected and not a
   * background event, and it is wrapped as EventType.EVENT before being handed to
   * handleProjectEvent.
   */
  private final void createAppLaunchEvent(SessionProjectId sessionProjectIdModel) {
    GrxLogger.log("SeldeLixEvent", "created App launch event");
    Event.EventBuilder builder = Event.builder();
    builder.setEventName("app_launch");
    builder.setAutoCollectedEvent(true);
    builder.setBackgroundEvent(false);
    Event event = builder.build();
    ProjectEvent projectEvent = ProjectEvent.create(
        sessionProjectIdModel.getProjectId(), event,
        EventType.EVENT);
    Intrinsics.checkExpressionValueIsNotNull(projectEvent, "SeldeLixProjectEvent.cre\u2026SeldeLixEventTypes.EVENT)");
    handleProjectEvent(projectEvent);
  }

  private final void subscribeToSessionIds() {
    GrxLogger.log("SeldeLixEvent", "subscribed App launch event");
    StubSubscriber<SessionProjectId> subscriber = new StubSubscriber<SessionProjectId>() {
      @Override
      public void onNext(SessionProjectId sessionProjectIdModel) {
        Intrinsics.checkParameterIsNotNull(sessionProjectIdModel, "sessionProjectIdModel");
        GrxLogger.log("SeldeLixEvent", "received App launch event");
        forwardSessionModel(AppLaunchEventInteractor.this, sessionProjectIdModel);
      }
    };
    // subscribeOn and observeOn use the same scheduler, so onNext, and therefore event building
    // and handling, always runs on it.
    sessionIdCreationCommunicator.getSessionProjectIdSubject().subscribeOn(scheduler).observeOn(scheduler).subscribe(subscriber);
  }

  @Override
  protected void handleProjectEvent(ProjectEvent seldeLixProjectEvent) {
    Intrinsics.checkParameterIsNotNull(seldeLixProjectEvent, "seldeLixProjectEvent");
    BaseEvent seldeLixBaseEvent = seldeLixProjectEvent.getSeldeLixBaseEvent();
    Intrinsics.checkExpressionValueIsNotNull(seldeLixBaseEvent, "seldeLixProjectEvent.seldeLixBaseEvent");
    // The app_launch events built in this class always set the auto-collected flag, so they take
    // this first branch.
    if (seldeLixBaseEvent.isAutoCollectedEvent()) {
      processAutoCollectedEvent(seldeLixProjectEvent);
    } else {
      processUserInitiatedEvent(seldeLixProjectEvent);
    }
  }

}
