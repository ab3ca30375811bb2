/*
 * Holder that pairs an Android URLSpan with a second URL string. Both are set by the constructor
 * and can be replaced through setters.
 */
package com.sybezo.reader.app.features.detail.model;

import android.text.style.URLSpan;

/**
 * url item, containing span model and url2 (source url)
 */
public class CustomURLSpan {
    private String url2;

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public URLSpan getSpURLSpan() {
        return spURLSpan;
    }

    public void setSpURLSpan(URLSpan spURLSpan) {
        this.spURLSpan = spURLSpan;
    }

    /**
     * Declared after its accessors; the constructor still assigns it.
     */
    private URLSpan spURLSpan;

    public CustomURLSpan(URLSpan spURLSpan, String url2) {
        this.url2 = url2;
        this.spURLSpan = spURLSpan;
    }
}
