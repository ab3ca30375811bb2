/*
 * Dagger factory that creates a SeldeLixNotificationStyleExtender from a Context and an
 * ImageDownloadProcessor. create() stores both Providers in a new factory, and each get() pulls
 * one value from each and hands them to newInstance, producing a new extender per call.
 */
package com.sybezo.reader.app.features.notification.seldelix;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeldeLixNotificationStyleExtender_Factory implements Factory<SeldeLixNotificationStyleExtender> {
  private final Provider<Context> contextProvider;

  /**
   * Typed as ImageDownloadProcessor, so whichever binding the component supplies for that type is
   * the one used.
   */
  private final Provider<ImageDownloadProcessor> imageDownloadProcessorProvider;

  public SeldeLixNotificationStyleExtender_Factory(Provider<Context> contextProvider,
      Provider<ImageDownloadProcessor> imageDownloadProcessorProvider) {
    this.contextProvider = contextProvider;
    this.imageDownloadProcessorProvider = imageDownloadProcessorProvider;
  }

  @Override
  public SeldeLixNotificationStyleExtender get() {
    return newInstance(contextProvider.get(), imageDownloadProcessorProvider.get());
  }

  public static SeldeLixNotificationStyleExtender_Factory create(Provider<Context> contextProvider,
      Provider<ImageDownloadProcessor> imageDownloadProcessorProvider) {
    return new SeldeLixNotificationStyleExtender_Factory(contextProvider, imageDownloadProcessorProvider);
  }

  /**
   * Direct path taking resolved values instead of Providers.
   */
  public static SeldeLixNotificationStyleExtender newInstance(Context context,
      ImageDownloadProcessor imageDownloadProcessor) {
    return new SeldeLixNotificationStyleExtender(context, imageDownloadProcessor);
  }
}
