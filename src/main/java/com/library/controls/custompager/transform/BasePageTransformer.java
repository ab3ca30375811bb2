package com.library.controls.custompager.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A basic {@link ViewPager.PageTransformer}
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void transformPage(View page, float position) {
        // Precondition: the page tag must hold an Integer. A null tag fails unboxing and any other
        // type fails the cast.
        int pageWidth = (int) page.getTag();

        transformPage(page, pageWidth, position);
    }

    /**
     * Apply a property transformation to the given page.
     *
     * @param page       Apply the transformation to this page
     * @param pageWidth  Integer value stored in the page's tag
     * @param position   Position relative to the currently front-and-center
     *                   position of the pager. 0 is front and center. 1 is one full
     *                   page position to the right, and -1 is one page position to the left.
     */
    protected abstract void transformPage(View page, int pageWidth, float position);

    /**
     * Both ends are inclusive, so pages exactly one position away still count.
     */
    public static boolean inRange(float position) {
        return position <= 1.0f && position >= -1.0f;
    }

    /**
     * Position 0 is neither a left nor a right page.
     */
    public static boolean isLeftPage(float position) {
        return position < 0;
    }

    public static boolean isRightPage(float position) {
        return position > 0;
    }
}
