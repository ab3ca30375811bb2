package com.obbenor.recyclerview.adapter;

/**
 * The election filters' name for {@link MultiItemRowAdapter}.
 */
public class ItemsAdapter extends MultiItemRowAdapter {

    public ItemsAdapter() {
        super();
    }
}
