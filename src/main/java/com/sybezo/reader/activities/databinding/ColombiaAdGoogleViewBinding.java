/*
 * Gives typed access to the views of the colombia_ad_google_view layout: a ConstraintLayout root,
 * a MediaView, three text views, a call-to-action text view and a separator. Every static bind and
 * inflate overload ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this
 * layout id, and the shorter overloads fill in the default DataBindingComponent. The concrete
 * subclass finds the views in the tree and passes them to the protected constructor. The Google
 * app ad binding in this package embeds this binding as an include.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.sybezo.reader.activities.R;
import com.sybezo.reader.app.common.views.TOITextView;

/**
 * Abstract, so bind and inflate return whatever implementation is registered for this layout id;
 * callers should rely only on the public view fields declared here.
 */
public abstract class ColombiaAdGoogleViewBinding extends ViewDataBinding {
    public final TOITextView btnCta;
    public final ConstraintLayout clSelectorLayout;
    public final MediaView mediaView;
    public final TOITextView tvAdLabel;
    public final TOITextView tvFeedTextTitle;
    public final TOITextView tvSponsorBrand;
    public final View viewBottomSeparator;

    /**
     * Receives views already located in the inflated tree; the implementation passes a
     * localFieldCount of zero because this binding observes no fields.
     */
    protected ColombiaAdGoogleViewBinding(Object component, View view, int localFieldCount, TOITextView btnCta, ConstraintLayout clSelectorLayout, MediaView mediaView, TOITextView tvAdLabel, TOITextView tvFeedTextTitle, TOITextView tvSponsorBrand, View viewBottomSeparator) {
        super(component, view, localFieldCount);
        this.btnCta = btnCta;
        this.clSelectorLayout = clSelectorLayout;
        this.mediaView = mediaView;
        this.tvAdLabel = tvAdLabel;
        this.tvFeedTextTitle = tvFeedTextTitle;
        this.tvSponsorBrand = tvSponsorBrand;
        this.viewBottomSeparator = viewBottomSeparator;
    }

    /**
     * Wraps a view tree that was already inflated from this layout, using the default component.
     */
    public static ColombiaAdGoogleViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
     * against any container.
     */
    public static ColombiaAdGoogleViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Explicit-component form; the cast holds because the lookup is keyed by this layout's id.
     */
    @Deprecated
    public static ColombiaAdGoogleViewBinding bind(View view, Object component) {
        return (ColombiaAdGoogleViewBinding) ViewDataBinding.bind(component, view, R.layout.colombia_ad_google_view);
    }

    @Deprecated
    public static ColombiaAdGoogleViewBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ColombiaAdGoogleViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_ad_google_view, null, false, component);
    }

    /**
     * When attachToParent is true the root is added to viewGroup; when it is false, viewGroup only
     * supplies the root's layout parameters.
     */
    public static ColombiaAdGoogleViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColombiaAdGoogleViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ColombiaAdGoogleViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_ad_google_view, viewGroup, attachToParent, component);
    }
}
