/*
 * Binds UserProfileFlatBufferMapper as the ProfileCodec contract. Each get() asks the stored
 * Provider for a mapper and passes it, together with the held GatewayModule, to the static proxy.
 * The proxy calls provideProfileBuffer and throws NullPointerException on a null result. create
 * and the proxy are static, so the binding can be obtained without a factory.
 */
package com.seldelix.library.di;

import app.api.contracts.ProfileCodec;
import com.seldelix.gatewayimpl.flatbuffer.UserProfileFlatBufferMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserProfileBufferGatewayFactory
        implements Factory<ProfileCodec> {
    private final GatewayModule module;

    private final Provider<UserProfileFlatBufferMapper> provider;

    public UserProfileBufferGatewayFactory(GatewayModule gatewayModule, Provider<UserProfileFlatBufferMapper> provider) {
        this.module = gatewayModule;
        this.provider = provider;
    }

    public static ProfileCodec proxyProvideProfileBuffer(GatewayModule gatewayModule,
                                                         UserProfileFlatBufferMapper userProfileFlatBufferMapper) {
        // The module's parameter check throws on a null mapper first; this check covers only the
        // returned value, which is that same mapper object.
        return (ProfileCodec) Preconditions.checkNotNull(
                gatewayModule.provideProfileBuffer(userProfileFlatBufferMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserProfileBufferGatewayFactory create(GatewayModule gatewayModule,
                                                         Provider<UserProfileFlatBufferMapper> provider) {
        return new UserProfileBufferGatewayFactory(gatewayModule, provider);
    }

    @Override
    public ProfileCodec get() {
        return proxyProvideProfileBuffer(this.module, this.provider.get());
    }
}
