/*
 * Abstract binding for item_ticker_slider_list_view that exposes a horizontal RecyclerView, a
 * subsection text view and a bottom separator as final fields. Its static factories supply
 * DataBindingUtil's default component. The deprecated overloads pass an explicit component to
 * ViewDataBinding, which returns the concrete binding for this layout.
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

public abstract class ItemTickerSliderListViewBinding extends ViewDataBinding {

    public final RecyclerView rvHorizontal;
    public final TOITextView tvPhotoSubsection;
    public final View viewBottomSeparator;

    /**
     * Stores views already found and cast by a subclass; _localFieldCount counts the fields it
     * observes.
     */
    protected ItemTickerSliderListViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHorizontal, TOITextView tvPhotoSubsection, View viewBottomSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHorizontal = rvHorizontal;
        this.tvPhotoSubsection = tvPhotoSubsection;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    public static ItemTickerSliderListViewBinding bind(View view) {
        // Binds to a view that was already inflated instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTickerSliderListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for its layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTickerSliderListViewBinding bind(View view, Object bindingComponent) {
        // The cast only fits a view built from item_ticker_slider_list_view.
        return (ItemTickerSliderListViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_ticker_slider_list_view);
    }

    @Deprecated
    public static ItemTickerSliderListViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemTickerSliderListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticker_slider_list_view, root, attachToRoot, bindingComponent);
    }

    public static ItemTickerSliderListViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTickerSliderListViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflating with a null parent and no attach leaves the view detached and without
        // container layout params.
        return (ItemTickerSliderListViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticker_slider_list_view, null, false, bindingComponent);
    }
}
