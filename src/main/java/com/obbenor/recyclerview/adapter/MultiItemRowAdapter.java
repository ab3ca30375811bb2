package com.obbenor.recyclerview.adapter;

/**
 * Adapter of the multi-type lists: each row shows one {@link AdapterParams} item with the view type
 * of its row kind.
 */
public class MultiItemRowAdapter extends RecyclerAdapter {

    public MultiItemRowAdapter() {
        super();
    }

    /**
     * Decides which rows a search query keeps, when the list is filtered through getFilter().
     */
    public interface FilterCallback<T> extends FilterMatcher<T> {
    }
}
