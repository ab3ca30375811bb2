package com.obbenor.recyclerview.adapter;

/**
 * A {@link MultiTypeAdapter} for lists set up by the screens themselves.
 */
public class RecyclerAdapter extends MultiTypeAdapter {

    public RecyclerAdapter() {
        super();
    }
}
