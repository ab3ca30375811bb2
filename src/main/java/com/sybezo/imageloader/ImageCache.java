package com.sybezo.imageloader;

/**
 * Has no methods; the config exposes it only through getCache.
 */
public interface ImageCache {
}
