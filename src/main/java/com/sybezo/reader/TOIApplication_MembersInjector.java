package com.sybezo.reader;

import com.sybezo.reader.gateway.analytics.SeldeLixGateway;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import f.a_2;

/**
 * Dagger members injector for TOIApplication; fills the base class's android injector and the
 * growth gateway from their providers.
 */
public final class TOIApplication_MembersInjector implements a_2<TOIApplication> {
    private final j.a.a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final j.a.a_2<SeldeLixGateway> seldeLixGatewayProvider;

    public TOIApplication_MembersInjector(j.a.a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            j.a.a_2<SeldeLixGateway> seldeLixGatewayProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.seldeLixGatewayProvider = seldeLixGatewayProvider;
    }

    public static a_2<TOIApplication> create(
            j.a.a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            j.a.a_2<SeldeLixGateway> seldeLixGatewayProvider) {
        return new TOIApplication_MembersInjector(androidInjectorProvider,
                seldeLixGatewayProvider);
    }

    @Override
    public void injectMembers(TOIApplication instance) {
        // The base-class injection runs first, so the android injector is set before the gateway
        // field.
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
        // Writes the field directly, so it must stay non-private and visible from this package.
        instance.seldeLixGateway = seldeLixGateway;
    }
}
