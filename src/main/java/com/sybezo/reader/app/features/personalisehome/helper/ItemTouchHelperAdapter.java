/*
 * Adapter callbacks for a row moved between positions or dismissed from the list.
 */
package com.sybezo.reader.app.features.personalisehome.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
