package com.sybezo.imageloader.glide.transformations;

/**
 * Another name of {@link com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation},
 * used by the Prime list views.
 */
public class RoundedCornersTransformation extends com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation {

    public RoundedCornersTransformation(int radius, int margin) {
        super(radius, margin);
    }
}
