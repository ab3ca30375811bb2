/*
 * Exposes the views of R.layout.frag_saved_stories: a ProgressBar, a CustomTabLayout and a
 * CustomViewPager. Callers obtain an instance through bind on an inflated root or through inflate.
 * The overloads without a component use DataBindingUtil's default component, and all of them end
 * in ViewDataBinding.bind or inflateInternal with this layout's ID. The root view has no public
 * field here. FragSavedStoriesBindingImpl keeps the root privately and supplies the three fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.CustomTabLayout;

public abstract class FragSavedStoriesBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned once by the constructor.
     */
    public final ProgressBar progressBar;
    public final CustomTabLayout tabLayout;
    public final CustomViewPager viewPager;

    /**
     * Unlike the other bindings here, the parameters hold no container view; only the three child
     * views are kept.
     */
    protected FragSavedStoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, CustomTabLayout tabLayout, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The view must be the root of frag_saved_stories, and the default component is used.
     */
    public static FragSavedStoriesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards to the four-argument inflate with the default component.
     */
    public static FragSavedStoriesBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragSavedStoriesBinding bind(View view, Object bindingComponent) {
        // The library resolves the binding class from the layout ID, and the result is cast to
        // this type.
        return (FragSavedStoriesBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.frag_saved_stories);
    }

    @Deprecated
    public static FragSavedStoriesBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to container.
        return (FragSavedStoriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_saved_stories, container, attachToParent, bindingComponent);
    }

    /**
     * Parentless inflate that uses the default component.
     */
    public static FragSavedStoriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragSavedStoriesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null container with false, so the root is returned detached.
        return (FragSavedStoriesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_saved_stories, null, false, bindingComponent);
    }
}
