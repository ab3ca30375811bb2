/*
 * Describes one filter as Gson reads it: an id, a label, a map of index strings, and a list of
 * ValueItem entries. isLabelSelected, isItemSelected and offline carry no @SerializedName and are
 * changed through their setters.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterItem extends BusinessObject {

    @SerializedName("id")
    private String id;

    @SerializedName("label")
    private String label;

    @SerializedName("values_index")
    private HashMap<String, String> valuesIndex;

    @SerializedName("values")
    private ArrayList<ValueItem> valueItems;


    private boolean isLabelSelected;

    private boolean isItemSelected;


    private boolean offline;

    public String getLabel() {
        return label;
    }

    /**
     * Returns the map as a raw HashMap. The field holds String keys and String values, so callers
     * cast to recover those types.
     */
    public HashMap getValuesIndex() {
        return valuesIndex;
    }

    public ArrayList<ValueItem> getValueItems() {
        return valueItems;
    }

    /**
     * Overrides BusinessObject.getId to return the value parsed from the id key.
     */
    @Override
    public String getId() {
        return id;
    }

    public boolean isLabelSelected() {
        return isLabelSelected;
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemSelected(boolean itemSelected) {
        isItemSelected = itemSelected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelSelected(boolean labelSelected) {
        isLabelSelected = labelSelected;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setValueItems(ArrayList<ValueItem> valueItems) {
        this.valueItems = valueItems;
    }
}
