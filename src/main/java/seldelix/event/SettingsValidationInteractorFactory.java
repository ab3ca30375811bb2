/*
 * Dagger-style factory that builds a SettingsValidationInteractor around the SettingsStore its
 * provider returns. A new instance is created on every get() call.
 */
package seldelix.event;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.api.contracts.SettingsStore;

public final class SettingsValidationInteractorFactory implements Factory<SettingsValidationInteractor> {
  private final Provider<SettingsStore> preferenceGateway;

  public SettingsValidationInteractorFactory(
      Provider<SettingsStore> preferenceGateway) {
    this.preferenceGateway = preferenceGateway;
  }

  public static SettingsValidationInteractorFactory create(
      Provider<SettingsStore> preferenceGateway) {
    return new SettingsValidationInteractorFactory(preferenceGateway);
  }

  /**
   * Bypasses the provider when the store is already at hand.
   */
  public static SettingsValidationInteractor newInstance(SettingsStore preferenceGateway) {
    return new SettingsValidationInteractor(preferenceGateway);
  }

  @Override
  public SettingsValidationInteractor get() {
    return newInstance(preferenceGateway.get());
  }
}
