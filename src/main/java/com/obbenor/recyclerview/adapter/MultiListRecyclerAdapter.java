package com.obbenor.recyclerview.adapter;

/**
 * Another name of {@link MultiItemRowAdapter}, used by the horizontal rows.
 */
public class MultiListRecyclerAdapter extends MultiItemRecyclerAdapter {

    public MultiListRecyclerAdapter() {
        super();
    }
}
