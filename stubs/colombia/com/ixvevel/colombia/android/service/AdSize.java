// Stand-in for the ad network's core: a creative's size in pixels.
package com.ixvevel.colombia.android.service;

public class AdSize {
    public AdSize(int width, int height) {
    }
}
