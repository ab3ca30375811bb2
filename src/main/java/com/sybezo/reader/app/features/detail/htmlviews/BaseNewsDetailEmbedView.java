/*
 * Base for item views embedded in a news detail page, adding to BaseItemView a reference to the
 * NewsItem that the embedded content belongs to.
 */
package com.sybezo.reader.app.features.detail.htmlviews;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.views.BaseItemView;
import com.sybezo.reader.model.NewsItems;

public class BaseNewsDetailEmbedView <T extends RecyclerView.ViewHolder> extends BaseItemView<T> {

    /**
     * Set from outside through setDetailItem and null until then; getDetailItem returns it as
     * stored.
     */
    private NewsItems.NewsItem mDetailItem;

    public BaseNewsDetailEmbedView(Context context) {
        super(context);
    }

    public NewsItems.NewsItem getDetailItem() {
        return mDetailItem;
    }

    public void setDetailItem(NewsItems.NewsItem mDetailItem) {
        this.mDetailItem = mDetailItem;
    }
}
