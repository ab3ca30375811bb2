/*
 * Supplies the gatewayimpl.network ImageDownloader binding from the like-named class in
 * gatewayimpl.network.image, drawn from the injected Provider on each get(). The static proxy
 * passes that object through GatewayModule.provideImageDownloader and throws NullPointerException
 * on a null result. Because two types share the simple name ImageDownloader, the field,
 * constructor and proxy spell out the image-package one in full.
 */
package com.seldelix.library.di;

import com.seldelix.gatewayimpl.network.ImageDownloader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageDownloaderFactory
        implements Factory<ImageDownloader> {
    private final GatewayModule module;

    private final Provider<com.seldelix.gatewayimpl.network.image.ImageDownloader> provider;

    public ImageDownloaderFactory(GatewayModule gatewayModule, Provider<com.seldelix.gatewayimpl.network.image.ImageDownloader> provider) {
        this.module = gatewayModule;
        this.provider = provider;
    }

    public static ImageDownloader proxyProvideImageDownloader(GatewayModule gatewayModule,
                                                              com.seldelix.gatewayimpl.network.image.ImageDownloader imageDownloader) {
        return (ImageDownloader) Preconditions.checkNotNull(
                gatewayModule.provideImageDownloader(imageDownloader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ImageDownloader get() {
        return proxyProvideImageDownloader(this.module, this.provider.get());
    }
}
