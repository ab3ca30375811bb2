package com.video.controls.video.e;

import com.video.controls.video.model.UrlAdItem;

/**
 * The briefs' name of {@link UrlAdItem}.
 */
public class DefaultAdItem extends UrlAdItem implements AdItem {
    public DefaultAdItem(String url, String adUrl, String res) {
        super(url, adUrl, res);
    }
}
