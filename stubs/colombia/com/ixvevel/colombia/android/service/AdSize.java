// Stand-in for the ad network's core: a creative's size in pixels.
package com.ixvevel.colombia.android.service;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
