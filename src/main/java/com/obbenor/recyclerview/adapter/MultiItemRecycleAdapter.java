package com.obbenor.recyclerview.adapter;

/**
 * Another name of {@link MultiItemRowAdapter}, used by the election and sponsored-content lists.
 */
public class MultiItemRecycleAdapter extends RecyclerItemAdapter {

    public MultiItemRecycleAdapter() {
        super();
    }
}
