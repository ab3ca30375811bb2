/*
 * Abstract binding for item_mixed_slider_large that exposes four views as final fields: a
 * horizontal RecyclerView, a subsection text view and two separators. Its static bind and inflate
 * methods fill in the default binding component and defer to ViewDataBinding, which returns the
 * concrete subclass for this layout. The deprecated overloads take the component explicitly.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

public abstract class ItemMixedSliderLargeBinding extends ViewDataBinding {

    public final RecyclerView rvHorizontal;
    public final TOITextView tvPhotoSubsection;
    public final View viewBottomSeparator;
    public final View viewSeparatorTop;

    /**
     * The views arrive already found and cast by the subclass; _localFieldCount is the number of
     * observed fields, which that subclass passes as 0.
     */
    protected ItemMixedSliderLargeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHorizontal, TOITextView tvPhotoSubsection, View viewBottomSeparator, View viewSeparatorTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHorizontal = rvHorizontal;
        this.tvPhotoSubsection = tvPhotoSubsection;
        this.viewBottomSeparator = viewBottomSeparator;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static ItemMixedSliderLargeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the new view is added to root; otherwise root only supplies layout
     * params.
     */
    public static ItemMixedSliderLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMixedSliderLargeBinding bind(View view, Object bindingComponent) {
        // The cast holds only for a view inflated from item_mixed_slider_large.
        return (ItemMixedSliderLargeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_mixed_slider_large);
    }

    @Deprecated
    public static ItemMixedSliderLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemMixedSliderLargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mixed_slider_large, root, attachToRoot, bindingComponent);
    }

    public static ItemMixedSliderLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMixedSliderLargeBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the new view gets no layout params from a container and is not attached
        // anywhere.
        return (ItemMixedSliderLargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mixed_slider_large, null, false, bindingComponent);
    }
}
