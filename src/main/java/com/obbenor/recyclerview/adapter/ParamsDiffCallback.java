/*
 * Compares the old and new flattened param lists for DiffUtil when the adapter refreshes its rows.
 */
package com.obbenor.recyclerview.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff callback implementation for the given object
 */
public class ParamsDiffCallback extends DiffUtil.Callback {

    private final List<AdapterParams> oldItems;
    private final List<AdapterParams> newItems;

    public ParamsDiffCallback(List<AdapterParams> oldSmallParams, List<AdapterParams> newSmallParams) {
        oldItems = oldSmallParams;
        newItems = newSmallParams;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents always count as unchanged, so matched items produce no change notifications.
        return true;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Items match only when both data objects are non-null and their hash codes are equal, so
        // items with null data are always reported as removed and inserted.
        return oldItems.get(oldItemPosition).getData() != null &&
                newItems.get(newItemPosition).getData() != null &&
                oldItems.get(oldItemPosition).getData().hashCode() == newItems.get
                        (newItemPosition).getData().hashCode();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
