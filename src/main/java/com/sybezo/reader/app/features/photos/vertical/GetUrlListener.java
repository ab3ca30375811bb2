/*
 * Declares one callback that builds a URL string from a feed key and a parameter string.
 */
package com.sybezo.reader.app.features.photos.vertical;

public interface GetUrlListener {
    String getUrl(String masterFeedKey, String replaceableParameter);
}
