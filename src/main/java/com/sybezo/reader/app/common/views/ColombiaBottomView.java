/*
 * Supplies a fixed row inflated from colombia_bottom_view with no per-item data, so every instance
 * looks the same.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;

/**
 * Colombia Native Ad bottom view
 */

public class ColombiaBottomView extends BaseItemView<ColombiaBottomView.CustomViewHolder> {
    public ColombiaBottomView(Context context) {
        super(context);
    }

    @Override
    public CustomViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.colombia_bottom_view, parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * Nothing depends on the item, so neither the base bind nor any view update runs here.
     */
    @Override
    public void onBindViewHolder(CustomViewHolder holder, Object item, boolean isScrolling) {

    }

    /**
     * A bare holder, since the row has no views to update on bind.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
