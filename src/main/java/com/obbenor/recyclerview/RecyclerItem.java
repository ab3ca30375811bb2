package com.obbenor.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row kind of a list: it creates and binds the holders of its view type. Items of this type go
 * into AdapterParams next to their data.
 */
public interface RecyclerItem<T extends RecyclerView.ViewHolder> extends MultiTypeAdapterCallback<T> {
}
