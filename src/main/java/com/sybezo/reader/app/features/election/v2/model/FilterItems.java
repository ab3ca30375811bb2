/*
 * Gson model holding a single list of FilterItem. When the feed has no list, the getter returns a
 * new empty ArrayList on each call, so anything added to that fallback list is not kept.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

/**
 * Gson model of the election filter feed (ElectionItem "filterurl"): the filter groups shown as
 * tabs by FiltersManager and FilterDialog.
 */
public class FilterItems extends BusinessObject {

    /**
     * Gson fills this field from either the "filters" key or the "items" key, so both feed shapes
     * load into the same list.
     */
    @SerializedName(value = "filters", alternate = {"items"})
    private ArrayList<FilterItem> filterItems;

    /**
     * Never null, so callers can copy it straight away.
     */
    public ArrayList<FilterItem> getFilterItems() {
        return filterItems == null ? new ArrayList<FilterItem>() : filterItems;
    }

    @Override
    public ArrayList<?> getArrlistItem() {
        // BusinessObject's generic item list is the same filter list, so it is also empty rather
        // than null.
        return getFilterItems();
    }
}
