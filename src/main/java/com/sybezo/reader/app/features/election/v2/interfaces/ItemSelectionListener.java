/*
 * Declares selection callbacks: two onItemSelected overloads, one adding a position, plus
 * onLabelSelected; FilterLabelView calls the latter two.
 */
package com.sybezo.reader.app.features.election.v2.interfaces;

import com.sybezo.reader.app.features.election.v2.model.FilterItem;

public interface ItemSelectionListener {
    public void onItemSelected(String title, FilterItem filterItem);
    public void onItemSelected(String title, FilterItem filterItem, int position);
    public void onLabelSelected(String labelKey);
}
