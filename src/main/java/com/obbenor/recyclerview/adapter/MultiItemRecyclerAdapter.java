package com.obbenor.recyclerview.adapter;

/**
 * The carousels' name for {@link MultiItemRowAdapter}.
 */
public class MultiItemRecyclerAdapter extends MultiItemRowAdapter {

    public MultiItemRecyclerAdapter() {
        super();
    }
}
