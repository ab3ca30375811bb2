/*
 * Supplies images for HTML text rendered into a TextView. Sources that start with "http" get a
 * placeholder drawable that is returned at once and also serves as the Glide target. When Glide
 * delivers a bitmap, an error drawable or a placeholder, setDrawable swaps it in, fits it to the
 * width and height given at construction, and re-sets the TextView's text so the line is measured
 * again. Other sources are looked up by name as drawable resources in the app package.
 */
package com.sybezo.reader.app.common.views.textimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mum.reader.R;
import com.sybezo.imageloader.glide.GlideApp;
import com.sybezo.reader.app.common.controller.ThemeChanger;

public class GlideImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;
    private final int mWidth;
    private final int mHeight;

    public GlideImageGetter(Context context, TextView textView, int width, int height) {
        this.context = context;
        this.textView = textView;
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (source != null && source.startsWith("http")) {
            BitmapDrawablePlaceholder mDrawable = new BitmapDrawablePlaceholder();

            GlideApp.with(context)
                    .asBitmap()
                    .load(source)
                    .into(mDrawable);

            return mDrawable;
        } else {
            Drawable placeholder = null;
            // A name that matches no resource, or any other failure in this block, is swallowed
            // and null is returned.
            try {
                int resourceId = context.getResources().getIdentifier(source, "drawable", context.getPackageName());

                placeholder = context.getDrawable(resourceId);
                placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
            } catch (Exception e) {

            }

            return placeholder;
        }
    }

    /**
     * Stands in for the image inside the text until loading finishes. draw only paints the wrapped
     * drawable, so nothing appears before Glide calls back.
     */
    private class BitmapDrawablePlaceholder extends BitmapDrawable implements Target<Bitmap> {

        protected Drawable drawable;

        @SuppressWarnings("deprecation")
        BitmapDrawablePlaceholder() {
            // The 1x1 bitmap only satisfies the BitmapDrawable constructor and is never painted,
            // because draw is overridden.
            super(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void onLoadStarted(Drawable placeholderDrawable) {
            if (placeholderDrawable != null) {
                setDrawable(placeholderDrawable);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null) {
                setDrawable(errorDrawable);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
            setDrawable(new BitmapDrawable(context.getResources(), resource));
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Posting defers reading the size until the TextView's queue runs this callback.
            // Whatever size Glide loads at, the result is later drawn within mWidth by mHeight
            // bounds.
            textView.post(() -> cb.onSizeReady(textView.getWidth(), textView.getHeight()));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (placeholder != null) {
                setDrawable(placeholder);
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void setRequest(Request request) {
        }

        @Override
        public Request getRequest() {
            return null;
        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {
        }

        @SuppressWarnings("deprecation")
        private void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            // The inner drawable is centered vertically within one text line, then shifted 3
            // pixels down in the night theme or 3 up otherwise. With a line height of 40 and
            // mHeight of 20, the day bounds run from 7 to 27 and the night bounds from 13 to 33.
            // Integer division drops the half pixel when the difference is odd.
            if (ThemeChanger.getCurrentTheme() == R.style.NightModeTheme) {
                drawable.setBounds(0, (textView.getLineHeight() - mHeight) / 2 + 3, mWidth, mHeight + (textView.getLineHeight() - mHeight) / 2 + 3);
            } else {
                drawable.setBounds(0, (textView.getLineHeight() - mHeight) / 2 - 3, mWidth, mHeight + (textView.getLineHeight() - mHeight) / 2 - 3);
            }
            // The placeholder itself spans exactly one line, so the text reserves mWidth by one
            // line height for the image.
            setBounds(0, 0, mWidth, textView.getLineHeight());

            // this forces a measure which aligns the textView to the show the image and re-aligns others accordingly
            textView.setText(textView.getText());
        }
    }
}
