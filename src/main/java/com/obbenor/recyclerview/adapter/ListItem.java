package com.obbenor.recyclerview.adapter;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;

/**
 * The feed sliders' name for {@link AdapterParams}: one data object with the row kind that shows it.
 */
public class ListItem<T> extends AdapterParams<T> {

    public ListItem(T data, MultiTypeAdapterCallback itemView) {
        super(data, itemView);
    }
}
