package com.obbenor.recyclerview.adapter;

import com.obbenor.recyclerview.MultiTypeAdapterCallback;

/**
 * The detail pages' name for {@link AdapterParams}: one data object with the row kind that shows
 * it.
 */
public class DeviceUtils<T> extends AdapterParams<T> {

    public DeviceUtils(T data, MultiTypeAdapterCallback itemView) {
        super(data, itemView);
    }
}
