/*
 * Builds a horizontal row of six plain EditText boxes in code when the view is constructed. Each
 * box is tagged with its position in the row, starting from 0. The count is fixed by
 * mTotalPlaceHolders.
 */
package com.sybezo.reader.app.features.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TOIOtpView extends LinearLayout {

    private static final int DEFAULT_PLACE_HOLDERS_COUNT = 6;
    private int mTotalPlaceHolders = DEFAULT_PLACE_HOLDERS_COUNT;

    public TOIOtpView(Context context) {
        super(context);
        initView();
    }

    public TOIOtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < mTotalPlaceHolders; i++) {
            addPlaceHolder(i);
        }
    }

    private void addPlaceHolder(int holderNumber) {
        EditText editText = getEditablePlaceholder();
        // The tag is an Integer from 0 to 5, so a box can be matched back to its position in the
        // row.
        editText.setTag(holderNumber);
        addView(editText);
    }

    private EditText getEditablePlaceholder() {
        return new EditText(getContext());
    }
}
