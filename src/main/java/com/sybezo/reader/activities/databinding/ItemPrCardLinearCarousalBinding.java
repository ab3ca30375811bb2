/*
 * Abstract binding for item_pr_card_linear_carousal that exposes three views: a horizontal
 * RecyclerView, a subsection text view and a bottom separator. It has no top separator. The static
 * factories fill in DataBindingUtil's default component. The deprecated ones forward an explicit
 * component to ViewDataBinding, which creates the concrete binding for this layout.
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

public abstract class ItemPrCardLinearCarousalBinding extends ViewDataBinding {

    public final RecyclerView rvHorizontal;
    public final TOITextView tvPhotoSubsection;
    public final View viewBottomSeparator;

    /**
     * Receives views already found and cast by the subclass and stores them in the final fields.
     */
    protected ItemPrCardLinearCarousalBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvHorizontal, TOITextView tvPhotoSubsection, View viewBottomSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHorizontal = rvHorizontal;
        this.tvPhotoSubsection = tvPhotoSubsection;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    public static ItemPrCardLinearCarousalBinding bind(View view) {
        // Binds to an already inflated view rather than creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPrCardLinearCarousalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPrCardLinearCarousalBinding bind(View view, Object bindingComponent) {
        // The cast succeeds only for a view built from item_pr_card_linear_carousal.
        return (ItemPrCardLinearCarousalBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_pr_card_linear_carousal);
    }

    @Deprecated
    public static ItemPrCardLinearCarousalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemPrCardLinearCarousalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pr_card_linear_carousal, root, attachToRoot, bindingComponent);
    }

    public static ItemPrCardLinearCarousalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPrCardLinearCarousalBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the view is left detached and without container layout
        // params.
        return (ItemPrCardLinearCarousalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_pr_card_linear_carousal, null, false, bindingComponent);
    }
}
