/*
 * Wraps a HorizontalListAdapter whose items are only a count. initAdapter must run first: it
 * creates the adapter, attaches the ItemViewProvider that builds each view, and installs the
 * adapter. Until then, setCount and notifyAdapterDataChanged do nothing.
 */
package com.obbenor.horizontalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CustomHScrollView extends HorizontalListView {

    private HorizontalListAdapter adapter;

    public CustomHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void notifyAdapterDataChanged() {
        if ( adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void initAdapter(int itemCount, ItemViewProvider listener) {
        adapter = new HorizontalListAdapter(itemCount);
        adapter.setListener(listener);
        setAdapter(adapter);
    }

    public int getItemCount() {
        return super.getCount();
    }

    /**
     * Changing the count alone does not notify the adapter's observers, so call
     * notifyAdapterDataChanged afterwards for the view to update.
     */
    public void setCount(int count) {
        if (adapter != null)
            adapter.setCount(count);
    }

     public interface ItemViewProvider {
        View getCompatibleView(int position, View convertView, ViewGroup parent);
    }
}
