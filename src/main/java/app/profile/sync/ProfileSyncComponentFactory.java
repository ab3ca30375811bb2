/*
 * Dagger factory for ProfileSyncProcessor that takes nine providers, among them the types built by
 * ProfileEventSyncFactory, ProfileGatewayFactory and StringSubjectFactory. get resolves every
 * provider on each call and passes the values by position to newInstance, which hands them
 * unchanged to the ProfileSyncProcessor constructor. No instance is cached, so two get calls give
 * two processors; whether they share a scheduler, queue store or subject depends on the providers'
 * scopes.
 */
package app.profile.sync;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import app.api.contracts.EventEncoder;
import app.api.contracts.EventQueueStore;
import seldelix.event.EventDetailsBuilder;
import seldelix.event.EventInQueueInteractor;
import seldelix.event.SettingsValidationInteractor;
import growth.state.StringSubject;

public final class ProfileSyncComponentFactory implements Factory<ProfileSyncProcessor> {
  /**
   * Providers are kept unresolved so that each get can pull fresh values.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * Its values are ProfileEventSync objects, which route profile events by their auto-collected
   * flag.
   */
  private final Provider<ProfileEventSync> profileEventSyncProvider;

  private final Provider<EventQueueStore> eventQueueStoreProvider;

  private final Provider<EventEncoder> eventEncoderProvider;

  private final Provider<ProfileEventMerger> profileEventMergerProvider;

  /**
   * StringSubject wraps a PublishSubject, so the processor and any other holder of the same
   * instance see only strings emitted after they subscribe.
   */
  private final Provider<StringSubject> stringSubjectProvider;

  /**
   * The settings, queue and event details providers match the three arguments that
   * ProfileEventSync and DirectEventSync pass to their base class alongside the scheduler.
   */
  private final Provider<SettingsValidationInteractor> settingsValidationProvider;

  private final Provider<EventInQueueInteractor> eventInQueueProvider;

  private final Provider<EventDetailsBuilder> eventCommonDataProvider;

  public ProfileSyncComponentFactory(Provider<Scheduler> schedulerProvider, Provider<ProfileEventSync> profileEventSyncProvider, Provider<EventQueueStore> eventQueueStoreProvider, Provider<EventEncoder> eventEncoderProvider, Provider<ProfileEventMerger> profileEventMergerProvider, Provider<StringSubject> stringSubjectProvider, Provider<SettingsValidationInteractor> settingsValidationProvider, Provider<EventInQueueInteractor> eventInQueueProvider, Provider<EventDetailsBuilder> eventCommonDataProvider) {

    this.schedulerProvider = schedulerProvider;
    this.profileEventSyncProvider = profileEventSyncProvider;
    this.eventQueueStoreProvider = eventQueueStoreProvider;
    this.eventEncoderProvider = eventEncoderProvider;
    this.profileEventMergerProvider = profileEventMergerProvider;
    this.stringSubjectProvider = stringSubjectProvider;
    this.settingsValidationProvider = settingsValidationProvider;
    this.eventInQueueProvider = eventInQueueProvider;
    this.eventCommonDataProvider = eventCommonDataProvider;
  }

  public static ProfileSyncComponentFactory create(Provider<Scheduler> schedulerProvider, Provider<ProfileEventSync> profileEventSyncProvider, Provider<EventQueueStore> eventQueueStoreProvider, Provider<EventEncoder> eventEncoderProvider, Provider<ProfileEventMerger> profileEventMergerProvider, Provider<StringSubject> stringSubjectProvider, Provider<SettingsValidationInteractor> settingsValidationProvider, Provider<EventInQueueInteractor> eventInQueueProvider, Provider<EventDetailsBuilder> eventCommonDataProvider) {

    return new ProfileSyncComponentFactory(schedulerProvider, profileEventSyncProvider, eventQueueStoreProvider, eventEncoderProvider, profileEventMergerProvider, stringSubjectProvider, settingsValidationProvider, eventInQueueProvider, eventCommonDataProvider);
  }

  /**
   * Nine positional parameters; the constructor call below keeps exactly this order.
   */
  public static ProfileSyncProcessor newInstance(Scheduler scheduler,
      ProfileEventSync profileEventSync, EventQueueStore eventQueueStore, EventEncoder
      eventEncoder, ProfileEventMerger profileEventMerger, StringSubject stringSubject,
      SettingsValidationInteractor settingsValidationInteractor, EventInQueueInteractor
      eventInQueueInteractor, EventDetailsBuilder eventCommonDataInteractor) {

    return new ProfileSyncProcessor(scheduler, profileEventSync, eventQueueStore, eventEncoder, profileEventMerger, stringSubject, settingsValidationInteractor, eventInQueueInteractor, eventCommonDataInteractor);
  }

  /**
   * Returns a new {@link ProfileSyncProcessor}
   */
  @Override public ProfileSyncProcessor get() {

    // Arguments are evaluated left to right, so the scheduler provider is asked first and the
    // event details provider last.
    return newInstance(schedulerProvider.get(), profileEventSyncProvider.get(), eventQueueStoreProvider.get(), eventEncoderProvider.get(), profileEventMergerProvider.get(), stringSubjectProvider.get(), settingsValidationProvider.get(), eventInQueueProvider.get(), eventCommonDataProvider.get());
  }
}
