/*
 * A read-only view of one rendition: its resolution label and its address.
 */
package com.video.controls.video.model;

/**
 * One playable rendition of a video: its address and its resolution label ("Auto", "360p", ...).
 */
public interface AdItem {
    String getRes();

    String getUrl();
}
