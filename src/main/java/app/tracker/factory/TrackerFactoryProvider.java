/*
 * Creates a Tracker for a given project id from injected providers. It keeps one Provider per
 * Tracker dependency, each checked non-null at construction. Each create call asks every provider
 * for a value, checks each result, and passes them with the project id to the Tracker constructor.
 * Argument indices 1 to 9 in error messages follow the Tracker constructor's parameter order, with
 * the project id as 9.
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
import javax.inject.Provider;

public final class TrackerFactoryProvider {
  private final Provider<AppLaunchEventInteractor> requestAddEventInteractorProvider;

  private final Provider<ProfileSyncProcessor> queueProfileInteractorProvider;

  private final Provider<DirectEventSync> dedupeEventInteractorProvider;

  private final Provider<NetworkInteractor> networkInteractorProvider;

  private final Provider<AppInstallUpdateTracker> appInstallationEventInteractorProvider;

  private final Provider<UserIdInteractor> userIdInteractorProvider;

  private final Provider<SessionManager> sessionIdInteractorProvider;

  private final Provider<TrackerStateSubject> configurationProvider;

  public TrackerFactoryProvider(
      Provider<AppLaunchEventInteractor> requestAddEventInteractorProvider,
      Provider<ProfileSyncProcessor> queueProfileInteractorProvider,
      Provider<DirectEventSync> dedupeEventInteractorProvider,
      Provider<NetworkInteractor> networkInteractorProvider,
      Provider<AppInstallUpdateTracker> appInstallationEventInteractorProvider,
      Provider<UserIdInteractor> userIdInteractorProvider,
      Provider<SessionManager> sessionIdInteractorProvider,
      Provider<TrackerStateSubject> configurationProvider) {
    // The providers themselves are checked here, and the values they supply are checked again in
    // create.
    this.requestAddEventInteractorProvider = checkNotNull(requestAddEventInteractorProvider, 1);
    this.queueProfileInteractorProvider = checkNotNull(queueProfileInteractorProvider, 2);
    this.dedupeEventInteractorProvider = checkNotNull(dedupeEventInteractorProvider, 3);
    this.networkInteractorProvider = checkNotNull(networkInteractorProvider, 4);
    this.appInstallationEventInteractorProvider = checkNotNull(
        appInstallationEventInteractorProvider, 5);
    this.userIdInteractorProvider = checkNotNull(userIdInteractorProvider, 6);
    this.sessionIdInteractorProvider = checkNotNull(sessionIdInteractorProvider, 7);
    this.configurationProvider = checkNotNull(configurationProvider, 8);
  }

  /**
   * Throws NullPointerException with the argument index so the failing binding can be found.
   * Otherwise it returns the argument unchanged, which lets calls sit inline in assignments.
   */
  private static <T> T checkNotNull(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return argument;
  }

  /**
   * Calls get on all eight providers, then checks projectId with index 9, before the Tracker
   * constructor runs. A null projectId therefore throws here rather than in Tracker's own check.
   * Each call makes a new Tracker, whose constructor triggers release on the network interactor
   * and publishes projectId.
   */
  public Tracker create(String projectId) {
    AppLaunchEventInteractor requestAddEventInteractor = (AppLaunchEventInteractor) checkNotNull(
        (AppLaunchEventInteractor) requestAddEventInteractorProvider.get(), 1);
    ProfileSyncProcessor queueProfileInteractor = (ProfileSyncProcessor) checkNotNull(
        (ProfileSyncProcessor) queueProfileInteractorProvider.get(), 2);
    DirectEventSync dedupeEventInteractor = (DirectEventSync) checkNotNull(
        (DirectEventSync) dedupeEventInteractorProvider.get(), 3);
    NetworkInteractor networkInteractor = (NetworkInteractor) checkNotNull(
        (NetworkInteractor) networkInteractorProvider.get(), 4);
    AppInstallUpdateTracker appInstallationEventInteractor = (AppInstallUpdateTracker) checkNotNull(
        (AppInstallUpdateTracker) appInstallationEventInteractorProvider.get(), 5);
    UserIdInteractor userIdInteractor = (UserIdInteractor) checkNotNull(
        (UserIdInteractor) userIdInteractorProvider.get(), 6);
    SessionManager sessionIdInteractor = (SessionManager) checkNotNull(
        (SessionManager) sessionIdInteractorProvider.get(), 7);
    TrackerStateSubject configuration = (TrackerStateSubject) checkNotNull(
        (TrackerStateSubject) configurationProvider.get(), 8);
    return new Tracker(requestAddEventInteractor, queueProfileInteractor, dedupeEventInteractor,
        networkInteractor, appInstallationEventInteractor, userIdInteractor, sessionIdInteractor,
        configuration, (String) checkNotNull((String) projectId, 9));
  }
}
