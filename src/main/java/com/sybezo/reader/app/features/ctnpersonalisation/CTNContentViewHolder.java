/*
 * Holds a RecyclerView holder whose item view wraps another view, and keeps the holder built for
 * that inner view so callers can reach it later.
 */
package com.sybezo.reader.app.features.ctnpersonalisation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CTNContentViewHolder extends RecyclerView.ViewHolder{

    private RecyclerView.ViewHolder viewHolderMain;

    public CTNContentViewHolder(View itemView, RecyclerView.ViewHolder viewHolderMain) {
        super(itemView);
        this.viewHolderMain = viewHolderMain;
    }

    public RecyclerView.ViewHolder getViewHolderMain() {
        return viewHolderMain;
    }
}
