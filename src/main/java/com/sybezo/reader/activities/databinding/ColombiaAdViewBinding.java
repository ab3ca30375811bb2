/*
 * Binding type for the colombia_ad_view layout, which exposes no view fields, so callers reach
 * only the root through the base class. Its static bind and inflate overloads pass this layout id
 * to ViewDataBinding.bind or ViewDataBinding.inflateInternal and cast the result. The shorter
 * overloads supply the default DataBindingComponent.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybezo.reader.activities.R;

/**
 * Abstract base type that every overload returns; the concrete subclass does the view mapping.
 */
public abstract class ColombiaAdViewBinding extends ViewDataBinding {
    /**
     * The implementation passes zero here because it watches no observable fields.
     */
    protected ColombiaAdViewBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    public static ColombiaAdViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root comes back unattached.
     */
    public static ColombiaAdViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColombiaAdViewBinding bind(View view, Object component) {
        return (ColombiaAdViewBinding) ViewDataBinding.bind(component, view, R.layout.colombia_ad_view);
    }

    /**
     * Explicit-component form; the null parent and false attach match the one-argument overload.
     */
    @Deprecated
    public static ColombiaAdViewBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ColombiaAdViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_ad_view, null, false, component);
    }

    /**
     * If attachToParent is true the root is added to viewGroup; otherwise viewGroup only shapes
     * the root's layout parameters.
     */
    public static ColombiaAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ColombiaAdViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        return (ColombiaAdViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.colombia_ad_view, viewGroup, attachToParent, component);
    }
}
