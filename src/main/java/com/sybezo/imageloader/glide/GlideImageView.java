/*
 * TOIImageView whose bindImage forces a RoundedCornersTransformation before the parent binds the
 * request; loadInto then turns it into Glide's RoundedCorners.
 */
package com.sybezo.imageloader.glide;

import android.content.Context;
import android.util.AttributeSet;

import com.sybezo.imageloader.ImageRequest;
import com.sybezo.imageloader.glide.transformation.RoundedCornersTransformation;
import com.sybezo.imageloader.imageview.TOIImageView;

public class GlideImageView extends TOIImageView {
    public GlideImageView(Context context) {
        super(context);
    }

    @Override
    public void bindImage(ImageRequest imageRequest) {
        // Overwrites any transform the caller set, changing the caller's own request object.
        imageRequest.setTransform(new RoundedCornersTransformation(18, 0));
        super.bindImage(imageRequest);
    }

    public GlideImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GlideImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
