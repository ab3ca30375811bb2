package com.obbenor.recyclerview.adapter;

/**
 * The Prime story pages' name for {@link MultiItemRowAdapter}.
 */
public class ParamsAdapter extends MultiItemRowAdapter {

    public ParamsAdapter() {
        super();
    }
}
