package com.obbenor.recyclerview.adapter;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;

/**
 * The list screens' name for {@link AdapterParams}: one data object with the row kind that shows
 * it.
 */
public class AdapterParam<T> extends AdapterParams<T> {

    public AdapterParam(T data, MultiTypeAdapterCallback itemView) {
        super(data, itemView);
    }
}
