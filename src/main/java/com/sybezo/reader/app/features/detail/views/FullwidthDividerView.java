/*
 * Supplies a list row that only inflates the divider_view layout. Its holder binds nothing, so the
 * row looks the same wherever it appears.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class FullwidthDividerView extends BaseItemView<FullwidthDividerView.ThisViewHolder> {

    public FullwidthDividerView(Context context) {
        super(context);
    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.divider_view, parent, false);
        return new ThisViewHolder(view);
    }

    /**
     * The holder adds no fields, since the divider row needs no data binding.
     */
    class ThisViewHolder extends BaseViewHolder {

        ThisViewHolder(View itemView) {
            super(itemView);
        }
    }
}
