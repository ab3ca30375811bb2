/*
 * Menu hooks: a boolean result per selected menu resource id, a holder action report, and
 * search-state queries.
 */
package com.sybezo.reader.app.common.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public interface OverflowMenuListener {
    boolean onItemSelected(int resItemId);

    void onItemActionPerformed(RecyclerView.ViewHolder holder);

    boolean inSearchMode();

    String search();
}
