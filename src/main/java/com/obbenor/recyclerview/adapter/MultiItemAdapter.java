package com.obbenor.recyclerview.adapter;

/**
 * The menus' name for {@link MultiItemRowAdapter}.
 */
public class MultiItemAdapter extends MultiItemRowAdapter {

    public MultiItemAdapter() {
        super();
    }
}
