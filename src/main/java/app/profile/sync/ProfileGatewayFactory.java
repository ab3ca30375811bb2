/*
 * Dagger factory that creates ProfileEventMerger from an EventEncoder and a ProfileTransformer,
 * held as gatewayProvider and storeProvider respectively. Each get call resolves both providers
 * again and returns a new ProfileEventMerger, while newInstance builds one directly from ready
 * values.
 */
package app.profile.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.api.contracts.EventEncoder;
import app.api.contracts.ProfileTransformer;

public final class ProfileGatewayFactory implements Factory<ProfileEventMerger> {
  private final Provider<EventEncoder> gatewayProvider;

  private final Provider<ProfileTransformer> storeProvider;

  public ProfileGatewayFactory(Provider<EventEncoder> gatewayProvider, Provider<ProfileTransformer> storeProvider) {

    this.gatewayProvider = gatewayProvider;
    this.storeProvider = storeProvider;
  }

  public static ProfileGatewayFactory create(Provider<EventEncoder> gatewayProvider, Provider<ProfileTransformer> storeProvider) {

    return new ProfileGatewayFactory(gatewayProvider, storeProvider);
  }

  public static ProfileEventMerger newInstance(EventEncoder gateway, ProfileTransformer store) {

    return new ProfileEventMerger(gateway, store);
  }

  /**
   * Returns a new {@link ProfileEventMerger}
   */
  @Override public ProfileEventMerger get() {

    // The encoder goes first and the transformer second, matching newInstance.
    return newInstance(gatewayProvider.get(), storeProvider.get());
  }
}
