/*
 * Listener told to begin a drag for a given view holder.
 */
package com.sybezo.reader.app.features.personalisehome.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
