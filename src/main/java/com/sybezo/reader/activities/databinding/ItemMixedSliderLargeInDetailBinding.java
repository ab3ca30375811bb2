/*
 * Abstract binding for item_mixed_slider_large_in_detail. It holds the same four views as the
 * plain large slider: a horizontal RecyclerView, a subsection text view and top and bottom
 * separators. Static bind and inflate entry points supply DataBindingUtil's default component. The
 * deprecated overloads forward an explicit component to ViewDataBinding, which picks the concrete
 * subclass for this layout id.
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

public abstract class ItemMixedSliderLargeInDetailBinding extends ViewDataBinding {

    public final RecyclerView rvHorizontal;
    public final TOITextView tvPhotoSubsection;
    public final View viewBottomSeparator;
    public final View viewSeparatorTop;

    /**
     * The subclass looks up and casts the views; this constructor only stores them and passes the
     * observed-field count on.
     */
    protected ItemMixedSliderLargeInDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHorizontal, TOITextView tvPhotoSubsection, View viewBottomSeparator, View viewSeparatorTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHorizontal = rvHorizontal;
        this.tvPhotoSubsection = tvPhotoSubsection;
        this.viewBottomSeparator = viewBottomSeparator;
        this.viewSeparatorTop = viewSeparatorTop;
    }

    public static ItemMixedSliderLargeInDetailBinding bind(View view) {
        // Wraps an existing view tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMixedSliderLargeInDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root is used only to compute layout params for the inflated
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMixedSliderLargeInDetailBinding bind(View view, Object bindingComponent) {
        // The result is cast to this type, which fits only when the view came from
        // item_mixed_slider_large_in_detail.
        return (ItemMixedSliderLargeInDetailBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_mixed_slider_large_in_detail);
    }

    @Deprecated
    public static ItemMixedSliderLargeInDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemMixedSliderLargeInDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mixed_slider_large_in_detail, root, attachToRoot, bindingComponent);
    }

    public static ItemMixedSliderLargeInDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMixedSliderLargeInDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and false attach leave the inflated view detached and without parent
        // layout params.
        return (ItemMixedSliderLargeInDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mixed_slider_large_in_detail, null, false, bindingComponent);
    }
}
