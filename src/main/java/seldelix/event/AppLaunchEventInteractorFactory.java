/*
 * Dagger-style factory that keeps five providers and builds a new AppLaunchEventInteractor each
 * time get() is called. Every value is pulled from its provider at the moment get() runs, not when
 * the factory is made. Each instance it builds subscribes to session ids in its constructor, so
 * two get() calls give two independent subscribers.
 */
package seldelix.event;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import growth.state.SessionProjectIdThrottle;

public final class AppLaunchEventInteractorFactory implements Factory<AppLaunchEventInteractor> {
  private final Provider<Scheduler> scheduler;

  private final Provider<SettingsValidationInteractor> settingsValidation;

  private final Provider<EventInQueueInteractor> eventInQueue;

  private final Provider<EventDetailsBuilder> eventCommonData;

  private final Provider<SessionProjectIdThrottle> sessionIdCreationCommunicator;

  public AppLaunchEventInteractorFactory(
      Provider<Scheduler> scheduler,
      Provider<SettingsValidationInteractor> settingsValidation,
      Provider<EventInQueueInteractor> eventInQueue,
      Provider<EventDetailsBuilder> eventCommonData,
      Provider<SessionProjectIdThrottle> sessionIdCreationCommunicator) {
    this.scheduler = scheduler;
    this.settingsValidation = settingsValidation;
    this.eventInQueue = eventInQueue;
    this.eventCommonData = eventCommonData;
    this.sessionIdCreationCommunicator = sessionIdCreationCommunicator;
  }

  /**
   * Only wraps the providers. Nothing is resolved until get() is called.
   */
  public static AppLaunchEventInteractorFactory create(
      Provider<Scheduler> scheduler,
      Provider<SettingsValidationInteractor> settingsValidation,
      Provider<EventInQueueInteractor> eventInQueue,
      Provider<EventDetailsBuilder> eventCommonData,
      Provider<SessionProjectIdThrottle> sessionIdCreationCommunicator) {
    return new AppLaunchEventInteractorFactory(
        scheduler, settingsValidation, eventInQueue, eventCommonData, sessionIdCreationCommunicator);
  }

  /**
   * Builds an instance directly from resolved values, skipping the providers. get() delegates
   * here.
   */
  public static AppLaunchEventInteractor newInstance(
      Scheduler scheduler,
      SettingsValidationInteractor settingsValidation,
      EventInQueueInteractor eventInQueue,
      EventDetailsBuilder eventCommonData,
      SessionProjectIdThrottle sessionIdCreationCommunicator) {
    return new AppLaunchEventInteractor(
        scheduler, settingsValidation, eventInQueue, eventCommonData, sessionIdCreationCommunicator);
  }

  @Override
  public AppLaunchEventInteractor get() {
    // Arguments follow the constructor's order: scheduler, settings validation, event queue, event
    // details builder, session-id throttle.
    return newInstance(
        scheduler.get(),
        settingsValidation.get(),
        eventInQueue.get(),
        eventCommonData.get(),
        sessionIdCreationCommunicator.get());
  }
}
