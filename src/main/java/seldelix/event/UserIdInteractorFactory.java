/*
 * Dagger factory that builds UserIdInteractor instances from providers of the settings store, the
 * timed identifier and the StringSubject. create only stores the providers, and get resolves each
 * one per call and passes the results to newInstance.
 */
package seldelix.event;

import app.api.contracts.SettingsStore;
import app.api.contracts.TimedIdentifier;
import dagger.internal.Factory;
import growth.state.StringSubject;
import javax.inject.Provider;

/**
 * Each get call yields a new interactor, but the stored user id lives in the settings store, so
 * interactors sharing that store see the same id.
 */
public final class UserIdInteractorFactory implements Factory<UserIdInteractor> {
  private final Provider<SettingsStore> preferenceGatewayProvider;

  private final Provider<TimedIdentifier> randomUniqueIdGatewayProvider;

  private final Provider<StringSubject> userIdCreationCommunicatorProvider;

  public UserIdInteractorFactory(Provider<SettingsStore> preferenceGatewayProvider,
      Provider<TimedIdentifier> randomUniqueIdGatewayProvider,
      Provider<StringSubject> userIdCreationCommunicatorProvider) {
    this.preferenceGatewayProvider = preferenceGatewayProvider;
    this.randomUniqueIdGatewayProvider = randomUniqueIdGatewayProvider;
    this.userIdCreationCommunicatorProvider = userIdCreationCommunicatorProvider;
  }

  /**
   * Static entry point that only stores the three providers; none is called here.
   */
  public static UserIdInteractorFactory create(
      Provider<SettingsStore> preferenceGatewayProvider,
      Provider<TimedIdentifier> randomUniqueIdGatewayProvider,
      Provider<StringSubject> userIdCreationCommunicatorProvider) {
    return new UserIdInteractorFactory(preferenceGatewayProvider, randomUniqueIdGatewayProvider, userIdCreationCommunicatorProvider);
  }

  /**
   * Builds the interactor directly from resolved dependencies, in constructor parameter order:
   * store, identifier, subject.
   */
  public static UserIdInteractor newInstance(SettingsStore preferenceGateway,
      TimedIdentifier randomUniqueIdGateway, StringSubject userIdCreationCommunicator) {
    return new UserIdInteractor(preferenceGateway, randomUniqueIdGateway, userIdCreationCommunicator);
  }

  @Override
  public UserIdInteractor get() {
    // Resolves all three providers on each call and passes them straight to newInstance.
    return newInstance(preferenceGatewayProvider.get(), randomUniqueIdGatewayProvider.get(), userIdCreationCommunicatorProvider.get());
  }
}
