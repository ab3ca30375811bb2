/*
 * Adapter with no backing data: it reports a settable count, uses each position as both item and
 * id, and hands view building to the ItemViewProvider.
 */
package com.obbenor.horizontalview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class HorizontalListAdapter extends BaseAdapter {

    private int count = 0;
    private CustomHScrollView.ItemViewProvider listener;
    public HorizontalListAdapter(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Integer getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Without a provider the recycled view is returned unchanged, and that view can be null
        // when nothing was recycled.
        return listener == null ? convertView : listener.getCompatibleView(position, convertView, parent);
    }


    /**
     * Observers are not told; the caller must call notifyDataSetChanged for the new count to show.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setListener(CustomHScrollView.ItemViewProvider listener) {
        this.listener = listener;
    }
}
