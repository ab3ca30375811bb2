package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.reader.app.common.utils.LoggerUtil;

public class ImageTOITextView extends TOITextView {
    private static final String TAG = ImageTOITextView.class.getCanonicalName();
    /**
     * Shared factory; every call returns a new Spannable.
     */
    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    private String url;
    private int loadGeneration;
    public ImageTOITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void loadImage(final Context context, final Spannable spannable, final int pos) {
        // The bitmap is fetched on a background thread; only setText and visibility are posted
        // back to the UI thread, and only while no newer setResult has come.
        final int generation = loadGeneration;
        AsyncTask.execute(() -> {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(url)) {
                bitmap = ImageLoaderCallbacks.getInstance().getBitmap(context, url);
            }
            if (bitmap != null) {
                int lineHeight = getLineHeight();
                // Scales by width over height, so a 100x50 bitmap with a 40px line height gives
                // 80. The scaled size is then scaledHeight/2 by lineHeight/2, which is 40x20.
                int scaledHeight = lineHeight * bitmap.getWidth() / bitmap.getHeight();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledHeight / 2, lineHeight / 2, true);
                ImageSpan imageSpan = new ImageSpan(context, scaledBitmap, ImageSpan.ALIGN_BASELINE);
                // The image covers the one trailing space that setResult appended at pos.
                spannable.setSpan(imageSpan, pos, pos + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                post(() -> {
                    if (generation != loadGeneration) {
                        return;
                    }
                    ImageTOITextView.super.setText(spannable, BufferType.SPANNABLE);
                    setVisibility(View.VISIBLE);
                });
            }
        });
    }

    public void setImageUrl(String url) {
        this.url = url;
    }

    public void setResult(CharSequence text, boolean isImageVisible) {
        LoggerUtil.d(TAG, "Text " + text + " setImage " + isImageVisible);
        loadGeneration++;
        // An image slot is added when an image is requested or the text is empty; the row stays
        // hidden until the bitmap loads, and stays hidden if the load fails.
        if (isImageVisible || TextUtils.isEmpty(text)) {
            StringBuilder str = new StringBuilder(text);
            // The first space separates the text from the image. imagePos points at the second space,
            // which the ImageSpan then covers.
            str.append(" ");
            int imagePos = str.length();
            str.append(" ");
            Spannable spannable = spannableFactory.newSpannable(str.toString());
            loadImage(getContext(), spannable, imagePos);
        } else {
            super.setVisibility(View.VISIBLE);
            super.setText(text, BufferType.SPANNABLE);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, BufferType.SPANNABLE);
        super.setVisibility(View.GONE);
    }

    public ImageTOITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
