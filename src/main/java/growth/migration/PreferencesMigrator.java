package growth.migration;

import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.SettingsStore;
import com.seldelix.logging.GrxLogger;

/**
 * Copies settings from the old store into the new one at most once, guarded by isMigrated().
 */
public final class PreferencesMigrator {
  private final SettingsStore newPreferenceGateway;
  private final SettingsStore oldPreferenceGateway;

  public PreferencesMigrator(SettingsStore newPreferenceGateway,
      SettingsStore oldPreferenceGateway) {
    Intrinsics.checkParameterIsNotNull(newPreferenceGateway, "newPreferenceGateway");
    Intrinsics.checkParameterIsNotNull(oldPreferenceGateway, "oldPreferenceGateway");
    this.newPreferenceGateway = newPreferenceGateway;
    this.oldPreferenceGateway = oldPreferenceGateway;
  }

  /**
   * Counts as migrated when the old store's flag is set, or when the old store has an empty
   * endpoint.
   */
  private final boolean isMigrated() {
    return oldPreferenceGateway.isFlag() || (oldPreferenceGateway.getEndpoint().length() == 0);
  }

  public final void migrate() {
    // Both branches only log besides the copy. Nothing here sets the new store's flag directly.
    if (!isMigrated()) {
      GrxLogger.log("SeldeLix", "Prefs migration started");
      SettingsStore newGateway = newPreferenceGateway;
      newGateway.setUserName(oldPreferenceGateway.getEndpoint());
      newGateway.setCount(oldPreferenceGateway.getCount());
      newGateway.setRetryDelay(oldPreferenceGateway.getRetryDelay());
      newGateway.setEndpoint(oldPreferenceGateway.getUserName());
      newGateway.setLastSync(oldPreferenceGateway.getLastSync());
      newGateway.setFlag(oldPreferenceGateway.isSyncEnabled());
      newGateway.setSyncEnabled(oldPreferenceGateway.isReady());
      newGateway.setDebug(oldPreferenceGateway.isTracking());
      newGateway.setTracking(oldPreferenceGateway.isEnabled());
      newGateway.setLimit(oldPreferenceGateway.getLimit());
      newGateway.setLabel(oldPreferenceGateway.getLabel());
      oldPreferenceGateway.clear();
    } else {
      GrxLogger.log("SeldeLix", "Prefs migration done already");
    }
  }
}
