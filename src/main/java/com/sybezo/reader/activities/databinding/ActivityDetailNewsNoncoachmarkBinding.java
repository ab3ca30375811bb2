/*
 * Holds typed references to the views of R.layout.activity_detail_news_noncoachmark, along with
 * static factories that inflate that layout or bind an existing tree. Compared with
 * ActivityDetailNewsBinding, it has no mCoachMarkNewsView, names its RelativeLayout
 * llPagerContainer, and types the pager as CustomViewPager. Factories without a component argument
 * delegate to overloads that pass DataBindingUtil.getDefaultComponent(); those call
 * ViewDataBinding and cast the result to this type. The view fields are final and set once by the
 * protected constructor.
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

import com.library.controls.custompager.CustomViewPager;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.features.cube.view.CubeView;

public abstract class ActivityDetailNewsNoncoachmarkBinding extends ViewDataBinding {
    @NonNull
    public final CubeView cubeContainer;
    @NonNull
    public final LinearLayout footerAd;
    @NonNull
    public final RelativeLayout llPagerContainer;
    @NonNull
    public final View mCoachMarkTts;
    @NonNull
    public final CustomViewPager pagerNewsDetail;
    @NonNull
    public final ProgressBar pagerProgressBar;
    @NonNull
    public final LinearLayout rootFooter;

    /**
     * Called by subclasses with views already cast from their mapped array. The first three
     * arguments go to ViewDataBinding, and each view is stored in the final field with the
     * matching name.
     */
    protected ActivityDetailNewsNoncoachmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    CubeView cubeContainer, LinearLayout footerAd,
                                                    RelativeLayout llPagerContainer, View mCoachMarkTts,
                                                    CustomViewPager pagerNewsDetail, ProgressBar pagerProgressBar,
                                                    LinearLayout rootFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cubeContainer = cubeContainer;
        this.footerAd = footerAd;
        this.llPagerContainer = llPagerContainer;
        this.mCoachMarkTts = mCoachMarkTts;
        this.pagerNewsDetail = pagerNewsDetail;
        this.pagerProgressBar = pagerProgressBar;
        this.rootFooter = rootFooter;
    }

    @NonNull
    public static ActivityDetailNewsNoncoachmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                boolean attachToRoot) {
        // Delegates using the default component; root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailNewsNoncoachmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                                boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout and attaches it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityDetailNewsNoncoachmarkBinding>inflateInternal(inflater, R.layout.activity_detail_news_noncoachmark, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetailNewsNoncoachmarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Default-component shorthand for the detached inflate below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailNewsNoncoachmarkBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object bindingComponent) {
        // A null root with attachToRoot set to false leaves the new tree without a parent.
        return ViewDataBinding.<ActivityDetailNewsNoncoachmarkBinding>inflateInternal(inflater, R.layout.activity_detail_news_noncoachmark, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityDetailNewsNoncoachmarkBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated instead of creating one.
        return (ActivityDetailNewsNoncoachmarkBinding) bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDetailNewsNoncoachmarkBinding bind(@NonNull View _root, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for _root, and the cast
        // expects that binding to be this type.
        return (ActivityDetailNewsNoncoachmarkBinding) ViewDataBinding.bind(bindingComponent, _root, R.layout.activity_detail_news_noncoachmark);
    }
}
