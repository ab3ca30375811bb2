/*
 * Gives typed access to the city label layout: one TextView field, plus static factories that
 * either inflate the layout or attach to an existing view. Every inflate overload ends in
 * inflateInternal with R.layout.layout_city_label_item. The short forms supply DataBindingUtil's
 * default component, and bind casts the binding returned for the view to this type.
 */
package com.sybezo.reader.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.sybezo.reader.activities.R;

/**
 * Binding class generated from the layout layout_city_label_item.xml: one field for each view with an id.
 */
public abstract class LayoutCityLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLabel;

  /**
   * _localFieldCount tells the base class how many observed fields a subclass tracks. tvLabel is
   * set only here and is final, so it always points at the view found when the layout was mapped.
   */
  protected LayoutCityLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static LayoutCityLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root at once, while false only uses root for
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCityLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCityLabelItemBinding>inflateInternal(inflater, R.layout.layout_city_label_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCityLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCityLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCityLabelItemBinding>inflateInternal(inflater, R.layout.layout_city_label_item, null, false, component);
  }

  public static LayoutCityLabelItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCityLabelItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from layout_city_label_item for the returned binding to be
    // of this type.
    return (LayoutCityLabelItemBinding) bind(component, view, R.layout.layout_city_label_item);
  }
}
