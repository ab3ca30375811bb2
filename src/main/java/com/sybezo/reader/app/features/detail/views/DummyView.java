/*
 * Inflates an empty placeholder row, ignores the bound item, and tags the row on every bind so
 * that padding is not applied to it.
 */
package com.sybezo.reader.app.features.detail.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.views.BaseItemView;

public class DummyView extends BaseItemView<DummyView.CustomViewHolder> {

    public DummyView(Context mContext) {
        super(mContext);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dummy_view, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {
        // set true so that it will not take padding
        holder.itemView.setTag(R.string.key_view_exclude_padding, true);
    }

    /**
     * Has no fields, because the row displays nothing.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }

}
