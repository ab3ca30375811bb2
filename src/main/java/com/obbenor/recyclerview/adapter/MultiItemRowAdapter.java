package com.obbenor.recyclerview.adapter;

/**
 * Adapter of the multi-type lists: each row shows one {@link AdapterParams} item with the view type
 * of its row kind.
 */
public class MultiItemRowAdapter extends RecyclerAdapter {

    public MultiItemRowAdapter() {
        super();
    }
}
