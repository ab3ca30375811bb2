/*
 * Fills the injectable fields of a TOIApplication instance from two Providers passed in at
 * construction: one for the Android injector and one for the SeldeLixGateway. create is a static
 * factory that only calls the constructor. On each call, injectMembers takes the current value
 * from each Provider, sets the Android injector through DaggerApplication_MembersInjector, then
 * sets seldeLixGateway. The static injectSeldeLixGateway can also be called on its own to set only
 * that field.
 */
package com.sybezo.reader;

import com.sybezo.reader.gateway.analytics.SeldeLixGateway;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TOIApplication_MembersInjector implements MembersInjector<TOIApplication> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<SeldeLixGateway> seldeLixGatewayProvider;

    public TOIApplication_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<SeldeLixGateway> seldeLixGatewayProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.seldeLixGatewayProvider = seldeLixGatewayProvider;
    }

    public static MembersInjector<TOIApplication> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<SeldeLixGateway> seldeLixGatewayProvider) {
        return new TOIApplication_MembersInjector(androidInjectorProvider,
                seldeLixGatewayProvider);
    }

    @Override
    public void injectMembers(TOIApplication instance) {
        // Each Provider is queried once per injectMembers call, and the superclass field is
        // assigned before the gateway field.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectSeldeLixGateway(instance, seldeLixGatewayProvider.get());
    }

    /**
     * Injects a value for {@code seldeLixGateway} into the respective field of {@code instance}.
     *
     * @param instance injected object
     * @param seldeLixGateway value to assign
     */
    public static void injectSeldeLixGateway(TOIApplication instance, SeldeLixGateway seldeLixGateway) {
        instance.seldeLixGateway = seldeLixGateway;
    }
}
