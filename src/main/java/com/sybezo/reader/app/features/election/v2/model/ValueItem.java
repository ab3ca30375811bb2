/*
 * One selectable filter value: a name and a list of strings under the cns key, both parsed by Gson
 * and replaceable through setters. isOffline and isSelected have no @SerializedName, start false,
 * and are changed through setOffline and setSelected.
 */
package com.sybezo.reader.app.features.election.v2.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class ValueItem extends BusinessObject {

    private static final long serialVersionUID = 1L;

    @SerializedName("name")
    private String name;

    /**
     * This is null rather than empty when cns is absent from the JSON.
     */
    @SerializedName("cns")
    private ArrayList<String> cns;


    private boolean isOffline;
    private boolean isSelected;

    public ArrayList<String> getCns() {
        return cns;
    }

    public String getName() {
        return name;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCns(ArrayList<String> cns) {
        this.cns = cns;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
