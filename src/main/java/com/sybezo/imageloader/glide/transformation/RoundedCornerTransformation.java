package com.sybezo.imageloader.glide.transformation;

/**
 * Another name of {@link RoundedCornersTransformation}, used by the Prime card views.
 */
public class RoundedCornerTransformation extends RoundedCornersTransformation {

    public RoundedCornerTransformation(int radius, int margin) {
        super(radius, margin);
    }
}
