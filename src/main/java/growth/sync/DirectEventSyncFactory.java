/*
 * Dagger factory for DirectEventSync built from four providers: scheduler, settings validation,
 * event queue and event details builder. get resolves each provider every time and passes the
 * values by position through newInstance to the constructor, returning a new DirectEventSync per
 * call. The static create and newInstance methods let callers build the factory or the object
 * without going through get.
 */
package growth.sync;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import seldelix.event.EventDetailsBuilder;
import seldelix.event.EventInQueueInteractor;
import seldelix.event.SettingsValidationInteractor;

public final class DirectEventSyncFactory implements Factory<DirectEventSync> {
  /**
   * Same provider types as ProfileEventSyncFactory, minus the profile interactor.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationProvider;

  private final Provider<EventInQueueInteractor> eventInQueueProvider;

  private final Provider<EventDetailsBuilder> eventCommonDataProvider;

  public DirectEventSyncFactory(Provider<Scheduler> schedulerProvider, Provider<SettingsValidationInteractor> settingsValidationProvider, Provider<EventInQueueInteractor> eventInQueueProvider, Provider<EventDetailsBuilder> eventCommonDataProvider) {

    this.schedulerProvider = schedulerProvider;
    this.settingsValidationProvider = settingsValidationProvider;
    this.eventInQueueProvider = eventInQueueProvider;
    this.eventCommonDataProvider = eventCommonDataProvider;
  }

  public static DirectEventSyncFactory create(Provider<Scheduler> schedulerProvider, Provider<SettingsValidationInteractor> settingsValidationProvider, Provider<EventInQueueInteractor> eventInQueueProvider, Provider<EventDetailsBuilder> eventCommonDataProvider) {

    return new DirectEventSyncFactory(schedulerProvider, settingsValidationProvider, eventInQueueProvider, eventCommonDataProvider);
  }

  public static DirectEventSync newInstance(Scheduler scheduler, SettingsValidationInteractor
      settingsValidationInteractor, EventInQueueInteractor eventInQueueInteractor,
      EventDetailsBuilder eventCommonDataInteractor) {

    // Parameter order matches the DirectEventSync constructor and the super call it makes.
    return new DirectEventSync(scheduler, settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor);
  }

  /**
   * Returns a new {@link DirectEventSync}
   */
  @Override public DirectEventSync get() {

    // Providers are asked in argument order, scheduler first.
    return newInstance(schedulerProvider.get(), settingsValidationProvider.get(), eventInQueueProvider.get(), eventCommonDataProvider.get());
  }
}
