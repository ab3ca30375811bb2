/*
 * Holds typed references to the views of R.layout.activity_detail_news and offers static factories
 * that either inflate that layout or bind an existing view tree. Each factory without a component
 * argument delegates to its overload that passes DataBindingUtil.getDefaultComponent(). Those
 * overloads call into ViewDataBinding, and its result is cast back to this abstract type. Views
 * are handed in once through the protected constructor and kept in final fields, so they never
 * change for a given binding.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.cube.view.CubeView;

public abstract class ActivityDetailNewsBinding extends ViewDataBinding {
    @NonNull
    public final CubeView cubeContainer;
    @NonNull
    public final LinearLayout footerAd;
    @NonNull
    public final RelativeLayout llRootContainer;
    @NonNull
    public final View mCoachMarkNewsView;
    @NonNull
    public final View mCoachMarkTts;
    @NonNull
    public final ViewPager pagerNewsDetail;
    @NonNull
    public final ProgressBar pagerProgressBar;
    @NonNull
    public final LinearLayout rootFooter;

    /**
     * Subclasses pass views already cast from their mapped array. _bindingComponent, _root and
     * _localFieldCount go unchanged to ViewDataBinding, and each view argument is stored in the
     * field of the same name.
     */
    protected ActivityDetailNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        CubeView cubeContainer, LinearLayout footerAd, RelativeLayout llRootContainer,
                                        View mCoachMarkNewsView, View mCoachMarkTts, ViewPager pagerNewsDetail,
                                        ProgressBar pagerProgressBar, LinearLayout rootFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cubeContainer = cubeContainer;
        this.footerAd = footerAd;
        this.llRootContainer = llRootContainer;
        this.mCoachMarkNewsView = mCoachMarkNewsView;
        this.mCoachMarkTts = mCoachMarkTts;
        this.pagerNewsDetail = pagerNewsDetail;
        this.pagerProgressBar = pagerProgressBar;
        this.rootFooter = rootFooter;
    }

    @NonNull
    public static ActivityDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Same as the four-argument overload, using the default component; root and attachToRoot
        // are passed through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout under root and adds it there only when attachToRoot is true. The
        // result is returned as this abstract type.
        return ViewDataBinding.<ActivityDetailNewsBinding>inflateInternal(inflater, R.layout.activity_detail_news, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the detached inflate below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailNewsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        // Uses a null root and false for attaching, so the inflated tree has no parent.
        return ViewDataBinding.<ActivityDetailNewsBinding>inflateInternal(inflater, R.layout.activity_detail_news, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityDetailNewsBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (ActivityDetailNewsBinding) bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDetailNewsBinding bind(@NonNull View _root, @Nullable Object bindingComponent) {
        // Passes the layout id so the binding built for _root belongs to
        // R.layout.activity_detail_news. The result is cast to this type.
        return (ActivityDetailNewsBinding) ViewDataBinding.bind(bindingComponent, _root, R.layout.activity_detail_news);
    }
}
