/*
 * Reuses the Facebook embed view and changes only the URL. A post link gets "embed" appended, so
 * "/p/abc" and "/p/abc/" both become "/p/abc/embed". An empty URL, or one already containing
 * "/embed", is returned unchanged.
 */
package com.sybezo.reader.app.features.detail.prime.htmlviews;

import android.content.Context;
import android.text.TextUtils;

import com.sybezo.reader.app.features.detail.model.NewsDetailBaseTagItem;

/**
 * An Instagram post embedded in a story ("embed" tag of type "instagram"): the post's embed page.
 */
public class InstaView extends FacebookView {

    public InstaView(Context context) {
        super(context);
    }

    @Override
    protected String getEmbedUrl(NewsDetailBaseTagItem item) {
        String url = super.getEmbedUrl(item);
        if (TextUtils.isEmpty(url) || url.contains("/embed")) {
            return url;
        }
        return (url.endsWith("/") ? url : url + "/") + "embed";
    }
}
