/*
 * Pager adapter whose pages are a list of ready-made views. getCount is the list size.
 * instantiateItem attaches the view at a position and uses the view itself as the page key.
 * getItemPosition looks that key up in the list, so after the list changes and
 * notifyDataSetChanged runs, pages that remain move and pages that are gone are destroyed. Titles
 * come from an optional listener.
 */
package com.library.controls.custompager.vertical;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * adapter for {@code CustomVerticalViewPager}
 */
public class CustomVerticalViewPagerAdapter extends PagerAdapter {
    private CustomVerticalViewPager.OnGetViewCalledListner onGetViewCalledListner;
    ArrayList<View> views=new ArrayList<View>();
    private CustomVerticalViewPager mPager;
    private int mPageCount=0;
    private CustomVerticalViewPager.OnGetTitleCalledListner onGetTitleCalledListner;
    private Boolean hasLayoutDimenSet=false;

    public CustomVerticalViewPagerAdapter(int mPageCount,ArrayList<View> views) {
        this.mPageCount = mPageCount;
        // Keeps the caller's list itself, so later changes the caller makes to it change the pages
        // too.
        this.views=views;

    }
    /**
     * Leaves views as the empty list from its initializer; pages exist only once added.
     */
    public CustomVerticalViewPagerAdapter(int mPageCount, CustomVerticalViewPager.OnGetViewCalledListner onGetViewCalledListner) {
        this.mPageCount = mPageCount;
        this.onGetViewCalledListner=onGetViewCalledListner;
    }

    public void addNewItems(ArrayList<View> views){
        for(int i=0;i<views.size();i++){
            addView(views.get(i));
        }
    }
    public void setCount(int count){
        this.mPageCount=count;
    }

    @Override
    public int getCount(){
        // Counts the stored views; the count passed to the constructors or to setCount does not
        // affect it.
        return views.size();
    }
    public void setViewPager(CustomVerticalViewPager pager){
        this.mPager=pager;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }
    public int addView(View v){
        return addView(v,views.size());
    }
    /**
     * Detaches the page; a page no longer in the list is then emptied along with its direct ViewGroup
     * children, and deeper levels are only cleared through those calls.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // A page still in the list is only detached, so instantiateItem can attach it again later.
        if(object instanceof ViewGroup && !views.contains(object)){
            ViewGroup doomed=(ViewGroup)object;
            for(int c=0;c<doomed.getChildCount();c++){
                View v=doomed.getChildAt(c);
                if(v instanceof  ViewGroup){
                    ((ViewGroup) v).removeAllViews();
                }
            }

            doomed.removeAllViews();
        }

    }

    public int addView(View v,int position){
        // Inserts the page and shifts later pages; a position below zero or above the current size
        // throws IndexOutOfBoundsException.
        views.add(position,v);
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        int index=views.indexOf(object);
        if(index==-1){
            // Unknown pages report POSITION_NONE, so the pager destroys them on the next data-set
            // change.
            return POSITION_NONE;
        }
        else {
            return index;
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        if(onGetTitleCalledListner!=null){
            return onGetTitleCalledListner.onGetTitleCalled(position);
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v=views.get(position);
        container.addView(v);
        return v;
    }
    public void setOnGetTitleCalledListner(CustomVerticalViewPager.OnGetTitleCalledListner onGetTitleCalledListner){
        this.onGetTitleCalledListner=onGetTitleCalledListner;
    }



}
