/*
 * Provides the trailing "more" card of a mixed slider, keeping the parent's binding unchanged and
 * only choosing the layout and the holder type.
 */
package com.sybezo.reader.app.features.prime.list.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.features.photos.BaseMoreItemView;

public class PrimeMixedSliderMoreItemView extends BaseMoreItemView {
    public PrimeMixedSliderMoreItemView(Context context) {
        super(context);
    }

    @Override
    protected BaseMoreViewHolder getMoreViewHolder(ViewGroup parent) {
        return new PrimeMixedSliderViewHolder(mInflater.inflate(mLayoutId,parent, false));
    }

    @Override
    public void onBindViewHolder(BaseMoreViewHolder holder, Object item, boolean isScrolling) {
        super.onBindViewHolder(holder, item, isScrolling);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mixed_more_item;
    }

    public class PrimeMixedSliderViewHolder extends BaseMoreViewHolder{

        /**
         * The constructor is package-private, so only code in this package, such as
         * getMoreViewHolder, builds this holder.
         */
        PrimeMixedSliderViewHolder(View itemView) {
            super(itemView);

        }
    }
}
