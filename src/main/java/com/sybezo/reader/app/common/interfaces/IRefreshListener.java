/*
 * Refresh callbacks with empty default bodies, so implementers override only the one they need;
 * one takes a BusinessObject, the other section lists.
 */
package com.sybezo.reader.app.common.interfaces;

import com.library.basemodels.BusinessObject;
import com.sybezo.reader.model.Sections;

import java.util.ArrayList;

public interface IRefreshListener {

    default void onRefresh(BusinessObject object) {
    }

    default void onCityRefresh(ArrayList<Sections.Section> stubSections, Sections.Section section) {
    }

}
