package com.obbenor.recyclerview.decoration;

/**
 * Another name of the one-argument {@link SpacingItemDecoration}: spacing pixels before each item
 * of a horizontal row, and after the last.
 */
public class SpacesItemDecoration extends SpacingItemDecoration {

    public SpacesItemDecoration(int spacing) {
        super(spacing);
    }
}
