package com.obbenor.recyclerview.adapter;

/**
 * Another name of {@link MultiItemRowAdapter}, used by the slider rows.
 */
public class MultiListAdapter extends MultiListRecyclerAdapter {

    public MultiListAdapter() {
        super();
    }
}
