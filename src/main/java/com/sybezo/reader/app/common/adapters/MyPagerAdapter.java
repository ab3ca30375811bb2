/*
 * Pager adapter that takes its page count and page creation from a PagerInjector and recycles
 * destroyed page views by view type. When a page is destroyed, its view is pushed onto a stack
 * keyed by the injector's type string. The next page of that type pops the view and has the
 * injector rebind it instead of building a new one. Pages whose type is empty or null are only
 * removed, never recycled.
 */
package com.sybezo.reader.app.common.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.app.common.adapters.Injector.PagerInjector;

import java.util.HashMap;
import java.util.Stack;

public class MyPagerAdapter extends PagerAdapter {

    private PagerInjector mPagerInjector;

    private CustomViewPager.OnViewDestroyedListener onViewDestroyedListener;

    /**
     * Maps each view-type key to a stack of detached views; entries are added only when pages are
     * destroyed.
     */
    private HashMap<String, Stack<View>> mViewsQueue;

    public MyPagerAdapter(PagerInjector pagerInjector) {
        mPagerInjector = pagerInjector;
        mViewsQueue = new HashMap<>();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matching is by identity, so the object each instantiateItem path returns must be the
        // page view itself; destroyItem also casts that object to View.
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The listener runs before the view is detached, so it still sees the view inside the
        // container.
        if (onViewDestroyedListener != null) {
            onViewDestroyedListener.onViewDestroyed(container, position, object);
        }
        if (!TextUtils.isEmpty(mPagerInjector.getViewType(position))) {
            View pageView = (View) object;
            container.removeView(pageView);
            if (mViewsQueue.containsKey(mPagerInjector.getViewType(position))) {
                mViewsQueue.get(mPagerInjector.getViewType(position)).push(pageView);
            } else {
                Stack<View> viewStack = new Stack<>();
                viewStack.push(pageView);
                mViewsQueue.put(mPagerInjector.getViewType(position), viewStack);
            }
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return mPagerInjector.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // Reuse needs a non-empty type and a non-empty stack for that type; otherwise the injector
        // builds a fresh page.
        if (!TextUtils.isEmpty(mPagerInjector.getViewType(pos)) && !(mViewsQueue.isEmpty()) && mViewsQueue.get(mPagerInjector.getViewType(pos)) != null &&
                !mViewsQueue.get(mPagerInjector.getViewType(pos)).isEmpty()) {
            View v = mViewsQueue.get(mPagerInjector.getViewType(pos)).pop();
            return mPagerInjector.onbindItem(container, v, pos);
        }
        return mPagerInjector.instantiateItem(container, pos);
    }

    public void setOnViewDestroyedListener(CustomViewPager.OnViewDestroyedListener onViewDestroyedListener) {
        this.onViewDestroyedListener = onViewDestroyedListener;
    }

    // Always report "position none" so pages are rebuilt on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
