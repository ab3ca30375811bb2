/*
 * Renders an HTML string as text and makes each of its links open in a Chrome tab through
 * WebPageLoader. setText(String) parses the HTML and replaces every URLSpan with a ClickableSpan
 * over the same range. It then sets the text and a LinkMovementMethod so that taps reach those
 * spans.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sybezo.reader.app.common.webkit.WebPageLoader;

public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The start, end and flags are read from the URLSpan so the new span covers exactly the same
     * characters. The URLSpan is removed afterwards, so a tap runs only the custom handler.
     */
    protected void makeLinkClickable(final SpannableStringBuilder strBuilder, URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        final int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                WebPageLoader.Builder webPage = new WebPageLoader.Builder(getContext(), span.getURL());
                // The section is the link's visible text; for example, an anchor whose text is
                // "Sports" passes "Sports".
                webPage.section(strBuilder.toString().substring(start, end))
                        .build()
                        .loadWithChromeTab();
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    public void setText(String htmlString) {
        CharSequence sequence = Html.fromHtml(htmlString);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        setText(strBuilder);
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
