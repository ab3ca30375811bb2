/*
 * Base event interactor variant with no profile step: handleProjectEvent null-checks the event and
 * passes it straight to the inherited processUserInitiatedEvent, without reading its
 * auto-collected flag.
 */
package growth.sync;

import io.reactivex.Scheduler;
import kotlin.jvm.internal.Intrinsics;
import app.events.model.ProjectEvent;
import seldelix.event.EventDetailsBuilder;
import seldelix.event.EventInQueueInteractor;
import seldelix.event.SeldeLixBaseEventInteractor;
import seldelix.event.SettingsValidationInteractor;

/**
 * Forwards every project event as a user-initiated event.
 */
public final class DirectEventSync extends SeldeLixBaseEventInteractor {
  public DirectEventSync(Scheduler scheduler,
      SettingsValidationInteractor settingsValidationInteractor,
      EventInQueueInteractor eventInQueueInteractor,
      EventDetailsBuilder eventCommonDataInteractor) {
    // super must come first, so the null checks below run after the base class has received all
    // four dependencies.
    super(scheduler, settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor);
    Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
    Intrinsics.checkParameterIsNotNull(settingsValidationInteractor, "settingsValidationInteractor");
    Intrinsics.checkParameterIsNotNull(eventInQueueInteractor, "eventInQueueInteractor");
    Intrinsics.checkParameterIsNotNull(eventCommonDataInteractor, "eventCommonDataInteractor");
  }

  @Override protected void handleProjectEvent(ProjectEvent seldeLixProjectEvent) {
    Intrinsics.checkParameterIsNotNull(seldeLixProjectEvent, "seldeLixProjectEvent");
    // Unlike in ProfileEventSync, auto-collected events also take this path.
    processUserInitiatedEvent(seldeLixProjectEvent);
  }
}
