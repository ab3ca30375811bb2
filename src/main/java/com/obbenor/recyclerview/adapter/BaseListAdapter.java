package com.obbenor.recyclerview.adapter;

/**
 * Another name of {@link MultiItemRowAdapter}, used by the feed sliders.
 */
public class BaseListAdapter extends ListAdapter {

    public BaseListAdapter() {
        super();
    }
}
