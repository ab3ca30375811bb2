/*
 * Offers typed factories for the full-width slider item layout. The class declares no view fields,
 * so callers reach the content through getRoot(). Every inflate path ends in
 * ViewDataBinding.inflateInternal with R.layout.full_width_slider_item_view, and bind wraps an
 * existing view of that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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
 * Binding class generated from the layout full_width_slider_item_view.xml: one field for each view with an id.
 */
public abstract class FullWidthSliderItemViewBinding extends ViewDataBinding {

  /**
   * Only forwards to ViewDataBinding; the local field count tells the base class how many
   * observable fields to track.
   */
  protected FullWidthSliderItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the new tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static FullWidthSliderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullWidthSliderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullWidthSliderItemViewBinding>inflateInternal(inflater, R.layout.full_width_slider_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static FullWidthSliderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  @Deprecated
  public static FullWidthSliderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FullWidthSliderItemViewBinding>inflateInternal(inflater, R.layout.full_width_slider_item_view, null, false, component);
  }

  public static FullWidthSliderItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullWidthSliderItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FullWidthSliderItemViewBinding) bind(component, view, R.layout.full_width_slider_item_view);
  }
}
