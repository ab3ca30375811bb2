/*
 * A text view that applies an asset font and an optionally scaled text size from XML attributes,
 * swallows long clicks, and notifies one registered callback on window attach and detach. The base
 * text size is captured once in currentTextSize and multiplied by
 * AppConstantFuntions.getFontSizeMultiplyer. checkForFontChange reapplies the scaled size when the
 * multiplier gives a different result.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.analytics.Crashlytics.ToiCrashlyticsUtil;
import com.sybezo.reader.app.common.utils.AppConstantFuntions;

public class TOITextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Only one callback is held: registering again replaces it, and registering null stops
     * notifications.
     */
    private AttachDetachCallback mAttachDetachCallback;


    public interface AttachDetachCallback {
        void onAttach();
        void onDetach();
    }

    /**
     * Because super is skipped, long-click listeners, context menus and text selection started by
     * a long press never run.
     */
    @Override
    public boolean performLongClick() {
        // Long clicks are consumed here without calling super.
        return true;
    }

    public TOITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public TOITextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Index 1 is read as the font asset path and index 0 as the adaptive-size flag; these
        // indices are positions within R.styleable.TOITextView.
        TypedArray fontArray = context.obtainStyledAttributes(attrs, R.styleable.TOITextView);
        String fontCode = fontArray.getString(1);
        boolean needAdaptiveTextSize = fontArray.getBoolean(0, false);
        setCustomFont(context,fontCode,needAdaptiveTextSize);
        fontArray.recycle();
    }

    private Typeface selectTypeface(Context context, String fontCode) {
        // A null result means the current typeface is kept.
        if (TextUtils.isEmpty(fontCode) ) {
            return null;
        } else {
            return Typeface.createFromAsset(context.getAssets(), fontCode);
        }
    }

    /**
     * -1 marks that no base size has been captured. After the first capture, later scaling starts
     * from that base instead of compounding. For example, a base of 30px with a multiplier of 1.2
     * gives 36px, and calling again still gives 36px, not 43.2px.
     */
    float currentTextSize = -1;

    public void adaptTextSize(boolean needAdaptiveTextSize){
        if(needAdaptiveTextSize) {
            if (currentTextSize == -1) {
                currentTextSize = getTextSize();
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize * AppConstantFuntions.getFontSizeMultiplyer(getContext()));
        }
    }

    /**
     * Does nothing until adaptTextSize has captured a base size. After that, it resets the size
     * only when the scaled value differs from the current size.
     */
    public void checkForFontChange() {
        if (currentTextSize != -1 && currentTextSize * AppConstantFuntions.getFontSizeMultiplyer(getContext()) != getTextSize())
            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize * AppConstantFuntions.getFontSizeMultiplyer(getContext()));
    }

    public void setCustomFont(Context context, String fontCode,boolean needAdaptiveTextSize) {
        adaptTextSize(needAdaptiveTextSize);
        try {
            Typeface customFont = selectTypeface(context, fontCode);
            if (customFont != null) {
                // Passes the existing style, such as bold or italic, so that swapping the font
                // face keeps it.
                if (getTypeface() != null)
                    setTypeface(customFont, getTypeface().getStyle());
                else
                    setTypeface(customFont);
            }
        } catch (Exception ex) {
            // Failures to load the font, such as a missing asset, are logged and the previous
            // typeface is kept.
            ToiCrashlyticsUtil.logException(ex);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAttachDetachCallback != null) {
            mAttachDetachCallback.onAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAttachDetachCallback != null) {
            mAttachDetachCallback.onDetach();
        }
    }

    public void registerAttachDetachCallback(AttachDetachCallback callback) {
        this.mAttachDetachCallback = callback;
    }




}
