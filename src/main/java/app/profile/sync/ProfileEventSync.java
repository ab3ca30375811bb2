/*
 * Handles profile events for the base event interactor. Each incoming project event is passed to
 * ProfileUpdateInteractor, and only a successful response leads anywhere. The returned event is
 * then routed by its base event's auto-collected flag to the inherited processAutoCollectedEvent
 * or processUserInitiatedEvent. A failed response ends the call with nothing dispatched.
 */
package app.profile.sync;

import io.reactivex.Scheduler;
import kotlin.jvm.internal.Intrinsics;
import app.model.detail.ResponseModel;
import app.events.model.BaseEvent;
import app.events.model.ProjectEvent;
import seldelix.event.EventDetailsBuilder;
import seldelix.event.EventInQueueInteractor;
import seldelix.event.SeldeLixBaseEventInteractor;
import seldelix.event.SettingsValidationInteractor;

public final class ProfileEventSync extends SeldeLixBaseEventInteractor {
  /**
   * Set once in the constructor and used only by handleProjectEvent.
   */
  private final ProfileUpdateInteractor profileInteractor;

  public ProfileEventSync(Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor,
      EventInQueueInteractor eventInQueueInteractor,
      ProfileUpdateInteractor profileCreationAndEventInteractor,
      EventDetailsBuilder eventCommonDataInteractor) {
    // Java requires the super call first, so the base class gets its four dependencies before the
    // null checks below run; the profile interactor is not passed up and is kept here instead.
    super(scheduler, settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor);
    Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
    Intrinsics.checkParameterIsNotNull(settingsValidationInteractor, "settingsValidationInteractor");
    Intrinsics.checkParameterIsNotNull(eventInQueueInteractor, "eventInQueueInteractor");
    Intrinsics.checkParameterIsNotNull(profileCreationAndEventInteractor, "profileCreationAndEventInteractor");
    Intrinsics.checkParameterIsNotNull(eventCommonDataInteractor, "eventCommonDataInteractor");
    this.profileInteractor = profileCreationAndEventInteractor;
  }

  private final void dispatchProfileEvent(ProjectEvent seldeLixProjectEvent) {
    BaseEvent seldeLixBaseEvent = seldeLixProjectEvent.getSeldeLixBaseEvent();
    Intrinsics.checkExpressionValueIsNotNull(seldeLixBaseEvent, "seldeLixProjectEvent.seldeLixBaseEvent");
    // Routing reads the base event of the event the interactor returned, not of the one originally
    // received.
    if (seldeLixBaseEvent.isAutoCollectedEvent()) {
      processAutoCollectedEvent(seldeLixProjectEvent);
    } else {
      processUserInitiatedEvent(seldeLixProjectEvent);
    }
  }

  /**
   * Builds the profile event and dispatches it when one was created.
   *
   * @param seldeLixProjectEvent incoming profile event
   */
  @Override protected void handleProjectEvent(ProjectEvent seldeLixProjectEvent) {
    Intrinsics.checkParameterIsNotNull(seldeLixProjectEvent, "seldeLixProjectEvent");
    ResponseModel<ProjectEvent> profileEventResponse = profileInteractor.handleProjectEvent(seldeLixProjectEvent);
    if (profileEventResponse.isSuccess()) {
      ProjectEvent data = profileEventResponse.getData();
      // A successful response must carry data; a null here throws a NullPointerException instead
      // of dispatching anything.
      if (data == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      Intrinsics.checkExpressionValueIsNotNull(data, "profileEventReponse.data!!");
      dispatchProfileEvent(data);
    }
  }
}
