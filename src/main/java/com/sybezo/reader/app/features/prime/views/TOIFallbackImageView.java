/*
 * An image view whose URL is read, by field name given in XML attributes, from
 * MasterFeedConstants; it falls back to a local drawable when no URL exists or loading fails. init
 * picks the night or the day attribute pair from the current theme and resolves the field name
 * through reflection. bind runs each time the view is attached to a window and loads the URL
 * unless it equals the last one that loaded successfully. Only the constructors that take
 * attributes call init, so the context-only constructor leaves both the URL and the fallback
 * drawable unset.
 */
package com.sybezo.reader.app.features.prime.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.sybezo.imageloader.ImageLoaderCallbacks;
import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.controller.ThemeChanger;
import com.sybezo.reader.app.common.utils.MasterFeedConstants;

import java.lang.reflect.Field;
import java.util.HashMap;

public class TOIFallbackImageView extends TOIImageView {

    /**
     * Static cache shared by every instance, keyed by field name. Only non-null values are stored,
     * so a field that is null is read again on each lookup, while a cached value is never
     * refreshed.
     */
    private static HashMap<String, String> sURls = new HashMap<>();
    private String thumbUrl;
    private String lastRequestedUrl;
    private int fallbackThumbSrc;

    public TOIFallbackImageView(Context context) {
        super(context);
    }

    private void fallback(){
        setImageResource(fallbackThumbSrc);
    }

    private String getThumbURl(String fieldName){
        if (fieldName!=null) {
            if (sURls.containsKey(fieldName)){
                return sURls.get(fieldName);
            }
            try {
                // Reflection reads the static field with a null receiver; any exception, such as a
                // missing field name, makes the result null, which bind turns into the fallback
                // image.
                Field field = MasterFeedConstants.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                if (field.get(null) == null) {
                    return null;
                }
                String value = field.get(null).toString();
                sURls.put(fieldName, value);
                return value;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private void init(Context context, AttributeSet attrs) {
        // From how they are used: index 0 is the day fallback, 1 the night fallback, 2 the day
        // field name and 3 the night field name.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TOIFallbackImageView, 0, 0);
        if (isInEditMode()) {
            setImageResource(typedArray.getResourceId(0, 0));
            return;
        }
        // The night pair is used only in the night theme and only if a night field name is given;
        // a night field that resolves to null still gets the night fallback drawable.
        if (ThemeChanger.getCurrentTheme() == com.mum.reader.R.style.NightModeTheme
                && !TextUtils.isEmpty(typedArray.getString(3))) {
            thumbUrl = getThumbURl(typedArray.getString(3));
            fallbackThumbSrc = typedArray.getResourceId(1, 0);
        } else {
            thumbUrl = getThumbURl(typedArray.getString(2));
            fallbackThumbSrc = typedArray.getResourceId(0, 0);
        }
        typedArray.recycle();
    }

    private boolean urlChanged(String url){
        // A reference match also covers both values being null.
        if (url == lastRequestedUrl) {
            return false;
        }
        // If only one side is empty, the URL counts as changed, as it also does for an empty
        // string against null.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(lastRequestedUrl)) {
            return true;
        }
        // URLs that differ only in letter case count as the same.
        if (!url.equalsIgnoreCase(lastRequestedUrl)) {
            return true;
        }
        return false;
    }

    public void bind(){
            // With no URL, the fallback is shown on every bind.
            if (TextUtils.isEmpty(thumbUrl)){
                fallback();
            }else {
                if (!urlChanged(thumbUrl)){
                    return;
                }
                bindImageURL(thumbUrl, new ImageLoaderCallbacks.ImageLoadCallback() {
                    @Override
                    public void onImageLoaded(Drawable drawable) {
                        // Recorded only on success, so a URL that failed to load is tried again on
                        // the next attach.
                        lastRequestedUrl = thumbUrl;
                    }

                    @Override
                    public void onImageLoadingFailed() {
                        // Clearing the view and setting the fallback are posted to the main
                        // looper, whichever thread reports the failure.
                        new Handler(Looper.getMainLooper()).post(()->{
                            TOIFallbackImageView.this.clear();
                            fallback();
                        });
                    }
                });
            }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bind();
    }

    public TOIFallbackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TOIFallbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
}
