/*
 * Dagger factory that assembles ProfileUpdateInteractor from a ProfileRepository, a ProfileDiffer,
 * a ProfileTransformer and a ProfileEventBuilder. The ProfileDiffer and ProfileEventBuilder
 * parameters are the same types that ProfileEventFactory and ProfileEventBuilderFactory in this
 * package create. Every get call resolves all four providers and builds a new interactor, the type
 * that ProfileEventSyncFactory asks for.
 */
package app.profile.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.api.contracts.ProfileRepository;
import app.api.contracts.ProfileTransformer;

public final class ProfileInteractorFactory implements Factory<ProfileUpdateInteractor> {
  private final Provider<ProfileRepository> profileGatewayProvider;

  private final Provider<ProfileDiffer> profileEventFactoryProvider;

  private final Provider<ProfileTransformer> storeProvider;

  private final Provider<ProfileEventBuilder> profileEventBuilderProvider;

  public ProfileInteractorFactory(Provider<ProfileRepository> profileGatewayProvider, Provider<ProfileDiffer> profileEventFactoryProvider, Provider<ProfileTransformer> storeProvider, Provider<ProfileEventBuilder> profileEventBuilderProvider) {

    this.profileGatewayProvider = profileGatewayProvider;
    this.profileEventFactoryProvider = profileEventFactoryProvider;
    this.storeProvider = storeProvider;
    this.profileEventBuilderProvider = profileEventBuilderProvider;
  }

  public static ProfileInteractorFactory create(Provider<ProfileRepository> profileGatewayProvider, Provider<ProfileDiffer> profileEventFactoryProvider, Provider<ProfileTransformer> storeProvider, Provider<ProfileEventBuilder> profileEventBuilderProvider) {

    return new ProfileInteractorFactory(profileGatewayProvider, profileEventFactoryProvider, storeProvider, profileEventBuilderProvider);
  }

  public static ProfileUpdateInteractor newInstance(ProfileRepository profileGateway,
      ProfileDiffer profileEventFactory, ProfileTransformer store, ProfileEventBuilder profileEventBuilder) {

    // The argument order is repository, differ, transformer, builder; get passes its providers in
    // that same order.
    return new ProfileUpdateInteractor(profileGateway, profileEventFactory, store, profileEventBuilder);
  }

  /**
   * Returns a new {@link ProfileUpdateInteractor}
   */
  @Override public ProfileUpdateInteractor get() {

    // Each get makes four provider calls, evaluated left to right.
    return newInstance(profileGatewayProvider.get(), profileEventFactoryProvider.get(), storeProvider.get(), profileEventBuilderProvider.get());
  }
}
