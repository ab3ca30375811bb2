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
   * Tracking is allowed only while the store's isAutoCollectionDisabled() flag is false.
   */
  public final boolean isTrackingAllowed() {
    return !this.preferenceGateway.isAutoCollectionDisabled();
  }

  /**
   * True only while isUserOptOut() is false.
   */
  public final boolean isPreferenceEnabled() {
    return !this.preferenceGateway.isUserOptOut();
  }
}
