/*
 * An AdItem whose address and label are fixed when it is built.
 */
package com.video.controls.video.model;

/**
 * A rendition given by its address and its resolution label. The second address callers may give (they pass
 * none) is not played.
 */
public class UrlAdItem implements AdItem {
    private final String url;
    private final String res;

    /**
     * Both values are stored as given, null included; nothing is checked.
     */
    public UrlAdItem(String url, String adUrl, String res) {
        this.url = url;
        this.res = res;
    }

    @Override
    public String getRes() {
        return res;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
