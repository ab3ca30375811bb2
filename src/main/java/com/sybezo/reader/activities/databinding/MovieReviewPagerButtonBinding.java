/*
 * Gives typed access to the three views of the movie_review_pager_button layout: a RelativeLayout,
 * a TextView and a plain View. Two bind overloads wrap an existing view, and four inflate
 * overloads build a new one. All of them reach ViewDataBinding with
 * R.layout.movie_review_pager_button. Overloads without a component argument substitute
 * DataBindingUtil's default component. The fields are final and are assigned only by the
 * subclass-facing constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

public abstract class MovieReviewPagerButtonBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout llPagerButton;

    @NonNull
    public final TextView pagerButton;

    @NonNull
    public final View tabSeparatorHz;

    /**
     * The subclass supplies already-located views; i is passed on untouched to the base class.
     */
    protected MovieReviewPagerButtonBinding(Object obj, View view, int i, RelativeLayout llPagerButton, TextView pagerButton, View tabSeparatorHz) {
        super(obj, view, i);
        this.llPagerButton = llPagerButton;
        this.pagerButton = pagerButton;
        this.tabSeparatorHz = tabSeparatorHz;
    }

    @NonNull
    public static MovieReviewPagerButtonBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MovieReviewPagerButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Only the component is filled in here; the parent and z reach inflateInternal unchanged.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieReviewPagerButtonBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the library returns this binding type for this layout id.
        return (MovieReviewPagerButtonBinding) ViewDataBinding.bind(obj, view, R.layout.movie_review_pager_button);
    }

    @NonNull
    @Deprecated
    public static MovieReviewPagerButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The root is added to viewGroup only when z is true; otherwise viewGroup only supplies
        // layout params.
        return (MovieReviewPagerButtonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_review_pager_button, viewGroup, z, obj);
    }

    @NonNull
    public static MovieReviewPagerButtonBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Chains to the two-argument overload, which inflates with no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MovieReviewPagerButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach false, the returned root is detached and has no parent
        // layout params.
        return (MovieReviewPagerButtonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_review_pager_button, null, false, obj);
    }
}
