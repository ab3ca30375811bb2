/*
 * Page indicator that wraps an inner DataHubIntroPager. addPagerItems builds the inner pager and
 * its DataHubIntroPagerAdapter the first time, attaches it with setViewPager, and forwards each
 * selected page to onIndicatorPageChangeListener so the indicator follows swipes. setCurrentPage
 * and getCustomViewPager depend on addPagerItems having run. Until then they do nothing or return
 * null.
 */
package com.sybezo.reader.app.features.election.v2.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.library.controls.custompager.IndicatingViewPager;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.intro.DataHubIntroPagerAdapter;

public class DataHubIntroViewPager extends IndicatingViewPager {

    private Context mContext;
    private DataHubIntroPagerAdapter adapter;
    private DataHubIntroPager mCustomViewPager;


    /**
     * The radius is 5dp converted to pixels for this device. One colour marks the selected
     * indicator and the other marks the rest.
     */
    private void setTheme() {
        setRadius(Utils.convertDPToPixels(5.0F, mContext));
        setHighLightColor(Color.parseColor("#ff9800"));
        setNonHighLightColor(Color.parseColor("#000000"));
    }

    /**
     * This constructor does not call setTheme, so indicator styling stays at the parent's
     * settings.
     */
    public DataHubIntroViewPager(Context context) {
        super(context);
        mContext = context;
    }

    public DataHubIntroViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        setTheme();
    }

    public void addPagerItems() {

        // The null check makes the pager and adapter get built only once. Later calls reuse them.
        if (mCustomViewPager == null) {
            mCustomViewPager = new DataHubIntroPager(mContext);

            adapter = new DataHubIntroPagerAdapter(mContext);
            mCustomViewPager.setAdapter(adapter);
            setViewPager(mCustomViewPager);
        }
        // A listener is added on each call, not only the first.
        mCustomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onIndicatorPageChangeListener(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    public DataHubIntroPager getCustomViewPager() {
        return mCustomViewPager;
    }

    /**
     * Does nothing when called before addPagerItems has created the inner pager.
     */
    public void setCurrentPage(int position) {
        if (mCustomViewPager != null) {
            mCustomViewPager.setCurrentItem(position);
        }
    }

}
