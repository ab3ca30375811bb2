/*
 * Plain RecyclerView holder that only passes its item view to the base class, adding no fields or
 * binding.
 */
package com.sybezo.reader.app.features.detail.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseWidgetViewHolder extends RecyclerView.ViewHolder {

    public BaseWidgetViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
