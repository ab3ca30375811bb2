/*
 * Dagger factory for ImageDownloadProcessorImpl, which needs no dependencies; one shared factory
 * builds a new object on every get().
 */
package com.sybezo.reader.app.features.notification.seldelix;

import dagger.internal.Factory;

public final class ImageDownloadProcessorImpl_Factory implements Factory<ImageDownloadProcessorImpl> {
  @Override
  public ImageDownloadProcessorImpl get() {
    return newInstance();
  }

  public static ImageDownloadProcessorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageDownloadProcessorImpl newInstance() {
    return new ImageDownloadProcessorImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ImageDownloadProcessorImpl_Factory INSTANCE = new ImageDownloadProcessorImpl_Factory();
  }
}
