/*
 * Dagger factory that builds ProfileEventSync from five providers. The static create and
 * newInstance helpers let callers build either the factory or the object directly. Each get call
 * asks every provider for a value and constructs a new ProfileEventSync, so whether dependencies
 * are shared between instances depends on how those providers are scoped.
 */
package app.profile.sync;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import seldelix.event.EventDetailsBuilder;
import seldelix.event.EventInQueueInteractor;
import seldelix.event.SettingsValidationInteractor;

public final class ProfileEventSyncFactory implements Factory<ProfileEventSync> {
  /**
   * Providers are stored unresolved; nothing is fetched until get runs.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<SettingsValidationInteractor> settingsValidationProvider;

  private final Provider<EventInQueueInteractor> eventInQueueProvider;

  private final Provider<ProfileUpdateInteractor> profileInteractorProvider;

  private final Provider<EventDetailsBuilder> eventCommonDataProvider;

  public ProfileEventSyncFactory(Provider<Scheduler> schedulerProvider, Provider<SettingsValidationInteractor> settingsValidationProvider, Provider<EventInQueueInteractor> eventInQueueProvider, Provider<ProfileUpdateInteractor> profileInteractorProvider, Provider<EventDetailsBuilder> eventCommonDataProvider) {

    this.schedulerProvider = schedulerProvider;
    this.settingsValidationProvider = settingsValidationProvider;
    this.eventInQueueProvider = eventInQueueProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.eventCommonDataProvider = eventCommonDataProvider;
  }

  public static ProfileEventSyncFactory create(Provider<Scheduler> schedulerProvider, Provider<SettingsValidationInteractor> settingsValidationProvider, Provider<EventInQueueInteractor> eventInQueueProvider, Provider<ProfileUpdateInteractor> profileInteractorProvider, Provider<EventDetailsBuilder> eventCommonDataProvider) {

    return new ProfileEventSyncFactory(schedulerProvider, settingsValidationProvider, eventInQueueProvider, profileInteractorProvider, eventCommonDataProvider);
  }

  /**
   * Arguments are positional and passed through unchanged, in the order the ProfileEventSync
   * constructor expects: scheduler, settings validation, queue, profile interactor, then event
   * details builder.
   */
  public static ProfileEventSync newInstance(Scheduler scheduler, SettingsValidationInteractor
      settingsValidationInteractor, EventInQueueInteractor eventInQueueInteractor,
      ProfileUpdateInteractor profileCreationAndEventInteractor, EventDetailsBuilder
      eventCommonDataInteractor) {

    return new ProfileEventSync(scheduler, settingsValidationInteractor, eventInQueueInteractor, profileCreationAndEventInteractor, eventCommonDataInteractor);
  }

  /**
   * Returns a new {@link ProfileEventSync}
   */
  @Override public ProfileEventSync get() {

    // Java evaluates arguments left to right, so the scheduler provider is asked first and the
    // event details provider last, and any side effects of creating those dependencies follow that
    // order.
    return newInstance(schedulerProvider.get(), settingsValidationProvider.get(), eventInQueueProvider.get(), profileInteractorProvider.get(), eventCommonDataProvider.get());
  }
}
