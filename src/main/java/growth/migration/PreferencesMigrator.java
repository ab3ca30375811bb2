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
   * Counts as migrated when the old store's migration flag is set, or when the old store has an
   * empty user id.
   */
  private final boolean isMigrated() {
    return oldPreferenceGateway.isPrefsMigrated() || (oldPreferenceGateway.getUserId().length() == 0);
  }

  public final void migrate() {
    // Both branches only log besides the copy. Nothing here sets the new store's migration flag.
    if (!isMigrated()) {
      GrxLogger.log("SeldeLix", "Prefs migration started");
      SettingsStore newGateway = newPreferenceGateway;
      newGateway.setUserId(oldPreferenceGateway.getUserId());
      newGateway.setLatestEventTime(oldPreferenceGateway.getLatestEventTime());
      newGateway.setSessionDuration(oldPreferenceGateway.getSessionDuration());
      newGateway.setSessionId(oldPreferenceGateway.getSessionId());
      newGateway.setSyncIntervalMillis(oldPreferenceGateway.getSyncIntervalMillis());
      newGateway.setUserOptOut(oldPreferenceGateway.isUserOptOut());
      newGateway.setAppInstallEventSent(oldPreferenceGateway.isAppInstallEventSent());
      newGateway.setAppUpdateEventSent(oldPreferenceGateway.isAppUpdateEventSent());
      newGateway.setAutoCollectionDisabled(oldPreferenceGateway.isAutoCollectionDisabled());
      newGateway.setAppUpdateTime(oldPreferenceGateway.getAppUpdateTime());
      newGateway.setAppVersionName(oldPreferenceGateway.getAppVersionName());
      oldPreferenceGateway.markPrefsMigrated();
    } else {
      GrxLogger.log("SeldeLix", "Prefs migration done already");
    }
  }
}
