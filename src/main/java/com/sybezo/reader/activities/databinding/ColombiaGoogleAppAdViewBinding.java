/*
 * Gives typed access to the colombia_google_app_ad_view layout: a GoogleAdView root, a
 * UnifiedNativeAdView inside it, and an included ColombiaAdGoogleViewBinding that holds the common
 * ad views. The constructor registers the included binding as contained, so the implementation can
 * forward invalidation, rebinding and lifecycle to it. The static overloads inflate or bind the
 * tree through ViewDataBinding with this layout id and use the default component when none is
 * given.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixvevel.colombia.android.service.GoogleAdView;
import com.sybezo.reader.activities.R;

public abstract class ColombiaGoogleAppAdViewBinding extends ViewDataBinding {
    /**
     * Binding of the included common ad layout; its title, CTA, media view and other views are
     * reached through this field.
     */
    public final ColombiaAdGoogleViewBinding colomMixedAdCommonView;
    public final UnifiedNativeAdView gapp;
    public final GoogleAdView parentAdView;

    /**
     * The implementation passes a localFieldCount of 1, because the included binding is observed
     * as local field 0.
     */
    protected ColombiaGoogleAppAdViewBinding(Object component, View view, int localFieldCount, ColombiaAdGoogleViewBinding colomMixedAdCommonView, UnifiedNativeAdView gapp, GoogleAdView parentAdView) {
        super(component, view, localFieldCount);
        this.colomMixedAdCommonView = colomMixedAdCommonView;
        // Marks the included binding as contained by this one, so its rebind requests go through
        // this parent rather than being scheduled on their own.
        setContainedBinding(colomMixedAdCommonView);
        this.gapp = gapp;
        this.parentAdView = parentAdView;
    }

    /**
     * Wraps an existing tree inflated from this layout, using the default component.
     */
    public static ColombiaGoogleAppAdViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ColombiaGoogleAppAdViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColombiaGoogleAppAdViewBinding bind(View view, Object component) {
        return (ColombiaGoogleAppAdViewBinding) ViewDataBinding.bind(component, view, R.layout.colombia_google_app_ad_view);
    }

    /**
     * Explicit-component variant with no parent; the cast relies on this layout id mapping to this
     * binding type.
     */
    @Deprecated
    public static ColombiaGoogleAppAdViewBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ColombiaGoogleAppAdViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_google_app_ad_view, null, false, component);
    }

    /**
     * When attachToParent is false, viewGroup only supplies the root's layout parameters.
     */
    public static ColombiaGoogleAppAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColombiaGoogleAppAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ColombiaGoogleAppAdViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_google_app_ad_view, viewGroup, attachToParent, component);
    }
}
