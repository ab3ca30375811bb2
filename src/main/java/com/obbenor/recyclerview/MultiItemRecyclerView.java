package com.obbenor.recyclerview;

import android.content.Context;

/**
 * The video pages' name for {@link MultiItemListView}.
 */
public class MultiItemRecyclerView extends MultiItemListView {

    public MultiItemRecyclerView(Context context) {
        super(context);
    }
}
