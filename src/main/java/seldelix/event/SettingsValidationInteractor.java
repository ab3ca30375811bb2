package seldelix.event;

import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.SettingsStore;

public final class SettingsValidationInteractor {
  private final SettingsStore preferenceGateway;

  public SettingsValidationInteractor(SettingsStore preferenceGateway) {
    Intrinsics.checkParameterIsNotNull(preferenceGateway, "preferenceGateway");
    this.preferenceGateway = preferenceGateway;
  }

  /**
   * Tracking is allowed only while the store's isEnabled() flag is false.
   */
  public final boolean isTrackingAllowed() {
    return !this.preferenceGateway.isEnabled();
  }

  /**
   * True only while isSyncEnabled() is false. trackAppInstall sets that flag to true.
   */
  public final boolean isPreferenceEnabled() {
    return !this.preferenceGateway.isSyncEnabled();
  }
}
