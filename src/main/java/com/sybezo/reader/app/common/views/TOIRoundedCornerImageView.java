/*
 * A Glide-backed image view that shows a theme-dependent placeholder as its background while an
 * image loads. When loading succeeds, it swaps that background for a transparent one. If loading
 * fails, the placeholder stays in place.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.mum.reader.R;
import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.glide.GlideImageView;
import com.sybezo.reader.app.common.controller.ThemeChanger;

public class TOIRoundedCornerImageView extends GlideImageView {

    public TOIRoundedCornerImageView(Context context) {
        super(context);
    }

    public TOIRoundedCornerImageView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public TOIRoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    @Override
    public void bindImageURL(String url) {
        // The placeholder is set before the load starts, so it shows until the success callback
        // runs.
        setBackground(getDrawableForTheme());
        super.bindImageURL(url,new ImageLoaderCallbacks.ImageLoadCallback() {
            @Override
            public void onImageLoaded(Drawable drawable) {
                // Swapping to a transparent background stops the placeholder from showing behind
                // or around the loaded image.
                TOIRoundedCornerImageView.this.setBackground(getContext().getResources().getDrawable(R.drawable.bg_transparent));
            }

            @Override
            public void onImageLoadingFailed() {
                //no-op
            }
        });
    }


    /**
     * The dark placeholder is used only when the current theme is NightModeTheme; every other
     * theme gets the default placeholder.
     */
    public Drawable getDrawableForTheme(){
        if(ThemeChanger.getCurrentTheme() != R.style.NightModeTheme){
            return getContext().getResources().getDrawable(R.drawable.placeholder_default);
        }
        return getContext().getResources().getDrawable(R.drawable.placeholder_dark);
    }
}
