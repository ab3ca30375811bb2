/*
 * Abstract binding for item_pr_rotatory_carousal that exposes five views: a horizontal
 * RecyclerView, a subsection text view, plain title and byline TextViews, and a bottom separator.
 * The static bind and inflate methods add DataBindingUtil's default component. The deprecated
 * overloads hand an explicit component to ViewDataBinding, which returns the concrete subclass for
 * this layout.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ItemPrRotatoryCarousalBinding extends ViewDataBinding {

    public final RecyclerView rvHorizontal;
    public final TextView tvByline;
    public final TOITextView tvPhotoSubsection;
    public final TextView tvTitle;
    public final View viewBottomSeparator;

    /**
     * The fields are assigned from arguments the subclass has already looked up; the field count
     * is for observed values.
     */
    protected ItemPrRotatoryCarousalBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHorizontal, TextView tvByline, TOITextView tvPhotoSubsection, TextView tvTitle, View viewBottomSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHorizontal = rvHorizontal;
        this.tvByline = tvByline;
        this.tvPhotoSubsection = tvPhotoSubsection;
        this.tvTitle = tvTitle;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    public static ItemPrRotatoryCarousalBinding bind(View view) {
        // Wraps an existing view tree from this layout without inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPrRotatoryCarousalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A true attachToRoot adds the new view to root; false uses root only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPrRotatoryCarousalBinding bind(View view, Object bindingComponent) {
        // Casting is valid only when the view was inflated from item_pr_rotatory_carousal.
        return (ItemPrRotatoryCarousalBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_pr_rotatory_carousal);
    }

    @Deprecated
    public static ItemPrRotatoryCarousalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemPrRotatoryCarousalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pr_rotatory_carousal, root, attachToRoot, bindingComponent);
    }

    public static ItemPrRotatoryCarousalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPrRotatoryCarousalBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and no attach, the view has no container layout params.
        return (ItemPrRotatoryCarousalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pr_rotatory_carousal, null, false, bindingComponent);
    }
}
