/*
 * Wraps the view_mixed_more_item layout in a typed binding that declares no view fields, so only
 * the root kept by ViewDataBinding is reachable. Every inflate overload hands
 * R.layout.view_mixed_more_item to inflateInternal and falls back to
 * DataBindingUtil.getDefaultComponent() when no component is passed. bind attaches a binding to a
 * view inflated earlier.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout view_mixed_more_item.xml: one field for each view with an id.
 */
public abstract class ViewMixedMoreItemBinding extends ViewDataBinding {

  protected ViewMixedMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMixedMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; when attachToRoot is false it only supplies layout parameters and the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMixedMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMixedMoreItemBinding>inflateInternal(inflater, R.layout.view_mixed_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMixedMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMixedMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the inflated root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ViewMixedMoreItemBinding>inflateInternal(inflater, R.layout.view_mixed_more_item, null, false, component);
  }

  public static ViewMixedMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMixedMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id with the view so the lookup can match this layout's binding; the result
    // is cast to this type.
    return (ViewMixedMoreItemBinding) bind(component, view, R.layout.view_mixed_more_item);
  }
}
