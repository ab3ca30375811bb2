/*
 * Dagger module that declares the splash activity's injector subcomponent and registers its
 * factory by activity class for Android injection.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.activities.SplashScreenActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_SplashActivity$app_MumbaiMirrorRelease.SplashScreenActivitySubcomponent.class)
public abstract class ActivityModule_SplashActivity$app_MumbaiMirrorRelease {
  /**
   * The private constructor stops instantiation; the class exists only for its annotations.
   */
  private ActivityModule_SplashActivity$app_MumbaiMirrorRelease() {}

  /**
   * Maps SplashScreenActivity.class to this factory in the injector-factory map; a duplicate key
   * would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SplashScreenActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashScreenActivitySubcomponent.Factory builder);

  /**
   * No scope annotation, which matches the unscoped splash method in ActivityModule.
   */
  @Subcomponent
  public interface SplashScreenActivitySubcomponent extends
      AndroidInjector<SplashScreenActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
  }
}
