/*
 * Abstract base shared by header and footer ad rows in a RecyclerView; it only passes the context
 * to BaseItemView.
 */
package com.sybezo.reader.app.features.ads.colombia.views.header_footer;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.views.BaseItemView;

public abstract class BaseColombiaHeaderFooterAdView<T extends RecyclerView.ViewHolder> extends BaseItemView<T> {
    public BaseColombiaHeaderFooterAdView(Context context) {
        super(context);
    }
}
