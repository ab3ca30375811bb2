/*
 * Dagger module naming the two activities that get Android injectors, each through its own
 * subcomponent.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.activities.NavigationFragmentActivity;
import com.sybezo.reader.activities.SplashScreenActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityModule {
    /**
     * NavigationActivityScope puts this injector's subcomponent under that scope; the splash
     * injector below has none.
     */
    @ContributesAndroidInjector
    @NavigationActivityScope
    public abstract NavigationFragmentActivity navigationFragmentActivity$app_MumbaiMirrorRelease();

    @ContributesAndroidInjector
    public abstract SplashScreenActivity splashActivity$app_MumbaiMirrorRelease();

}
