/*
 * Supplies the images for Html.fromHtml text in a TextView. It returns a drawable at once and
 * fills it in later, when Glide delivers the bitmap. Each getDrawable call creates a drawable that
 * also serves as the Glide target. When a placeholder, an error image or the loaded bitmap
 * arrives, the target stores it, sizes it to the fixed width and height, and re-sets the
 * TextView's own text so the span is laid out and drawn again.
 */
package com.sybezo.reader.app.features.prime.views;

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
import com.sybezo.imageloader.glide.GlideApp;

public class GlideImageGetterCoachMark implements Html.ImageGetter {

    private Context context;
    private TextView textView;
    private final int mWidth;
    private final int mHeight;

    private int placeholder;

    GlideImageGetterCoachMark(Context context, TextView textView, int mWidth, int mHeight, int placeholder) {
        this.context = context;
        this.textView = textView;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.placeholder = placeholder;
    }

    @Override
    public Drawable getDrawable(String url) {
        // The drawable is handed to the text span before loading finishes and updates itself
        // through the Target callbacks.
        GlideImageGetterCoachMark.BitmapDrawablePlaceholder drawable = new GlideImageGetterCoachMark.BitmapDrawablePlaceholder();
        GlideApp.with(context).asBitmap().load(url).placeholder(placeholder).into(drawable);
        return drawable;
    }

    private class BitmapDrawablePlaceholder extends BitmapDrawable implements Target<Bitmap> {

        protected Drawable drawable;

        BitmapDrawablePlaceholder() {
            // A 1x1 bitmap satisfies the BitmapDrawable constructor; it is never shown, because
            // draw paints only the stored drawable.
            super(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void draw(Canvas canvas) {
            // Until a placeholder, error image or bitmap arrives, nothing is painted.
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
        public void getSize(SizeReadyCallback cb) {
            // Posted to the TextView so its width and height are read after the view has been laid
            // out, rather than as 0 before it is measured.
            textView.post(() -> cb.onSizeReady(textView.getWidth(), textView.getHeight()));
        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {
        }

        @Override
        public Request getRequest() {
            // The target keeps no request, so Glide gets no previous request back from it.
            return null;
        }

        @Override
        public void setRequest(Request request) {
        }

        private void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            // The inner image is shifted down by a tenth of the gap between the line height and
            // mHeight, while its bottom stays at mHeight: with a line height of 60 and mHeight of
            // 40, the top is 2, so the image is drawn 38 px tall.
            this.drawable.setBounds(0, (textView.getLineHeight() - mHeight) / 10, mWidth, mHeight);
            setBounds(0, 0, mWidth, textView.getLineHeight());
            // Re-setting the same text makes the TextView measure the span again with its new
            // bounds and redraw it.
            textView.setText(textView.getText());
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (placeholder != null) {
                setDrawable(placeholder);
            }
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(context.getResources(), resource);
            setDrawable(drawable);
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
    }
}
