package com.seldelix.gatewayimpl.device;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.api.contracts.SessionSource;
import app.api.contracts.SettingsStore;
import app.rx.analytics.AppEventType;

/**
 * Derives install and update status from the package's install and update timestamps together with
 * values kept in SettingsStore.
 */
public final class AppStatusProvider implements SessionSource {
  private final Context context;
  private final SettingsStore preferenceGateway;

  public AppStatusProvider(Context context,
      SettingsStore preferenceGateway) {
    this.context = context;
    this.preferenceGateway = preferenceGateway;
  }

  @Override
  public AppEventType getAppStatus() {
    return checkStatus();
  }

  private final boolean hasInstallEventSent() {
    return preferenceGateway.isAppInstallEventSent();
  }

  /**
   * Stores the update time so the same update is reported only once; it also clears the
   * app-update-event flag.
   */
  private final void recordAppUpdate(long time) {
    preferenceGateway.setAppUpdateTime(time);
    preferenceGateway.setAppUpdateEventSent(false);
  }

  // Install when first install and last update coincide and no install event was recorded yet;
  // update when the update time differs from the last one stored.
  private final AppEventType evaluateInstallStatus(PackageInfo info) {
    long lastUpdateTime = info.lastUpdateTime;
    long firstInstallTime = info.firstInstallTime;
    long lastStoredUpdateTime = this.preferenceGateway.getAppUpdateTime();
    // Example: with firstInstallTime 100 and lastUpdateTime 100, this returns APP_INSTALL until
    // isAppInstallEventSent is true. With lastUpdateTime 250 and a stored 250, it returns NA. This
    // branch writes nothing, so APP_INSTALL repeats.
    if (lastUpdateTime == firstInstallTime && !hasInstallEventSent()) {
      return AppEventType.APP_INSTALL;
    } else if (lastUpdateTime != firstInstallTime && lastUpdateTime != lastStoredUpdateTime) {
      recordAppUpdate(lastUpdateTime);
      return AppEventType.APP_UPDATE;
    } else {
      return AppEventType.APP_STATUS_EVENT_NA;
    }
  }

  /**
   * Returns APP_STATUS_EVENT_NA when package info can't be read. It may write to SettingsStore, so
   * a given update yields APP_UPDATE only on the first call.
   */
  public final AppEventType checkStatus() {
    PackageInfo packageInfo = this.getPackageInfo();
    if (packageInfo != null) {
      return evaluateInstallStatus(packageInfo);
    }
    return AppEventType.APP_STATUS_EVENT_NA;
  }

  @Override
  public String getAppVersionName() {
    PackageInfo packageInfo = this.getPackageInfo();
    if (packageInfo != null) {
      // versionName can be null, so this may return null. Only unreadable package info gives "".
      return packageInfo.versionName;
    }

    return "";
  }

  private final PackageInfo getPackageInfo() {
    PackageInfo packageInfo = null;
    try {
      packageInfo = this.context.getPackageManager()
          .getPackageInfo(this.context.getPackageName(), 0);

    } catch (Exception e) {
      e.printStackTrace();
    }
    return packageInfo;
  }
}
