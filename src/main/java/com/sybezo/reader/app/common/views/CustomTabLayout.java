/*
 * TabLayout that rebuilds its tabs from a PagerAdapter, one tab per page titled with getPageTitle,
 * and sets each tab title to a bold typeface through FontUtil.
 */
package com.sybezo.reader.app.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.sybezo.reader.app.common.utils.FontUtil;

/**
 * Custom TabLayout that uses Roboto-Regular font for the tab titles
 */

public class CustomTabLayout extends TabLayout {


    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        this.removeAllTabs();
        // Relies on the material TabLayout's inner structure: child 0 is the strip holding the tab
        // views, and each tab view keeps its title AppCompatTextView at index 1. Any other
        // structure makes these casts fail.
        ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        for (int i = 0, count = adapter.getCount(); i < count; i++) {
            Tab tab = this.newTab().setText(adapter.getPageTitle(i));
            this.addTab(tab);
            // The tab just added sits at index i because removeAllTabs emptied the strip first.
            ViewGroup tabView =(ViewGroup)slidingTabStrip.getChildAt(i);
            AppCompatTextView tempAppCompatTextView = (AppCompatTextView)tabView.getChildAt(1);
            FontUtil.setFonts(getContext(), tempAppCompatTextView, FontUtil.FontFamily.ROBOTO_REGULAR, Typeface.BOLD);
        }
    }
}
