/*
 * Turns HTML text into styled text in which every link triggers one ClickableSpan supplied by the
 * caller instead of its URL.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;

public class ClickableTextView extends TOITextView {

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, ClickableSpan clickableSpan) {
        // Start, end and flags are read before the URLSpan is removed, because a detached span no
        // longer reports its position. The new span takes over exactly the same range and flags.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);

        strBuilder.setSpan(clickableSpan, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public void setText(String textFromWebService, ClickableSpan mClickableSpan) {
        CharSequence sp = Html.fromHtml(textFromWebService);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sp);
        URLSpan[] urls = strBuilder.getSpans(0, sp.length(), URLSpan.class);
        // Every link gets the same ClickableSpan object.
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, mClickableSpan);
        }
        setText(strBuilder);
        // LinkMovementMethod routes taps to clickable spans; without it the links are drawn but do
        // not respond.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

}
