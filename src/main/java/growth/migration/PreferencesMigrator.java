/*
 * Copies stored session and tracking settings from an old SettingsStore to a new one, once.
 * migrate checks isMigrated on the old store. When the store is not yet migrated, it copies the
 * user id, latest event time, session data, sync interval, opt-out and auto-collection flags,
 * install and update markers and app version. It then marks the old store as migrated.
 */
package growth.migration;

import kotlin.jvm.internal.Intrinsics;
import app.api.contracts.SettingsStore;
import com.seldelix.logging.GrxLogger;

public final class PreferencesMigrator {
  /**
   * Destination of the copy; it is only written to.
   */
  private final SettingsStore newPreferenceGateway;
  /**
   * Source of the copy, and the only store whose migration flag is read and set.
   */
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
      newPreferenceGateway.setUserId(oldPreferenceGateway.getUserId());
      newPreferenceGateway.setLatestEventTime(oldPreferenceGateway.getLatestEventTime());
      newPreferenceGateway.setSessionDuration(oldPreferenceGateway.getSessionDuration());
      newPreferenceGateway.setSessionId(oldPreferenceGateway.getSessionId());
      newPreferenceGateway.setSyncIntervalMillis(oldPreferenceGateway.getSyncIntervalMillis());
      newPreferenceGateway.setUserOptOut(oldPreferenceGateway.isUserOptOut());
      newPreferenceGateway.setAppInstallEventSent(oldPreferenceGateway.isAppInstallEventSent());
      newPreferenceGateway.setAppUpdateEventSent(oldPreferenceGateway.isAppUpdateEventSent());
      newPreferenceGateway.setAutoCollectionDisabled(oldPreferenceGateway.isAutoCollectionDisabled());
      newPreferenceGateway.setAppUpdateTime(oldPreferenceGateway.getAppUpdateTime());
      newPreferenceGateway.setAppVersionName(oldPreferenceGateway.getAppVersionName());
      // The flag is set only after all eleven copies, so if a setter throws midway the old store
      // stays unmarked and the next migrate repeats the whole copy.
      oldPreferenceGateway.markPrefsMigrated();
    } else {
      GrxLogger.log("SeldeLix", "Prefs migration done already");
    }
  }
}
