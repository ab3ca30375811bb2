/*
 * View holder callbacks for when a drag or swipe picks a row up and when it releases it.
 */
package com.sybezo.reader.app.features.personalisehome.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
