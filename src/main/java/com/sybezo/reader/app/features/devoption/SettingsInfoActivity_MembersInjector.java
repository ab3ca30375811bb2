/*
 * A Dagger members injector that fills SettingsInfoActivity's gateway field. It keeps a provider,
 * and each injectMembers call takes one gateway from that provider and assigns it directly to the
 * activity's package-visible field.
 */
package com.sybezo.reader.app.features.devoption;

import com.sybezo.reader.gateway.analytics.SeldeLixGateway;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsInfoActivity_MembersInjector implements MembersInjector<SettingsInfoActivity> {

    private final Provider<SeldeLixGateway> mSeldeLixGatewayProvider;


    public SettingsInfoActivity_MembersInjector(Provider<SeldeLixGateway> mSeldeLixGatewayProvider) {
        this.mSeldeLixGatewayProvider = mSeldeLixGatewayProvider;
    }


    public static MembersInjector<SettingsInfoActivity> create(Provider<SeldeLixGateway> mSeldeLixGatewayProvider) {
        return new SettingsInfoActivity_MembersInjector(mSeldeLixGatewayProvider);
    }

    /**
     * Writes the field directly, which works only because the field is non-private and in the same
     * package.
     */
    public static void injectMSeldeLixGateway(SettingsInfoActivity instance, SeldeLixGateway mSeldeLixGateway) {
        instance.mSeldeLixGateway = mSeldeLixGateway;
    }

    @Override
    public void injectMembers(SettingsInfoActivity instance) {
        // Calls the provider on every injection, so whether activities share one gateway depends
        // on how the provider is bound.
        injectMSeldeLixGateway(instance, mSeldeLixGatewayProvider.get());
    }
}
