/*
 * Passes the paint, a letter-plus-dot string and the gap straight to NumberSpan and adds nothing
 * else.
 */
package com.sybezo.reader.app.features;

import android.text.TextPaint;

/**
 * Draws "letter." at the start of a lettered list item's first line, like {@link NumberSpan}.
 */
public class AlphabetSpan extends NumberSpan {

    public AlphabetSpan(TextPaint textPaint, char letter, int gapWidth) {
        // The char is joined to the dot as text: 'c' gives "c.".
        super(textPaint, letter + ".", gapWidth);
    }
}
