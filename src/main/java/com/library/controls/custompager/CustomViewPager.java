/*
 * Builds each page on demand through a caller's callback, held by an inner adapter. The adapter
 * also reads the pager's title, position and destroyed-page listeners at the moment it needs them,
 * so those listeners can be set before or after setAdapterParams. setAdapterParams must run before
 * setAdapterCount has any effect. onMeasure replaces the height from the aspect ratio or else the
 * fixed height. Both touch hooks obey the swipe switch first and then feed trackSwipe, which
 * compares each release with its press.
 */
package com.library.controls.custompager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages come from a callback: setAdapterParams gives the page count and the
 * callback that builds the page at a position. It can keep a fixed aspect ratio or height, turn
 * swiping off, and report swipes past its first or last page.
 */
public class CustomViewPager extends ViewPager {

    public enum SWIPE_TYPE {
        START, END
    }

    public interface OnGetViewCalledListner {
        View onGetViewCalled(int position, ViewGroup parent);
    }

    public interface OnGetTitleCalledListner {
        String onGetTitleCalled(int position);
    }

    /**
     * Called after a page has left the pager, so it can be released or kept for reuse.
     */
    public interface OnViewDestroyedListener {
        void onViewDestroyed(ViewGroup container, int position, Object object);
    }

    /**
     * Answers a page's new position after the data changed, or POSITION_NONE (-2) to rebuild it.
     */
    public interface OnGetViewPositionListener {
        int onGetViewPosition(Object object);
    }

    public interface UserSwipeListener {
        void onSwipedEvent(SWIPE_TYPE swipe_type);
    }

    private CustomPagerAdapter mPagerAdapter;
    private OnGetTitleCalledListner onGetTitleCalledListner;
    private OnViewDestroyedListener onViewDestroyedListener;
    private OnGetViewPositionListener onGetViewPositionListener;
    private UserSwipeListener userSwipeListener;
    /**
     * Null counts as enabled, because the touch hooks block only on an explicit false.
     */
    private Boolean isSwipeEnabled = true;

    /**
     * Width / height of the pager on the full screen width; 0 for the layout's height.
     */
    private float fullScreenWidthAspectRatio = 0;
    /**
     * Fixed height in pixels; 0 for the layout's height.
     */
    private int dynamicHeight = 0;

    private float mDownX;
    /**
     * Density-scaled paging slop in pixels. A release closer than this to its press is never
     * reported as an edge swipe.
     */
    private final int mTouchSlop;

    public CustomViewPager(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    /**
     * Sets the adapter of count pages, each built by onGetViewCalledListner when first shown.
     */
    public void setAdapterParams(int count, OnGetViewCalledListner onGetViewCalledListner) {
        // Each call builds a fresh adapter holding this count and callback.
        mPagerAdapter = new CustomPagerAdapter(count, onGetViewCalledListner);
        setAdapter(mPagerAdapter);
    }

    /**
     * Changes the page count of the adapter set by setAdapterParams.
     */
    public void setAdapterCount(int count) {
        if (mPagerAdapter != null) {
            mPagerAdapter.mPageCount = count;
            // Makes the pager read getCount again and call getItemPosition for every page it
            // currently holds.
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setTitleChangeListner(OnGetTitleCalledListner onGetTitleCalledListner) {
        this.onGetTitleCalledListner = onGetTitleCalledListner;
    }

    public void setOnViewDestroyedListener(OnViewDestroyedListener onViewDestroyedListener) {
        this.onViewDestroyedListener = onViewDestroyedListener;
    }

    public void setOnGetViewPositionListener(OnGetViewPositionListener onGetViewPositionListener) {
        this.onGetViewPositionListener = onGetViewPositionListener;
    }

    public void registerUserSwipeListener(UserSwipeListener userSwipeListener) {
        this.userSwipeListener = userSwipeListener;
    }

    public void setSwipeEnabled(Boolean isSwipeEnabled) {
        this.isSwipeEnabled = isSwipeEnabled;
    }

    public void setFullScreenWidthAspectRatio(float ratio) {
        // requestLayout lets onMeasure apply the new ratio; 0 or less turns the ratio off.
        this.fullScreenWidthAspectRatio = ratio;
        requestLayout();
    }

    public void setDynamicWidthHeightRatio(int height) {
        // The argument is stored as a height in pixels and is used only while the aspect ratio is
        // not positive.
        this.dynamicHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: on a 1080 px wide screen, a ratio of 1.5 gives an exact height of 720 px, and
        // 1.7 gives 635 once the cast drops 0.29. The width comes from the screen, not from what
        // the parent offers, and the ratio wins over dynamicHeight.
        if (fullScreenWidthAspectRatio > 0) {
            int width = getResources().getDisplayMetrics().widthPixels;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / fullScreenWidthAspectRatio), MeasureSpec.EXACTLY);
        } else if (dynamicHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dynamicHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false from both hooks leaves every touch to the children and stops drag
        // paging; setCurrentItem still changes pages.
        if (isSwipeEnabled != null && !isSwipeEnabled) {
            return false;
        }
        trackSwipe(event);
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSwipeEnabled != null && !isSwipeEnabled) {
            return false;
        }
        trackSwipe(event);
        return super.onTouchEvent(event);
    }

    /**
     * A drag to the left on the last page is a swipe past the end; one to the right on the first
     * page, past the start.
     */
    private void trackSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // With no listener or no adapter there is nothing to report.
                if (userSwipeListener == null || getAdapter() == null) {
                    break;
                }
                float dx = event.getX() - mDownX;
                int last = getAdapter().getCount() - 1;
                // Example: with 5 pages, last is 4; on page 4 with a 24 px slop, a release 40 px
                // left of the press gives dx -40 < -24 and reports END. With one page both tests
                // apply to page 0, and the leftward test is checked first.
                if (dx < -mTouchSlop && getCurrentItem() == last) {
                    userSwipeListener.onSwipedEvent(SWIPE_TYPE.END);
                } else if (dx > mTouchSlop && getCurrentItem() == 0) {
                    userSwipeListener.onSwipedEvent(SWIPE_TYPE.START);
                }
                break;
            default:
                break;
        }
    }

    private class CustomPagerAdapter extends PagerAdapter {
        private int mPageCount;
        private final OnGetViewCalledListner onGetViewCalledListner;

        CustomPagerAdapter(int pageCount, OnGetViewCalledListner onGetViewCalledListner) {
            this.mPageCount = pageCount;
            this.onGetViewCalledListner = onGetViewCalledListner;
        }

        @Override
        public int getCount() {
            return mPageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = onGetViewCalledListner.onGetViewCalled(position, container);
            // The callback may return a view still attached to a parent, such as one kept from
            // earlier. addView throws IllegalStateException for a view that already has a parent,
            // so the view is detached first. A null view throws here.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container before the listener runs, so the listener receives a
            // detached view it can keep.
            container.removeView((View) object);
            if (onViewDestroyedListener != null) {
                onViewDestroyedListener.onViewDestroyed(container, position, object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            if (onGetViewPositionListener != null) {
                return onGetViewPositionListener.onGetViewPosition(object);
            }
            // With no listener, every existing page keeps its place when the data changes.
            return POSITION_UNCHANGED;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (onGetTitleCalledListner != null) {
                return onGetTitleCalledListner.onGetTitleCalled(position);
            }
            return "";
        }
    }
}
