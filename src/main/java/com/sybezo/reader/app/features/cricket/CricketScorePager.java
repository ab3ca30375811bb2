/*
 * Shows a swipeable row of match score cards with a page indicator. The first addPagerItems call
 * with a non-null item creates an inner CricketCustomPager and a MyPagerAdapter that build
 * CricketScoreCardView pages, then hands the pager to the indicator through setViewPager. Later
 * calls refill the same match list, notify the adapter and refresh the indicator. Page selections
 * are forwarded to the indicator, and the stored context is the activity found by
 * Utils.scanForActivity.
 */
package com.sybezo.reader.app.features.cricket;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.library.controls.custompager.IndicatingViewPager;
import com.sybezo.reader.app.common.adapters.Injector.PagerInjector;
import com.sybezo.reader.app.common.adapters.MyPagerAdapter;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.cricket.model.CricketItem;

import java.util.ArrayList;

public class CricketScorePager extends IndicatingViewPager {

    private CricketItem mCricketItem;
    private ArrayList<CricketItem.SclistItem> mMatchesScoreBoards;
    private CricketCustomPager mCustomViewPager;
    private MyPagerAdapter adapter;
    private Context mContext;

    public CricketScorePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each card is created with this activity context. Only this constructor applies the
        // indicator colours.
        mContext = Utils.scanForActivity(context);
        setTheme();
    }

    private void setTheme() {
        // The selected dot is white; the others use the same colour as the card's default colour
        // code.
        setHighLightColor(Color.parseColor("#ffffff"));
        setNonHighLightColor(Color.parseColor("#004f58"));
    }


    public CricketScorePager(Context mContext) {
        super(mContext);
        this.mContext = Utils.scanForActivity(mContext);
    }


    /**
     * A null item is ignored. The match list is refilled in place because the adapter's getCount
     * and page builders read this field.
     */
    public void addPagerItems(CricketItem cricketItem) {
        this.mCricketItem = cricketItem;
        if (this.mCricketItem != null) {

            if (mMatchesScoreBoards == null) {
                mMatchesScoreBoards = new ArrayList<CricketItem.SclistItem>();

            } else {
                mMatchesScoreBoards.clear();
            }

            if (mCricketItem.getSclist() != null && mCricketItem.getSclist().size() > 0) {
                mMatchesScoreBoards.addAll(mCricketItem.getSclist());
            }

            if (mCustomViewPager == null) {

                mCustomViewPager = new CricketCustomPager(mContext);
                if (mCricketItem.getSclist() != null && mCricketItem.getSclist().size() > 0) {

                    // Setting the offscreen limit to the number of matches keeps every card alive.
                    // An empty or null list leaves the default limit.
                    mCustomViewPager.setOffscreenPageLimit(mCricketItem.getSclist().size());
                }
                // instantiateItem creates a new card for a position. onbindItem instead reuses the
                // given view and rebinds it through initViews. Both add the page to the container
                // themselves.
                adapter = new MyPagerAdapter(new PagerInjector() {

                    @Override
                    public int getCount() {
                        return mMatchesScoreBoards.size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        CricketScoreCardView scoreCardView = new CricketScoreCardView(
                                mContext,
                                mMatchesScoreBoards.get(position));
                        container.addView(scoreCardView);
                        return scoreCardView;
                    }

                    @Override
                    public String getViewType(int position) {
                        return "cricketview";
                    }

                    @Override
                    public Object onbindItem(ViewGroup container, View mCurrentView, int position) {
                        container.addView(mCurrentView);
                        CricketScoreCardView scoreCardView = (CricketScoreCardView) mCurrentView;
                        scoreCardView.initViews(mMatchesScoreBoards.get(position));
                        return mCurrentView;
                    }
                });
                mCustomViewPager.setAdapter(adapter);
                setViewPager(mCustomViewPager);
            } else {
                adapter.notifyDataSetChanged();
                if (mCricketItem.getSclist() != null && mCricketItem.getSclist().size() > 0) {

                    mCustomViewPager.setOffscreenPageLimit(mMatchesScoreBoards.size());
                }
                // After the adapter is notified, the indicator is redrawn with the new count and
                // the pager's current page.
                RefreshPagerinLayoiut(mMatchesScoreBoards.size(), mCustomViewPager.getCurrentItem());
            }
            // Runs on every call with a non-null item, adding one more listener each time; each
            // listener passes the selected position to the indicator.
            mCustomViewPager.addOnPageChangeListener(
                    new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            onIndicatorPageChangeListener(position);
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset,
                                                   int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
        }

	}


    /**
     * Returns null until addPagerItems has been called with a non-null item.
     */
    public CricketCustomPager getCustomViewPager() {
        return mCustomViewPager;
    }


    /**
     * Does nothing until the inner pager exists.
     */
    public void setCurrentPage(int position) {
        if (mCustomViewPager != null) {
            mCustomViewPager.setCurrentItem(position);
        }
    }


}
