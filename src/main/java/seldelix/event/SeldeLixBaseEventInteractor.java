/*
 * Base class for event interactors. trackEvent wraps each event in a ProjectEvent and pushes it
 * through a PublishSubject that delivers it on the given scheduler to the subclass's
 * handleProjectEvent. The protected process methods check a setting through
 * SettingsValidationInteractor, build an EventDetailModel with EventDetailsBuilder, and save it to
 * the queue, which may in turn signal NetworkInteractor to upload.
 */
package seldelix.event;

import app.events.model.BaseEvent;
import app.events.model.EventDetailModel;
import app.events.model.ProjectEvent;
import app.rx.analytics.EventType;
import io.reactivex.subjects.PublishSubject;
import com.seldelix.logging.GrxLogger;
import io.reactivex.Scheduler;
import app.rx.observer.StubSubscriber;

public abstract class SeldeLixBaseEventInteractor {
  private final Scheduler scheduler;
  private final SettingsValidationInteractor settingsValidationInteractor;
  private final EventInQueueInteractor eventInQueueInteractor;
  private final EventDetailsBuilder eventCommonDataInteractor;
  /**
   * Decouples the caller of trackEvent from event building and queuing.
   */
  private final PublishSubject<ProjectEvent> eventSubject;

  public SeldeLixBaseEventInteractor(Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor,
      EventInQueueInteractor eventInQueueInteractor,
      EventDetailsBuilder eventCommonDataInteractor) {
    this.scheduler = scheduler;
    this.settingsValidationInteractor = settingsValidationInteractor;
    this.eventInQueueInteractor = eventInQueueInteractor;
    this.eventCommonDataInteractor = eventCommonDataInteractor;
    this.eventSubject = PublishSubject
        .create();
    // Subscribes in the constructor; a PublishSubject does not replay, so only events emitted
    // after this line are delivered.
    this.subscribeToProjectEvents();
  }

  private final void subscribeToProjectEvents() {

    StubSubscriber<ProjectEvent> connectionObserver = new StubSubscriber<ProjectEvent>() {
      @Override
      public void onNext(ProjectEvent seldeLixProjectEvent) {

        BaseEvent seldeLixBaseEvent = seldeLixProjectEvent.getSeldeLixBaseEvent();
        GrxLogger.log("SeldeLixEvent", "SeldeLixBaseEventInteractor: onNext" + seldeLixBaseEvent.getEventName());
        SeldeLixBaseEventInteractor.this.handleProjectEvent(seldeLixProjectEvent);
      }
    };
    // observeOn moves handling onto scheduler, so trackEvent returns without building or queuing
    // anything.
    this.eventSubject.observeOn(this.scheduler).subscribe(connectionObserver);
  }

  /**
   * Runs on scheduler for each tracked event and can route it to the protected process methods
   * below.
   */
  protected abstract void handleProjectEvent(ProjectEvent projectEvent);

  private final void queueProjectEvent(ProjectEvent projectEventModel) {

    EventDetailModel seldeLixEventDetailModel1 = this.eventCommonDataInteractor
        .buildDedupeEvent(projectEventModel);
    this.eventInQueueInteractor.saveEvent(seldeLixEventDetailModel1);
  }

  public final void trackEvent(String projectId, BaseEvent seldeLixBaseEvent, EventType eventType) {

    GrxLogger.log("SeldeLixEvent", "SeldeLixBaseEventInteractor: " + seldeLixBaseEvent.getEventName() + " projectID: " + projectId);
    ProjectEvent seldeLixProjectEvent1 = ProjectEvent.create(projectId, seldeLixBaseEvent, eventType);
    // The calling thread only creates the ProjectEvent; all further work happens in the
    // subscriber.
    this.eventSubject.onNext(seldeLixProjectEvent1);
  }

  protected final void processAutoCollectedEvent(ProjectEvent seldeLixProjectEvent) {

    BaseEvent seldeLixBaseEvent = seldeLixProjectEvent.getSeldeLixBaseEvent();
    GrxLogger.log("SeldeLixEvent", "SeldeLixBaseEventInteractor: processAutoCollectedEvent" + seldeLixBaseEvent.getEventName());
    // Auto-collected events depend on isTrackingAllowed; when it is false the event is dropped,
    // not kept for later.
    if (this.settingsValidationInteractor.isTrackingAllowed()) {
      EventDetailModel seldeLixEventDetailModel = this.eventCommonDataInteractor
          .buildGeneralEvent(seldeLixProjectEvent);
      this.eventInQueueInteractor.saveEvent(seldeLixEventDetailModel);
    }
  }

  protected final void processUserInitiatedEvent(ProjectEvent seldeLixProjectEvent) {

    BaseEvent seldeLixBaseEvent = seldeLixProjectEvent.getSeldeLixBaseEvent();
    GrxLogger.log("SeldeLixEvent", "SeldeLixBaseEventInteractor: processUserInitiatedEvent" + seldeLixBaseEvent.getEventName());
    // User-initiated events use a different check, isPreferenceEnabled, and are likewise dropped
    // when it is false.
    if (this.settingsValidationInteractor.isPreferenceEnabled()) {
      // Only DEDUPE events go through buildDedupeEvent; every other type is built with
      // buildGeneralEvent.
      if (seldeLixProjectEvent.getEventType() == EventType.DEDUPE) {
        this.queueProjectEvent(seldeLixProjectEvent);
      } else {
        EventDetailModel seldeLixEventDetailModel = this.eventCommonDataInteractor
            .buildGeneralEvent(seldeLixProjectEvent);
        this.eventInQueueInteractor.saveEvent(seldeLixEventDetailModel);
      }
    }
  }
}
