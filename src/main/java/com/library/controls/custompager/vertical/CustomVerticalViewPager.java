package com.library.controls.custompager.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Vertical view pager backed by a {@link CustomVerticalViewPagerAdapter}.
 */
public class CustomVerticalViewPager extends VerticalViewPager {
    private CustomVerticalViewPagerAdapter mPagerAdpter;
    /**
     * Stays -1 until setAdapterCount is called.
     */
    private int mPageCount=-1;
    private Boolean isSwipeEnabled=true;
    private OnGetViewCalledListner onGetViewCalledListner;

    public CustomVerticalViewPager(Context context) {
        super(context);
    }

    /**
     * @param count number of pages
     */
    public void setAdapterCount(int count){
        this.mPageCount=count;
        if (mPagerAdpter != null) {
            mPagerAdpter.notifyDataSetChanged();
        }
    }
    /**
     * Boxed Boolean, so null can be stored here.
     */
    public void setSwipeEnabled(Boolean isSwipeEnabled){
        this.isSwipeEnabled=isSwipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !Boolean.FALSE.equals(isSwipeEnabled) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !Boolean.FALSE.equals(isSwipeEnabled) && super.onTouchEvent(ev);
    }

    /**
     * view pager adapter
     * @return view pager's adapter
     */
    public PagerAdapter getPagerAdapter(){
        return mPagerAdpter;
    }

    /**
     * interface defining get view function, for retrieving a new view
     */
    public interface OnGetViewCalledListner{
        /**
         * get view at {@code position}
         * @param position position of page
         * @param parent parent view group
         * @return requested view
         */
        View onGetViewCalled(int position, ViewGroup parent);
    }

    /**
     * get title at a given position
     */
    public interface OnGetTitleCalledListner{
        String onGetTitleCalled(int position);
    }


    public CustomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param onGetTitleCalledListner title get callback
     */
    public void setTitleChangeListner(OnGetTitleCalledListner onGetTitleCalledListner){

    }

}
