/*
 * Dagger-style factory that holds three providers and builds a new SessionManager on each get().
 * Every SessionManager reloads its id and timestamp from the SettingsStore in its constructor, so
 * separate instances start from the stored state but then keep their own fields.
 */
package seldelix.event;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.api.contracts.SettingsStore;
import app.api.contracts.TimedIdentifier;
import growth.state.SessionProjectIdThrottle;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<SettingsStore> preferenceGateway;

  private final Provider<SessionProjectIdThrottle> sessionIdCreationCommunicator;

  private final Provider<TimedIdentifier> randomUniqueIdGateway;

  public SessionManagerFactory(
      Provider<SettingsStore> preferenceGateway,
      Provider<SessionProjectIdThrottle> sessionIdCreationCommunicator,
      Provider<TimedIdentifier> randomUniqueIdGateway) {
    this.preferenceGateway = preferenceGateway;
    this.sessionIdCreationCommunicator = sessionIdCreationCommunicator;
    this.randomUniqueIdGateway = randomUniqueIdGateway;
  }

  /**
   * Stores the providers only. They are resolved later, inside get().
   */
  public static SessionManagerFactory create(
      Provider<SettingsStore> preferenceGateway,
      Provider<SessionProjectIdThrottle> sessionIdCreationCommunicator,
      Provider<TimedIdentifier> randomUniqueIdGateway) {
    return new SessionManagerFactory(
        preferenceGateway, sessionIdCreationCommunicator, randomUniqueIdGateway);
  }

  /**
   * Direct construction from resolved values, in the order store, throttle, id source.
   */
  public static SessionManager newInstance(
      SettingsStore preferenceGateway,
      SessionProjectIdThrottle sessionIdCreationCommunicator,
      TimedIdentifier randomUniqueIdGateway) {
    return new SessionManager(
        preferenceGateway, sessionIdCreationCommunicator, randomUniqueIdGateway);
  }

  @Override
  public SessionManager get() {
    // Each call resolves all three providers and returns a separate SessionManager.
    return newInstance(
        preferenceGateway.get(), sessionIdCreationCommunicator.get(), randomUniqueIdGateway.get());
  }
}
