/*
 * AppCompatTextView that installs link handling from every constructor, so it behaves the same
 * whether it is built in code or inflated from a layout, with or without a style attribute.
 */
package com.sybezo.reader.app.features.detail.prime.plug;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of the prime plug that holds HTML links: the links take taps.
 */
public class PRLinkTextView extends AppCompatTextView {

    public PRLinkTextView(Context context) {
        super(context);
        init();
    }

    public PRLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PRLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // LinkMovementMethod sends taps on link spans to their click handlers; without it the
        // links would render but do nothing. One shared instance serves every view.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
