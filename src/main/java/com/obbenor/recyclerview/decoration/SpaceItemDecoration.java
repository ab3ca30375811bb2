package com.obbenor.recyclerview.decoration;

/**
 * Another name of the one-argument {@link SpacingItemDecoration}: spacing pixels before each item
 * of a horizontal row, and after the last.
 */
public class SpaceItemDecoration extends SpacingItemDecoration {

    public SpaceItemDecoration(int spacing) {
        super(spacing);
    }
}
