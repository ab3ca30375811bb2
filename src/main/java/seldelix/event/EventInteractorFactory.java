/*
 * Dagger-style factory that produces a NetworkInteractor from six providers. get() resolves each
 * provider at call time and passes the values, in constructor order, to newInstance, so every call
 * creates a separate NetworkInteractor. create only stores the providers, and newInstance lets
 * callers build one from values they already hold.
 */
package seldelix.event;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import app.api.contracts.BatchUploader;
import app.api.contracts.SettingsStore;
import growth.state.IntSubject;
import growth.state.TrackerStateSubject;

/**
 * The produced type is NetworkInteractor. The class name does not say so, so go by the Factory
 * type argument.
 */
public final class EventInteractorFactory implements Factory<NetworkInteractor> {
  private final Provider<Scheduler> scheduler;

  private final Provider<BatchUploader> projectGateway;

  private final Provider<EventInQueueInteractor> eventInQueue;

  private final Provider<IntSubject> eventPublishCommunicator;

  private final Provider<TrackerStateSubject> eventCommonDataCommunicator;

  private final Provider<SettingsStore> preferenceGateway;

  public EventInteractorFactory(
      Provider<Scheduler> scheduler,
      Provider<BatchUploader> projectGateway,
      Provider<EventInQueueInteractor> eventInQueue,
      Provider<IntSubject> eventPublishCommunicator,
      Provider<TrackerStateSubject> eventCommonDataCommunicator,
      Provider<SettingsStore> preferenceGateway) {
    this.scheduler = scheduler;
    this.projectGateway = projectGateway;
    this.eventInQueue = eventInQueue;
    this.eventPublishCommunicator = eventPublishCommunicator;
    this.eventCommonDataCommunicator = eventCommonDataCommunicator;
    this.preferenceGateway = preferenceGateway;
  }

  /**
   * Stores the providers without calling any of them. Each provider is called once per get().
   */
  public static EventInteractorFactory create(
      Provider<Scheduler> scheduler,
      Provider<BatchUploader> projectGateway,
      Provider<EventInQueueInteractor> eventInQueue,
      Provider<IntSubject> eventPublishCommunicator,
      Provider<TrackerStateSubject> eventCommonDataCommunicator,
      Provider<SettingsStore> preferenceGateway) {
    return new EventInteractorFactory(
        scheduler,
        projectGateway,
        eventInQueue,
        eventPublishCommunicator,
        eventCommonDataCommunicator,
        preferenceGateway);
  }

  /**
   * Direct constructor call with already resolved dependencies. The argument order must match
   * NetworkInteractor's constructor.
   */
  public static NetworkInteractor newInstance(
      Scheduler scheduler,
      BatchUploader projectGateway,
      EventInQueueInteractor eventInQueue,
      IntSubject eventPublishCommunicator,
      TrackerStateSubject eventCommonDataCommunicator,
      SettingsStore preferenceGateway) {
    return new NetworkInteractor(
        scheduler,
        projectGateway,
        eventInQueue,
        eventPublishCommunicator,
        eventCommonDataCommunicator,
        preferenceGateway);
  }

  @Override
  public NetworkInteractor get() {
    // Each provider is resolved fresh here. Whether the same BatchUploader or SettingsStore comes
    // back each time depends on the provider, not on this factory.
    return newInstance(
        scheduler.get(),
        projectGateway.get(),
        eventInQueue.get(),
        eventPublishCommunicator.get(),
        eventCommonDataCommunicator.get(),
        preferenceGateway.get());
  }
}
