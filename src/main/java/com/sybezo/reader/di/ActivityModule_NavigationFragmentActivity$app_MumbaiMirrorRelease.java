/*
 * Dagger module that declares the navigation activity's injector subcomponent and registers its
 * factory by activity class, so Android injection can look it up.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.activities.NavigationFragmentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease.NavigationFragmentActivitySubcomponent.class)
public abstract class ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease {
  /**
   * The private constructor keeps this class uninstantiable; Dagger only reads its annotations.
   */
  private ActivityModule_NavigationFragmentActivity$app_MumbaiMirrorRelease() {}

  /**
   * Adds the subcomponent factory to the injector-factory map under
   * NavigationFragmentActivity.class; a second binding for the same key would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(NavigationFragmentActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NavigationFragmentActivitySubcomponent.Factory builder);

  /**
   * Carries NavigationActivityScope, the same scope named on the navigation method in
   * ActivityModule.
   */
  @Subcomponent
  @NavigationActivityScope
  public interface NavigationFragmentActivitySubcomponent
      extends AndroidInjector<NavigationFragmentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NavigationFragmentActivity> {}
  }
}
