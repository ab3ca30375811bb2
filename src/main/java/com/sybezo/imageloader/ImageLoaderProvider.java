package com.sybezo.imageloader;

/**
 * Implemented by the activities that hold their own {@link ImageLoaderCallbacks}; image requests
 * of views in them go through it.
 */
public interface ImageLoaderProvider extends LoaderProvider {
}
