/*
 * Supplies ImageDownloadProcessor by asking imageDownloadProcessorImplProvider for an
 * ImageDownloadProcessorImpl and passing it to TOIAppModule.provideImageDownloadProcessor. The
 * factory holds no result, so each get() repeats both steps and may yield a new processor unless
 * the provider or an outer scope caches it.
 */
package com.sybezo.reader.di;

import com.sybezo.reader.app.features.notification.seldelix.ImageDownloadProcessor;
import com.sybezo.reader.app.features.notification.seldelix.ImageDownloadProcessorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TOIAppModule_ProvideImageDownloadProcessorFactory implements Factory<ImageDownloadProcessor> {
  private final TOIAppModule module;

  private final Provider<ImageDownloadProcessorImpl> imageDownloadProcessorImplProvider;

  public TOIAppModule_ProvideImageDownloadProcessorFactory(TOIAppModule module,
      Provider<ImageDownloadProcessorImpl> imageDownloadProcessorImplProvider) {
    this.module = module;
    this.imageDownloadProcessorImplProvider = imageDownloadProcessorImplProvider;
  }

  @Override
  public ImageDownloadProcessor get() {
    // The provider is resolved before the module call, so a failure there means the module method
    // never runs.
    return provideImageDownloadProcessor(module, imageDownloadProcessorImplProvider.get());
  }

  public static TOIAppModule_ProvideImageDownloadProcessorFactory create(TOIAppModule module,
      Provider<ImageDownloadProcessorImpl> imageDownloadProcessorImplProvider) {
    // Equivalent to the constructor; it checks neither argument for null.
    return new TOIAppModule_ProvideImageDownloadProcessorFactory(module, imageDownloadProcessorImplProvider);
  }

  public static ImageDownloadProcessor provideImageDownloadProcessor(TOIAppModule instance,
      ImageDownloadProcessorImpl imageDownloadProcessorImpl) {
    // The static form accepts an already built impl; a null return from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideImageDownloadProcessor(imageDownloadProcessorImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
