package com.obbenor.recyclerview.adapter;

/**
 * Another name of {@link MultiItemRowAdapter}, used by the banner carousel.
 */
public class RecyclerItemAdapter extends BaseListAdapter {

    public RecyclerItemAdapter() {
        super();
    }
}
