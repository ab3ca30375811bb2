/*
 * AppCompatEditText subclass that adds only constructors; all text editing, including the
 * context-menu actions, runs through the inherited code.
 */
package com.mellabex.citizenreportersdk.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The story field. An EditText whose cut, copy and paste go through onTextContextMenuItem, so
 * the text watchers of the form see pasted text like typed text.
 */
public class CutCopyPasteEditText extends AppCompatEditText {

    public CutCopyPasteEditText(Context context) {
        super(context);
    }

    /**
     * The (Context, AttributeSet) form is the one layout inflation calls, so it has to stay for
     * use from XML.
     */
    public CutCopyPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutCopyPasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
