package com.obbenor.recyclerview.adapter;

/**
 * A {@link MultiTypeAdapter} for lists set up by the screens themselves; it can filter its rows
 * through a {@link FilterableAdapter.FilterMatcher}.
 */
public class RecyclerAdapter extends FilterableAdapter {

    public RecyclerAdapter() {
        super();
    }
}
