/*
 * A text view, built from XML, that reads a font asset path from its textfont attribute and swaps
 * in that typeface while keeping any textStyle already applied. The constructor reads the
 * attribute, selectTypeface loads the asset, and a failed load leaves the view's font unchanged.
 */
package com.mellabex.citizenreportersdk.views.Temp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mellabex.R;

public class TOITextView2 extends AppCompatTextView {

    public TOITextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TOITextView2);
        String fontName = styledAttributes.getString(R.styleable.TOITextView2_textfont);

        try {
            Typeface customFont = selectTypeface(context, fontName);
            if (customFont != null) {
                // An existing typeface carries the style (bold, italic) from XML, so its style is
                // passed on; with no typeface yet, the custom font is set plainly.
                if (getTypeface() != null)
                    setTypeface(customFont, getTypeface().getStyle());  // this is for the textStyle property of xml
                else
                    setTypeface(customFont);
            }
        } catch (Exception e) {

            // If the asset can't be loaded, Typeface.createFromAsset throws. The error is only
            // printed, and the view keeps its previous typeface.
            e.printStackTrace();
        }

        // Placed after the try so the TypedArray is recycled both on success and after a caught
        // failure.
        styledAttributes.recycle();
    }

    private Typeface selectTypeface(Context context, String fontName) {

        // A null or empty attribute means no font was requested. Null tells the caller to leave
        // the typeface alone.
        if(TextUtils.isEmpty(fontName))
            return null;

        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

}
