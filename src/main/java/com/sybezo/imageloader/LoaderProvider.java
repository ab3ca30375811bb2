/*
 * Lets a Context supply the loader that ImageRequest.into uses for its views.
 */
package com.sybezo.imageloader;

public interface LoaderProvider {
    ImageLoaderCallbacks getLoader();
}
