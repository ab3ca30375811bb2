/*
 * Provides a list row that shows only the bundle footer separator layout and binds no item data of
 * its own. Its holder adds no fields, so the row is purely visual.
 */
package com.sybezo.reader.app.features.bundle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class BundleBottomSeparator extends BaseItemView {

    public BundleBottomSeparator(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, boolean isScrolling) {
        super.onBindViewHolder(viewHolder, item, isScrolling);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false because the RecyclerView attaches the row
        // itself.
        View view = mInflater.inflate(R.layout.item_bundle_footer_separator, parent, false);
        return new BundleSeparatorViewHolder(view);
    }

    class BundleSeparatorViewHolder extends BaseViewHolder {
        public BundleSeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
