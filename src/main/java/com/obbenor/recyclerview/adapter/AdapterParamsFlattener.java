/*
 * Turns a grouped list of adapter params into the flat list the adapter shows, one row per item. A
 * param whose data is a List expands into one new param per element unless it is marked as a
 * single item, and any other param is copied once. Each copy takes the item type, span size,
 * sticky flag and view type of its source, and the listener and group data carry forward to later
 * items. Call flatten before getMaxColumn, which only reflects span sizes that flatten has seen.
 */
package com.obbenor.recyclerview.adapter;

import com.obbenor.recyclerview.RecyclerMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to flatten the adapter parameters
 * Expands items holding a list into one item per element
 */
public class AdapterParamsFlattener {

    /**
     * The grouped input list; flatten only reads it, and the constructor keeps the caller's list
     * by reference.
     */
    private ArrayList<AdapterParams> params;
    /**
     * Largest span size seen by flatten, at least 1; it is never reset, so a second flatten call
     * on the same instance keeps the earlier maximum.
     */
    private int maxColumn = 1;

    public AdapterParamsFlattener(ArrayList<AdapterParams> recycleAdapterParamsList) {
        this.params = recycleAdapterParamsList;
    }

    /**
     * Flattens the params so that each list element becomes its own item,
     * unless the params are marked as a single item
     * @return the flattened list of objects
     */
    public List<AdapterParams> flatten() {
        List<AdapterParams> recycleAdapterParamsList = new ArrayList<>();
        // Listener and group data from the most recent source that had a listener; later sources
        // without one inherit them. For source A (a list of 3, listener L, span 2) followed by B
        // (a plain object, no listener), the result is four items, all with listener L and A's
        // list as group data, and maxColumn becomes 2.
        RecyclerMarker markerListener = null;
        Object markerData = null;
        for (int i = 0; i < this.params.size(); i++) {
            AdapterParams recycleAdapterParams = params.get(i);
            if (recycleAdapterParams.getData() instanceof List) {
                List dataList = (List) recycleAdapterParams.getData();
                //A single item keeps the whole list as its data
                if (!recycleAdapterParams.getSingleItem()) {
                    // An empty list yields no items and leaves maxColumn and the carried listener
                    // unchanged.
                    for (int j = 0; j < dataList.size(); j++) {
                        AdapterParams recycleAdapterParamsInner = new AdapterParams(dataList.get(j), recycleAdapterParams.getItemType());

                        if (recycleAdapterParams.getListener() != null) {
                            markerListener = recycleAdapterParams.getListener();
                            // Group data falls back to the source's whole data, here the list, not
                            // the single element.
                            markerData = (recycleAdapterParams.getGroupData() != null ? recycleAdapterParams.getGroupData() : recycleAdapterParams.getData());

                        }
                        recycleAdapterParamsInner.setListener(markerListener);
                        recycleAdapterParamsInner.setGroupData(markerData);
                        if (recycleAdapterParams.getSpanSize() > maxColumn) {
                            this.maxColumn = recycleAdapterParams.getSpanSize();
                        }
                        recycleAdapterParamsInner.setSpanSize(recycleAdapterParams.getSpanSize());
                        recycleAdapterParamsInner.setSticky(recycleAdapterParams.getSticky());
                        recycleAdapterParamsInner.setViewType(recycleAdapterParams.getViewType());
                        recycleAdapterParamsList.add(recycleAdapterParamsInner);
                    }
                } else {
                    // The new item holds the same list object, and the single-item flag itself is
                    // not copied to it.
                    AdapterParams recycleAdapterParamsInner = new AdapterParams(dataList, recycleAdapterParams.getItemType());
                    if (recycleAdapterParams.getListener() != null) {
                        markerListener = recycleAdapterParams.getListener();
                        markerData = (recycleAdapterParams.getGroupData() != null ? recycleAdapterParams.getGroupData() : recycleAdapterParams.getData());

                    }
                    recycleAdapterParamsInner.setListener(markerListener);
                    recycleAdapterParamsInner.setGroupData(markerData);
                    if (recycleAdapterParams.getSpanSize() > maxColumn) {
                        this.maxColumn = recycleAdapterParams.getSpanSize();
                    }
                    recycleAdapterParamsInner.setSpanSize(recycleAdapterParams.getSpanSize());
                    recycleAdapterParamsInner.setSticky(recycleAdapterParams.getSticky());
                    recycleAdapterParamsInner.setViewType(recycleAdapterParams.getViewType());
                    recycleAdapterParamsList.add(recycleAdapterParamsInner);
                }
            } else {
                //Data that is not a list is copied as a single item
                AdapterParams recycleAdapterParamsInner = new AdapterParams(recycleAdapterParams.getData(), recycleAdapterParams.getItemType());
                if (recycleAdapterParams.getListener() != null) {
                    markerListener = recycleAdapterParams.getListener();
                    markerData = (recycleAdapterParams.getGroupData() != null ? recycleAdapterParams.getGroupData() : recycleAdapterParams.getData());
                }
                recycleAdapterParamsInner.setListener(markerListener);
                recycleAdapterParamsInner.setGroupData(markerData);

                if (recycleAdapterParams.getSpanSize() > maxColumn) {
                    this.maxColumn = recycleAdapterParams.getSpanSize();
                }
                recycleAdapterParamsInner.setSpanSize(recycleAdapterParams.getSpanSize());
                recycleAdapterParamsInner.setSticky(recycleAdapterParams.getSticky());
                recycleAdapterParamsInner.setViewType(recycleAdapterParams.getViewType());
                recycleAdapterParamsList.add(recycleAdapterParamsInner);
            }
        }
        // A new list is returned; the input list is left unchanged.
        return recycleAdapterParamsList;
    }

    public int getMaxColumn() {
        return maxColumn;
    }

}
