package com.obbenor.recyclerview.adapter;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;

/**
 * The menus' name for {@link AdapterParams}: one data object with the row kind that shows it.
 */
public class ItemViewParam<T> extends AdapterParams<T> {

    public ItemViewParam(T data, MultiTypeAdapterCallback itemView) {
        super(data, itemView);
    }
}
