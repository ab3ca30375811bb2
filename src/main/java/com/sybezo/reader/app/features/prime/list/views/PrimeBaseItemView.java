/*
 * Generic item view for prime screens that adds nothing to BaseItemView apart from fixing the
 * view-holder type bound.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;

import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class PrimeBaseItemView<T extends BaseViewHolder> extends BaseItemView <T> {
    public PrimeBaseItemView(Context context) {
        super(context);
    }
}
