/*
 * Serializable business object that pairs a title with a list of Item objects; both can be
 * replaced through setters after construction.
 */
package com.sybezo.reader.app.features.detail.model;

import com.library.basemodels.BusinessObject;
import com.ixvevel.colombia.android.service.Item;

import java.util.List;

public class ColombiaItem extends BusinessObject {
    private static final long serialVersionUID = 1L;
    private String title;
    private List<Item> mColombiaAdItems;

    public ColombiaItem(String title, List<Item> adList) {
        // The caller's list is stored by reference, so later changes to that list show up here.
        mColombiaAdItems = adList;
        this.title = title;

    }

    public List<Item> getColombiaAdItems() {
        return mColombiaAdItems;
    }

    public String getTitle() {
        return title;
    }

    public void setColombiaAdItems(List<Item> mColombiaAdItems) {
        this.mColombiaAdItems = mColombiaAdItems;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
