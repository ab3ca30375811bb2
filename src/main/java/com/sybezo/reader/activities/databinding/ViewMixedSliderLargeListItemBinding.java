/*
 * Gives typed entry points for the view_mixed_slider_large_list_item layout, which exposes no view
 * fields. The inflate overloads pass the layout id to inflateInternal, and the bind overloads wrap
 * a view that is already inflated. The shorter forms fill in DataBindingUtil's default component
 * and then delegate to the deprecated forms that take the component explicitly.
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
 * Binding class generated from the layout view_mixed_slider_large_list_item.xml: one field for each view with an id.
 */
public abstract class ViewMixedSliderLargeListItemBinding extends ViewDataBinding {

  protected ViewMixedSliderLargeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewMixedSliderLargeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMixedSliderLargeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMixedSliderLargeListItemBinding>inflateInternal(inflater, R.layout.view_mixed_slider_large_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMixedSliderLargeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMixedSliderLargeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached and its layout_ attributes
    // are not resolved against any parent.
    return ViewDataBinding.<ViewMixedSliderLargeListItemBinding>inflateInternal(inflater, R.layout.view_mixed_slider_large_list_item, null, false, component);
  }

  public static ViewMixedSliderLargeListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMixedSliderLargeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the lookup to yield this binding type, and the
    // result is cast to that type.
    return (ViewMixedSliderLargeListItemBinding) bind(component, view, R.layout.view_mixed_slider_large_list_item);
  }
}
