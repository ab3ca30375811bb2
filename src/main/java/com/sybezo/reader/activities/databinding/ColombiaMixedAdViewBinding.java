/*
 * Gives typed access to the views of the colombia_mixed_ad_view layout: parentAdView, the AdView
 * at the layout root, and colomMixedAdCommonView, the binding of the included
 * colombia_ad_common_view layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.colombia_mixed_ad_view.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * ColombiaMixedAdViewBindingImpl fills both fields by casting slots of the array that mapBindings
 * produces.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvevel.colombia.android.service.AdView;
import com.sybezo.reader.activities.R;

public abstract class ColombiaMixedAdViewBinding extends ViewDataBinding {
  @NonNull
  public final ColombiaAdCommonViewBinding colomMixedAdCommonView;

  @NonNull
  public final AdView parentAdView;

  /**
   * _localFieldCount tells the base class how many observable local fields to allocate; both view
   * references are final, so they stay fixed for the life of the binding.
   */
  protected ColombiaMixedAdViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColombiaAdCommonViewBinding colomMixedAdCommonView, AdView parentAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colomMixedAdCommonView = colomMixedAdCommonView;
    // Registers the included binding as contained by this one, so its rebinds are driven through
    // the outer binding; the field must be assigned on the line before because the call uses it.
    setContainedBinding(this.colomMixedAdCommonView);
    this.parentAdView = parentAdView;
  }

  @NonNull
  public static ColombiaMixedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with a non-null root and
    // attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColombiaMixedAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColombiaMixedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColombiaMixedAdViewBinding>inflateInternal(inflater, R.layout.colombia_mixed_ad_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ColombiaMixedAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ColombiaMixedAdViewBinding>inflateInternal(inflater, R.layout.colombia_mixed_ad_view, null, false, component);
  }

  public static ColombiaMixedAdViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColombiaMixedAdViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The untyped result of ViewDataBinding.bind is cast to this type.
    return (ColombiaMixedAdViewBinding)bind(component, view, R.layout.colombia_mixed_ad_view);
  }
}
