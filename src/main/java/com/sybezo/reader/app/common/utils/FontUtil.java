/*
 * Loads typefaces from the app's assets and applies them to text views. getTypeface keeps one
 * Typeface per FontFamily in a static map, guarded by the class lock because the method is static
 * synchronized, and both setFonts overloads go through it. A font that fails to load yields null
 * and is not cached, so every later call tries the asset again, and the callers then leave the
 * view's font as it is.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Applies the app's asset fonts (src/main/assets/fonts) to text views. Typefaces are loaded once.
 */
public class FontUtil {

    public enum FontFamily {
        ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
        ROBOTO_MEDIUM("fonts/Roboto-Medium.ttf"),
        ROBOTO_BOLD("fonts/Roboto-Bold.ttf"),
        ROBOTO_LIGHT("fonts/Roboto-Light.ttf"),
        OPEN_SANS_REGULAR("fonts/OpenSans-Regular.ttf"),
        OPEN_SANS_BOLD("fonts/OpenSans-Bold.ttf");

        private final String assetPath;

        FontFamily(String assetPath) {
            this.assetPath = assetPath;
        }

        public String getAssetPath() {
            return assetPath;
        }
    }

    /**
     * Holds at most one entry per FontFamily for the life of the class and is touched only inside
     * synchronized getTypeface.
     */
    private static final HashMap<FontFamily, Typeface> sTypefaces = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, FontFamily fontFamily) {
        Typeface typeface = sTypefaces.get(fontFamily);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontFamily.getAssetPath());
            } catch (RuntimeException e) {
                // A missing asset keeps the view's current font.
                return null;
            }
            sTypefaces.put(fontFamily, typeface);
        }
        return typeface;
    }

    /**
     * Sets the font on a text view, or on every text view inside a view group.
     */
    public static void setFonts(Context context, View view, FontFamily fontFamily) {
        // Walks the tree depth first through the recursion; views that are neither text views nor
        // groups are left alone.
        if (view instanceof TextView) {
            Typeface typeface = getTypeface(context, fontFamily);
            if (typeface != null) {
                ((TextView) view).setTypeface(typeface);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFonts(context, group.getChildAt(i), fontFamily);
            }
        }
    }

    /**
     * style is passed to setTypeface(Typeface, int), so the platform can fake bold or italic when
     * the asset lacks that style.
     */
    public static void setFonts(Context context, TextView textView, FontFamily fontFamily, int style) {
        if (textView == null) {
            return;
        }
        Typeface typeface = getTypeface(context, fontFamily);
        if (typeface != null) {
            textView.setTypeface(typeface, style);
        }
    }
}
