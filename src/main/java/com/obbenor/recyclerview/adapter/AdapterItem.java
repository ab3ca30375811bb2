package com.obbenor.recyclerview.adapter;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;

/**
 * The election widgets' name for {@link AdapterParams}: one data object with the row kind that shows it.
 */
public class AdapterItem<T> extends AdapterParams<T> {

    public AdapterItem(T data, MultiTypeAdapterCallback itemView) {
        super(data, itemView);
    }
}
