/*
 * Abstract shared parent for the ad list item views, adding nothing beyond BaseItemView and its
 * constructor that takes a context.
 */
package com.sybezo.reader.app.features.ads.colombia.views.listDetailNative;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.app.common.views.BaseItemView;

public abstract class BaseColombiaListView<T extends RecyclerView.ViewHolder> extends BaseItemView<T> {

    public BaseColombiaListView(Context context) {
        super(context);
    }

}
