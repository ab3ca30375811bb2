/*
 * Gives typed access to the colombia_fb_ad_view layout, whose root is an FbAdView holding a
 * ConstraintLayout, a Facebook AdIconView, three text views, a call-to-action text view and a
 * separator. The static overloads inflate the layout or bind an existing tree through
 * ViewDataBinding with this layout id, and they default the DataBindingComponent when none is
 * passed. The concrete subclass maps the views and passes them to the protected constructor.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.AdIconView;
import com.ixvevel.colombia.android.service.FbAdView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

/**
 * Abstract, so bind and inflate return the implementation registered for this layout; callers use
 * only these public view fields.
 */
public abstract class ColombiaFbAdViewBinding extends ViewDataBinding {
    public final TOITextView btnCta;
    public final ConstraintLayout clSelectorLayout;
    /**
     * The layout's root view, taken from slot 0 of the mapped array.
     */
    public final FbAdView parentAdView;
    /**
     * Ad icon view from the Facebook ads library, kept here as a plain view reference.
     */
    public final AdIconView tivFeedIcon;
    public final TOITextView tvAdLabel;
    public final TOITextView tvFeedTextTitle;
    public final TOITextView tvSponsorBrand;
    public final View viewBottomSeparator;

    /**
     * Each argument is a view already found in the tree; localFieldCount is zero because no fields
     * are observed.
     */
    protected ColombiaFbAdViewBinding(Object component, View view, int localFieldCount, TOITextView btnCta, ConstraintLayout clSelectorLayout, FbAdView parentAdView, AdIconView tivFeedIcon, TOITextView tvAdLabel, TOITextView tvFeedTextTitle, TOITextView tvSponsorBrand, View viewBottomSeparator) {
        super(component, view, localFieldCount);
        this.btnCta = btnCta;
        this.clSelectorLayout = clSelectorLayout;
        this.parentAdView = parentAdView;
        this.tivFeedIcon = tivFeedIcon;
        this.tvAdLabel = tvAdLabel;
        this.tvFeedTextTitle = tvFeedTextTitle;
        this.tvSponsorBrand = tvSponsorBrand;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    /**
     * Wraps an existing tree inflated from this layout, using the default component.
     */
    public static ColombiaFbAdViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, with the default component.
     */
    public static ColombiaFbAdViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component variant; the result is cast because the lookup is keyed by this layout's
     * id.
     */
    @Deprecated
    public static ColombiaFbAdViewBinding bind(View view, Object component) {
        return (ColombiaFbAdViewBinding) ViewDataBinding.bind(component, view, R.layout.colombia_fb_ad_view);
    }

    @Deprecated
    public static ColombiaFbAdViewBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ColombiaFbAdViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_fb_ad_view, null, false, component);
    }

    /**
     * If attachToParent is true the root is added to viewGroup; otherwise viewGroup only supplies
     * the root's layout parameters.
     */
    public static ColombiaFbAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColombiaFbAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ColombiaFbAdViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_fb_ad_view, viewGroup, attachToParent, component);
    }
}
