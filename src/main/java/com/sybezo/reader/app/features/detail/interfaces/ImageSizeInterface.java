/*
 * A getter and setter pair for an image height stored on the item.
 */
package com.sybezo.reader.app.features.detail.interfaces;

/**
 * An item whose image keeps the height it was shown at.
 */
public interface ImageSizeInterface {
    int getImageSize();

    void setImageSize(int size);
}
