package app.tracker.factory;

import seldelix.event.AppLaunchEventInteractor;
import seldelix.event.NetworkInteractor;
import seldelix.event.SessionManager;
import seldelix.event.UserIdInteractor;
import seldelix.event.appstatus.AppInstallUpdateTracker;
import app.profile.sync.ProfileSyncProcessor;
import growth.state.TrackerStateSubject;
import growth.sync.DirectEventSync;
import di.support.c_2;
import j.a.a_2;

/**
 * Supplies TrackerFactoryProvider instances from eight providers. It stores them as given and does
 * not check them for null.
 */
public final class TrackerFactoryProviderFactory implements c_2<TrackerFactoryProvider> {
  private final a_2<AppLaunchEventInteractor> requestAddEventInteractorProvider;

  private final a_2<ProfileSyncProcessor> queueProfileInteractorProvider;

  private final a_2<DirectEventSync> dedupeEventInteractorProvider;

  private final a_2<NetworkInteractor> networkInteractorProvider;

  private final a_2<AppInstallUpdateTracker> appInstallationEventInteractorProvider;

  private final a_2<UserIdInteractor> userIdInteractorProvider;

  private final a_2<SessionManager> sessionIdInteractorProvider;

  private final a_2<TrackerStateSubject> configurationProvider;

  public TrackerFactoryProviderFactory(
      a_2<AppLaunchEventInteractor> requestAddEventInteractorProvider,
      a_2<ProfileSyncProcessor> queueProfileInteractorProvider,
      a_2<DirectEventSync> dedupeEventInteractorProvider,
      a_2<NetworkInteractor> networkInteractorProvider,
      a_2<AppInstallUpdateTracker> appInstallationEventInteractorProvider,
      a_2<UserIdInteractor> userIdInteractorProvider,
      a_2<SessionManager> sessionIdInteractorProvider,
      a_2<TrackerStateSubject> configurationProvider) {
    // A null is not rejected here. TrackerFactoryProvider's constructor throws at the first null
    // and reports its index.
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
   * Only wraps the providers; none of them is resolved until get builds a TrackerFactoryProvider.
   */
  public static TrackerFactoryProviderFactory create(
      a_2<AppLaunchEventInteractor> requestAddEventInteractorProvider,
      a_2<ProfileSyncProcessor> queueProfileInteractorProvider,
      a_2<DirectEventSync> dedupeEventInteractorProvider,
      a_2<NetworkInteractor> networkInteractorProvider,
      a_2<AppInstallUpdateTracker> appInstallationEventInteractorProvider,
      a_2<UserIdInteractor> userIdInteractorProvider,
      a_2<SessionManager> sessionIdInteractorProvider,
      a_2<TrackerStateSubject> configurationProvider) {
    return new TrackerFactoryProviderFactory(requestAddEventInteractorProvider,
        queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider,
        appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider);
  }

  /**
   * Static path to a TrackerFactoryProvider without this wrapper. The argument order is Tracker's
   * constructor order minus projectId.
   */
  public static TrackerFactoryProvider newInstance(
      a_2<AppLaunchEventInteractor> requestAddEventInteractorProvider,
      a_2<ProfileSyncProcessor> queueProfileInteractorProvider,
      a_2<DirectEventSync> dedupeEventInteractorProvider,
      a_2<NetworkInteractor> networkInteractorProvider,
      a_2<AppInstallUpdateTracker> appInstallationEventInteractorProvider,
      a_2<UserIdInteractor> userIdInteractorProvider,
      a_2<SessionManager> sessionIdInteractorProvider,
      a_2<TrackerStateSubject> configurationProvider) {
    return new TrackerFactoryProvider(requestAddEventInteractorProvider,
        queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider,
        appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider);
  }

  @Override
  public TrackerFactoryProvider get() {
    return newInstance(requestAddEventInteractorProvider, queueProfileInteractorProvider, dedupeEventInteractorProvider, networkInteractorProvider, appInstallationEventInteractorProvider, userIdInteractorProvider, sessionIdInteractorProvider, configurationProvider);
  }
}
