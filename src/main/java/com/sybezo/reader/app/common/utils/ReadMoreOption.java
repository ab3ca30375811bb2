/*
 * Shows a text in a TextView either whole or cut to a fixed length with a tappable label. Settings
 * are gathered by the Builder and frozen in final fields. addReadMoreTo picks the plain or the
 * collapsed form, and the two private renderers then call each other through the labels' click
 * handlers, each rebuilding the TextView's text from the untouched original. appendLabel styles
 * the label, and setText turns on link handling so the label can be tapped.
 */
package com.sybezo.reader.app.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Cuts a long text after textLength characters and appends a "read more" label; tapping the label
 * shows the whole text followed by a "read less" label, which collapses it again.
 */
public class ReadMoreOption {
    private final Context context;
    private final int textLength;
    private final String moreLabel;
    private final String lessLabel;
    private final int moreLabelColor;
    private final int lessLabelColor;
    private final boolean labelUnderLine;
    /**
     * Null means the label is drawn bold in the TextView's own typeface; otherwise FontUtil
     * supplies the typeface and no bold is added.
     */
    private final FontUtil.FontFamily font;

    private ReadMoreOption(Builder builder) {
        this.context = builder.context;
        this.textLength = builder.textLength;
        this.moreLabel = builder.moreLabel;
        this.lessLabel = builder.lessLabel;
        this.moreLabelColor = builder.moreLabelColor;
        this.lessLabelColor = builder.lessLabelColor;
        this.labelUnderLine = builder.labelUnderLine;
        this.font = builder.font;
    }

    public void addReadMoreTo(final TextView textView, final CharSequence text) {
        if (textView == null) {
            return;
        }
        // Text no longer than textLength goes in unchanged and without a label. With the default
        // of 100, a 100-character text shows whole, while a 101-character one is cut to 100
        // characters plus "... read more".
        if (text == null || text.length() <= textLength) {
            textView.setText(text);
            return;
        }
        showCollapsed(textView, text);
    }

    private void showCollapsed(final TextView textView, final CharSequence text) {
        // textLength must not be negative, or subSequence throws; the check in addReadMoreTo
        // already guarantees the text is longer than it.
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, textLength));
        builder.append("... ");
        // The handler captures the original text, so each tap rebuilds the expanded form from it
        // and toggling can repeat without losing characters.
        appendLabel(builder, moreLabel, moreLabelColor, new Runnable() {
            @Override
            public void run() {
                showExpanded(textView, text);
            }
        });
        setText(textView, builder);
    }

    private void showExpanded(final TextView textView, final CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.append(" ");
        appendLabel(builder, lessLabel, lessLabelColor, new Runnable() {
            @Override
            public void run() {
                showCollapsed(textView, text);
            }
        });
        setText(textView, builder);
    }

    private void appendLabel(SpannableStringBuilder builder, String label, final int color, final Runnable onClick) {
        // The span must cover only the label, so its start is taken before the label is appended.
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            // Overriding updateDrawState replaces ClickableSpan's default link colour and
            // underline with the configured ones; the typeface is looked up again on every draw.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(labelUnderLine);
                ds.setColor(color);
                if (font != null) {
                    Typeface typeface = FontUtil.getTypeface(context, font);
                    if (typeface != null) {
                        ds.setTypeface(typeface);
                    }
                }
            }
        }, start, builder.length(), 0);
        if (font == null) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), 0);
        }
    }

    private void setText(TextView textView, CharSequence text) {
        textView.setText(text, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the label would do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults are 100 characters and English labels; the colours stay 0 unless set.
         */
        private int textLength = 100;
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor;
        private int lessLabelColor;
        private boolean labelUnderLine;
        private FontUtil.FontFamily font;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textLength(int textLength) {
            this.textLength = textLength;
            return this;
        }

        public Builder moreLabel(String moreLabel) {
            this.moreLabel = moreLabel;
            return this;
        }

        public Builder lessLabel(String lessLabel) {
            this.lessLabel = lessLabel;
            return this;
        }

        public Builder moreLabelColor(int moreLabelColor) {
            this.moreLabelColor = moreLabelColor;
            return this;
        }

        public Builder lessLabelColor(int lessLabelColor) {
            this.lessLabelColor = lessLabelColor;
            return this;
        }

        public Builder labelUnderLine(boolean labelUnderLine) {
            this.labelUnderLine = labelUnderLine;
            return this;
        }

        public Builder font(FontUtil.FontFamily font) {
            this.font = font;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
