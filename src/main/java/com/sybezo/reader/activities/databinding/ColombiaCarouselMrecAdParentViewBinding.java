/*
 * Gives typed access to the colombia_carousel_mrec_ad_parent_view layout: a RelativeLayout root,
 * two image views, a title text view and a horizontal RecyclerView. The static overloads inflate
 * the layout or bind an existing tree by passing this layout id to ViewDataBinding, and they use
 * the default DataBindingComponent when none is given. The concrete subclass locates the views and
 * hands them to the protected constructor, where they become final public fields.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybezo.imageloader.imageview.TOIImageView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

/**
 * Abstract, so the instance returned by bind or inflate is the implementation registered for this
 * layout id.
 */
public abstract class ColombiaCarouselMrecAdParentViewBinding extends ViewDataBinding {
    public final TOIImageView cLogo;
    /**
     * The layout's root view; the implementation takes it from slot 0 of the mapped array.
     */
    public final RelativeLayout carouselAdContainer;
    public final TOIImageView logo;
    /**
     * Horizontal list inside the carousel; this binding stores the view reference and sets no
     * adapter or layout manager.
     */
    public final RecyclerView rvHorizontal;
    public final TOITextView title;

    /**
     * localFieldCount is zero because the implementation observes no fields.
     */
    protected ColombiaCarouselMrecAdParentViewBinding(Object component, View view, int localFieldCount, TOIImageView cLogo, RelativeLayout carouselAdContainer, TOIImageView logo, RecyclerView rvHorizontal, TOITextView title) {
        super(component, view, localFieldCount);
        this.cLogo = cLogo;
        this.carouselAdContainer = carouselAdContainer;
        this.logo = logo;
        this.rvHorizontal = rvHorizontal;
        this.title = title;
    }

    /**
     * Wraps an existing tree inflated from this layout, using the default component.
     */
    public static ColombiaCarouselMrecAdParentViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is returned detached and without parent-derived layout
     * parameters.
     */
    public static ColombiaCarouselMrecAdParentViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant; the cast depends on this layout id mapping to this binding type.
     */
    @Deprecated
    public static ColombiaCarouselMrecAdParentViewBinding bind(View view, Object component) {
        return (ColombiaCarouselMrecAdParentViewBinding) ViewDataBinding.bind(component, view, R.layout.colombia_carousel_mrec_ad_parent_view);
    }

    @Deprecated
    public static ColombiaCarouselMrecAdParentViewBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ColombiaCarouselMrecAdParentViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_carousel_mrec_ad_parent_view, null, false, component);
    }

    /**
     * With attachToParent false, viewGroup only supplies layout parameters and the caller must add
     * the root itself.
     */
    public static ColombiaCarouselMrecAdParentViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColombiaCarouselMrecAdParentViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ColombiaCarouselMrecAdParentViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_carousel_mrec_ad_parent_view, viewGroup, attachToParent, component);
    }
}
