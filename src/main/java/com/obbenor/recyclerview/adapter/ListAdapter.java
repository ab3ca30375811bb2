package com.obbenor.recyclerview.adapter;

/**
 * Another name of {@link MultiItemRowAdapter}, used by the feed sliders.
 */
public class ListAdapter extends MultiListAdapter {

    public ListAdapter() {
        super();
    }
}
