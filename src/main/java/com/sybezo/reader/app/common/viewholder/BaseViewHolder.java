/*
 * Abstract RecyclerView holder base that only passes the item view to ViewHolder.
 */
package com.sybezo.reader.app.common.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
