/*
 * Dagger-style factory that holds five providers and builds a new AppInstallUpdateTracker on each
 * get(). Every provider is resolved at call time. Whatever AppLaunchEventInteractor the provider
 * returns becomes the one that all of that tracker's install and update events pass through. Each
 * tracker subscribes to its own project-code subject in its constructor, so codes must be
 * published to the same instance that get() returned.
 */
package seldelix.event.appstatus;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import app.api.contracts.SessionSource;
import app.api.contracts.SettingsStore;
import seldelix.event.AppLaunchEventInteractor;
import seldelix.event.SettingsValidationInteractor;

public final class AppInstallUpdateTrackerFactory implements Factory<AppInstallUpdateTracker> {
  private final Provider<Scheduler> scheduler;

  private final Provider<AppLaunchEventInteractor> appLaunchEventInteractor;

  private final Provider<SettingsValidationInteractor> settingsValidation;

  private final Provider<SessionSource> appInstallationStatusGateway;

  private final Provider<SettingsStore> preferenceGateway;

  public AppInstallUpdateTrackerFactory(
      Provider<Scheduler> scheduler,
      Provider<AppLaunchEventInteractor> appLaunchEventInteractor,
      Provider<SettingsValidationInteractor> settingsValidation,
      Provider<SessionSource> appInstallationStatusGateway,
      Provider<SettingsStore> preferenceGateway) {
    this.scheduler = scheduler;
    this.appLaunchEventInteractor = appLaunchEventInteractor;
    this.settingsValidation = settingsValidation;
    this.appInstallationStatusGateway = appInstallationStatusGateway;
    this.preferenceGateway = preferenceGateway;
  }

  /**
   * Keeps the providers unresolved until get() is called.
   */
  public static AppInstallUpdateTrackerFactory create(
      Provider<Scheduler> scheduler,
      Provider<AppLaunchEventInteractor> appLaunchEventInteractor,
      Provider<SettingsValidationInteractor> settingsValidation,
      Provider<SessionSource> appInstallationStatusGateway,
      Provider<SettingsStore> preferenceGateway) {
    return new AppInstallUpdateTrackerFactory(
        scheduler,
        appLaunchEventInteractor,
        settingsValidation,
        appInstallationStatusGateway,
        preferenceGateway);
  }

  /**
   * Direct construction from resolved values. The argument order matches the tracker's
   * constructor: scheduler, interactor, validation, status source, store.
   */
  public static AppInstallUpdateTracker newInstance(
      Scheduler scheduler,
      AppLaunchEventInteractor appLaunchEventInteractor,
      SettingsValidationInteractor settingsValidation,
      SessionSource appInstallationStatusGateway,
      SettingsStore preferenceGateway) {
    return new AppInstallUpdateTracker(
        scheduler,
        appLaunchEventInteractor,
        settingsValidation,
        appInstallationStatusGateway,
        preferenceGateway);
  }

  @Override
  public AppInstallUpdateTracker get() {
    // A new tracker, with a new subject and subscription, is created on every call.
    return newInstance(
        scheduler.get(),
        appLaunchEventInteractor.get(),
        settingsValidation.get(),
        appInstallationStatusGateway.get(),
        preferenceGateway.get());
  }
}
