/*
 * Adds nothing to CustomViewPager. Its two constructors pass straight to the base, so creation
 * from code and from layout inflation both work, and all paging behaviour comes from
 * CustomViewPager.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.util.AttributeSet;

import com.library.controls.custompager.CustomViewPager;

/**
 * The pager of the data hub intro pages, driven by DataHubIntroViewPager; swipes are reported
 * through CustomViewPager's user-swipe listener.
 */
public class DataHubIntroPager extends CustomViewPager {

    public DataHubIntroPager(Context context) {
        super(context);
    }

    public DataHubIntroPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
