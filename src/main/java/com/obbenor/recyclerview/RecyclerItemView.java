package com.obbenor.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Another name of {@link RecyclerItem}: a row kind of a list.
 */
public interface RecyclerItemView<T extends RecyclerView.ViewHolder> extends RecyclerItem<T> {
}
