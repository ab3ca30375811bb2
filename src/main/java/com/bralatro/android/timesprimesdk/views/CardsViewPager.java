/*
 * ViewPager that also carries a free-form page type string. The owning screen sets it, and code
 * that needs to know which screen the pager belongs to reads it back.
 */
package com.bralatro.android.timesprimesdk.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of saved cards; the page type tells which screen shows it (e.g. "PAYMENTS").
 */
public class CardsViewPager extends ViewPager {

    /**
     * Null until setPageType is called, since neither constructor sets it.
     */
    private String pageType;

    public CardsViewPager(Context context) {
        super(context);
    }

    public CardsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
