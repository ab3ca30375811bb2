/*
 * Builds a TrackerFactoryProvider for Dagger: it stores the eight providers it is given and, on
 * each get, passes them along unchanged. Nothing is resolved here, since the providers themselves
 * are handed over. Dependencies are only fetched when TrackerFactoryProvider.create runs. This
 * class does no null checks; a null provider fails in TrackerFactoryProvider's constructor, which
 * reports its argument index.
 */
package app.tracker.factory;

import seldelix.event.AppLaunchEventInteractor;
import seldelix.event.NetworkInteractor;
import seldelix.event.SessionManager;
import seldelix.event.UserIdInteractor;
import seldelix.event.appstatus.AppInstallUpdateTracker;
import app.profile.sync.ProfileSyncProcessor;
import growth.state.TrackerStateSubject;
import growth.sync.DirectEventSync;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrackerFactoryProviderFactory implements Factory<TrackerFactoryProvider> {
  /**
   * There is one field per TrackerFactoryProvider constructor parameter, kept in the same order,
   * because newInstance passes them by position.
   */
  private final Provider<AppLaunchEventInteractor> requestAddEventInteractorProvider;

  private final Provider<ProfileSyncProcessor> queueProfileInteractorProvider;

  private final Provider<DirectEventSync> dedupeEventInteractorProvider;

  private final Provider<NetworkInteractor> networkInteractorProvider;

  private final Provider<AppInstallUpdateTracker> appInstallationEventInteractorProvider;

  private final Provider<UserIdInteractor> userIdInteractorProvider;

  private final Provider<SessionManager> sessionIdInteractorProvider;

  private final Provider<TrackerStateSubject> configurationProvider;

  /**
   * Stores the providers without checking them or calling get.
   */
  public TrackerFactoryProviderFactory(
      Provider<AppLaunchEventInteractor> requestAddEventInteractorProvider,
      Provider<ProfileSyncProcessor> queueProfileInteractorProvider,
      Provider<DirectEventSync> dedupeEventInteractorProvider,
      Provider<NetworkInteractor> networkInteractorProvider,
      Provider<AppInstallUpdateTracker> appInstallationEventInteractorProvider,
      Provider<UserIdInteractor> userIdInteractorProvider,
      Provider<SessionManager> sessionIdInteractorProvider,
      Provider<TrackerStateSubject> configurationProvider) {
    this.requestAddEventInteractorProvider = requestAddEventInteractorProvider;
    this.queueProfileInteractorProvider = queueProfileInteractorProvider;
    this.dedupeEventInteractorProvider = dedupeEventInteractorProvider;
    this.networkInteractorProvider = networkInteractorProvider;
    this.appInstallationEventInteractorProvider = appInstallationEventInteractorProvider;
    this.userIdInteractorProvider = userIdInteractorProvider;
    this.sessionIdInteractorProvider = sessionIdInteractorProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Static entry point with the same effect as the constructor.
   */
  public static TrackerFactoryProviderFactory create(
      Provider<AppLaunchEventInteractor> requestAddEventInteractorProvider,
      Provider<ProfileSyncProcessor> queueProfileInteractorProvider,
      Provider<DirectEventSync> dedupeEventInteractorProvider,
      Provider<NetworkInteractor> networkInteractorProvider,
      Provider<AppInstallUpdateTracker> appInstallationEventInteractorProvider,
      Provider<UserIdInteractor> userIdInteractorProvider,
      Provider<SessionManager> sessionIdInteractorProvider,
      Provider<TrackerStateSubject> configurationProvider) {
    return new TrackerFactoryProviderFactory(requestAddEventInteractorProvider,
        queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider,
        appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider);
  }

  /**
   * Builds a TrackerFactoryProvider straight from providers without an instance of this factory;
   * get delegates here.
   */
  public static TrackerFactoryProvider newInstance(
      Provider<AppLaunchEventInteractor> requestAddEventInteractorProvider,
      Provider<ProfileSyncProcessor> queueProfileInteractorProvider,
      Provider<DirectEventSync> dedupeEventInteractorProvider,
      Provider<NetworkInteractor> networkInteractorProvider,
      Provider<AppInstallUpdateTracker> appInstallationEventInteractorProvider,
      Provider<UserIdInteractor> userIdInteractorProvider,
      Provider<SessionManager> sessionIdInteractorProvider,
      Provider<TrackerStateSubject> configurationProvider) {
    return new TrackerFactoryProvider(requestAddEventInteractorProvider,
        queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider,
        appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider);
  }

  /**
   * Returns a new TrackerFactoryProvider on every call; this class caches nothing.
   */
  @Override
  public TrackerFactoryProvider get() {
    return newInstance(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider);
  }
}
